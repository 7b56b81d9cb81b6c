/*
 * Plays the first level through to the shop and into the second level. It fires lasers by a press
 * and by the alternate fire key, and Play.win cuts off parts until the level ends. It then buys in
 * the level-over shop with exactly 9 credits and checks that the next level is CIRCUIT, holding
 * the surviving orbs plus that level's additional ones.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alviTor.Level;
import alviTor.LevelOverMenu;

import editor.levelInformation.LevelType;

import gameObjects.Player;

import input.Mouse;

import org.junit.Test;

import vector.Vector2d;

public class PlayLevelTest {

	@Test
	public void winsALevelThenCountsShopsAndPlaysTheNext() throws Exception {
		Level level = Play.startGame();
		// The cursor starts at the container's centre.
		assertEquals(level.containerCenter(), Mouse.getMousePos());

		Vector2d clear = Play.clearest(level, false);
		Play.press((int) clear.x, (int) clear.y);
		assertEquals(1, Play.lasers(level).size());
		// Lasers start horizontal, and the direction key turns the input to vertical while the
		// first laser is still growing.
		assertTrue(level.getGameInput().isHorizontal());
		Play.key(Configuration.DIRECTION_KEY, ' ');
		assertFalse(level.getGameInput().isHorizontal());
		GameHarness.runUntil(() -> Play.lasers(level).isEmpty(), 20000);
		clear = Play.clearest(level, false);
		Play.aim((int) clear.x, (int) clear.y);
		Play.key(Configuration.ALTERNATE_FIRE_KEY, '\n');
		assertEquals(1, Play.lasers(level).size());
		GameHarness.runUntil(() -> Play.lasers(level).isEmpty(), 20000);

		Play.win(level);
		int survivors = level.getAllBalls().size();
		Player player = PlayerAccess.getCurrentPlayer();
		int points = player.getPoints();
		LevelOverMenu shop = GameHarness.await(LevelOverMenu.class);
		assertTrue(GameHarness.runUntil(shop::isUserInputAllowed, 30000));
		assertTrue(player.getPoints() > points);

		// Credits are set to exactly 9 and power to 50 or below. The clicks at x 640, 740, 540 and
		// 440 on y 465 buy a life, +10 power, a hyper beam and a time slow field and use all 9
		// credits, so the fifth click at 640 buys nothing.
		player.addCredits(9 - player.getCredits());
		while (player.getLaserPower() > 50) {
			player.reduceLaserPower();
		}
		int lives = player.getLives(), power = player.getLaserPower();
		GameHarness.click(640, 465);
		GameHarness.click(740, 465);
		GameHarness.click(540, 465);
		GameHarness.click(440, 465);
		assertEquals(lives + 1, player.getLives());
		assertEquals(power + 10, player.getLaserPower());
		assertEquals(1, player.getSuperLasers());
		assertEquals(1, player.getTimeSlows());
		assertEquals(0, player.getCredits());
		GameHarness.click(640, 465);
		assertEquals(lives + 1, player.getLives());

		// The button at 272, 192 goes on to the next level.
		GameHarness.click(272, 192);
		Level next = Play.awaitCursor(GameHarness.await(Level.class));
		assertEquals(LevelType.CIRCUIT, next.getLevelType());
		// Index 1 is the second level. Waiting for this count and then asserting equality shows
		// that no orbs beyond the survivors and the added ones arrive.
		int balls = survivors + LevelAccess.levels.getLevelInfo(1).getAdditionalBalls().size();
		GameHarness.runUntil(() -> next.getAllBalls().size() >= balls, 10000);
		assertEquals(balls, next.getAllBalls().size());
	}
}
