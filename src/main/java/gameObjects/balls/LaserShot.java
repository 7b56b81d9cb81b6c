/*
 * A straight-flying projectile that hurts the player. Each call to move adds mov to center. If the
 * shot touches the mouse collider, the player loses a life, the shot is removed through the Level
 * and a red explosion plays. If it leaves the 1024x768 area, it is removed and explodes as well.
 * draw paints the shot animation centred on center.
 */
package gameObjects.balls;

import animation.PicSeqLoop;

import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.initialisers.RedExplosion;

import alviTor.Level;

import input.Mouse;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Sound;

import vector.Circle2d;
import vector.Rectangle2d;
import vector.Vector2d;

public class LaserShot
{			
	private static final String HITSOUND = "bonusBurst";
	private static final String HIT = "laserHitBall";

	protected PicSeqLoop shot;
	
	protected Level lvl;
	protected Vector2d center;
	protected Vector2d mov;
	protected int radius;
	protected Rectangle2d container;
	/**
	 * hit plays on every explosion; playerHit plays only when the player is struck.
	 */
	protected Sound hit,playerHit;
	protected BallCon con;

	
	public LaserShot(Level lvl, BallCon con, Vector2d center, Vector2d mov)
	{
		this.lvl = lvl;
		this.con = con;
		// center is kept by reference, so move also changes the caller's vector.
		this.center = center;
		this.mov = mov;
		this.hit = LoadResources.getSound(HITSOUND);
		this.container = new Rectangle2d(0,0,1024,768);
		this.shot = LoadResources.getAnim("shot");
		// The radius is half the height of the first frame; draw and collider use it.
		this.radius = (shot.getFrame(0).getHeight()/2);
		this.playerHit = LoadResources.getSound(HIT);
	}
	
	
	
	public void move()
	{
		this.center.add(this.mov);
		if (collider().intersects(Mouse.collider()))
		{
			PlayerAccess.getCurrentPlayer().loseLife();
			remove();
			lvl.addInitialiser(new RedExplosion(lvl,center.makeClone(), 0));
			// Slick's play takes pitch, then volume, so the burst plays at half volume.
			hit.play(1,0.5f);
			playerHit.play(1,1);
		}
		if (!this.container.contains(this.center))
		{
			remove();
			lvl.addInitialiser(new RedExplosion(lvl,center.makeClone(), 0));
			hit.play(1,0.5f);
		}
		
	}
	
	public void draw(Graphics g)
	{
		// Screen blending is only for the shot; normal mode is restored so later drawing is
		// unaffected.
		g.setDrawMode(Graphics.MODE_SCREEN);
		g.drawImage(this.shot.getFrameSetNext(), (int)center.x - this.radius, (int)center.y - this.radius);
		g.setDrawMode(Graphics.MODE_NORMAL);
	}
	
	public void remove()
	{
		lvl.removeLaserShot(this);
	}
	
	public Circle2d collider()
	{
		return new Circle2d(this.center.x - this.radius, this.center.y - this.radius, this.radius);
	}
	
	
	public Vector2d center()
	{
		return this.center;
	}
	
	public void updateContainer(BallCon b)
	{
		this.con = b;
	}
	
	
	/**
	 * Spawns an explosion and sound when no level container holds the shot's center; the shot is
	 * not removed here.
	 */
	public void deathTest()
	{
		if (this.lvl.getContainer(center()) == null)
		{
			lvl.addInitialiser(new RedExplosion(lvl,center.makeClone(), 0));
			hit.play(1,1);
		}
	}















}
