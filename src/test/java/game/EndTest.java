/*
 * Plays to the end of the game: jumps beyond the last level and wins it, kills the boss, then
 * passes the story menu to reach the game finished menu.
 */
package game;

import static org.junit.Assert.assertTrue;

import alviTor.BossLevel;
import alviTor.GameFinishedMenu;
import alviTor.GameOverStoryMenu;
import alviTor.Level;
import alviTor.LevelOverMenu;

import gameObjects.Boss;

import org.junit.Test;

public class EndTest {

	/**
	 * Waits up to 30 seconds for the shop menu to accept input, then clicks at 272,192, after
	 * which the tests expect the next stage.
	 */
	private static void nextLevel() throws Exception {
		LevelOverMenu shop = GameHarness.await(LevelOverMenu.class);
		assertTrue(GameHarness.runUntil(shop::isUserInputAllowed, 30000));
		GameHarness.click(272, 192);
	}

	@Test
	public void afterTheLastLevelTheBossThenTheCreditsAndTheNameEntry() throws Exception {
		Level level = Play.startGame();
		// jumps past the last level of the file
		Play.type("xxlstup");
		Play.win(level);
		nextLevel();

		BossLevel boss = GameHarness.await(BossLevel.class);
		Boss theBoss = boss.getContList().get(0).getBoss();
		// One life per frame lets the game handle each loss before the next.
		while (!theBoss.isDead()) {
			theBoss.loseLife();
			GameHarness.frame();
		}
		nextLevel();

		GameHarness.await(GameOverStoryMenu.class);
		GameHarness.click(272, 190);
		GameHarness.await(GameFinishedMenu.class);
	}
}
