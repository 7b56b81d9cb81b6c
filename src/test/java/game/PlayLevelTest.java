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

public class PlayLevelTest {

	@Test
	public void winsALevelThenCountsShopsAndPlaysTheNext() throws Exception {
		Level level = Play.startGame();
		assertEquals(level.containerCenter(), Mouse.getMousePos());

		Play.press(300, 300);
		assertEquals(1, Play.lasers(level).size());
		assertTrue(level.getGameInput().isHorizontal());
		Play.key(Configuration.DIRECTION_KEY, ' ');
		assertFalse(level.getGameInput().isHorizontal());
		GameHarness.runUntil(() -> Play.lasers(level).isEmpty(), 5000);
		Play.aim(200, 500);
		Play.key(Configuration.ALTERNATE_FIRE_KEY, '\n');
		assertEquals(1, Play.lasers(level).size());
		GameHarness.runUntil(() -> Play.lasers(level).isEmpty(), 5000);

		Play.win(level);
		int survivors = level.getAllBalls().size();
		Player player = PlayerAccess.getCurrentPlayer();
		int points = player.getPoints();
		LevelOverMenu shop = GameHarness.await(LevelOverMenu.class);
		assertTrue(GameHarness.runUntil(shop::isUserInputAllowed, 30000));
		assertTrue(player.getPoints() > points);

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

		GameHarness.click(272, 192);
		Level next = Play.awaitCursor(GameHarness.await(Level.class));
		assertEquals(LevelType.CIRCUIT, next.getLevelType());
		GameHarness.run(3000);
		assertEquals(survivors + LevelAccess.levels.getLevelInfo(1).getAdditionalBalls().size(), next.getAllBalls().size());
	}
}
