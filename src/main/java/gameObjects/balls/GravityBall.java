package gameObjects.balls;

import editor.levelInformation.BallType;

import gameObjects.BallCon;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import vector.Vector2d;

public class GravityBall extends Ball {

	public final static int POINTS = 2500;
	public final static int MASS = 8;
	public final static String ANIMNAME = "gravBall";
	public final static String ANIM2NAME = "gravBall";
	/**
	 * This range is compared against the distance between the ball centers.
	 */
	public final static int range = 200;
	public final static double strength = 0.02;

	private Random rd;
	private final BallType ballType = BallType.GRAVITYBALL;

	/**
	 * a ball that pulls other balls within its range towards itself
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
	public GravityBall(BallCon con, Level o, Vector2d pos, Vector2d mov) {
		super(con, ANIMNAME, o, pos, mov, MASS);

		this.rd = new Random();
		if (rd.nextBoolean()) {
			img = LoadResources.getAnim(ANIMNAME).resetClone();
		} else {
			img = LoadResources.getAnim(ANIMNAME).resetClone();
		}

	}

	@Override
	public BallType getBallType() {
		return ballType;
	}

	@Override
	public String toString() {
		return ";" + ballType.toString() + ";" + mov.length() * 100 + ";"
				+ grav.length() * 100;
	}

	public Vector2d gravityContribution(Vector2d otPos) {

		Vector2d centerToOther = Vector2d.sub(center(), otPos);
		double distCToO = centerToOther.length();

		// only pulls within range and during the active part of its animation
		if (distCToO > range || img.getFrameNr() < 20 || img.getFrameNr() > 70) {
			return Vector2d.nullVector();
		} else {
			Vector2d unit = centerToOther.getUnitVector();
			unit.invert();
			// Strength falls linearly with distance. For example, at a distance of 50 the factor
			// is (200 - 50) / 200 = 0.75, giving a magnitude of 0.015.
			unit.multiply((range - distCToO) / (double) range);
			unit.multiply(strength);
			return unit;
		}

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
