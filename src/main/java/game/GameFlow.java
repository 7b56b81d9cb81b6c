/*
 * Owns the active Screen and moves between screens with a black fade. setScreen starts a fade-out
 * and blocks input; once its timer ends, move swaps in the waiting screen, starts a fade-in and
 * allows input again. draw paints the screen and then any running fade on top of it, and the input
 * handlers pass events to the screen only while input is allowed.
 */
package game;

import animation.FadeFromColor;
import animation.FadeToColor;

import alviTor.MainMenu;
import alviTor.Screen;

import org.apache.log4j.Logger;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

import timer.Timer;

public class GameFlow {
	private static final Logger log = Logger.getLogger(GameFlow.class);
	private boolean input = true; // whether user input is passed on to the screen

	private Screen screen = new MainMenu(this, "mainMenuBack", 500000000);
	private Timer outTrans;
	private Timer inTrans;
	private Screen waitingScreen;
	private FadeFromColor fadeIn = new FadeFromColor(Color.black, 750000000);
	private FadeToColor fadeOut = new FadeToColor(Color.black, 750000000);
	private long tempFadeIn;

	public GameFlow() {
	}

	/**
	 * check if user input should be processed.
	 * 
	 * @return true if input is processed
	 */
	public boolean getInput() {
		return input;
	}

	/**
	 * decide if the current screen should get clicks, keys and mouse moves.
	 * 
	 * @param b true to process input
	 */
	public void setInput(boolean b) {
		input = b;
	}

	/**
	 * Calling this again before the fade-out ends replaces the waiting screen and restarts the
	 * timer.
	 */
	public void setScreen(Screen waitingScreen, long nanoTimeOut, long nanoTimeIn) {
		fadeOut.resetWithVars(Color.black, nanoTimeOut);
		outTrans = new Timer(nanoTimeOut);
		this.tempFadeIn = nanoTimeIn;
		this.waitingScreen = waitingScreen;
		setInput(false);
	}

	private void changeState(Screen newScreen, long nanoTimeIn) {
		inTrans = new Timer(nanoTimeIn);
		fadeIn.resetWithVars(Color.black, nanoTimeIn);
		this.screen = waitingScreen;
		// Input comes back as soon as the fade-in starts, not when it ends.
		setInput(true);
	}

	public void draw(Graphics g) {
		screen.draw(g);

		if (outTrans != null) {
			fadeOut.draw(g);
		}
		if (inTrans != null) {
			fadeIn.draw(g);
		}
	}

	public void move() {
		// A non-null timer marks a running fade; clearing it stops draw from painting that fade.
		if (outTrans != null && outTrans.isOver()) {
			outTrans = null;
			changeState(waitingScreen, tempFadeIn);
		}
		if (inTrans != null && inTrans.isOver()) {
			inTrans = null;
		}

		screen.move();
	}

	public void click(AppGameContainer gc, int x, int y, int clickCount) {
		if (input) {
			screen.click(gc, this, x, y, clickCount);
		}
	}

	public void keyPress(AppGameContainer container, int key, char c, Input input) {
		if (this.input) {
			screen.keyPress(container, input, key, c);
		}
	}

	public void mouseMoved(int oldX, int oldY, int newX, int newY) {
		if (input) {
			screen.mouseMoved(oldX, oldY, newX, newY);
		}
	}

}
