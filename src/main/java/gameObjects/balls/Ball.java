package gameObjects.balls;

import animation.PicSeqLoop;

import collisions.PhysicalCollisions;

import editor.levelInformation.BallType;

import gameObjects.BallCon;
import gameObjects.CollidingObject;
import gameObjects.background.TimeSlow;
import gameObjects.effects.AnimatedContainerEffect;

import alviTor.Level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Sound;

import vector.Circle2d;
import vector.Vector2d;

/**
 * Abstract class from which all balls inherit this class contains code that
 * describes movement, rebound and collision with other objects, it also leaves
 * room for special behaviors by balls
 */
public abstract class Ball implements CollidingObject {

	protected boolean removed = false;

	public static final double SPEEDLIMIT = 2;
	public static final String EXPLODING = "ballDeath";
	public static final String DEATHSOUND = "ballDeath";

	protected Level go;
	protected PicSeqLoop img;
	protected Vector2d pos;
	protected Vector2d mov;
	protected Vector2d grav;
	protected double mass;

	protected int radius;
	protected BallCon con;
	protected Image currentFrame;
	protected BallKiller bk;
	protected List<BallEffect> ballEffects;
	private PicSeqLoop expl;
	private Sound deathSound;

	/**
	 * creates a new ball and sets up the appropriate references to the other
	 * objects in the game
	 * 
	 * @param con
	 *            the container this ball will be in
	 * @param animName
	 *            the name of the animation of this ball
	 * @param go
	 *            the object containing the object loop that uses this ball
	 * @param position
	 *            the position of the ball
	 * @param movement
	 *            the movement this ball will have on the first move action
	 * @param mass
	 *            the mass this ball has for physical collisions
	 */
	public Ball(BallCon con, String animName, Level go, Vector2d position,
			Vector2d movement, double mass) {
		this.go = go;
		this.con = con;
		// A copy-on-write list lets an effect remove itself, as BallEffect.remove and
		// BallKiller.remove do, while move() or draw() is iterating over this list.
		this.ballEffects = new CopyOnWriteArrayList<BallEffect>();
		this.img = LoadResources.getAnim(animName).resetClone();
		// The radius is half the animation width, using integer division. For example, a width of
		// 33 gives a radius of 16.
		radius = img.width() / 2;
		this.mass = mass;
		pos = position.makeClone();
		mov = movement.makeClone();
		grav = Vector2d.nullVector();
		currentFrame = img.getFrame();
		expl = LoadResources.getAnim(EXPLODING).resetClone();
		deathSound = LoadResources.getSound(DEATHSOUND);

	}

	/**
	 * returns the reference to the ball killer if the ball killer was set to
	 * this object this ball is returned
	 * 
	 * @return the ballkiller if there is any
	 */
	public BallKiller getBallKiller() {
		return bk;
	}

	public abstract BallType getBallType();

	public void removeBallEffect(BallEffect ballEffect) {
		ballEffects.remove(ballEffect);
	}

	public void addBallEffectTop(BallEffect effect) {
		this.ballEffects.add(effect);
	}

	public void removeBallKiller() {
		this.bk = null;
	}

	/**
	 * sets the ball killer so the behavior can be repeated every iteration
	 */
	public void setBallKiller() {
		// only go through here if this object hasnt yet been hit by a
		// ballkiller
		if (bk == null) {
			// Only the first call creates a killer. Later calls keep the existing killer, its
			// timers and its effect, and play no start sound.
			bk = new BallKiller(go, this);

		}

	}

	/**
	 * method returns if the ball is a ball killer or not
	 * 
	 * @return if the ball is a ball killer
	 */
	public boolean isBallKiller() {
		if (bk != null) {
			return true;
		}
		return false;
	}

	@Override
	/**
	 * returns the collision radius of the object
	 */
	public double radius() {
		return radius;
	}

	/**
	 * sets the position if the ball
	 * 
	 * @param pos
	 *            the new of the ball
	 */
	@Override
	public void setPos(Vector2d pos) {
		this.pos = pos;
	}

	/**
	 * set the movement of the ball
	 * 
	 * @param mov
	 *            the new movement of the ball
	 */
	@Override
	public void setMov(Vector2d mov) {
		this.mov = mov;
	}

	@Override
	/**
	 * returns the mass of the ball
	 */
	public double mass() {
		return mass;
	}

	@Override
	/**
	 * returns the position of the ball
	 */
	public Vector2d pos() {
		return pos;
	}

	@Override
	/**
	 * returns the movement of the ball
	 */
	public Vector2d mov() {
		return mov;
	}

	/**
	 * moves the ball by the movement vector every cycle the movement vector
	 * will also change a little bit every cycle by gravitation this object will
	 * also account for collisions with any objects for which the collision was
	 * enabled
	 * 
	 */
	public void move() {
		for (BallEffect e : ballEffects) {
			e.move();
		}
		if (bk != null) {
			bk.move();
		}

		// grav is rebuilt every step, so it holds only the pull of this step and never
		// accumulates.
		grav = Vector2d.nullVector();

		for (int i = 0; i < con.getBalls().size(); i++) {
			if (con.getBalls().get(i) instanceof GravityBall) {
				GravityBall b = (GravityBall) con.getBalls().get(i);
				// This check stops a GravityBall from adding its own pull to itself.
				if (!equals(b)) {
					grav.add(b.gravityContribution(center()));
				}

			}
		}

		mov.add(grav);

		TimeSlow ts = con.getTimeSlow();

		// The limit applies after gravity is added and before time slow. For example, a mov of
		// length 3 is rescaled to length 2.
		if (mov.length() > SPEEDLIMIT) {
			mov.makeUnit();
			mov.multiply(SPEEDLIMIT);
		}

		if (ts == null) {
			pos.add(mov);
		} else {
			// Only this step's displacement is slowed. The stored mov keeps its full length, so
			// full speed returns once the time slow ends.
			Vector2d movSlow = mov.makeClone();
			movSlow.multiply(ts.slowAmount());
			pos.add(movSlow);
		}

		// collisions start here

		Ball tB = con.collidingBall(this);
		Vector2d cloEdgePoint = con.collider().closestEdgePoint(center());
		Vector2d closeEdge = Vector2d.sub(center(), cloEdgePoint);

		if (tB != null) {

			// if there is a ball its ball killer overwrites the ball

			if (bk != null) {
				// While this ball carries a killer, the other ball is removed and no bounce is
				// computed.
				bk.collision(tB);
			} else if (tB.isBallKiller()) {
				// This ball is removed when a ball killer hits it. The rest of move() still runs
				// for this step.
				remove();
			} else {
				PhysicalCollisions.elasticCollision(this, tB);
			}

		}

		if (closeEdge.length() < radius) {

			PhysicalCollisions.infiniteMassElasticCollision(this, con
					.collider().closestEdgePoint(center()));
		}

		// pos is the top-left corner, so this places the ball's top-left corner, not its center,
		// at the container's center.
		if (!con.containsPoint(center())) {
			pos = con.center();
		}

		currentFrame = img.getFrameSetNext();

	}

	public abstract int getPoints();

	/**
	 * draws the ball and determined by the implementation of the children of
	 * the class the animation it is running
	 * 
	 * @param g
	 *            the graphics object
	 */
	public void draw(Graphics g) {
		// The frame is drawn with its top-left corner at pos.
		g.drawImage(currentFrame, (int) pos.x, (int) pos.y);
		for (BallEffect e : ballEffects) {
			e.draw(g);
		}
	}

	/**
	 * if an object was hit by a laser it might want to respond to this
	 */
	public abstract void laserCollision();

	/**
	 * returns the collision object of this ball
	 * 
	 * @return the ball's collision object
	 */
	public Circle2d collider() {
		return new Circle2d(pos.x, pos.y, radius);
	}

	/**
	 * get the container the ball is currently in
	 * 
	 * @return the container the ball is in
	 */
	public BallCon container() {
		return con;
	}

	/**
	 * get the center of the ball
	 * 
	 * @return the center of the ball
	 */
	@Override
	public Vector2d center() {
		// The center is pos plus the radius. For example, pos (10, 20) with radius 16 gives (26,
		// 36).
		return new Vector2d(pos.x + radius, pos.y + radius);
	}

	/**
	 * update the reference the ball has to its container
	 * 
	 * @param con
	 *            the new container
	 */
	public void updateContainer(BallCon con) {
		this.con = con;

	}

	/**
	 * remove this ball by calling a fatal remove method on its containter this
	 * also makes the ball have an explosion animation and play its death sound
	 */
	public void remove() {

		removed = true;
		if (deathSound != null) {
			deathSound.play(1, 1);
		}

		// The explosion goes to the container, so it keeps playing after the ball is removed from
		// it.
		con.addBottomEffect(new AnimatedContainerEffect(con, expl, center(),
				Vector2d.nullVector(), Vector2d.nullVector(), 0, 0));

		con.removeBall(this);

	}

	@Override
	public abstract String toString();

}
