/*
 * Draws the settings panel's value column: the key bindings, resolution, window mode, difficulty,
 * the help and web-highscore switches and the two volumes, all read fresh from Configuration on
 * each draw. The binding currently being changed (the one matching Configuration.changingKey while
 * isReadyForConfig() holds) is drawn in red, with an alpha that move() pulses, so draw() and
 * move() share the alpha and up fields. Values sit at x 700 in rows 30 pixels apart, starting at y
 * 270.
 */
package alviTor.visuals;

import game.Configuration;
import game.Resolution;

import gameObjects.gameUI.SquareScreen;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

import timer.Timer;

import vector.Rectangle2d;

public class KeyVisuals implements Visual {
	private static Font FONT = LoadResources.ARIAL20;

	private SquareScreen screen;

	private Timer incTimer;
	/**
	 * Opacity of the red highlight, kept within 0 to 255 by move(); up tells whether it is rising
	 * or falling.
	 */
	private int alpha = 200;
	private boolean up = true;

	/**
	 * Constructor.
	 */
	public KeyVisuals() {
		screen = new SquareScreen(new Rectangle2d(150, 250, 724, 400), LoadResources.SCREEN_COLOR);
		// move() changes alpha only once this interval of 3 * 1,000,000 timer units has passed.
		incTimer = new Timer(3 * 1000000L);
	}

	@Override
	public void draw(Graphics g) {
		screen.draw(g);
		g.setFont(FONT);
		g.setColor(new Color(0, 255, 0));
		
		// Only the entry being rebound gets the red colour; the others stay green.
		if (Configuration.changingKey == Configuration.KEYS.ALT_KEY && Configuration.isReadyForConfig()) {
			g.setColor(new Color(255, 0, 0, alpha));
		}
		g.drawString(inputButtonName(Configuration.ALTERNATE_FIRE_KEY), 700f, 270f);
		
		// Green is set again before each row so the red of a highlighted row does not carry over
		// to the next one.
		g.setColor(new Color(0, 255, 0));
		if (Configuration.changingKey == Configuration.KEYS.DIR_KEY && Configuration.isReadyForConfig()) {
			g.setColor(new Color(255, 0, 0, alpha));
		}
		g.drawString(inputButtonName(Configuration.DIRECTION_KEY), 700f, 300f);
		
		g.setColor(new Color(0, 255, 0));
		if (Configuration.changingKey == Configuration.KEYS.LASER_KEY && Configuration.isReadyForConfig()) {
			g.setColor(new Color(255, 0, 0, alpha));
		}
		g.drawString(inputButtonName(Configuration.SUPERLASER_KEY), 700f, 330f);
		
		g.setColor(new Color(0, 255, 0));
		if (Configuration.changingKey == Configuration.KEYS.SLOW_KEY && Configuration.isReadyForConfig()) {
			g.setColor(new Color(255, 0, 0, alpha));
		}
		g.drawString(inputButtonName(Configuration.TIMESLOW_KEY), 700f, 360f);
		
		g.setColor(new Color(0, 255, 0));
		if (Configuration.changingKey == Configuration.KEYS.KILLER_KEY && Configuration.isReadyForConfig()) {
			g.setColor(new Color(255, 0, 0, alpha));
		}
		g.drawString(inputButtonName(Configuration.BALLKILLER_KEY), 700f, 390f);
		
		g.setColor(new Color(0, 255, 0));
		g.drawString(Resolution.getWidth() + "x" + Resolution.getHeight(), 700f, 420f);
		String fullScreen = "Fullscreen";
		if (!Resolution.isFullscreen()) {
			fullScreen = "Windowed";
		}
		g.drawString(fullScreen, 700f, 450f);
		
		g.setColor(new Color(0, 255, 0));
		g.drawString(Configuration.DIFFICULTY.toString(), 700f, 480f);
		
		g.setColor(new Color(0, 255, 0));
		String helpOn = "On";
		if (!Configuration.SHOW_HELP_MESSAGES) {
			helpOn = "Off";
		}
		g.drawString(helpOn, 700f, 510f);
		
		g.setColor(new Color(0, 255, 0));
		String postOnWeb = "On";
		if (!Configuration.POST_HIGHSCORES_TO_WEB) {
			postOnWeb = "Off";
		}
		g.drawString(postOnWeb, 700f, 540f);

		g.setColor(new Color(0, 255, 0));
		g.drawString("Music: " + Integer.toString(Configuration.getMusicVolume()), 700f, 570f);
		g.setColor(new Color(0, 255, 0));
		g.drawString("Sound: " + Integer.toString(Configuration.getSoundVolume()), 700f, 600f);
	}

	@Override
	public void move() {
		if (incTimer.isOver()) {
			if (up) {
				// The step is 15 for each whole interval that has passed, so two elapsed intervals
				// take alpha from 200 to 230.
				alpha += 15 * (int) (incTimer.timeElapsedInInterval() / incTimer.timeInterval());
			} else {
				alpha -= 15 * (int) (incTimer.timeElapsedInInterval() / incTimer.timeInterval());
			}
			// Clamping at either end and flipping the direction makes alpha bounce between 0 and
			// 255, which gives the pulsing effect.
			if (alpha >= 255) {
				up = false;
				alpha = 255;
			}
			if (alpha <= 0) {
				up = true;
				alpha = 0;
			}
			// Restarting the timer makes the next step count only the intervals that pass after
			// this update.
			incTimer.reset();
		}

	}

	/**
	 * Turns an input code into display text: the middle and right mouse buttons get fixed labels,
	 * and every other code goes through Input.getKeyName.
	 */
	public String inputButtonName(int button) {
		if (button == Input.MOUSE_MIDDLE_BUTTON) {
			return "Mouse middle";
		} else if (button == Input.MOUSE_RIGHT_BUTTON) {
			return "Mouse right";
		}
		return Input.getKeyName(button);
	}

	@Override
	public void reset() {

	}

}
