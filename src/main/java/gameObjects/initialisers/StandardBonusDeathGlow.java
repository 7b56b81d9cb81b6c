/*
 * After a delay, shows one glow animation at a position cloned at construction and plays the bonus
 * death sound. explode picks one of two animations with even odds, rotates it by a random angle
 * and adds it as a motionless top effect with a last argument of 0L.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import gameObjects.effects.TopEffect;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Vector2d;

public class StandardBonusDeathGlow extends Initializer
{
	private static final String MEDIUMEXP4 = "explosion6";
	private static final String MEDIUMEXP5 = "explosion7";
	
	
	private Timer startTimer;
	private Vector2d pos;
	private Random rd = new Random();
	private Sound deathSound;
	
	public StandardBonusDeathGlow(Level level, Vector2d position, int delay)
	{
		
		super(level);
		pos = position.makeClone();
		startTimer = new Timer(delay);
		deathSound = LoadResources.getSound("bonusDeathGlow");
	}
	
	public StandardBonusDeathGlow(Level level, Vector2d position, long delay)
	{
		super(level);
		pos = position.makeClone();
		startTimer = new Timer(delay);
		deathSound = LoadResources.getSound("bonusDeathGlow");
	}

	private void explode()
	{
		PicSeqLoop loop;
		
		// nextInt(2) returns 0 or 1 with equal odds, so each glow animation is chosen about half
		// the time.
		if(rd.nextInt(2) == 1)
			loop = LoadResources.getAnim(MEDIUMEXP4);
		else
			loop = LoadResources.getAnim(MEDIUMEXP5);
		loop = loop.resetClone();
		// nextFloat() * 360 gives any angle in [0, 360), including fractions; 0.25 gives 90
		// degrees.
		loop.rotate(rd.nextFloat() * 360);
		
		lvl.addTopEffect(new TopEffect(lvl, loop, 
				pos, Vector2d.nullVector(), Vector2d.nullVector(), 0L));
		// Slick's play(pitch, volume) plays the sound at normal pitch and full volume.
		deathSound.play(1.f, 1.0f);
	}
	@Override
	protected boolean initCondition()
	{
		return startTimer.isOver();
	}

	@Override
	protected void initialize()
	{
		explode();
	}

}
