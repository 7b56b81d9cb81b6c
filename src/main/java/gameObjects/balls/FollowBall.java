/*
 * A ball steered by the mouse: while the pointer lies inside its container it accelerates toward
 * it, and its shown frame is picked from the pointer's direction and distance instead of cycling
 * the animation. The steering pull and any gravity ball pulls add into grav, then the speed cap,
 * time slow and the ball and edge collisions run in the same order as in the base class.
 */
package gameObjects.balls;

import collisions.PhysicalCollisions;

import editor.levelInformation.BallType;

import gameObjects.BallCon;
import gameObjects.background.TimeSlow;

import alviTor.Level;

import vector.Vector2d;

public class FollowBall extends Ball {

	public final static int POINTS = 5000;
	public final static int MASS = 3;
	public static final double ACCELERATION = 0.015;
	public final static double SPEEDLIMIT = 1.5;
	public final static String ANIMNAME = "followball";
	private final BallType ballType = BallType.FOLLOW;

	/**
	 * Frame index chosen in move; 0 is the rest frame and the others form three distance bands.
	 */
	int frame = 0;

	/**
	 * a ball that accelerates towards the mouse position and looks at it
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
	public FollowBall(BallCon con, Level o, Vector2d pos, Vector2d mov) {
		super(con, ANIMNAME, o, pos, mov, MASS);
	}

	@Override
	public BallType getBallType() {
		return ballType;
	}

	@Override
	public void move() {
		for (BallEffect e : ballEffects) {
			e.move();
		}
		if (bk != null) {
			bk.move();
		}

		grav = Vector2d.nullVector();

		Vector2d mPos = go.getGameInput().getMousePos().makeClone();
		TimeSlow ts = con.getTimeSlow();

		// mPos minus center, made unit and scaled, pulls the ball toward the pointer; with the
		// pointer outside the container there is no pull and the rest frame is shown.
		if (con.containsPoint(mPos)) {
			grav = Vector2d.getUnitVector(Vector2d.invert(Vector2d.sub(
					center(), mPos)));
			grav.multiply(ACCELERATION);
		} else {
			grav = Vector2d.nullVector();
			img.setFrame(0);
		}

		for (int i = 0; i < con.getBalls().size(); i++) {
			if (con.getBalls().get(i) instanceof GravityBall) {
				GravityBall b = (GravityBall) con.getBalls().get(i);
				if (!equals(b)) {
					grav.add(b.gravityContribution(center()));
				}

			}
		}

		Vector2d centerToMouse = Vector2d.sub(center(), mPos);
		Vector2d mpToCenter = Vector2d.invert(centerToMouse);

		// Frames after frame 0 are split into three equal bands (near, middle, far), each covering
		// one full turn.
		int framesPD = (img.frames() - 1) / 3;

		// The angle between (0,1) and mpToCenter, which runs from center to mouse, lies in 0 to pi
		// and is scaled to 0 to framesPD/2, then mirrored for a pointer on the left. E.g. framesPD
		// 8 with the mouse 60 pixels to the right: acos gives pi/2, angleDiff 2, frame 2*8+1+2 =
		// 19.
		double angleDiff = Math.acos(Vector2d.dotProduct(new Vector2d(0, 1),
				mpToCenter)
				/ (new Vector2d(0, 1).length() * mpToCenter.length()))
				* (framesPD / 2 / Math.PI);

		if (mpToCenter.x < 0) {
			angleDiff = framesPD - angleDiff;
		}

		frame = 0;

		if (centerToMouse.length() > 50) {
			frame = 2 * framesPD + 1 + (int) (angleDiff);

		} else if (centerToMouse.length() > 25) {
			frame = framesPD + 1 + (int) (angleDiff);

		} else if (centerToMouse.length() > 1) {
			frame = 1 + (int) (angleDiff);

		} else {
			frame = 0;
		}

		mov.add(grav);

		if (mov.length() > SPEEDLIMIT) {
			mov.makeUnit();
			mov.multiply(SPEEDLIMIT);
		}

		if (ts == null) {
			pos.add(mov);
		} else {
			Vector2d movSlow = Vector2d.multiply(mov, ts.slowAmount());
			pos.add(movSlow);
		}

		// collisions start here

		Ball tB = con.collidingBall(this);
		Vector2d cloEdgePoint = con.collider().closestEdgePoint(center());
		Vector2d closeEdge = Vector2d.sub(center(), cloEdgePoint);

		if (tB != null) {

			// if there is a ball its ball killer overwrites the ball

			if (bk != null) {
				bk.collision(tB);
			} else if (tB.isBallKiller()) {
				remove();
			} else {
				PhysicalCollisions.elasticCollision(this, tB);
			}

		}

		if (closeEdge.length() < radius) {

			PhysicalCollisions.infiniteMassElasticCollision(this, con
					.collider().closestEdgePoint(center()));
		}

		// An index outside the animation keeps the previous frame and only logs a message.
		if (frame < img.frames() && frame >= 0) {
			img.setFrame(frame);
			currentFrame = img.getFrame();
		} else {
			// error
			System.err.println("FrameCalculation NOT OK!");
		}
	}

	@Override
	public String toString() {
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
