/*
 * Once its start timer runs out, spawns a red explosion at a fixed position. The burst has 31
 * debris top effects drawn from four contrail animations (7, 9, 8 and 7 of each), each with a
 * random velocity and lifetime, plus one central medium explosion animation at a random rotation.
 * The position is cloned at construction, so later changes to the caller's vector do not move the
 * explosion.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import gameObjects.effects.TopEffect;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import timer.Timer;

import vector.Vector2d;

public class MediumRedExplosion extends Initializer
{
	private static final String SMALLEXP = "contrail8";
	private static final String SMALLEXP2 = "contrail9";
	private static final String SMALLEXP3 = "contrail10";
	private static final String SMALLEXP4 = "contrail11";
	
	private static final String MEDIUMEXP5 = "mediumRed";

	
	private Timer startTimer;
	private Vector2d pos;
	private Random rd = new Random();
	
	public MediumRedExplosion(Level lvl, Vector2d position, int delay)
	{
		super(lvl);
		// This constructor also sets lvl itself, after super(lvl); the long constructor leaves
		// that to super.
		this.lvl = lvl;
		pos = position.makeClone();
		startTimer = new Timer(delay);
	}
	
	public MediumRedExplosion(Level level, Vector2d position, long delay)
	{
		super(level);
		pos = position.makeClone();
		startTimer = new Timer(delay);
	}

	private void explode()
	{
		Vector2d velocity;
		double dx, dy;
		
		for(int i = 0; i < 7; i++)
		{
			// dx and dy are uniform in [-0.5, 0.5) and are scaled by 1.5, so each component ends
			// up in [-0.75, 0.75); a draw of 0.9 gives 0.4 * 1.5 = 0.6.
			dx = rd.nextDouble() - 0.5;
			dy = rd.nextDouble() - 0.5;
			velocity = new Vector2d(dx,dy);
			velocity.multiply(1.5);
			// The lifetime is 1000000000 minus nextInt(500000000), so it falls between 500000001
			// and 1000000000 and debris fades out at staggered times.
			lvl.addTopEffect(new TopEffect(lvl, LoadResources.getAnim(SMALLEXP2), 
					pos, velocity, Vector2d.nullVector(), 1000000000L - rd.nextInt(500000000)));
		}
		
		for(int i = 0; i < 9; i++)
		{
			dx = rd.nextDouble() - 0.5;
			dy = rd.nextDouble() - 0.5;
			velocity = new Vector2d(dx,dy);
			velocity.multiply(1.5);
			lvl.addTopEffect(new TopEffect(lvl, LoadResources.getAnim(SMALLEXP), 
					pos, velocity, Vector2d.nullVector(), 1000000000L - rd.nextInt(500000000)));
		}
		
		for(int i = 0; i < 8; i++)
		{
			dx = rd.nextDouble() - 0.5;
			dy = rd.nextDouble() - 0.5;
			velocity = new Vector2d(dx,dy);
			velocity.multiply(1.5);
			lvl.addTopEffect(new TopEffect(lvl, LoadResources.getAnim(SMALLEXP3), 
					pos, velocity, Vector2d.nullVector(), 1000000000L - rd.nextInt(500000000)));
		}
		
		for(int i = 0; i < 7; i++)
		{
			dx = rd.nextDouble() - 0.5;
			dy = rd.nextDouble() - 0.5;
			velocity = new Vector2d(dx,dy);
			velocity.multiply(1.5);
			lvl.addTopEffect(new TopEffect(lvl, LoadResources.getAnim(SMALLEXP4), 
					pos, velocity, Vector2d.nullVector(), 1000000000L - rd.nextInt(500000000)));
		}

		PicSeqLoop loop = LoadResources.getAnim(MEDIUMEXP5);
		// Rotates the loop returned by resetClone, not the one returned by getAnim, before adding
		// it as a motionless effect with a last argument of 0L.
		loop = loop.resetClone();
		loop.rotate(rd.nextInt(360));
		lvl.addTopEffect(new TopEffect(lvl, loop, 
				pos, Vector2d.nullVector(), Vector2d.nullVector(), 0L));
	}
	@Override
	protected boolean initCondition()
	{
		// Firing depends only on the delay given to the constructor.
		return startTimer.isOver();
	}

	@Override
	protected void initialize()
	{
		explode();
	}

}
