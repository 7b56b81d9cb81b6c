/*
 * A small ball made when a NukeBall splits. Each call to move runs any effects and bk, sums
 * gravity from every other gravity ball in the container, caps the speed at 2.0, and moves the
 * ball, scaled while time is slowed. It then bounces off other balls or the container edge, moves
 * back to the container center if it escaped, and advances its animation. Laser hits do nothing to
 * it.
 */
package gameObjects.balls;

import collisions.PhysicalCollisions;

import editor.levelInformation.BallType;

import gameObjects.BallCon;
import gameObjects.background.TimeSlow;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import vector.Vector2d;

public class NukeSmall extends Ball
{
	public static final int POINTS = 1000;
	public static final int MASS = 3;
	public static final String ANIMNAME = "nukeSmall";
	public static final String ANIM2NAME = "nukeSmall";
	
	private Random rd;
	private final BallType ballType = BallType.NUKESMALL;
	
	public NukeSmall(BallCon con, Level go, Vector2d position, Vector2d mov)
	{
		super(con, ANIMNAME, go, position, mov, MASS);
		this.rd = new Random();
		if (rd.nextBoolean())
			this.img = LoadResources.getAnim(ANIMNAME).resetClone();
		else
			this.img = LoadResources.getAnim(ANIMNAME).resetClone();	
	}
	
	public void move()
	{
		for (BallEffect eff : ballEffects)
			eff.move();
		if (bk != null)
			bk.move();
		
		// Reset every frame so pulls don't add up over time; toString reads it.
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
		
		this.mov.add(this.grav);
		
		TimeSlow ts = con.getTimeSlow();
		
		// Cap example: a velocity of length 5 is scaled to length 2.0 with the same direction.
		if (this.mov.length() > 2.0)
		{
			this.mov.makeUnit();
			this.mov.multiply(2.0);
		}

		if (ts == null)
		{
			this.pos.add(this.mov);
		}
		else
		{
			// Only a copy is slowed, so the stored velocity survives the time slow.
			Vector2d M = this.mov.makeClone();
			M.multiply(ts.slowAmount());
			this.pos.add(M);
		}
		
		Ball b = con.collidingBall(this);
		Vector2d p = con.collider().closestEdgePoint(this.center());
		Vector2d norm = Vector2d.sub(this.center(), p);
		
		if (b != null)
		{

			// bk has priority; otherwise a ball killer removes this ball; otherwise an elastic
			// bounce.
			if (bk != null)
			{
				bk.collision(b);
			}
			else if (b.isBallKiller())
			{	
				remove();
			}
			else
			{
				PhysicalCollisions.elasticCollision(this, b);
			}
		}
		// Edge bounce when the center is closer to the container edge than the radius.
		if (norm.length() < this.radius)
		{
			PhysicalCollisions.infiniteMassElasticCollision(this, con.collider().closestEdgePoint(this.center()));
		}
		
		// A ball whose center has left the container is moved to the container center.
		if (!con.containsPoint(this.center()))
			this.pos = con.center();
		this.currentFrame = this.img.getFrameSetNext();
	}
	
	public BallType getBallType()
	{
		return this.ballType; 
	}
	
	/**
	 * Format is ";TYPE;speed*100;gravity*100".
	 */
	public String toString()
	{
		String str = ";" + ballType.toString() + ";" + 100.0*this.mov.length() +";"+ 100.0*this.grav.length();
		
		return str;
	}	
	
	public void laserCollision()
	{
		
	}
	public int getPoints()
	{
		return POINTS;
	}


	

	















}
