/*
 * Shows a string that drifts under a velocity and a constant acceleration. It stays opaque for
 * lifeTime, fades out over fadeOut, then removes itself from the level. Each move() steps the
 * motion, updates alpha once life has ended, and checks fadeOutTimer for removal.
 */
package gameObjects.effects;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Vector2d;

public class TextFadeEffect implements ITopEffect
{
	private static Font FONT = LoadResources.ARIAL16_BOLD;
	private Level lvl;
	private String text;
	private Timer life;
	private Color fontColor;
	private Vector2d center;
	private Vector2d mov;
	private Vector2d grav;
	private Timer fadeOutTimer;
	private int alpha;
	private long fadeOut;
	private int zDepth;
	private boolean alive = true;

	public TextFadeEffect(Level lvl, String text, long lifeTime, long fadeOut, Color fontColor, Vector2d center, Vector2d mov,
			Vector2d grav)
	{
		this.lvl = lvl;
		// Copies the vectors so move() leaves the caller's untouched. The zDepth constructor keeps
		// the caller's objects instead, and move() then changes them.
		this.center = center.makeClone();
		this.mov = mov.makeClone();
		this.grav = grav.makeClone();
		alpha = 255;
		this.text = text;
		life = new Timer(lifeTime);
		this.fontColor = fontColor;
		this.fadeOut = fadeOut;
		fadeOutTimer = new Timer(fadeOut + lifeTime);
		zDepth = 0;
	}

	public TextFadeEffect(Level lvl, String text, long lifeTime, long fadeOut, Color fontColor, Vector2d center, Vector2d mov,
			Vector2d grav, int zDepth)
	{
		this.lvl = lvl;
		this.center = center;
		this.mov = mov;
		this.grav = grav;
		alpha = 255;
		this.text = text;
		life = new Timer(lifeTime);
		this.fontColor = fontColor;
		this.fadeOut = fadeOut;
		fadeOutTimer = new Timer(fadeOut + lifeTime);
		this.zDepth = zDepth;
	}

	public void move()
	{
		// Velocity is updated before position, e.g. mov (0, -2) and grav (0, 0.1) move the text up
		// by 1.9 on the first step.
		mov.add(grav);
		center.add(mov);
		if (life.isOver())
		{
			// Alpha goes from 255 toward 0 as fadeOutTimer's time left drops to zero.
			alpha = (int) (255 * ((double) fadeOutTimer.timeLeft() / (double) fadeOut));
		}
		timedDeath();
	}

	public void draw(Graphics g)
	{
		g.setColor(new Color(fontColor.getRed(), fontColor.getGreen(), fontColor.getBlue(), alpha));
		g.setFont(FONT);
		// Offsets by half the text's size to center it. The font sizes are ints, so a width of 41
		// shifts the text by 20.
		g.drawString(text, (float)(center.x - FONT.getWidth(text) / 2), (float)(center.y - FONT.getHeight(text) / 2));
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
