package gameObjects.balls;

import gameObjects.effects.BottomFadingCircle;
import gameObjects.gameUI.GameInputController;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Vector2d;

/**
 * Gives a ball a flame. Every ball it touches is removed. It ends when killTime runs out or after
 * setRemove().
 */
public class BallKiller {

	public static final long SPAWNRATE = 25000000;
	public static final long LIFE = 750000000;
	public static final int DURATION = 10;
	public static final double SPEED = 0.15;
	private static final String STARTKILLER = "startKiller";
	private static final String ENDKILLER = "endKiller";
	private Ball ball;
	private Timer animTime;
	private Random rd;
	private Timer killTime;
	private BallEffect ballEffect;
	private Level go;
	private GameInputController gInp;
	private boolean remove;
	private Sound startKiller;
	private Sound endKiller;

	/**
	 * a class that contains a swirling ball flame tow things happen for balls
	 * with this killer, they collide with other object irrespective of their
	 * values for collision and that they, the ball with the killer and the ball
	 * it hit are killed
	 * 
	 * @param go
	 *            the object game input object to get which ball was hit
	 * @param ball
	 *            the ball that uses this killer
	 */
	public BallKiller(Level go, Ball ball) {
		this.go = go;
		remove = false;
		gInp = go.getGameInput();
		// Zero loops means this effect has no timer of its own. remove() takes it off the ball.
		ballEffect = new BallEffect(ball, "ballkiller", 0);
		rd = new Random();
		this.ball = ball;
		animTime = new Timer(SPAWNRATE);
		killTime = new Timer(DURATION);
		this.ball.addBallEffectTop(ballEffect);
		startKiller = LoadResources.getSound(STARTKILLER);
		endKiller = LoadResources.getSound(ENDKILLER);

		if (startKiller != null) {
			startKiller.play(1, 1);
		}

	}

	/**
	 * describes the behavior of the ball with the flame when it hits another
	 * ball
	 * 
	 * @param ball
	 *            the second ball the ball with the killer collided with
	 */
	public void collision(Ball ball) {

		// Only the other ball is removed. The ball carrying the killer survives.
		ball.remove();

	}

	/**
	 * after this is set to a ball, anything that can be attached to a ball has
	 * been exhausted, this defines the bot hitting the ball also as having the
	 * flame and draws the effects of the flame
	 */
	public void move() {

		// rx and ry set both the start offset and the drift, so a particle starts on the ball's
		// edge and moves straight outward at SPEED.
		double rx = rd.nextDouble() - (0.5);
		double ry = rd.nextDouble() - (0.5);

		Vector2d startingPointA = new Vector2d(rx, ry);
		startingPointA.makeUnit();
		startingPointA.multiply(ball.radius());

		Vector2d randomMovA = new Vector2d(rx, ry);
		randomMovA.makeUnit();
		randomMovA.multiply(SPEED);

		rx = rd.nextDouble() - (0.5);
		ry = rd.nextDouble() - (0.5);

		Vector2d startingPointB = new Vector2d(rx, ry);
		startingPointB.makeUnit();
		startingPointB.multiply(ball.radius());

		Vector2d randomMovB = new Vector2d(rx, ry);
		randomMovB.makeUnit();
		randomMovB.multiply(SPEED);

		// At most one particle is spawned per SPAWNRATE interval, and the timer restarts after
		// each spawn.
		if (animTime.isOver()) {
			animTime = new Timer(SPAWNRATE);

			int varFactor = rd.nextInt(5);
			ball.container().addBottomEffect(
					new BottomFadingCircle(ball.container(), Vector2d.add(
							ball.center(), startingPointA), randomMovA,
							Vector2d.nullVector(), new Color(255, 125
									+ rd.nextInt(50), 125 + rd.nextInt(50)),
							varFactor, LIFE / 4, LIFE, Graphics.MODE_NORMAL, 0));
		}

		// setRemove() only sets a flag. The actual removal happens here, inside the ball's update.
		if (killTime.isOver() || remove) {
			remove();
		}

	}

	/**
	 * calls the remove method but only when the time has come (for syncing
	 * purposes)
	 */
	public void setRemove() {
		remove = true;
	}

	/**
	 * sets the ball killer to off again for certain variable requiring objects
	 */
	public void remove() {
		if (endKiller != null) {
			endKiller.play(1, 1);
		}
		// After this the ball reports isBallKiller() as false, and setBallKiller() can attach a
		// new killer.
		ball.removeBallEffect(ballEffect);
		ball.removeBallKiller();
		gInp.setBallKillerOff();

	}

}
