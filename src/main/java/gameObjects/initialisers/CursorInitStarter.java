/*
 * Switches game input off at once, then after a fixed timer adds an InitializeCursor, whose
 * constructor starts the cursor fade-in, so the fade only begins once this wait ends.
 */
package gameObjects.initialisers;

import alviTor.Level;

import timer.Timer;

/**
 * Initalizes initializer after some time
 */
public class CursorInitStarter extends Initializer {

	private Timer input;

	public CursorInitStarter(Level level) {
		super(level);
		level.getGameInput().toggleGameInputOff();
		this.input = new Timer(3520000000L);
	}

	@Override
	protected boolean initCondition() {
		return input.isOver();
	}

	@Override
	protected void initialize() {
		lvl.addInitialiser(new InitializeCursor(lvl));
	}
}
