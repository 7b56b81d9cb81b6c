/*
 * Moves an animated sprite by velocity plus a constant acceleration and draws it with screen
 * blending. It removes itself from the level when its lifetime runs out or, for a non-positive
 * lifetime, at the animation's last frame.
 */
package gameObjects.effects;

import animation.PicSeqLoop;

import alviTor.Level;

import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Vector2d;

/**
 * implements the top effect interface and defines a effect placed on top of all objects
 */
public class TopEffect implements ITopEffect
{
	private boolean isAlive = true;
	private Level go;
	private Vector2d center;
	private Vector2d mov;
	private Vector2d grav;
	private Timer life;
	private PicSeqLoop chosen;
	private boolean noLoop;
	private int zDepth;
	private int radius;

	public TopEffect(Level go, PicSeqLoop chosen, Vector2d center, Vector2d mov, Vector2d grav, long lifeTime)
	{
		this.go = go;
		this.center = center.makeClone();
		this.mov = mov.makeClone();
		this.grav = grav.makeClone();
		if (lifeTime <= 0)
		{
			this.noLoop = true;
		}
		else
		{
			this.noLoop = false;
		}
		this.life = new Timer(lifeTime);
		// The animation is held by reference, not cloned, so its state is shared with any other
		// holder of the same object.
		this.chosen = chosen;
		// radius is half the width of the frame current at construction, and it is used to center
		// the image on center.
		radius = chosen.getFrame().getWidth() / 2;
		this.zDepth = 0;
	}

	public TopEffect(Level go, PicSeqLoop chosen, Vector2d center, Vector2d mov, Vector2d grav, long lifeTime, int zDepth)
	{
		this.go = go;
		this.center = center.makeClone();
		this.mov = mov.makeClone();
		this.grav = grav.makeClone();
		if (lifeTime <= 0)
		{
			this.noLoop = true;
		}
		else
		{
			this.noLoop = false;
		}
		this.life = new Timer(lifeTime);
		this.chosen = chosen;
		radius = chosen.getFrame().getWidth() / 2;
		this.zDepth = zDepth;
	}

	public void draw(Graphics g)
	{
		// Draw mode is set back to normal after drawing so later draws are not blended.
		g.setDrawMode(Graphics.MODE_SCREEN);
		g.drawImage(chosen.getFrameSetNext(), (float)center.x - radius, (float)center.y - radius);
		g.setDrawMode(Graphics.MODE_NORMAL);
	}

	public void move()
	{
		mov.add(grav);
		center.add(mov);
		if (timedeath())
		{
			remove();
		}
	}

	private boolean timedeath()
	{
		// With a positive lifeTime only the timer counts. Otherwise the effect ends once the frame
		// index reaches frames() - 1, e.g. index 7 of 8 frames.
		if (life.isOver() && !noLoop)
		{
			return true;
		}
		else if (chosen.frames()-1 == chosen.getFrameNr() && noLoop)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public int getZDepth()
	{
		return zDepth;
	}

	private void remove()
	{
		go.removeTopEffect(this);
	}

	public int compareTo(ITopEffect e)
	{
		if (zDepth > e.getZDepth())
		{
			return 1;
		}
		else if (zDepth < e.getZDepth())
		{
			return -1;
		}
		return 0;
	}

	@Override
	public boolean isAlive() {
		return isAlive;
	}
	
}
