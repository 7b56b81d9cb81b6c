/*
 * Checks the pause and info keys and the typed cheat words during a level.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import alviTor.Level;

import gameObjects.Player;

import org.junit.Test;

public class KeysTest {

	@Test
	public void pauseInfoAndTheCheatWords() throws Exception {
		Level level = Play.startGame();

		Play.key(Configuration.PAUSE_KEY, 'p');
		assertTrue(Artifact.isPaused());
		long time = GameTime.getTime();
		// Game time must not move over 200 ms of frames while paused.
		GameHarness.run(200);
		assertEquals(time, GameTime.getTime());
		Play.key(Configuration.PAUSE_KEY, 'p');
		assertFalse(Artifact.isPaused());

		Play.key(Configuration.INFO_KEY, 'i');
		assertTrue(Artifact.isPaused());
		assertNotNull(Play.get(level, "gameMessage"));
		// Clicking at 150,655 closes the info message and resumes the game.
		GameHarness.click(150, 655);
		assertNull(Play.get(level, "gameMessage"));
		assertFalse(Artifact.isPaused());

		Player player = PlayerAccess.getCurrentPlayer();
		int lives = player.getLives(), beams = player.getSuperLasers(), fields = player.getTimeSlows();
		// cake adds five lives, five beams and five time fields and marks the player as having
		// cheated.
		Play.type("cake");
		assertEquals(lives + 5, player.getLives());
		assertEquals(beams + 5, player.getSuperLasers());
		assertEquals(fields + 5, player.getTimeSlows());
		assertTrue(player.didCheat());

		// The level jumps add up: stup one, xlstup five more and xxlstup forty more, 46 in all;
		// level99 sets 99, and level03 then leaves it there.
		int next = LevelAccess.levelNumber;
		Play.type("stup");
		assertEquals(next + 1, LevelAccess.levelNumber);
		Play.type("xlstup");
		assertEquals(next + 6, LevelAccess.levelNumber);
		Play.type("xxlstup");
		assertEquals(next + 46, LevelAccess.levelNumber);
		Play.type("level99");
		assertEquals(99, LevelAccess.levelNumber);
		Play.type("level03");
		assertEquals(99, LevelAccess.levelNumber);
	}
}
