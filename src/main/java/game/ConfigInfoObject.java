/*
 * Holds the user's options as a Serializable value: window and fill-screen flags, the resolution,
 * the integer settings dir, slow, sLas, kill and alt, a Difficulty, the music and sounds values,
 * and two flags. The constructor sets every field, and getters only read them back, since no
 * setters exist.
 */
package game;

import java.io.Serializable;

/**
 * Serializable record of the user's options and key bindings.
 */
public class ConfigInfoObject implements Serializable
{
	/**
	 * Fixed so stored objects keep deserialising after recompiling. Changing it makes Java
	 * serialisation reject previously saved instances.
	 */
	private static final long serialVersionUID = 1L;
	private boolean windowMode;
	private boolean fillScreen;
	private int resX;
	private int resY;
	private int dir;
	private int slow;
	private int sLas;
	private int kill;
	private int alt;
	private Difficulty diff;
	private int music;
	private int sounds;
	private boolean animations;
	private boolean showHelpMessages;

	/**
	 * 
	 * @param dir
	 * @param slow
	 * @param sLas
	 * @param kill
	 * @param diff
	 * @param music
	 * @param sounds
	 * @param animations
	 * @param showHelpMessages
	 * @param windowMode
	 * @param fillScreen
	 * @param xRes
	 * @param yRes
	 * @param alt
	 */
	public ConfigInfoObject(int dir, int slow, int sLas, int kill, Difficulty diff, int music, int sounds,
			boolean animations, boolean showHelpMessages, boolean windowMode, boolean fillScreen, int xRes, int yRes, int alt) {
		// Parameter order differs from field order: xRes and yRes fill resX and resY, and alt
		// comes last. Because most parameters are ints or booleans, a caller who swaps two of them
		// still compiles, and the values land in the wrong fields.
		this.music = music;
		this.sounds = sounds;
		this.dir = dir;
		this.slow = slow;
		this.sLas = sLas;
		this.kill = kill;
		this.alt = alt;
		this.diff = diff;
		this.animations = animations;
		this.showHelpMessages = showHelpMessages;

		this.resX = xRes;
		this.resY = yRes;
		this.fillScreen = fillScreen;
		this.windowMode = windowMode;
	}

	public boolean isWindowMode() {
		return windowMode;
	}

	public boolean isFillScreen() {
		return fillScreen;
	}

	public int getResX() {
		return resX;
	}

	public int getResY() {
		return resY;
	}

	public boolean getShowHelpMessages()
	{
		return showHelpMessages;
	}

	public int getDir()
	{
		return dir;
	}

	public int getSlow()
	{
		return slow;
	}

	public int getSLas()
	{
		return sLas;
	}

	public int getKill()
	{
		return kill;
	}

	public int getAlt()
	{
		return alt;
	}

	public Difficulty getDiff()
	{
		return diff;
	}

	/**
	 * Static accessor returning the same constant used for serialisation.
	 */
	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}

	public int getMusic()
	{
		return music;
	}

	public int getSounds()
	{
		return sounds;
	}

	public boolean getAnimations()
	{
		return animations;
	}
}
