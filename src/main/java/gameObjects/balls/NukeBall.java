/*
 * A ball that uses the inherited movement. When a laser hits it, it removes itself and splits into
 * four NukeSmall balls spread at right angles around its position, then adds a red effect at that
 * position.
 */
package gameObjects.balls;

import editor.levelInformation.BallType;

import gameObjects.BallCon;
import gameObjects.effects.RedEffect;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import vector.Vector2d;

public class NukeBall extends Ball
{
	public static final int POINTS = 4000;
	public static final int MASS = 5;
	public static final String ANIMNAME = "nukeBall";
	public static final String ANIM2NAME = "nukeBall";
	
	private Random rd;
	private final BallType ballType = BallType.NUKE;
	
	public NukeBall(BallCon con, Level go, Vector2d position, Vector2d mov)
	{
		super(con, ANIMNAME, go, position, mov, MASS);
		this.rd = new Random();
		if (rd.nextBoolean())
			this.img = LoadResources.getAnim(ANIMNAME).resetClone();
		else
			this.img = LoadResources.getAnim(ANIMNAME).resetClone();	
		
	}
	
	
	public BallType getBallType()
	{
		return this.ballType; 
	}
	

	public String toString()
	{
		String str = ";" + ballType.toString() + ";" + 100.0*this.mov.length() +";"+ 100.0*this.grav.length();
		
		return str;
	}	
	
	public void laserCollision()
	{
		remove();
		// Each offset is in [-0.5, 0.5) and sets a random split orientation.
		double xrand = this.rd.nextDouble()- 0.5;
		double yrand = this.rd.nextDouble()- 0.5;
		
		// Four perpendicular directions for the small balls
		Vector2d v1 = new Vector2d(xrand,yrand);
		// (x,y) to (y,-x) turns by 90 degrees, v3 is the opposite of v1, and v4 the opposite of
		// v2. Example: (0.3,-0.4) gives v2 (-0.4,-0.3), v3 (-0.3,0.4), v4 (0.4,0.3); after
		// makeUnit v1 is (0.6,-0.8).
		Vector2d v2 = new Vector2d(yrand,-xrand);
		Vector2d v3 = new Vector2d(-xrand,-yrand );
		Vector2d v4 = new Vector2d(-yrand,xrand);
		
		v1.makeUnit();
		v2.makeUnit();
		v3.makeUnit();
		v4.makeUnit();
		
		// Each small ball starts one radius from pos along its direction, with a speed of 1.
		Vector2d miniPos1 = Vector2d.add(this.pos, Vector2d.multiply(v1 , this.radius()));
		this.con.addBall(new NukeSmall(this.con, go, miniPos1, v1));	
		Vector2d miniPos2 = Vector2d.add(this.pos, Vector2d.multiply(v2 , this.radius()));
		this.con.addBall(new NukeSmall(this.con, go, miniPos2, v2));	
		Vector2d miniPos3 = Vector2d.add(this.pos, Vector2d.multiply(v3 , this.radius()));
		this.con.addBall(new NukeSmall(this.con, go, miniPos3, v3));
		Vector2d miniPos4 = Vector2d.add(this.pos, Vector2d.multiply(v4 , this.radius()));
		this.con.addBall(new NukeSmall(this.con, go, miniPos4, v4));	
		
		// The effect is placed at this ball's position at the moment of the split.
		go.addTopEffect(new RedEffect(go, pos, 0));
	}

	
	public int getPoints()
	{
		return POINTS;
	}

}
