/*
 * Spawns a burst of 40 drifting particle effects plus one large, randomly rotated explosion at a
 * fixed position once a start timer is over. As an Initializer, move() polls initCondition on each
 * call; when the timer reports over, initialize runs explode once and the object removes itself
 * from the level.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import gameObjects.effects.TopEffect;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import timer.Timer;

import vector.Vector2d;

/**
 * Creates explosion of big balls
 */
public class BigExplosion extends Initializer {

	private final static String SMALLEXP = "contrail4";
	private final static String SMALLEXP2 = "contrail5";
	private final static String SMALLEXP3 = "contrail6";
	private final static String SMALLEXP4 = "contrail7";
	private final static String BIGEXP = "bigExpl";
	private Timer startTimer;
	/**
	 * Starting point handed to every one of the 41 effects created in explode.
	 */
	private Vector2d pos;
	private Random rd = new Random();

	/**
	 * @param level         current level
	 * @param startPosition position
	 * @param delay         start delay
	 */
	public BigExplosion(Level level, Vector2d startPosition, int delay) {
		super(level);
		this.pos = startPosition.makeClone();
		// The int and long constructors differ only in the type of delay passed on to Timer.
		startTimer = new Timer(delay);
	}

	/**
	 * @param level         current level
	 * @param startPosition position
	 * @param delay         start delay
	 */
	public BigExplosion(Level level, Vector2d startPosition, long delay) {
		super(level);
		this.pos = startPosition.makeClone();
		startTimer = new Timer(delay);
	}

	/**
	 * Four loops of identical shape each add 10 particles, one contrail animation per loop, in the
	 * order SMALLEXP2, SMALLEXP, SMALLEXP3, SMALLEXP4. The central blast is added last.
	 */
	private void explode() {
		for (int i = 0; i < 10; i++) {
			// Each component lies in [-0.5, 0.5) and becomes [-0.75, 0.75) after the 1.5 scale,
			// e.g. a draw of 0.9 gives 0.4, then 0.6, so particles spread in random directions.
			double x = rd.nextDouble() - 0.5;
			double y = rd.nextDouble() - 0.5;
			Vector2d vec = new Vector2d(x, y);
			vec.multiply(1.5);
			// nextInt(500000000) returns 0 to 499999999, so this last argument ranges from
			// 500000001 to 1000000000 and differs per particle.
			lvl.addTopEffect(new TopEffect(lvl, LoadResources.getAnim(SMALLEXP2), pos, vec, Vector2d.nullVector(),
					1000000000L - rd.nextInt(500000000)));
		}
		for (int i = 0; i < 10; i++) {
			double x = rd.nextDouble() - 0.5;
			double y = rd.nextDouble() - 0.5;
			Vector2d vec = new Vector2d(x, y);
			vec.multiply(1.5);
			lvl.addTopEffect(new TopEffect(lvl, LoadResources.getAnim(SMALLEXP), pos, vec, Vector2d.nullVector(),
					1000000000L - rd.nextInt(500000000)));
		}
		for (int i = 0; i < 10; i++) {
			double x = rd.nextDouble() - 0.5;
			double y = rd.nextDouble() - 0.5;
			Vector2d vec = new Vector2d(x, y);
			vec.multiply(1.5);
			lvl.addTopEffect(new TopEffect(lvl, LoadResources.getAnim(SMALLEXP3), pos, vec, Vector2d.nullVector(),
					1000000000L - rd.nextInt(500000000)));
		}
		for (int i = 0; i < 10; i++) {
			double x = rd.nextDouble() - 0.5;
			double y = rd.nextDouble() - 0.5;
			Vector2d vec = new Vector2d(x, y);
			vec.multiply(1.5);
			lvl.addTopEffect(new TopEffect(lvl, LoadResources.getAnim(SMALLEXP4), pos, vec, Vector2d.nullVector(),
					1000000000L - rd.nextInt(500000000)));
		}
		// The centre effect takes a resetClone copy turned by a whole number of degrees from 0 to
		// 359, with zero vectors and 0 as its last argument.
		PicSeqLoop anim = LoadResources.getAnim(BIGEXP).resetClone();
		anim.rotate(rd.nextInt(360));
		lvl.addTopEffect(new TopEffect(lvl, anim, pos, Vector2d.nullVector(), Vector2d.nullVector(), 0));
	}

	@Override
	protected boolean initCondition() {
		return startTimer.isOver();
	}

	@Override
	protected void initialize() {
		explode();
	}
}
