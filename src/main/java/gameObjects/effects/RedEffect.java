/*
 * Builds a red burst as a combined effect: twelve small fading circles scattered from pos, plus
 * one randomly rotated mediumRed animation that stays still at pos.
 */
package gameObjects.effects;

import animation.PicSeqLoop;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import vector.Vector2d;

public class RedEffect extends CombinedEffect
{
	private static final String MEDIUMEXP5 = "mediumRed";
	
	public RedEffect(Level level, Vector2d pos, int zDepth)
	{
		super(level, pos, zDepth);
	}
	
	@Override
	public void addEffects()
	{
		addSmallEffects();
		PicSeqLoop anim = LoadResources.getAnim(MEDIUMEXP5);
		anim.rotate((float)Math.random() * 360);
		// Zero velocity and zero gravity keep the animation fixed at pos.
		addEffect(new DaughterEffect(this, anim, pos, Vector2d.nullVector(), Vector2d.nullVector(), 0, Graphics.MODE_SCREEN));
	}
	
	/**
	 * Adds four batches of three circles that differ only in color and in the fifth constructor
	 * argument (5, 4, 2, 3).
	 */
	public void addSmallEffects()
	{
		for (int i = 0; i < 3; i++)
		{
			// Each speed component lies in [-0.5, 0.5) before scaling, so after multiplying by 1.5
			// it lies in [-0.75, 0.75).
			double x = (Math.random() - 0.5);
			double y = (Math.random() - 0.5);
			Vector2d spd = new Vector2d(x, y);
			spd.multiply(1.5);
			// rand falls in (500000000, 1000000000]. For example, a random 0.2 gives 900000000, so
			// the circle gets 500000000 and 900000000 as its two timing arguments.
			long rand = 1000000000L - (long) (Math.random() * 500000000L);
			FadingCircle circ = new FadingCircle(pos, spd, Vector2d.nullVector(), new Color(255, 130, 130), 5, rand - 400000000L, rand, Graphics.MODE_NORMAL, 0);
			addEffect(circ);
		}
		for (int i = 0; i < 3; i++)
		{
			double x = (Math.random() - 0.5);
			double y = (Math.random() - 0.5);
			Vector2d spd = new Vector2d(x, y);
			spd.multiply(1.5);
			long rand = 1000000000L - (long) (Math.random() * 500000000L);
			FadingCircle circ = new FadingCircle(pos, spd, Vector2d.nullVector(), new Color(255, 150, 150), 4, rand - 400000000L, rand, Graphics.MODE_NORMAL, 0);
			addEffect(circ);
		}
		for (int i = 0; i < 3; i++)
		{
			double x = (Math.random() - 0.5);
			double y = (Math.random() - 0.5);
			Vector2d spd = new Vector2d(x, y);
			spd.multiply(1.5);
			long rand = 1000000000L - (long) (Math.random() * 500000000L);
			FadingCircle circ = new FadingCircle(pos, spd, Vector2d.nullVector(), new Color(255, 100, 100), 2, rand - 400000000L, rand, Graphics.MODE_NORMAL, 0);
			addEffect(circ);
		}
		for (int i = 0; i < 3; i++)
		{
			double x = (Math.random() - 0.5);
			double y = (Math.random() - 0.5);
			Vector2d spd = new Vector2d(x, y);
			spd.multiply(1.5);
			long rand = 1000000000L - (long) (Math.random() * 500000000L);
			FadingCircle circ = new FadingCircle(pos, spd, Vector2d.nullVector(), new Color(255, 100, 100), 3, rand - 400000000L, rand, Graphics.MODE_NORMAL, 0);
			addEffect(circ);
		}
	}
	
}
