/*
 * Spawns orbs of each BallType into one level, started once in play(), and steps frames through
 * GameHarness to check their behaviour: chasing, shooting, bursting, pushing, ignoring the time
 * slow field and cloning. Bonuses are either placed in the largest container and collected with a
 * vertical hyper beam, or left for a container's move. The tests share the level, so orbs spawned
 * by one test stay for the next. That is why the tests filter by type, count what is already there
 * and remove repulsors before measuring motion.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alviTor.Level;

import editor.levelInformation.BallInfo;
import editor.levelInformation.BallType;
import editor.levelInformation.BonusInfo;
import editor.levelInformation.BonusType;

import gameObjects.BallCon;
import gameObjects.Player;
import gameObjects.balls.Ball;
import gameObjects.balls.GravityBall;
import gameObjects.balls.LaserShot;
import gameObjects.balls.LaserShotSearch;
import gameObjects.balls.NukeSmall;
import gameObjects.bonus.Bonus;

import input.Mouse;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * The orbs and bonuses that the levels file names, spawned as a level spawns them.
 */
public class OrbsAndBonusesTest {

	/**
	 * Shared by every test in the class and set once by play().
	 */
	static Level level;

	@BeforeClass
	public static void play() throws Exception {
		level = Play.startGame();
		// One hundred extra lives keep the game going while orbs break lasers and sentinels shoot,
		// test after test.
		PlayerAccess.getCurrentPlayer().addLives(100);
	}

	/**
	 * Queues count initialisers of the type, then runs frames until at least count balls of that
	 * type exist, failing after 10000 ms. The returned list also holds any of that type left by
	 * earlier tests.
	 */
	private static List<Ball> spawn(BallType type, int count) throws Exception {
		for (int i = 0; i < count; i++) {
			level.addInitialiser(new BallInfo(type).createBallInit(level));
		}
		assertTrue(GameHarness.runUntil(() -> of(type).size() >= count, 10000));
		return of(type);
	}

	/**
	 * Filters level.getAllBalls() by type, keeping the level's order.
	 */
	private static List<Ball> of(BallType type) {
		List<Ball> balls = new ArrayList<>();
		for (Ball b : level.getAllBalls()) {
			if (b.getBallType() == type) {
				balls.add(b);
			}
		}
		return balls;
	}

	/** No repulsor's push on the orbs a test measures */
	private static void removeRepulsors() {
		for (Ball repulsor : of(BallType.GRAVITYBALL)) {
			repulsor.remove();
		}
	}

	@Test
	public void theFollowOrbChasesTheCursorAndSentinelsShootAtIt() throws Exception {
		Ball follow = spawn(BallType.FOLLOW, 1).get(0);
		removeRepulsors();
		// the cursor in the far corner of the orb's container
		Rectangle2d r = follow.container().collider();
		// On each axis the cursor goes 40 pixels inside the edge on the side the orb is not on.
		// For example, an orb left of the centre puts x at the right edge minus 40.
		Play.aim((int) (follow.center().x < r.center().x ? r.getX() + r.getWidth() - 40 : r.getX() + 40),
				(int) (follow.center().y < r.center().y ? r.getY() + r.getHeight() - 40 : r.getY() + 40));
		// from a standstill, so that only its pull towards the cursor moves it
		follow.mov().multiply(0);
		// The test passes once the orb is at least 5 pixels closer to the cursor than at the
		// start.
		double distance = Vector2d.sub(follow.center(), Mouse.getMousePos()).length();
		assertTrue(GameHarness.runUntil(() -> Vector2d.sub(follow.center(), Mouse.getMousePos()).length() < distance - 5, 10000));

		spawn(BallType.SENTINEL, 1);
		spawn(BallType.SENTINELSEARCH, 1);
		// Play.get returns the level's own list, so the lambda sees shots added during the frames.
		// It waits for both a plain shot and a LaserShotSearch.
		List<LaserShot> shots = Play.get(level, "shotList");
		assertTrue(GameHarness.runUntil(() -> shots.stream().anyMatch(s -> !(s instanceof LaserShotSearch))
				&& shots.stream().anyMatch(s -> s instanceof LaserShotSearch), 15000));
	}

	@Test
	public void theReactiveOrbBurstsAndTheRepulsorPushesAway() throws Exception {
		Ball nuke = spawn(BallType.NUKE, 1).get(0);
		// Small orbs already present are counted, so the check holds whatever earlier tests left.
		int small = of(BallType.NUKESMALL).size();
		// A laser hit on the reactive orb adds four small orbs at once, and index small is the
		// first of the new ones.
		nuke.laserCollision();
		assertEquals(small + 4, of(BallType.NUKESMALL).size());
		assertTrue(of(BallType.NUKESMALL).get(small) instanceof NukeSmall);

		GravityBall repulsor = (GravityBall) spawn(BallType.GRAVITYBALL, 1).get(0);
		// A point 40 pixels right of the repulsor must get a positive x contribution, that is a
		// push away from it. The check is polled for up to 5000 ms.
		assertTrue(GameHarness.runUntil(() -> repulsor.gravityContribution(Vector2d.add(repulsor.center(), new Vector2d(40, 0))).x > 0, 5000));
	}

	@Test
	public void theNeutronicOrbIgnoresTheMagneticField() throws Exception {
		Ball neutronic = spawn(BallType.IGNORETIMESLOW, 1).get(0);
		Ball basic = spawn(BallType.BASIC, 1).get(0);
		removeRepulsors();
		// Both containers get the field, then the loop is paused so only the move calls below
		// advance the orbs. The finally block resumes it even when the assertion fails.
		neutronic.container().addTimeSlow();
		basic.container().addTimeSlow();
		Artifact.pause();
		try {
			// a move without a bounce: the neutronic orb at its full speed, the other one slowed
			boolean moved = false;
			// There are up to five tries. A try counts when the neutronic orb moved its velocity's
			// full length, within 1e-6, and the basic orb moved less than its own. A bounce in
			// either orb spoils the try, and the next step is tried.
			for (int i = 0; i < 5 && !moved; i++) {
				Vector2d before = neutronic.pos().makeClone(), basicBefore = basic.pos().makeClone();
				Vector2d mov = neutronic.mov().makeClone(), basicMov = basic.mov().makeClone();
				neutronic.move();
				basic.move();
				moved = Math.abs(mov.length() - Vector2d.sub(neutronic.pos(), before).length()) < 1e-6
						&& Vector2d.sub(basic.pos(), basicBefore).length() < basicMov.length();
			}
			assertTrue(moved);
		} finally {
			Artifact.resume();
		}
	}

	@Test
	public void theReplicationOrbClonesItselfWhenAlone() throws Exception {
		spawn(BallType.MORPHBALL, 1);
		Ball morph = of(BallType.MORPHBALL).get(0);
		// A copy of the list is iterated so that the removals do not disturb the loop. Every other
		// orb in the container goes, leaving the replication orb alone.
		for (Ball b : new ArrayList<>(morph.container().getBalls())) {
			if (b != morph) {
				b.remove();
			}
		}
		assertTrue(GameHarness.runUntil(() -> of(BallType.MORPHBALL).size() > 1, 10000));
	}

	@Test
	public void everyOrbKindSpawns() throws Exception {
		// Every BallType value must spawn a ball that reports that same type.
		for (BallType type : BallType.values()) {
			assertEquals(type, spawn(type, 1).get(0).getBallType());
		}
	}

	@Test
	public void eachBonusCollectedByALaserGivesItsResource() throws Exception {
		Player player = PlayerAccess.getCurrentPlayer();
		// Power is brought to 50 or below before the LASERPOWER check, so 50, for example, must
		// become 60.
		while (player.getLaserPower() > 50) {
			player.reduceLaserPower();
		}
		int power = player.getLaserPower(), lives = player.getLives(), credits = player.getCredits();
		int beams = player.getSuperLasers(), fields = player.getTimeSlows();
		collect(BonusType.LASERPOWER, BonusType.LIVES, BonusType.CREDIT);
		assertEquals(power + 10, player.getLaserPower());
		assertEquals(lives + 1, player.getLives());
		assertEquals(credits + 1, player.getCredits());
		collect(BonusType.FULLLASERPOWER, BonusType.SUPERLASER, BonusType.TIMESLOW);
		assertEquals(100, player.getLaserPower());
		assertEquals(beams + 1, player.getSuperLasers());
		assertEquals(fields + 1, player.getTimeSlows());
	}

	@Test
	public void bonusesLeftOutsideTheContainersAreAllCollectedInOneMove() throws Exception {
		// Both bonuses are made at 0, 0 with no motion. A single con.move must take both out of
		// bonusList.
		BallCon con = Play.largest(level);
		// the part that held them was dropped
		Bonus first = new BonusInfo(BonusType.CREDIT, 1, 0, 100).createBonus(con, level, new Vector2d(0, 0), Vector2d.nullVector());
		Bonus second = new BonusInfo(BonusType.CREDIT, 1, 0, 100).createBonus(con, level, new Vector2d(0, 0), Vector2d.nullVector());
		con.addBonus(first);
		con.addBonus(second);
		con.move();
		List<Bonus> bonuses = Play.get(con, "bonusList");
		assertFalse(bonuses.contains(first));
		assertFalse(bonuses.contains(second));
	}

	/** Places the bonuses in a column and fires a vertical hyper beam through it */
	private static void collect(BonusType... types) throws Exception {
		// One hyper beam is granted and its mode chosen with the key, before fire presses.
		PlayerAccess.getCurrentPlayer().addSuperLasers(1);
		Play.key(Configuration.SUPERLASER_KEY, 's');
		BallCon con = Play.largest(level);
		Rectangle2d r = con.collider();
		// x is the column farthest from the orbs. Bonuses go 15 pixels left of it, the first 60
		// pixels below the top and 60 apart, so the third is at top + 180.
		int x = (int) Play.clearest(level, true).x;
		for (int i = 0; i < types.length; i++) {
			Vector2d pos = new Vector2d(x - 15, r.getY() + 60 + 60 * i);
			con.addBonus(new BonusInfo(types[i], 1, 0, 100).createBonus(con, level, pos, Vector2d.nullVector()));
		}
		// fire keeps the laser vertical and waits up to 20000 ms until no laser is left.
		Play.fire(level, x, (int) r.center().y, false);
	}
}
