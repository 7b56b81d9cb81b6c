/*
 * Builds a combined effect holding one randomly rotated bigExpl animation fixed at pos, drawn with
 * screen blending.
 */
package gameObjects.effects;

import animation.PicSeqLoop;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

import vector.Vector2d;

public class WhiteEffect extends CombinedEffect
{
	private static final String MEDIUMEXP5 = "bigExpl";
	
	public WhiteEffect(Level level, Vector2d pos, int zDepth)
	{
		super(level, pos, zDepth);
	}
	
	@Override
	public void addEffects()
	{
		PicSeqLoop anim = LoadResources.getAnim(MEDIUMEXP5);
		anim.rotate((float)Math.random() * 360);
		// Zero velocity and gravity keep it at pos.
		addEffect(new DaughterEffect(this, anim.resetClone(), pos, Vector2d.nullVector(), Vector2d.nullVector(), 0, Graphics.MODE_SCREEN));
	}
}
