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
 * 
 * Class that draws panel to enter name in and contains input for gaining it
 * through keyboard.
 * 
 */

public class RegisterEnterName implements Visual {

	private final static Logger log = Logger.getLogger(RegisterEnterName.class);

	private static Font FONT = LoadResources.ARIAL24;

	private SquareScreen screen;

	private SquareScreen entering;

	private String name;

	private int h;

	private boolean active;

	private SystemTimer interval;

	public RegisterEnterName() {
		// This panel starts active, so typing works before any click.
		this.active = true;
		this.screen = new SquareScreen(new Rectangle2d(262, 359, 500, 50),
				LoadResources.SCREEN_COLOR);
		this.entering = new SquareScreen(new Rectangle2d(262, 359, 500, 50),
				LoadResources.ENTER_COLOR);
		this.name = "";
		// Padding that centres the text line vertically in the 50-pixel box. The same value is
		// reused as the left inset. For example, a 28-pixel line height gives h = 11.
		this.h = (int) ((screen.getRect().getHeight() - FONT.getLineHeight()) / 2);
		this.interval = new SystemTimer(125000000);
	}

	/**
	 * y is the vertical centre of the 50-pixel box, so its top is y - 25. The default
	 * constructor's top of 359 equals y = 384.
	 */
	public RegisterEnterName(int y) {
		this.active = true;
		this.screen = new SquareScreen(new Rectangle2d(262, y - 25, 500, 50),
				LoadResources.SCREEN_COLOR);
		this.entering = new SquareScreen(new Rectangle2d(262, y - 25, 500, 50),
				LoadResources.ENTER_COLOR);
		this.name = "";
		this.h = (int) ((screen.getRect().getHeight() - FONT.getLineHeight()) / 2);
		this.interval = new SystemTimer(125000000);
	}

	public String getName() {
		return name;
	}

	/**
	 * Method that checks if mouse clicked panel and if clicked activates panel
	 * 
	 * @param x
	 * @param y
	 */
	public void click(int x, int y) {
		// A click anywhere outside the box deactivates this panel.
		if (screen.getRect().contains(x, y)) {
			active = true;
		} else {
			active = false;
		}
	}

	/**
	 * Method that add character from keyboard to name of entry. It also removes
	 * last letter of entry when delete or backspace key is pressed.
	 * 
	 * @param key
	 * @param c
	 */
	public void input(int key, char c) {
		if (active) {
			// Delete and backspace both drop the last character. An empty name stays empty.
			if (key == Keyboard.KEY_DELETE || key == Keyboard.KEY_BACK) {
				if (name.length() > 1) { // deletes one letter
					name = name.substring(0, name.length() - 1);
				} else if (name.length() == 1) { // deletes the letters
					name = "";
				}
			} else if ((c == '.' || Character.isLetterOrDigit(c) || key == Keyboard.KEY_SPACE)
					&& name.length() < 20) {
				name += c;
			}
		}
		// Every key is logged, even while the panel is inactive.
		log.debug(Keyboard.getKeyName(key));
	}

	@Override
	public void draw(Graphics g) {
		if (active) {
			entering.draw(g);
		} else {
			screen.draw(g);
		}
		g.setFont(FONT);
		g.setColor(new Color(0, 255, 0));
		g.drawString("Enter name: " + name, (float) screen.getPos().x + h,
				(float) screen.getPos().y + h);
	}

	@Override
	public void move() {
		// Repeated deletion while the key is held, paced by the interval. Releasing the key, or
		// losing focus, resets the timer.
		if (active
				&& (Keyboard.isKeyDown(Keyboard.KEY_DELETE) || Keyboard
						.isKeyDown(Keyboard.KEY_BACK))) {
			if (interval.isOver()
					&& (Keyboard.isKeyDown(Keyboard.KEY_DELETE) || Keyboard
							.isKeyDown(Keyboard.KEY_BACK))) {
				if (name.length() > 1) { // deletes one letter
					name = name.substring(0, name.length() - 1);
				} else if (name.length() == 1) { // deletes the letters
					name = "";
				}
				interval.reset();
			}
		} else {
			interval.reset();
		}
	}

	/**
	 * The name is kept between uses.
	 */
	@Override
	public void reset() {
	}

}
