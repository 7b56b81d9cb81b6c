package alviTor.visuals;

import animation.PicSeqLoop;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

import vector.Vector2d;

public class AnimationVisual implements Visual
{
	private PicSeqLoop anim;
	private Vector2d pos;
	
	public AnimationVisual(Vector2d pos, String animName)
	{
		// Each AnimationVisual advances its own copy, so several visuals using one animation name
		// do not step each other's frames.
		anim = LoadResources.getAnim(animName).resetClone();		//getting a copy of the original animation the way that it should be to draw the animation
		anim.setUseSysTime(true);
		this.pos = pos;
	}
	
	public AnimationVisual(double x, double y, String animName)
	{
		anim = LoadResources.getAnim(animName).resetClone();		//getting a copy of the original animation the way that it should be to draw the animation
		anim.setUseSysTime(true);
		this.pos = new Vector2d(x, y);
	}
	
	@Override
	public void draw(Graphics graphics)
	{
		graphics.drawImage(anim.getFrame(), (float)pos.x, (float)pos.y);
	}

	@Override
	public void move()
	{
		anim.setNext();
	}

	/**
	 * Empty: returning to a page does not rewind the animation.
	 */
	@Override
	public void reset()
	{
		
	}
}
