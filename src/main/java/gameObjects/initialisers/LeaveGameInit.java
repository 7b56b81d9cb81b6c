/*
 * Quits the level once its timer, created together with the object, is over; GameOverInit queues
 * it as a game-over event.
 */
package gameObjects.initialisers;

import alviTor.Level;

import timer.Timer;

/**
 * Leaves levels to main menu
 */
public class LeaveGameInit extends EventInitializer {
	private Timer start = new Timer(2000000000L);

	public LeaveGameInit(Level level) {
		super(level);
	}

	@Override
	protected boolean initCondition() {
		return start.isOver();
	}

	@Override
	protected void initialize() {
		lvl.quit();
	}

}
