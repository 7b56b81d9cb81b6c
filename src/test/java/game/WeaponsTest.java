/*
 * Checks the three special modes through the input controller's private laserStatus. With nothing
 * in stock, each mode key leaves the mode at NORMAL. With stock, the hyper beam fires a
 * SuperLaser, the magnetic field slows a container until it wears off, and the annihilator shield
 * set on an orb uses up both stocks and takes up to 100 laser power.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alviTor.Level;

import gameObjects.BallCon;
import gameObjects.Player;
import gameObjects.SuperLaser;
import gameObjects.balls.Ball;

import org.junit.Test;

import vector.Vector2d;

public class WeaponsTest {

	private static String mode(Level level) {
		// The status is compared by its string form with the mode names.
		return Play.get(level.getGameInput(), "laserStatus").toString();
	}

	@Test
	public void hyperBeamMagneticFieldAndAnnihilatorShield() throws Exception {
		Level level = Play.startGame();
		Player player = PlayerAccess.getCurrentPlayer();
		int power = player.getLaserPower();

		// without resources the code refuses every mode
		for (int key : new int[] {Configuration.SUPERLASER_KEY, Configuration.TIMESLOW_KEY, Configuration.BALLKILLER_KEY}) {
			Play.key(key, ' ');
			assertEquals("NORMAL", mode(level));
		}

		// Two of each are granted, so one hyper beam and one field remain after each is used.
		player.addSuperLasers(2);
		player.addTimeSlows(2);
		Play.key(Configuration.SUPERLASER_KEY, 's');
		assertEquals("SUPER", mode(level));
		Vector2d clear = Play.clearest(level, false);
		Play.press((int) clear.x, (int) clear.y);
		assertTrue(Play.lasers(level).get(0) instanceof SuperLaser);
		assertEquals(1, player.getSuperLasers());
		// Once the shot is fired, the mode goes back to NORMAL.
		assertEquals("NORMAL", mode(level));
		GameHarness.runUntil(() -> Play.lasers(level).isEmpty(), 20000);

		// The container of the level's first orb. Its first ball is kept for the shield later.
		BallCon con = level.getAllBalls().get(0).container();
		Play.key(Configuration.TIMESLOW_KEY, 'a');
		assertEquals("TIMESLOW", mode(level));
		Ball orb = con.getBalls().get(0);
		int x = (int) (con.collider().getX() + con.collider().getWidth() / 2), y = (int) (con.collider().getY() + con.collider().getHeight() / 2);
		Play.press(x, y);
		assertTrue(con.isUnderTimeSlow());
		assertEquals(1, player.getTimeSlows());
		// A slowAmount below 1 means the orbs are slowed, and the field is then awaited until it
		// ends.
		assertTrue(con.getTimeSlow().slowAmount() < 1);
		GameHarness.runUntil(() -> !con.isUnderTimeSlow(), 10000);
		assertFalse(con.isUnderTimeSlow());

		Play.key(Configuration.BALLKILLER_KEY, 'w');
		assertEquals("BALLKILLER", mode(level));
		power = player.getLaserPower();
		Play.press((int) orb.center().x, (int) orb.center().y);
		// The shield used the last hyper beam and time slow field, and it took 100 power with a
		// floor of 0.
		assertTrue(orb.isBallKiller());
		assertEquals(0, player.getSuperLasers());
		assertEquals(0, player.getTimeSlows());
		assertEquals(Math.max(0, power - 100), player.getLaserPower());
	}
}
