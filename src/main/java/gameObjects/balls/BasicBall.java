package gameObjects.balls;

import editor.levelInformation.BallType;

import gameObjects.BallCon;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import vector.Vector2d;

/**
 * A ball with no special behavior. It uses Ball.move() unchanged.
 */
public class BasicBall extends Ball {

	public final static int POINTS = 1000;
	public final static int MASS = 5;
	public final static String ANIMNAME = "ball1";
	public final static String ANIM2NAME = "ball2";
	private Random rd;
	private final BallType ballType = BallType.BASIC;

	/**
	 * a ball with no special behavior that can be used for a lot of objects
	 * 
	 * @param con
	 *            the ball container this ball is part of
	 * @param o
	 *            the object loop this object is part of
	 * @param pos
	 *            the position the ball will get
	 * @param mov
	 *            the movement of the ball
	 */
	public BasicBall(BallCon con, Level o, Vector2d pos, Vector2d mov) {
		// The superclass takes its radius and first frame from ANIMNAME. The animation chosen
		// below replaces img and supplies the frames once move() runs.
		super(con, ANIMNAME, o, pos, mov, MASS);

		this.rd = new Random();
		if (rd.nextBoolean()) {
			img = LoadResources.getAnim(ANIMNAME).resetClone();
		} else {
			img = LoadResources.getAnim(ANIM2NAME).resetClone();
		}

	}

	@Override
	public BallType getBallType() {
		return ballType;
	}

	@Override
	public String toString() {
		// Produces ";TYPE;speed*100;gravity*100". For example, a speed of 1.5 gives 150.0.
		return ";" + ballType.toString() + ";" + mov.length() * 100 + ";"
				+ grav.length() * 100;
	}

	@Override
	public void laserCollision() {
		// does nothing on hit
	}

	@Override
	public int getPoints() {
		return POINTS;
	}

}
