package gameObjects.balls;

import animation.PicSeqLoop;

import collisions.PhysicalCollisions;

import editor.levelInformation.BallType;

import gameObjects.BallCon;
import gameObjects.background.TimeSlow;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Vector2d;

public class BasicSmall extends Ball {

	public final static double SPEEDLIMIT_SMALL = 3.5;
	public final static int POINTS = 1500;
	public final static double MASS = 1;
	public final static String ANIMNAME = "basicSmall2";
	public final static String LIGHT = ANIMNAME + "_light";
	public static final double DRAG = 0.005;

	private final BallType ballType = BallType.BASICSMALL;
	private double speed;
	private PicSeqLoop light;
	private Image currentLight;
	private double currentLevel = 0;

	/**
	 * a small light ball that is slowed by drag at high speed and glows
	 * according to its speed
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
	public BasicSmall(BallCon con, Level o, Vector2d pos, Vector2d mov) {
		super(con, ANIMNAME, o, pos, mov, MASS);
		this.speed = mov.length();
		this.img = LoadResources.getAnim(ANIMNAME).resetClone();
		this.light = LoadResources.getAnim(LIGHT).resetClone();

	}

	/**
	 * Maps speed linearly onto 0..1 between 0.5 and 2.5. For example, a speed of 1.5 gives 0.5.
	 * Speeds of 2.5 or more give 1, and speeds of 0.5 or less give 0.
	 */
	private double getDrag() {
		double speed = Math.min(mov.length(), SPEEDLIMIT_SMALL);
		double max = 2.5;
		double min = 0.5;

		if (speed > min && speed < max) {
			return (speed - min) / (max - min);
		} else if (speed >= max) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * moves the ball by the movement vector every cycle the movement vector
	 * will also change a little bit every cycle by gravitation this object will
	 * also account for collisions with any objects for which the collision was
	 * enabled
	 * 
	 */
	@Override
	public void move() {
		this.speed = mov.length();
		for (BallEffect e : ballEffects) {
			e.move();
		}
		if (bk != null) {
			bk.move();
		}

		grav = Vector2d.nullVector();

		mov.makeUnit();
		mov.multiply(speed);

		for (int i = 0; i < con.getBalls().size(); i++) {
			if (con.getBalls().get(i) instanceof GravityBall) {
				GravityBall b = (GravityBall) con.getBalls().get(i);
				if (!equals(b)) {
					grav.add(b.gravityContribution(center()));
				}

			}
		}

		mov.add(grav);

		// At full drag mov is multiplied by 0.995 each step. At drag 0.5 the factor is about 1 -
		// 0.42 * 0.005, roughly 0.9979.
		mov.multiply(1 - (Math.pow(getDrag(), 1.25) * DRAG));

		TimeSlow ts = con.getTimeSlow();

		// This ball has its own limit of 3.5, higher than Ball.SPEEDLIMIT.
		if (mov.length() > SPEEDLIMIT_SMALL) {
			mov.makeUnit();
			mov.multiply(SPEEDLIMIT_SMALL);
		}

		if (ts == null) {
			pos.add(mov);
		} else {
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
				bk.collision(tB);
			} else if (tB.isBallKiller()) {
				remove();
			} else {
				PhysicalCollisions.elasticCollision(this, tB);
				// speed follows the bounced movement, so the next step starts from the new length.
				speed = mov.length();
			}

		}

		if (closeEdge.length() < radius) {

			PhysicalCollisions.infiniteMassElasticCollision(this, con
					.collider().closestEdgePoint(center()));
			speed = mov.length();
		}

		if (!con.containsPoint(center())) {
			pos = con.center();
		}

		// glow level moves slowly towards a target given by the drag
		double finalLevel = Math.min(255, 255 * Math.sqrt(getDrag()));

		if (finalLevel > currentLevel) {
			currentLevel += 0.5;
		} else if (finalLevel < currentLevel) {
			currentLevel -= 0.5;
		}

		// Keeps the level within 0..255 because it is used as a color channel value.
		currentLevel = Math.min(255, Math.max(currentLevel, 0));
		currentFrame = img.getFrameSetNext();
		// The light uses the ball's frame number, so the glow stays in step with the ball's
		// animation.
		currentLight = light.getFrame(img.getFrameNr());

	}

	/**
	 * draws the ball plus a glow
	 */
	@Override
	public void draw(Graphics g) {
		g.drawImage(currentFrame, (int) pos.x, (int) pos.y);
		g.drawImage(currentLight, (int) pos.x, (int) pos.y, new Color(255, 255,
				255, (int) currentLevel));

		g.setDrawMode(Graphics.MODE_ADD);
		g.drawImage(currentLight, (int) pos.x, (int) pos.y, new Color(
				(int) currentLevel, (int) currentLevel, (int) currentLevel));
		// Normal mode is restored so that the ball effects drawn next are not additive.
		g.setDrawMode(Graphics.MODE_NORMAL);
		for (BallEffect e : ballEffects) {
			e.draw(g);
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

	@Override
	public void laserCollision() {
		// does nothing on hit
	}

	@Override
	public int getPoints() {
		return POINTS;
	}

}
