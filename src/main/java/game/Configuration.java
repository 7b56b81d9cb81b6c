/*
 * Holds the game's settings as static fields and persists them under one config path, either as a
 * serialized ConfigInfoObject (loadKeysFromFile and saveConfigToFile) or as JSON
 * (loadKeysFromJSONFile and saveConfigToJSONFile). Rebinding takes two steps: setKeyToChange picks
 * the action, then changeKey assigns the pressed key if no binding already holds it. The volume
 * setters act on the GameContainer given to init, so init must run before loading for the volumes
 * to reach the container.
 */
package game;

import animation.BigPicSeqLoop;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.ParseException;

import org.apache.log4j.Logger;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;

/**
 * 
 * The value of the keys should adhere to the Slick2D Input keys.
 * 
 */
public class Configuration {
	private static final Logger log = Logger.getLogger(Configuration.class);

	/**
	 * Both the serialized and the JSON save and load methods read and write this same path under
	 * Artifact.CONFIG_DIR.
	 */
	private static final String filePath = "config";

	public static boolean WINDOW_MODE = true;
	public static boolean FILL_SCREEN = false;
	
	//Default 4:3 aspect ratio
	public static int RESOLUTION_X = 1024;
	public static int RESOLUTION_Y = 768;
	
	/**
	 * The action waiting for a new key, or null when no rebinding is in progress; changeKey clears
	 * it whether or not the key was accepted.
	 */
	public static KEYS changingKey = null;

	public static boolean POST_HIGHSCORES_TO_WEB = true;
	public static boolean SHOW_HELP_MESSAGES = true;
	
	// Default key mappings
	public static int ALTERNATE_FIRE_KEY = Input.KEY_RETURN; 
	public static int DIRECTION_KEY = Input.KEY_SPACE; 
	public static int TIMESLOW_KEY = Input.KEY_A; 
	public static int SUPERLASER_KEY = Input.KEY_S; 
	public static int BALLKILLER_KEY = Input.KEY_W;
	public static int PAUSE_KEY = Input.KEY_P;
	public static int INFO_KEY = Input.KEY_I;

	public static int MUSIC_VOLUME = 10;
	public static int SOUND_VOLUME = 10;

	/**
	 * Built once at class initialisation, so it holds the pause and info key values in force then;
	 * the trailing 0 makes key code 0 count as used.
	 */
	private static final int[] SPECIALKEYS = {Input.KEY_LCONTROL, PAUSE_KEY, INFO_KEY, Input.KEY_Q, 0};
	
	private static boolean readyForConfig = false;
	
	// Difficulty level
	public static Difficulty DIFFICULTY = Difficulty.EASY;

	/**
	 * The container the volume setters act on; until init sets it, those setters change nothing.
	 */
	public static GameContainer store;

	/**
	 * Restores only the five remappable action keys; volumes, difficulty, display settings and the
	 * pause and info keys are left as they are.
	 */
	public static void resetToDefault(){
		DIRECTION_KEY = Input.KEY_SPACE; 
		TIMESLOW_KEY = Input.KEY_A; 
		SUPERLASER_KEY = Input.KEY_S; 
		BALLKILLER_KEY = Input.KEY_W;
		ALTERNATE_FIRE_KEY = Input.KEY_RETURN;
	}

	public static void init(GameContainer gc) {
		store = gc;
	}
	
	public static void setReadyForConfig(boolean b){
		readyForConfig = b;
	}
	
	public static boolean isReadyForConfig(){
		return readyForConfig;
	}

	public static void setKeyToChange(KEYS k) {
		changingKey = k;
	}
	
	/**
	 * True when the key is a special key or already bound to an action, so changeKey never lets
	 * two actions share a key; rebinding an action to its own current key is refused too.
	 */
	private static boolean isUsed(int key){
		for (int i = 0; i < SPECIALKEYS.length; i++) {
			if(key == SPECIALKEYS[i]){
				return true;
			}
		}
		if(key == DIRECTION_KEY){
			return true;
		}
		if(key == TIMESLOW_KEY){
			return true;
		}
		if(key == BALLKILLER_KEY){
			return true;
		}
		if(key == SUPERLASER_KEY){
			return true;
		}
		if(key == PAUSE_KEY){
			return true;
		}
		if(key == ALTERNATE_FIRE_KEY){
			return true;
		}
		return false;
	}

	/**
	 * With changingKey SLOW_KEY and a free key, TIMESLOW_KEY takes that key; a key already in use,
	 * or a null changingKey, leaves every binding unchanged.
	 */
	public static void changeKey(int key) {
		if (!isUsed(key)) {
			if (changingKey == KEYS.DIR_KEY) {
				DIRECTION_KEY = key;
			} else if (changingKey == KEYS.SLOW_KEY) {
				TIMESLOW_KEY = key;
			} else if (changingKey == KEYS.KILLER_KEY) {
				BALLKILLER_KEY = key;
			} else if (changingKey == KEYS.LASER_KEY) {
				SUPERLASER_KEY = key;
			} else if (changingKey == KEYS.ALT_KEY) {
				ALTERNATE_FIRE_KEY = key;
			}
		}
		changingKey = null;
	}

	public static void cycleDifficulty() {
		if (DIFFICULTY == Difficulty.EASY) {
			DIFFICULTY = Difficulty.NORMAL;
		} else if (DIFFICULTY == Difficulty.NORMAL) {
			DIFFICULTY = Difficulty.HARD;
		} else if (DIFFICULTY == Difficulty.HARD) {
			DIFFICULTY = Difficulty.EASY;
		}
	}

	/**
	 * Music and sound fields are assigned before their setters run, so they keep the loaded values
	 * even without a container; when the file is absent, the current values are written out
	 * instead.
	 */
	public static void loadKeysFromFile() {
		File file = null;
		try {
			file = new File(Artifact.CONFIG_DIR + filePath);
			if (file.exists()) {
				ConfigInfoObject cio;
				try (FileInputStream in = new FileInputStream(file); ObjectInputStream ois = new ObjectInputStream(in)) {
					cio = (ConfigInfoObject) ois.readObject();
				}
				
				SHOW_HELP_MESSAGES = cio.getShowHelpMessages();
				
				DIRECTION_KEY = cio.getDir();
				TIMESLOW_KEY = cio.getSlow();
				SUPERLASER_KEY = cio.getSLas();
				BALLKILLER_KEY = cio.getKill();
				ALTERNATE_FIRE_KEY = cio.getAlt();

				DIFFICULTY = cio.getDiff();

				MUSIC_VOLUME = cio.getMusic();
				setMusicVolume(MUSIC_VOLUME);
				SOUND_VOLUME = cio.getSounds();
				setSoundEffectVolume(SOUND_VOLUME);

				BigPicSeqLoop.activeAnim = cio.getAnimations();
				WINDOW_MODE = cio.isWindowMode();
				FILL_SCREEN = cio.isFillScreen();
				
				RESOLUTION_X = cio.getResX();
				RESOLUTION_Y = cio.getResY();
			} else {
				saveConfigToFile();
			}
		} catch (FileNotFoundException e) {
			log.debug(e);
		} catch (IOException e) {
			// An unreadable file, or one holding an unknown class, is deleted so the next load
			// writes a fresh one; the not-found case above leaves the file alone.
			log.debug(e);
			file.delete();
		} catch (ClassNotFoundException e) {
			log.debug(e);
			file.delete();
		}
	}

	public static void saveConfigToFile() {
		try {
			// The serialized form has no field for POST_HIGHSCORES_TO_WEB or the pause and info
			// keys, so this method does not save those.
			ConfigInfoObject cio = new ConfigInfoObject(DIRECTION_KEY, TIMESLOW_KEY, SUPERLASER_KEY, BALLKILLER_KEY, 
					DIFFICULTY, MUSIC_VOLUME, SOUND_VOLUME, BigPicSeqLoop.activeAnim, SHOW_HELP_MESSAGES, 
					WINDOW_MODE, FILL_SCREEN, RESOLUTION_X, RESOLUTION_Y, ALTERNATE_FIRE_KEY);

			try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(Artifact.CONFIG_DIR + filePath))) {
				oos.writeObject(cio);
			}
		} catch (FileNotFoundException e) {
			log.debug(e);
		} catch (IOException e) {
			log.debug(e);
		}
	}

	public static int getSoundVolume() {
		return SOUND_VOLUME;
	}

	public static void toggelAnimation() {
		if (BigPicSeqLoop.activeAnim) {
			BigPicSeqLoop.activeAnim = false;
		} else {
			BigPicSeqLoop.activeAnim = true;
		}
	}

	public static void setShowHelpMessages(boolean b) {
		SHOW_HELP_MESSAGES = b;
	}
	
	public static void setPostHighscores(boolean b) {
		POST_HIGHSCORES_TO_WEB = b;
	}

	/**
	 * Maps 0 to 10 onto the container's 0.0 to 1.0 scale, e.g. 7 becomes 0.7F; a value out of
	 * range, or a call before init, is ignored and SOUND_VOLUME stays as it was.
	 */
	public static void setSoundEffectVolume(int i) {
		if (i <= 10 && i >= 0) {
			if (store != null) {
				store.setSoundVolume(i / 10.0F);
				SOUND_VOLUME = i;
				// Zero also switches sound off and any non-zero level switches it back on, so
				// muting and unmuting go through the volume alone.
				if (i == 0) {
					store.setSoundOn(false);
				} else {
					if (!store.isSoundOn()) {
						store.setSoundOn(true);
					}
				}
			}
		}
	}

	private static JSONObject toJSONObject() {
		JSONObject jso = new JSONObject();

		jso.put("direction", DIRECTION_KEY);
		jso.put("timeslow", TIMESLOW_KEY);
		jso.put("superlaser", SUPERLASER_KEY);
		jso.put("ballkiller", BALLKILLER_KEY);
		// Difficulty is stored as its ordinal, e.g. HARD as 2, and fromJSONObject reads it back by
		// matching ordinals.
		jso.put("difficulty", DIFFICULTY.ordinal());
		jso.put("music", MUSIC_VOLUME);
		jso.put("sounds", SOUND_VOLUME);
		jso.put("animations", BigPicSeqLoop.activeAnim);
		jso.put("helpmessages", SHOW_HELP_MESSAGES);
		jso.put("posthighscores", POST_HIGHSCORES_TO_WEB);
		jso.put("windowmode", WINDOW_MODE);
		jso.put("fillscreen", FILL_SCREEN);
		jso.put("resX", RESOLUTION_X);
		jso.put("resY", RESOLUTION_Y);
		jso.put("altfire", ALTERNATE_FIRE_KEY);

		return jso;
	}
	
	/**
	 * Returns the stored value cast to the runtime class of the default; a missing key or a value
	 * of another class yields the default, so a partial file keeps the current setting for that
	 * entry.
	 */
	private static <T> T getOrDef(JSONObject o, String key, T source){
		try{
			Object obj = o.get(key);
			if(obj == null) throw new IllegalStateException();
			return (T) source.getClass().cast(obj);
		} catch(Exception e){
			return source;
		}
	}
	
	private static void fromJSONObject(String jsonString) throws ParseException {
		JSONObject jso = (JSONObject) JSONValue.parse(jsonString);

		try {
			DIRECTION_KEY = getOrDef(jso, "direction", DIRECTION_KEY);
			TIMESLOW_KEY = getOrDef(jso, "timeslow", TIMESLOW_KEY);
			SUPERLASER_KEY = getOrDef(jso, "superlaser", SUPERLASER_KEY);
			BALLKILLER_KEY = getOrDef(jso, "ballkiller", BALLKILLER_KEY);
			
			ALTERNATE_FIRE_KEY = getOrDef(jso, "altfire", ALTERNATE_FIRE_KEY);
			
			// Falls back to 0, the ordinal of EASY, when absent; a number that matches no ordinal
			// leaves DIFFICULTY unchanged.
			Integer diff = getOrDef(jso, "difficulty", 0);
			for (int i = 0; i < Difficulty.values().length; i++) {
				if(diff == Difficulty.values()[i].ordinal()){
					DIFFICULTY = Difficulty.values()[i];
					break;
				}
			}

			MUSIC_VOLUME = getOrDef(jso, "music", MUSIC_VOLUME);
			SOUND_VOLUME = getOrDef(jso, "sounds", SOUND_VOLUME);
			BigPicSeqLoop.activeAnim = getOrDef(jso, "animations", BigPicSeqLoop.activeAnim);
			SHOW_HELP_MESSAGES = getOrDef(jso, "helpmessages", SHOW_HELP_MESSAGES);
			POST_HIGHSCORES_TO_WEB = getOrDef(jso, "posthighscores", POST_HIGHSCORES_TO_WEB);
			

			setMusicVolume(MUSIC_VOLUME);
			setSoundEffectVolume(SOUND_VOLUME);
			
			WINDOW_MODE = getOrDef(jso, "windowmode", WINDOW_MODE);
			FILL_SCREEN = getOrDef(jso, "fillscreen", FILL_SCREEN);
			RESOLUTION_X = getOrDef(jso, "resX", RESOLUTION_X);
			RESOLUTION_Y = getOrDef(jso, "resY", RESOLUTION_Y);
			log.debug("Res X: " + RESOLUTION_X);
			log.debug("Res Y: " + RESOLUTION_Y);
		} catch (NullPointerException e) {
			log.debug("Init failed", e);
		}
	}

	public static void saveConfigToJSONFile() {
		BufferedWriter writer = null;

		try {
			String jsonText = toJSONObject().toJSONString(JSONStyle.NO_COMPRESS);

			writer = new BufferedWriter(new FileWriter(Artifact.CONFIG_DIR + filePath));
			writer.write(jsonText);

			writer.close();
		} catch (Exception e) {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			log.debug("Init failed", e);
		}
	}

	public static void loadKeysFromJSONFile() {
		BufferedReader reader = null;

		try {
			File file = new File(Artifact.CONFIG_DIR + filePath);
			log.debug("Loading keys from: " + file.getAbsolutePath());
			if (file.exists()) {

				reader = new BufferedReader(new FileReader(file));

				String data = "";
				String line = null;
				while ((line = reader.readLine()) != null) {
					data += line;
				}

				reader.close();
				fromJSONObject(data);
			} else {
				log.debug("No file found");
				// With no file present, the current values are written as JSON so the next load
				// finds one.
				saveConfigToJSONFile();
			}
		} catch (Exception e) {
			log.debug("Init failed", e);

			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	public static int getMusicVolume() {
		return MUSIC_VOLUME;
	}

	/**
	 * Same 0 to 10 range and scaling as the sound setter, e.g. 5 becomes 0.5F, but zero only
	 * lowers the music and does not switch it off.
	 */
	public static void setMusicVolume(int i) {
		if (i <= 10 && i >= 0) {
			if (store != null) {
				MUSIC_VOLUME = i;
				store.setMusicVolume(i / 10.0F);
			}
		}
	}

	/**
	 * Names the field changeKey rebinds: DIR_KEY to DIRECTION_KEY, SLOW_KEY to TIMESLOW_KEY,
	 * KILLER_KEY to BALLKILLER_KEY, LASER_KEY to SUPERLASER_KEY and ALT_KEY to ALTERNATE_FIRE_KEY.
	 */
	public enum KEYS {
		DIR_KEY, SLOW_KEY, KILLER_KEY, LASER_KEY, ALT_KEY;
	}

}
