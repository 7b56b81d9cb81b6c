package game;

import static org.junit.Assert.assertEquals;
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

import input.Mouse;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import vector.Vector2d;

/**
 * The orbs and bonuses that the levels file names, spawned as a level spawns them.
 */
public class OrbsAndBonusesTest {

	static Level level;

	@BeforeClass
	public static void play() throws Exception {
		level = Play.startGame();
		PlayerAccess.getCurrentPlayer().addLives(100);
	}

	private static List<Ball> spawn(BallType type, int count) throws Exception {
		for (int i = 0; i < count; i++) {
			level.addInitialiser(new BallInfo(type).createBallInit(level));
		}
		assertTrue(GameHarness.runUntil(() -> of(type).size() >= count, 10000));
		return of(type);
	}

	private static List<Ball> of(BallType type) {
		List<Ball> balls = new ArrayList<>();
		for (Ball b : level.getAllBalls()) {
			if (b.getBallType() == type) {
				balls.add(b);
			}
		}
		return balls;
	}

	@Test
	public void theFollowOrbChasesTheCursorAndSentinelsShootAtIt() throws Exception {
		Ball follow = spawn(BallType.FOLLOW, 1).get(0);
		Play.aim((int) follow.center().x < 385 ? 640 : 130, (int) follow.center().y < 385 ? 640 : 130);
		double distance = Vector2d.sub(follow.center(), Mouse.getMousePos()).length();
		GameHarness.run(1000);
		assertTrue(Vector2d.sub(follow.center(), Mouse.getMousePos()).length() < distance);

		spawn(BallType.SENTINEL, 1);
		spawn(BallType.SENTINELSEARCH, 1);
		List<LaserShot> shots = Play.get(level, "shotList");
		assertTrue(GameHarness.runUntil(() -> shots.stream().anyMatch(s -> !(s instanceof LaserShotSearch))
				&& shots.stream().anyMatch(s -> s instanceof LaserShotSearch), 15000));
	}

	@Test
	public void theReactiveOrbBurstsAndTheRepulsorPushesAway() throws Exception {
		Ball nuke = spawn(BallType.NUKE, 1).get(0);
		int small = of(BallType.NUKESMALL).size();
		nuke.laserCollision();
		assertEquals(small + 4, of(BallType.NUKESMALL).size());
		assertTrue(of(BallType.NUKESMALL).get(small) instanceof NukeSmall);

		GravityBall repulsor = (GravityBall) spawn(BallType.GRAVITYBALL, 1).get(0);
		assertTrue(GameHarness.runUntil(() -> repulsor.gravityContribution(Vector2d.add(repulsor.center(), new Vector2d(40, 0))).x > 0, 5000));
	}

	@Test
	public void theNeutronicOrbIgnoresTheMagneticField() throws Exception {
		Ball neutronic = spawn(BallType.IGNORETIMESLOW, 1).get(0);
		Ball basic = spawn(BallType.BASIC, 1).get(0);
		BallCon con = neutronic.container();
		con.addTimeSlow();
		Artifact.pause();
		try {
			assertEquals(con, basic.container());
			Vector2d before = neutronic.pos().makeClone(), basicBefore = basic.pos().makeClone();
			Vector2d mov = neutronic.mov().makeClone(), basicMov = basic.mov().makeClone();
			neutronic.move();
			basic.move();
			assertEquals(mov.length(), Vector2d.sub(neutronic.pos(), before).length(), 1e-6);
			assertTrue(Vector2d.sub(basic.pos(), basicBefore).length() < basicMov.length());
		} finally {
			Artifact.resume();
		}
	}

	@Test
	public void theReplicationOrbClonesItselfWhenAlone() throws Exception {
		spawn(BallType.MORPHBALL, 1);
		Ball morph = of(BallType.MORPHBALL).get(0);
		for (Ball b : new ArrayList<>(morph.container().getBalls())) {
			if (b != morph) {
				b.remove();
			}
		}
		assertTrue(GameHarness.runUntil(() -> of(BallType.MORPHBALL).size() > 1, 10000));
	}

	@Test
	public void everyOrbKindSpawns() throws Exception {
		for (BallType type : BallType.values()) {
			assertEquals(type, spawn(type, 1).get(0).getBallType());
		}
	}

	@Test
	public void eachBonusCollectedByALaserGivesItsResource() throws Exception {
		Player player = PlayerAccess.getCurrentPlayer();
		// an orb that breaks the beam takes a life and power: then again, in another column
		boolean collected = false;
		for (int attempt = 0; attempt < 4 && !collected; attempt++) {
			while (player.getLaserPower() > 50) {
				player.reduceLaserPower();
			}
			int power = player.getLaserPower(), lives = player.getLives(), credits = player.getCredits();
			int beams = player.getSuperLasers(), fields = player.getTimeSlows();
			collect(40 + 60 * attempt, BonusType.LASERPOWER, BonusType.LIVES, BonusType.CREDIT);
			collected = power + 10 == player.getLaserPower() && lives + 1 == player.getLives() && credits + 1 == player.getCredits();
			collect(70 + 60 * attempt, BonusType.FULLLASERPOWER, BonusType.SUPERLASER, BonusType.TIMESLOW);
			collected &= player.getLaserPower() == 100 && beams + 1 == player.getSuperLasers() && fields + 1 == player.getTimeSlows();
		}
		assertTrue(collected);
	}

	/** Places the bonuses in a column and fires a vertical hyper beam through it */
	private static void collect(int column, BonusType... types) throws Exception {
		BallCon con = level.getContainer(level.containerCenter());
		int x = (int) (con.collider().getX() + column);
		for (int i = 0; i < types.length; i++) {
			Vector2d pos = new Vector2d(x - 15, con.collider().getY() + 60 + 60 * i);
			con.addBonus(new BonusInfo(types[i], 1, 0, 100).createBonus(con, level, pos, Vector2d.nullVector()));
		}
		// the hyper beam crosses the container before an orb can reach it
		PlayerAccess.getCurrentPlayer().addSuperLasers(1);
		Play.key(Configuration.SUPERLASER_KEY, 's');
		Play.fire(level, x, (int) (con.collider().getY() + 30), false);
	}
}
