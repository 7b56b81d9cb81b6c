package gameObjects.initialisers;

import animation.PicSeqLoop;

import gameObjects.effects.TopEffect;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Vector2d;

/**
 * Creates a glow animation with sound at a position after a delay
 */
public class EnergyBonusDeathGlow extends Initializer {

	private final static String MEDIUMEXP4 = "explosion6";
	private final static String MEDIUMEXP5 = "explosion7";
	private Timer startTimer;
	private Vector2d pos;
	private Random rd = new Random();
	private Sound deathSound;

	/**
	 * @param level         current level
	 * @param startPosition position
	 * @param delay         start delay
	 */
	public EnergyBonusDeathGlow(Level level, Vector2d startPosition, int delay) {
		super(level);
		this.pos = startPosition.makeClone();
		startTimer = new Timer(delay);
		this.deathSound = LoadResources.getSound("bonusDeathGlow");
	}

	/**
	 * @param level         current level
	 * @param startPosition position
	 * @param delay         start delay
	 */
	public EnergyBonusDeathGlow(Level level, Vector2d startPosition, long delay) {
		super(level);
		this.pos = startPosition.makeClone();
		startTimer = new Timer(delay);
		this.deathSound = LoadResources.getSound("bonusDeathGlow");
	}

	private void explode() {
		PicSeqLoop anim;
		// Each of the two explosion animations is picked with equal chance.
		if (rd.nextInt(2) == 1) {
			anim = LoadResources.getAnim(MEDIUMEXP4);
		} else {
			anim = LoadResources.getAnim(MEDIUMEXP5);
		}
		// Rotation and scaling act on the result of resetClone, not on the animation getAnim
		// returned.
		anim = anim.resetClone();
		// Any angle from 0 up to, but not including, 360.
		anim.rotate(rd.nextFloat() * 360);
		anim.scale(0.8f);
		lvl.addTopEffect(new TopEffect(lvl, anim, pos, Vector2d.nullVector(), Vector2d.nullVector(), 0));
		// The sound is played in the same step that the effect is added.
		deathSound.play(1.0f, 1.0f);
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
