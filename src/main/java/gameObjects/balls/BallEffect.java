package gameObjects.balls;

import animation.PicSeqLoop;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

import timer.Timer;

/**
 * Attaches an animation centered on a ball. It can remove itself after a set number of animation
 * loops.
 */
public class BallEffect {

	private PicSeqLoop effect;
	private Ball ball;
	private Timer deathTimer;

	/**
	 * creates ball effects for certain balls which connect an animation to the
	 * ball
	 * 
	 * @param b
	 *            the ball this is attached to
	 * @param animName
	 *            the name of the animation
	 * @param nrOfLoops
	 *            if the ball should be have a timer for when it should be
	 *            removed this can happen after a number of loops through the
	 *            animation
	 */
	public BallEffect(Ball b, String animName, int nrOfLoops) {

		this.effect = LoadResources.getAnim(animName).resetClone();
		this.ball = b;
		// With zero or negative loops there is no timer, so the effect stays until remove() is
		// called.
		if (nrOfLoops <= 0) {
			deathTimer = null;
		} else {
			// For example, a loopTime of 500 and 3 loops give a timer of 1500.
			deathTimer = new Timer(effect.loopTime() * nrOfLoops);
		}
	}

	/**
	 * if a timer exists this will check (do not use too long loops or this wont
	 * work)
	 */
	public void move() {
		if (deathTimer != null && deathTimer.isOver()) {
			remove();
		}

	}

	/**
	 * loads the current frame and draws it on the graphics object g
	 * 
	 * @param g
	 *            the graphics object
	 */
	public void draw(Graphics g) {
		// The current frame's size is used to center the image on the ball's center.
		double drawX = ball.center().x - (effect.getFrame().getWidth() / 2);
		double drawY = ball.center().y - (effect.getFrame().getHeight() / 2);
		g.drawImage(effect.getFrameSetNext(), (float) drawX, (float) drawY);
	}

	/**
	 * remove the object from the ball
	 */
	public void remove() {
		ball.removeBallEffect(this);
	}

}
