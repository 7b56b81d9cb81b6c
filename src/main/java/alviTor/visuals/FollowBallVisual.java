/*
 * Animated visual that picks its frame from the mouse position on every move, so the image seems
 * to face the cursor. After frame 0, the frames form three equal sectors chosen by distance from
 * the image centre; within a sector, the frame comes from the cursor's angle to the positive y
 * axis.
 */
package alviTor.visuals;

import animation.PicSeqLoop;

import input.Mouse;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

import vector.Vector2d;

public class FollowBallVisual implements Visual
{
	private PicSeqLoop anim;
	private Vector2d pos;
	private int frame;
	
	public FollowBallVisual(Vector2d pos, String animName)
	{
		anim = LoadResources.getAnim(animName);
		anim.setUseSysTime(true);
		this.pos = pos;
		frame = 0;
	}
	
	public FollowBallVisual(double x, double y, String animName)
	{
		anim = LoadResources.getAnim(animName);
		anim.setUseSysTime(true);
		this.pos = new Vector2d(x, y);
		frame = 0;
	}
	
	@Override
	public void draw(Graphics graphics)
	{
		graphics.drawImage(anim.getFrame(), (float)pos.x, (float)pos.y);
	}

	@Override
	public void move()
	{
		Vector2d mousePos = Mouse.getMousePos();
		//calculate vector from mouse to center of image
		Vector2d fromMousePos = Vector2d.sub(new Vector2d(pos.x + anim.width()/2, pos.y + anim.height()/2), mousePos);
		Vector2d toMousePos = Vector2d.invert(fromMousePos);
		
		// With 13 frames sector is 4. Because sector/2 is integer division, the 0..π angle scales
		// to 0..2, and left of centre it becomes 4 minus that, so straight right gives far frame
		// 10 and straight left gives 12.
		int sector = (anim.frames() - 1)/3;
		
		Vector2d posY = new Vector2d(0 , 1);
		//calculate the angle between the toMousePos vector and posY
		double angle = Math.acos(Vector2d.dotProduct(posY, toMousePos) / (posY.length() * toMousePos.length()));
		angle*= sector/2* (1/Math.PI);
		
		if(toMousePos.x < 0)
		{
			angle = sector - angle;
		}
		
		frame = 0;
		if(fromMousePos.length() > 50)
		{
			frame = sector*2 + 1 + (int) angle;
		}
		else if(fromMousePos.length() > 25)
		{
			frame = sector + 1 + (int) angle;
		}
		else if(fromMousePos.length() > 1)
		{
			frame = 1 + (int)angle;
		}
		
		// A frame outside the range is reported and not applied, so the animation keeps its
		// current frame.
		if(frame >= anim.frames() || frame < 0)
		{
			System.err.println("FrameCalculation NOT OK!");
		}
		else
		{
			anim.setFrame(frame);
		}
	}
	
	@Override
	public void reset()
	{
		
	}
}
