/*
 * Drives a ball that switches between its normal animation and a second animation on a randomised
 * timer. Each call to move applies gravity from other gravity balls, caps the speed, moves the
 * ball (scaled down while time is slowed), and handles ball and edge collisions. It then checks
 * the visibility timer and flips the on flag when the timer ends, adding a top effect. draw reads
 * the on flag set by move to choose which frame to paint.
 */
package gameObjects.balls;

import animation.PicSeqLoop;

import collisions.PhysicalCollisions;

import editor.levelInformation.BallType;

import gameObjects.BallCon;
import gameObjects.background.TimeSlow;
import gameObjects.effects.TopEffect;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import timer.Timer;

import vector.Vector2d;

public class InvisibleBall extends Ball
{
	public static final int POINTS = 3000;
	public static final int MASS = 7;
	public static final String ANIMNAME = "invball";
	public static final String ANIM2NAME = "invball2";
	/**
	 * Phase lengths in Timer units; each phase after the first gets a random offset of
	 * rd.nextInt(RANDOMTIME) - RANDOMTIME/2, so 6 becomes 4 to 7.
	 */
	public static final int VISIBLETIME = 6;
	public static final int INVISIBLETIME = 6;
	public static final int RANDOMTIME = 4;
	public static final double SPEEDLIMIT = 2;
	
	private final BallType ballType = BallType.INVISIBLE;
	
	private Timer vis;
	/**
	 * True while the normal animation is drawn; draw and move both read it.
	 */
	private boolean on;
	private int visible = VISIBLETIME;
	private int invisible = INVISIBLETIME;
	private Random rd;
	private int randomval;
	private PicSeqLoop invAnim;
	private Image invImage;
	
	
	
	public InvisibleBall(BallCon con, Level go, Vector2d position, Vector2d mov)
	{
		super(con, ANIMNAME, go, position, mov, MASS);
		
		// The first visible phase uses the fixed length, with no random offset.
		vis = new Timer(VISIBLETIME);
		
		on = true;
		
		this.invAnim = LoadResources.getAnim(ANIM2NAME);
		
		this.rd = new Random();
		
		this.invImage = this.invAnim.getFrame();
		
		this.randomval = RANDOMTIME;
			
	}
	
	
	
	
	public BallType getBallType()
	{
		return this.ballType; 
	}
	
	
	public void move()
	{
		for (BallEffect eff : ballEffects)
			eff.move();
		if (bk != null)
			bk.move();
		
		// Reset every frame so pulls don't pile up across frames; the value is kept for toString.
		this.grav = Vector2d.nullVector();
		for (int i = 0; i < con.getBalls().size(); i++)
		{
			if (con.getBalls().get(i) instanceof GravityBall)
			{
				GravityBall gb = (GravityBall)(con.getBalls().get(i));
				if (!this.equals(gb))
					this.grav.add(gb.gravityContribution(this.center()));
			}
		}
		TimeSlow ts = con.getTimeSlow();
		
		this.mov.add(this.grav);
		// Cap example: mov (3,4) has length 5, becomes unit (0.6,0.8), then (1.2,1.6) with length
		// 2.
		if (this.mov.length() > SPEEDLIMIT)
		{
			this.mov.makeUnit();
			this.mov.multiply(SPEEDLIMIT);
		}

		if (ts == null)
		{
			this.pos.add(this.mov);
		}
		else
		{
			// The slow factor scales only this frame's step, on a copy, so the stored velocity
			// does not shrink each frame.
			Vector2d M = this.mov.makeClone();
			M.multiply(ts.slowAmount());
			this.pos.add(M);
		}
		
		Ball b = con.collidingBall(this);
		Vector2d p = con.collider().closestEdgePoint(this.center());
		Vector2d norm = Vector2d.sub(this.center(), p);
		
		// bk takes the collision first; otherwise a ball killer removes this ball; otherwise both
		// bounce elastically.
		if (b != null)
		{
			if (bk != null)
				bk.collision(b);
			else if (b.isBallKiller())
				remove();
			else
				PhysicalCollisions.elasticCollision(this, b);
		}
		
		if (norm.length() < this.radius)
		{
			PhysicalCollisions.infiniteMassElasticCollision(this, con.collider().closestEdgePoint(this.center()));
		}
		
		if (this.vis.isOver() && !on)
		{
			// Off phase over: start a visible phase. rd.nextInt needs randomval above zero, or it
			// throws.
			this.vis = new Timer(visible + rd.nextInt(randomval) - randomval/2);
			on = !on;
			go.addTopEffect(new TopEffect(go, LoadResources.getAnim("inv4").resetClone(), this.center(), Vector2d.nullVector(),  Vector2d.nullVector(), -1));
		}
			
		if (this.vis.isOver() && on)
		{
			this.vis = new Timer(invisible + rd.nextInt(randomval) - randomval/2);
			on = !on;
			go.addTopEffect(new TopEffect(go, LoadResources.getAnim("inv4").resetClone(), this.center(), Vector2d.nullVector(),  Vector2d.nullVector(), -1));
		}
		// Both animations advance every frame whether or not they are shown.
		this.currentFrame = this.img.getFrameSetNext();
		this.invImage = this.invAnim.getFrameSetNext();
	}
	
	
	
	public int getPoints()
	{
		return POINTS;
	}
	
	public void draw(Graphics g)
	{
		if (on)
			g.drawImage(this.currentFrame, (int)this.pos.x, (int)this.pos.y);
		else
		{
			g.drawImage(invImage, (int)this.pos.x, (int)this.pos.y);
		}
		
		for (BallEffect eff : ballEffects)
			eff.draw(g);
	}
	public String toString()
	{
		// Format is ";TYPE;speed*100;gravity*100".
		String str = ";" + ballType.toString() + ";" + 100.0*this.mov.length() +";"+ 100.0*this.grav.length();
		
		return str;
	}
	
	/**
	 * Laser hits leave this ball unchanged.
	 */
	public void laserCollision()
	{
	}













}
