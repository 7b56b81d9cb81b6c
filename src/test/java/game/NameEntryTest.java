/*
 * Checks the game-over name entry and the local easy high-score list. Each run starts a game, adds
 * 5000000 points and loses every life to reach the game-over menu, whose private nes field holds
 * the name being typed. Web posting is turned off, so only the local list and its
 * .HighscoresEASYJSON file change.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import alviTor.GameOverMenu;
import alviTor.Level;
import alviTor.MainMenu;
import alviTor.visuals.NameEntryScreen;

import highscores.HighScores;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.lwjgl.input.Keyboard;


/**
 * After a game over, the name entry and the local high-score list.
 */
public class NameEntryTest {

	private static GameOverMenu gameOver() throws Exception {
		Level level = Play.startGame();
		PlayerAccess.getCurrentPlayer().addPoints(5000000);
		return Play.gameOver(level);
	}

	@Test
	public void savesTheEnteredNameOrLeavesTheListAsItWas() throws Exception {
		GameHarness.boot();
		Configuration.POST_HIGHSCORES_TO_WEB = false;
		GameOverMenu menu = gameOver();
		NameEntryScreen entry = Play.get(menu, "nes");
		// Backspace is pressed until the name is empty, so typing starts from nothing whatever the
		// screen filled in.
		while (!entry.getName().isEmpty()) {
			Play.key(Keyboard.KEY_BACK, '\b');
		}
		Play.type("Ab");
		Play.key(Keyboard.KEY_SPACE, ' ');
		Play.type("cd7");
		Play.key(Keyboard.KEY_BACK, '\b');
		assertEquals("Ab c", entry.getName());
		GameHarness.click(272, 190);
		GameHarness.await(MainMenu.class);
		assertEquals("Ab c", HighScores.getEntryEasy(0).getName());
		assertEquals(5000000, HighScores.getEntryEasy(0).getPoints());
		assertTrue(new String(Files.readAllBytes(Paths.get(".HighscoresEASYJSON"))).contains("Ab c"));

		int size = HighScores.sizeEasy();
		menu = gameOver();
		Play.type("abcdefghijklmnopqrstuvwxyz");
		// Twenty-six letters typed leave a name of only 20 characters.
		assertEquals(20, ((NameEntryScreen) Play.get(menu, "nes")).getName().length());
		// Leaving with the button at 735, 190 instead of saving keeps the list at its old size.
		GameHarness.click(735, 190);
		GameHarness.await(MainMenu.class);
		assertEquals(size, HighScores.sizeEasy());
	}
}
