/*
 * Draws a filled rectangle in a fixed color that holds its alpha for lifeTime, then fades linearly
 * to zero over fadeOut and removes itself from the level. move() updates alpha and checks for
 * removal; draw() only paints with the current alpha.
 */
package gameObjects.effects;

import alviTor.Level;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Rectangle2d;

public class SquareTopEffect implements ITopEffect
{
	private Level lvl;
	private Rectangle2d rect;
	private Timer life;
	private Color color;
	private Timer fadeOutTimer;
	private int alpha;
	private int startAlpha;
	private long fadeOut;
	private int zDepth;
	private boolean alive = true;
	
	public SquareTopEffect(Level lvl, Rectangle2d rect, long lifeTime, long fadeOut, Color color)
	{
		this.lvl = lvl;
		this.alpha = color.getAlpha();
		this.startAlpha = this.alpha;
		this.rect = rect;
		life = new Timer(lifeTime);
		this.color = color;
		this.fadeOut = fadeOut;
		// Runs for lifeTime plus fadeOut, so it ends fadeOut after life does and its timeLeft
		// spans the fade.
		fadeOutTimer = new Timer(fadeOut + lifeTime);
		zDepth = 0;
	}
	
	public SquareTopEffect(Level lvl, Rectangle2d rect, long lifeTime, long fadeOut, Color color, int zDepth)
	{
		this.lvl = lvl;
		this.alpha = color.getAlpha();
		this.startAlpha = this.alpha;
		this.rect = rect;
		life = new Timer(lifeTime);
		this.color = color;
		this.fadeOut = fadeOut;
		fadeOutTimer = new Timer(fadeOut + lifeTime);
		this.zDepth = zDepth;
	}
	
	public void move()
	{
		if (life.isOver())
		{
			// Scales the starting alpha by the fraction of fade left, e.g. startAlpha 200 with
			// fadeOut 1000 and 250 left gives 50.
			alpha = (int)(startAlpha * ((double)fadeOutTimer.timeLeft() / (double)fadeOut));
		}
		timedDeath();
	}
	
	public void draw(Graphics g)
	{
		// A new Color carries the current alpha, so the stored color is never changed.
		g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
		g.fillRect((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight());
	}
	
	public void timedDeath()
	{
		if (fadeOutTimer.isOver())
		{
			remove();
		}
	}
	
	private void remove()
	{
		lvl.removeTopEffect(this);
	}

	@Override
	public int getZDepth()
	{
		return zDepth;
	}

	@Override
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
