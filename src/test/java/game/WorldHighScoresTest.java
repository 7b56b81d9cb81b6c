/*
 * Posts scores to the service started by Service.start, whose address goes in the servicepath
 * system property. It then points that property at a closed port to check that the game carries on
 * with its local list. Each game over comes from Play, and the screen checked is the game-over
 * menu's second visual.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alviTor.Level;
import alviTor.MainMenu;
import alviTor.visuals.WorldHighScoreScreen;

import communication.Service;

import highscores.HighScores;

import java.util.List;

import org.junit.Test;

/**
 * The game against the high-score service stand-in, and without it.
 */
public class WorldHighScoresTest {

	private static WorldHighScoreScreen gameOver(int points) throws Exception {
		Level level = Play.startGame();
		PlayerAccess.getCurrentPlayer().addPoints(points);
		return (WorldHighScoreScreen) Play.<List<?>>get(Play.gameOver(level), "visuals").get(1);
	}

	@Test
	public void versionThresholdsRankAndASubmittedScore() throws Exception {
		String service = Service.start();
		System.setProperty("servicepath", service);
		GameHarness.boot();
		Configuration.POST_HIGHSCORES_TO_WEB = true;
		// Waits until the version check against the service has answered.
		assertTrue(GameHarness.runUntil(GameVersion::hasMessage, 15000));

		// The rank is set to -1 first, so the 0 read after the game over is the one the service
		// returned.
		HighScores.WORLD_RANK_EASY = -1;
		WorldHighScoreScreen screen = gameOver(4000000);
		assertTrue(HighScores.SERVER_RESPONDS);
		assertEquals(0, HighScores.WORLD_RANK_EASY);
		// The service's rank 0 is shown on screen as 1.
		assertEquals(1, (int) Play.get(screen, "worldRank"));
		assertEquals("WORLD_SCORE", Play.get(screen, "scoretype").toString());

		GameHarness.click(272, 190);
		GameHarness.await(MainMenu.class);
		// The service is asked for the rank of 3999999. An answer of 2 means the 4000000 score was
		// stored above it.
		assertTrue(GameHarness.runUntil(() -> {
			try {
				return Service.rank(service, 3999999, Configuration.DIFFICULTY.getShortName()) == 2;
			} catch (Exception e) {
				return false;
			}
		}, 15000));
		assertEquals(4000000, HighScores.getEntryEasy(0).getPoints());

		// with the service down the game goes on with its local list
		System.setProperty("servicepath", "http://127.0.0.1:1/");
		screen = gameOver(3000000);
		assertFalse(HighScores.SERVER_RESPONDS);
		assertEquals(-1, (int) Play.get(screen, "worldRank"));
		GameHarness.click(272, 190);
		GameHarness.await(MainMenu.class);
		// The 3000000 score is saved locally below the earlier 4000000, at index 1.
		assertEquals(3000000, HighScores.getEntryEasy(1).getPoints());
	}
}
