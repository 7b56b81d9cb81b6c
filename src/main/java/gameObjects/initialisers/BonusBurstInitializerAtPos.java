package gameObjects.initialisers;

import editor.levelInformation.BonusInfo;

import gameObjects.BallCon;
import gameObjects.bonus.Bonus;
import gameObjects.effects.RedEffect;

import alviTor.Level;

import java.util.ArrayList;
import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Vector2d;

/**
 * Spawns bonuses at a given position after specified delay, attached to a
 * random ball container
 *
 */
public class BonusBurstInitializerAtPos extends Initializer {

	private final static long LONGSTARTSECONDS = 3000000000L;
	private final static int INTSTARTSECONDS = 3;
	private final static String BONUSBURST = "bonusBurst";
	private Timer start;
	private ArrayList<BonusInfo> bonusInfos;
	private Random rd;
	private Sound bonusBurst = LoadResources.getSound(BONUSBURST);
	private Vector2d pos;

	/**
	 * @param lvl   level
	 * @param delay delay after which a bonus is spawned
	 */
	public BonusBurstInitializerAtPos(Level lvl, long delay, ArrayList<BonusInfo> bonusInfos, Vector2d pos) {
		super(lvl);
		// Unlike BonusBurstInitializer, no startup offset is added to the delay.
		start = new Timer(delay);
		this.rd = new Random();
		this.bonusInfos = bonusInfos;
		// Held as passed, without makeClone, so later changes to the caller's vector move the
		// spawn point.
		this.pos = pos;
	}

	/**
	 * @param lvl   level
	 * @param delay delay after which a bonus is spawned
	 */
	public BonusBurstInitializerAtPos(Level lvl, int delay, ArrayList<BonusInfo> bonusInfos, Vector2d pos) {
		super(lvl);
		start = new Timer(delay);
		this.rd = new Random();
		this.bonusInfos = bonusInfos;
		this.pos = pos;
	}

	/**
	 * @param lvl    level
	 * @param delay  delay after which a bonus is spawned
	 * @param random unused
	 */
	public BonusBurstInitializerAtPos(Level lvl, int delay, int random, ArrayList<BonusInfo> bonusInfos, Vector2d pos) {
		super(lvl);
		start = new Timer(delay);
		this.rd = new Random();
		this.bonusInfos = bonusInfos;
		this.pos = pos;
	}

	@Override
	protected boolean initCondition() {
		return start.isOver();
	}

	@Override
	protected void initialize() {
		ArrayList<BallCon> availableCon = new ArrayList<BallCon>();
		for (BallCon con : lvl.getContList()) {
			// A container is still required and filtered by reducedRect(20), although the bonuses
			// appear at pos rather than inside it.
			if (con.collider().reducedRect(20) != null)
				availableCon.add(con);
		}
		boolean bonusAwarded = false;
		// With no eligible container nothing spawns and there is no retry.
		if (availableCon.size() > 0) {
			BallCon con = availableCon.get(rd.nextInt(availableCon.size()));
			for (BonusInfo info : bonusInfos) {
				Vector2d movement = new Vector2d((rd.nextDouble() - 0.5) * 2, (rd.nextDouble() - 0.5) * 2);
				Bonus b = info.createBonus(con, lvl, pos, movement);
				if (b != null) {
					bonusAwarded = true;
					con.addBonus(b);
				}
			}
			// The effect and sound only happen if some bonus was created; a null sound is skipped.
			if (bonusAwarded) {
				lvl.addTopEffect(new RedEffect(lvl, pos, 0));
				if (bonusBurst != null)
					bonusBurst.play(1.0f, 1.0f);
			}
		}
	}
}
