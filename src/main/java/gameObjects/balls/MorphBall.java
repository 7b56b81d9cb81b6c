/*
 * A ball that moves under gravity from gravity balls, a 2.0 speed cap, time slowing, and ball and
 * edge collisions. When it is the only ball left in its container, it spawns a new MorphBall
 * behind itself, moving the opposite way, with an entry effect and sound. Spawning checks for
 * exactly one ball, so once the clone is added the count is two and no more spawns happen until it
 * drops back to one. If its center leaves the container, it is moved to the container center.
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

import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Vector2d;

public class MorphBall extends Ball
{
	public static final int POINTS = 3500;
	public static final int MASS = 5;
	public static final String ANIMNAME = "morphBall";
	public static final String ANIM2NAME = "morphBall2";
	public static final String ENTRYSOUND = "ballEnter";
	public static final String ENTRYEFFECT = "inv4";
	
	private Random rd;
	private PicSeqLoop entryEffect;
	private Sound entrySound;
	
	private Timer canClone;
	private final BallType ballType = BallType.MORPHBALL;
	

	public MorphBall(BallCon con, Level go, Vector2d position, Vector2d mov)
	{
		super(con, ANIMNAME, go, position, mov, MASS);
		this.rd = new Random();
		// A new ball cannot clone until this 3-unit timer ends.
		this.canClone = new Timer(3);
		//Randomly select the appearance of the ball
		if (rd.nextBoolean())
			this.img = LoadResources.getAnim(ANIMNAME).resetClone();
		else
			this.img = LoadResources.getAnim(ANIM2NAME).resetClone();	
		
		//load effect and sound for cloning
		this.entryEffect = LoadResources.getAnim(ENTRYEFFECT);
		this.entrySound = LoadResources.getSound(ENTRYSOUND);
	}
	
	
	public void move()
	{
		for (BallEffect eff : ballEffects)
			eff.move();
		
		if (bk != null)
			bk.move();

		
		// Reset every frame so pulls don't build up across frames; the value is also read by
		// toString.
		this.grav = Vector2d.nullVector();
		//For every gravity ball get the gravitational pull and add it to this ball's movement.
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
		
		// Cap example: mov (3,4) becomes (1.2,1.6), with length 2.0.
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
			// Slowing scales a copy, so the stored velocity is kept for later frames.
			Vector2d M = this.mov.makeClone();
			M.multiply(ts.slowAmount());
			this.pos.add(M);
		}
		
		Ball b = con.collidingBall(this);
		Vector2d p = con.collider().closestEdgePoint(this.center());
		Vector2d norm = Vector2d.sub(this.center(), p);
		
		if (b != null)
		{

			// bk handles the collision first; otherwise a ball killer removes this ball; otherwise
			// both bounce.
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
		// The ball bounces off the container edge when its center is closer than its radius.
		if (norm.length() < this.radius)
		{
			PhysicalCollisions.infiniteMassElasticCollision(this, con.collider().closestEdgePoint(this.center()));
		}
		
		// Clone itself when it is the last ball left and far enough from the edge
		if (con.getBalls().size() == 1 && this.canClone.isOver()
				&& Vector2d.length(con.collider().closestEdgePoint(this.center()), this.center()) > 30 && !this.removed)
		{
			// Places the clone two radii behind, moving backwards at the same speed. Example: mov
			// (1.2,1.6), radius 10 gives unit (-0.6,-0.8), an offset of (-12,-16), and clone
			// velocity (-1.2,-1.6).
			Vector2d mov = this.mov.makeClone();
			mov.invert();
			mov.makeUnit();
			Vector2d dist = Vector2d.multiply(mov, this.radius()*2);
			Vector2d cent = this.center().makeClone();
			cent.add(dist);
			mov.multiply(this.mov.length());
			con.addBall(new MorphBall(con,go,cent,mov));
			
			go.addTopEffect(new TopEffect(go, this.entryEffect.resetClone(), this.center(), Vector2d.nullVector(),  Vector2d.nullVector(), -1));
			this.entrySound.play(1,1);
		}
		
		// Pulls an escaped ball back to the container center.
		if (!con.containsPoint(this.center()))
			this.pos = con.center();
		this.currentFrame = this.img.getFrameSetNext();
	}
	
	public BallType getBallType()
	{
		return this.ballType; 
	}
	
	
	public int getPoints()
	{
		return POINTS;
	}
	
	public String toString()
	{
		String str = ";" + ballType.toString() + ";" + 100.0*this.mov.length() +";"+ 100.0*this.grav.length();
		
		return str;
	}	
	
	public void laserCollision()
	{
		//Morph balls dont kill laser shots when they pass through
	}
	
	
	

	















}
