/*
 * Keeps one static table of named looping tracks loaded from the music folder, and starts or fades
 * them by key. init must run before any other call except isInitialised, because the table is null
 * until then. start and stop ignore keys that are not in the table.
 */
package game;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;

public class MusicPlayer {
	private static final Logger log = Logger.getLogger(MusicPlayer.class);

	private static HashMap<String, Music>musicList=null;
	
	
	public static boolean isInitialised() {
		return (musicList!=null);
	}
	
	public static void init() throws SlickException {
		musicList = new HashMap<String, Music>();
		musicList.put("menu", new Music(Artifact.WORKING_DIR+"music/main.ogg"  ,true));
		musicList.put("game", new Music(Artifact.WORKING_DIR+"music/game.ogg"  ,true));
		musicList.put("mech", new Music(Artifact.WORKING_DIR+"music/mech.ogg"  ,true));
		musicList.put("crystal", new Music(Artifact.WORKING_DIR+"music/crystal.ogg"  ,true));
		musicList.put("test", new Music(Artifact.WORKING_DIR+"music/pointScreen.ogg"  ,true));
		musicList.put("points", new Music(Artifact.WORKING_DIR+"music/main.ogg"  ,true));
	}
	
	public static boolean isPlaying(String key) {
		return musicList.get(key).playing();
	}
	
	public static void start(String key, int duration) {
		if (musicList.containsKey(key)) {
			Music music=musicList.get(key);
			// Starts the loop at normal pitch and volume 0, then fades up to full volume over
			// duration, so the track comes in gradually.
			music.loop(1,0);
			music.fade(duration, 1, false);
		}
	}

	public static void stop(String key, int duration) {
		if (musicList.containsKey(key)) {
			log.debug("Stopping: "+key);
			// Fades to silence, and the true flag stops the track once the fade ends instead of
			// leaving it looping silently.
			musicList.get(key).fade(duration, 0, true);
		}
	}
}
