/*
 * A ball that is pulled by gravity balls and bounces off balls and the container edge, but whose
 * step is never scaled by the container's time slow. Its speed is capped at 2 per step before the
 * move.
 */
package gameObjects.balls;

import collisions.PhysicalCollisions;

import editor.levelInformation.BallType;

import gameObjects.BallCon;

import alviTor.Level;

import vector.Vector2d;

public class IgnoreAttractorBall extends Ball {

	public final static int POINTS = 2000;
	public final static int MASS = 7;
	public final static String ANIMNAME = "ball3";
	private final BallType ballType = BallType.IGNORETIMESLOW;

	public IgnoreAttractorBall(BallCon con, Level o, Vector2d pos, Vector2d mov) {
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

		for (int i = 0; i < con.getBalls().size(); i++) {
			if (con.getBalls().get(i) instanceof GravityBall) {
				GravityBall b = (GravityBall) con.getBalls().get(i);
				if (!equals(b)) {
					grav.add(b.gravityContribution(center()));
				}

			}
		}

		mov.add(grav);

		// time slow does not affect this ball
		if (mov.length() > 2) {
			mov.makeUnit();
			mov.multiply(2);
		}

		pos.add(mov);

		// Same rules as the base class: a killer on this ball removes the other ball, a killer on
		// the other ball removes this one, otherwise both bounce elastically; the edge bounce
		// follows whenever the center is closer to the edge than radius.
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

		currentFrame = img.getFrameSetNext();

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
