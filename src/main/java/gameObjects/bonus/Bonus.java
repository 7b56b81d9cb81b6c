/*
 * Base for floating pickups that drift, bounce off container walls and can end in one of three
 * ways each frame. move() caps speed, advances the animation, steps the position, bounces when the
 * center is inside the container and within a radius of its edge, and then calls deathTest.
 * Subclasses supply what the player gains and the effects shown when a bonus is taken or expires.
 */
package gameObjects.bonus;

import animation.PicSeqLoop;

import collisions.PhysicalCollisions;

import gameObjects.BallCon;
import gameObjects.CollidingObject;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Circle2d;
import vector.Vector2d;

public abstract class Bonus implements CollidingObject {
	
	public static final double MAXSPEED = 2.0D;
	public final static String BONUSDEATH = "bonusDeath";
	
	protected Level go;
	protected PicSeqLoop img;
	protected Vector2d pos;
	protected Vector2d mov;
	protected Vector2d grav;
	protected int radius;
	protected BallCon con;
	
	protected Timer life;
	
	//Bonus Specific:
	protected int bonusNr;
	
	private Image currentFrame;
	//Sound:
	private Sound death;
	protected Sound taken;
	private Random rd;
	
	public Bonus(BallCon con, Level go, String ImageName, Vector2d pos, Vector2d mov, long lifetime, int bonusNr){
		this.go = go;
		this.con = con;
		this.img = LoadResources.getAnim(ImageName).resetClone();
		this.currentFrame = img.getFrame();
		// pos is the image's top-left corner; radius is half the image width, and center() adds it
		// to both coordinates.
		this.radius = img.width()/2;
		this.pos = pos.makeClone();
		this.mov = mov.makeClone();
		
		//LifeTimer
		this.rd = new Random();
		// The lifetime gets a random extra below 1000000000, so bonuses spawned together expire at
		// different moments.
		this.life = new Timer(lifetime + this.rd.nextInt(1000000000));	//Lifetime may differ.
		
		//Bonus Specific:
		this.bonusNr = bonusNr;
		this.grav = Vector2d.nullVector();
		
		//Sound:
		this.death = LoadResources.getSound(BONUSDEATH);
	}

	public double radius() {
		return radius;
	}

	public void setPos(Vector2d pos) {
		this.pos = pos;
	}

	public void setMov(Vector2d mov) {
		this.mov = mov;
	}

	public Vector2d pos() {
		return this.pos;
	}

	public Vector2d mov() {
		return this.mov;
	}
	
	public abstract void addDeathAnim();
	
	public abstract void addAddedAnim();
	
	public void remove(){
		this.con.removeBonus(this);
	}
	
	private boolean checkForDeath(){
		if(this.life.isOver()){
			//Anim.
			addDeathAnim();
			remove();
			//Sound.
			if(death != null){
				death.play(1.0f, 1.0f);
			}
			return true;
		}
		return false;
	}
	
	private boolean checkLaserCol(){
		//Laser col
		if(con.collidingLaser(this)){
			addToResources(this.go);
			//Anim.
			addAddedAnim();
			remove();
			return true;
		}
		return false;
	}
	
	private boolean checkIfInContainer(){
		// A bonus whose center lies outside every container counts as collected.
		if(this.go.getContainer(this.center()) == null){
			addToResources(go);
			//Anim.
			addAddedAnim();
			remove();
			return true;
		}
		return false;
	}
	
	public boolean deathTest(){
		
		// The checks run in order and stop at the first hit: a laser hit or leaving every
		// container credits the player before expiry is tested, so one call never both collects
		// and expires a bonus.
		if(checkLaserCol() || checkIfInContainer() || checkForDeath()){
			return true;
		}
		
		return false;
	}
	
	public void move(){
		this.mov.add(this.grav);
		
		if(this.mov.length() > MAXSPEED){
			this.mov.makeUnit();
			this.mov.multiply(MAXSPEED);
		}
		
		this.currentFrame = img.getFrameSetNext();
		this.pos.add(this.mov);
		Vector2d outEdge = con.collider().closestEdgePoint(this.center());
		Vector2d outEdgeToCenter = Vector2d.sub(this.center(),outEdge); //Penetration vector
		   
		//If you hit the edge -> Slide/Bounce of and leave nothing.
		if(outEdgeToCenter.length() < this.radius && con.containsPoint(this.center())){
				PhysicalCollisions.infiniteMassElasticCollision(this, con.collider().closestEdgePoint(this.center()));
		}
		
		deathTest();
	}
	
	public void draw(Graphics g){		
		g.drawImage(currentFrame, (float) this.pos.x, (float) this.pos.y);
	}

	public abstract void addToResources(Level go);

	public Vector2d center() {
		return new Vector2d(this.pos.x + this.radius, this.pos.y + this.radius);
	}

	public double mass() {
		return 0;
	}
	
	public Circle2d collider(){
		return new Circle2d(this.pos, this.radius);
	}

	/**
	 * remove() acts on this container, so it must be updated when the bonus passes into another
	 * one.
	 */
	public void updateContainer(BallCon currentContainer) {
		this.con = currentContainer;
	}
}
