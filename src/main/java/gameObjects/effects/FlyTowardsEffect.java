/*
 * Flies an animated sprite toward gravPoint after a start delay, with a pull that grows over time.
 * It removes itself from the level on arrival, or when its lifetime or animation ends. Each move()
 * updates velocity, caps speed once flying, advances the position, then runs checkForDeath().
 * draw() renders whatever frame getFrameSetNext() yields.
 */
package gameObjects.effects;

import animation.PicSeqLoop;

import alviTor.Level;

import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Vector2d;

public class FlyTowardsEffect implements ITopEffect
{
	private boolean alive = true;
	private Level go;
	private Vector2d center;
	private Vector2d mov;
	private Vector2d grav;
	private Timer life;
	private PicSeqLoop chosen;
	private boolean noLoop;
	private int zDepth;
	private Vector2d gravPoint;
	private int destructionRadius;
	private int radius;
	private double gravity;
	private Timer startFlyTimer;
	private Timer gravTimer;
	
	public FlyTowardsEffect(Level go, PicSeqLoop chosen, Vector2d center, Vector2d mov, double gravity, long lifeTime, long startFlyDelay, Vector2d gravPoint, int destructionRadius)
	{
		this.go = go;
		this.gravity = gravity;
		this.center = center.makeClone();
		this.mov = mov.makeClone();
		// Stays the null vector until startFlyTimer ends, so during the delay the sprite drifts at
		// its initial mov.
		this.grav = Vector2d.nullVector();
		this.startFlyTimer = new Timer(startFlyDelay);
		if (lifeTime <= 0)
		{
			this.noLoop = true;
		}
		else
		{
			this.noLoop = false;
		}
		this.life = new Timer(lifeTime);
		this.chosen = chosen.resetClone();
		this.zDepth = 0;
		this.gravPoint = gravPoint;
		this.destructionRadius = destructionRadius;
		radius = chosen.getFrame().getWidth() / 2;
		gravTimer = new Timer(50000000L);
	}
	
	public void draw(Graphics g)
	{
		g.drawImage(chosen.getFrameSetNext(), (float)center.x - radius, (float)center.y - radius);
	}

	public void move()
	{
		if (startFlyTimer.isOver())
		{
			if (gravTimer.isOver())
			{
				// Each time gravTimer runs out the pull grows by 0.0011, so a pull of 0.01 becomes
				// 0.0111 after one interval.
				gravity += 0.0011;
				gravTimer.reset();
			}
			grav = Vector2d.sub(gravPoint, center);
			grav = Vector2d.multiply(grav.getUnitVector(), gravity);
		}
		mov.add(grav);
		// speed is capped once the effect has started flying
		if (startFlyTimer.isOver() && mov.length() > 1.5)
		{
			// Rescales to length 1.5 and keeps the direction, e.g. (3, 0) becomes (1.5, 0).
			mov.makeUnit();
			mov.multiply(1.5);
		}
		center.add(mov);
		if (checkForDeath())
		{
			remove();
		}
	}
	
	/**
	 * Arrival within destructionRadius of gravPoint is checked first. Otherwise a positive
	 * lifeTime ends by its timer, and a non-positive one ends on the animation's last frame.
	 */
	private boolean checkForDeath()
	{
		if (Vector2d.sub(center, gravPoint).length() < destructionRadius)
		{
			return true;
		}
		else if (life.isOver() && !noLoop)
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
		return alive;
	}
}
