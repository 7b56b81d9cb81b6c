/*
 * After a delay, adds one RedEffect at a position cloned at construction and plays the bonus burst
 * sound with it. The sound is fetched in each constructor, so firing needs no resource lookup.
 */
package gameObjects.initialisers;

import gameObjects.effects.RedEffect;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Vector2d;

public class RedExplosionBossDeath extends Initializer
{
	private Sound exp;
	private Timer startTimer;
	private Vector2d pos;
	private Random rd = new Random();
	
	private static final String BONUSBURST = "bonusBurst";
	
	public RedExplosionBossDeath(Level lvl, Vector2d position, int delay)
	{
		super(lvl);
		this.lvl = lvl;
		pos = position.makeClone();
		startTimer = new Timer(delay);
		exp = LoadResources.getSound(BONUSBURST);
	}
	
	public RedExplosionBossDeath(Level level, Vector2d position, long delay)
	{
		super(level);
		pos = position.makeClone();
		startTimer = new Timer(delay);
		exp = LoadResources.getSound(BONUSBURST);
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
		// Plays after the effect is added, so the sound and the effect start in the same call.
		exp.play();
	}

}
