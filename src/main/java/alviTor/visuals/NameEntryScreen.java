package alviTor.visuals;

import gameObjects.gameUI.SquareScreen;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import timer.SystemTimer;

import vector.Rectangle2d;

/**
 * For entering a name into a field. Used for named new high score.
 * 
 */
public class NameEntryScreen implements Visual {
	private static final Logger log = Logger.getLogger(NameEntryScreen.class);
	/** The font. */
	private static Font FONT = LoadResources.ARIAL24;
	/** The screen. */
	private SquareScreen screen;
	/** The name. */
	private String name;
	/** The padding. height/2-font/2 */
	private int padding;
	/** for keeping deltime between deletions low */
	private SystemTimer interval;

	/**
	 * Instantiates a new name entry screen.
	 */
	public NameEntryScreen() {
		// y bottom = 409
		// x middle = 512
		screen = new SquareScreen(new Rectangle2d(262, 359, 500, 50), LoadResources.ENTER_COLOR);
		name = "Crowley";
		// This centres the text vertically. A 50-pixel box with a 24-pixel line height gives 13.
		padding = (int) ((screen.getRect().getHeight() - FONT.getLineHeight()) / 2);
		// 1000000 * 25 * 5 = 125,000,000 timer units between repeated deletes while delete is
		// held.
		interval = new SystemTimer(1000000L * 25 * 5);
	}

	/**
	 * Gets the name.
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Respond to a input of new character. Backspace delete characters.
	 * @param key
	 * @param c
	 */
	public void input(int key, char c) {
		// Removes the last character. An empty name stays empty.
		if (key == Keyboard.KEY_DELETE || key == Keyboard.KEY_BACK) {
			if (name.length() > 1) {
				name = name.substring(0, name.length() - 1);
			} else if (name.length() == 1) {
				name = "";
			}

		} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || key == Keyboard.KEY_SPACE) {
			if (name.length() < 20) {
				name += c;
			}
		}
		log.debug(Keyboard.getKeyName(key));
	}

	@Override
	public void draw(Graphics g) {
		screen.draw(g);

		g.setFont(FONT);
		g.setColor(new Color(0, 255, 0));
		g.drawString("Enter name: " + name, (float) screen.getPos().x + padding, (float) screen.getPos().y + padding);
	}

	@Override
	public void move() {
		// allow keeping buttondown
		if (Keyboard.isKeyDown(Keyboard.KEY_DELETE) || Keyboard.isKeyDown(Keyboard.KEY_BACK)) {
			if (interval.isOver() && (Keyboard.isKeyDown(Keyboard.KEY_DELETE) || Keyboard.isKeyDown(Keyboard.KEY_BACK))) {
				if (name.length() > 1) {
					name = name.substring(0, name.length() - 1);
				} else if (name.length() == 1) {
					name = "";
				}
				interval.reset();
			}
		} else {
			interval.reset();
		}
	}

	@Override
	public void reset() {

	}

}
