package gameObjects.initialisers;

import gameObjects.effects.BlueEffect;

import alviTor.Level;

import java.util.Random;

import timer.Timer;

import vector.Vector2d;

/**
 * Creates particle explosion which is blue
 */
public class BlueExplosion extends Initializer {

	private Timer startTimer;
	private Vector2d pos;
	private Random rd = new Random();

	/**
	 * @param lvl           current level
	 * @param startPosition position
	 * @param delay         start delay
	 */
	public BlueExplosion(Level lvl, Vector2d startPosition, int delay) {
		super(lvl);
		this.lvl = lvl;
		this.pos = startPosition.makeClone();
		startTimer = new Timer(delay);
	}

	/**
	 * @param level       current level
	 * @param pos         position
	 * @param delay start delay
	 */
	public BlueExplosion(Level level, Vector2d pos, long delay) {
		super(level);
		this.pos = pos.makeClone();
		startTimer = new Timer(delay);
	}

	/**
	 * Fires once the start timer is over; the explosion is then a single BlueEffect at the
	 * position held since construction.
	 */
	@Override
	protected boolean initCondition() {
		return startTimer.isOver();
	}

	@Override
	protected void initialize() {
		lvl.addTopEffect(new BlueEffect(lvl, pos, 1));
	}
}
