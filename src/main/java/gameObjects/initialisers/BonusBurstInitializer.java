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
 * Randomly spawns a bonus after specified delay over a random ball
 *
 */
public class BonusBurstInitializer extends Initializer {

	private final static long LONGSTARTSECONDS = 3000000000L;
	private final static int INTSTARTSECONDS = 3;
	private final static String BONUSBURST = "bonusBurst";
	private Timer start;
	private ArrayList<BonusInfo> bonusInfos;
	private Random rd;
	private Sound bonusBurst = LoadResources.getSound(BONUSBURST);

	/**
	 * @param lvl   level
	 * @param delay delay after which a bonus is spawned
	 */
	public BonusBurstInitializer(Level lvl, long delay, ArrayList<BonusInfo> bonusInfos) {
		super(lvl);
		// 3000000000L is added to the long delay, so 2000000000L becomes 5000000000L.
		start = new Timer(delay + LONGSTARTSECONDS);
		this.rd = new Random();
		this.bonusInfos = bonusInfos;
	}

	/**
	 * @param lvl   level
	 * @param delay delay after which a bonus is spawned
	 */
	public BonusBurstInitializer(Level lvl, int delay, ArrayList<BonusInfo> bonusInfos) {
		super(lvl);
		// The int delay gets only 3 added, so 2 becomes 5.
		start = new Timer(delay + INTSTARTSECONDS);
		this.rd = new Random();
		this.bonusInfos = bonusInfos;
	}

	/**
	 * @param lvl    level
	 * @param delay  delay after which a bonus is spawned
	 * @param random unused
	 */
	public BonusBurstInitializer(Level lvl, int delay, int random, ArrayList<BonusInfo> bonusInfos) {
		super(lvl);
		start = new Timer(delay + INTSTARTSECONDS);
		this.rd = new Random();
		this.bonusInfos = bonusInfos;
	}

	@Override
	protected boolean initCondition() {
		return start.isOver();
	}

	@Override
	protected void initialize() {
		ArrayList<BallCon> availableCon = new ArrayList<BallCon>();
		for (BallCon con : lvl.getContList()) {
			// Only containers whose collider still yields a rectangle from reducedRect(20) can
			// receive bonuses.
			if (con.collider().reducedRect(20) != null)
				availableCon.add(con);
		}
		boolean bonusAwarded = false;
		// With no such container nothing spawns, and move() still removes this, so there is no
		// retry.
		if (availableCon.size() > 0) {
			BallCon con = availableCon.get(rd.nextInt(availableCon.size()));
			// All bonuses start from this one random point inside the reduced rectangle.
			Vector2d position = con.collider().reducedRect(20).getRandomPoint();
			for (BonusInfo info : bonusInfos) {
				Vector2d movement = new Vector2d((rd.nextDouble() - 0.5) * 2, (rd.nextDouble() - 0.5) * 2);
				Bonus b = info.createBonus(con, lvl, position, movement);
				if (b != null) {
					bonusAwarded = true;
					con.addBonus(b);
				}
			}
			// The effect and sound only happen if some bonus was created; a null sound is skipped.
			if (bonusAwarded) {
				lvl.addTopEffect(new RedEffect(lvl, position, 0));
				if (bonusBurst != null)
					bonusBurst.play(1.0f, 1.0f);
			}
		}
	}
}
