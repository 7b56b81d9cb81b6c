/*
 * After a delay, adds one RedEffect at a position cloned at construction.
 */
package gameObjects.initialisers;

import gameObjects.effects.RedEffect;

import alviTor.Level;

import timer.Timer;

import vector.Vector2d;

public class RedExplosion extends Initializer
{
	private Timer startTimer;
	private Vector2d pos;
	
	public RedExplosion(Level lvl, Vector2d position, int delay)
	{
		super(lvl);
		// This constructor also assigns lvl after super(lvl); the long constructor relies on super
		// alone.
		this.lvl = lvl;
		pos = position.makeClone();
		startTimer = new Timer(delay);
	}
	
	public RedExplosion(Level level, Vector2d position, long delay)
	{
		super(level);
		pos = position.makeClone();
		startTimer = new Timer(delay);
	}

	@Override
	protected boolean initCondition()
	{
		return startTimer.isOver();
	}

	@Override
	protected void initialize()
	{
		lvl.addTopEffect(new RedEffect(lvl, pos, 1));
	}

}
