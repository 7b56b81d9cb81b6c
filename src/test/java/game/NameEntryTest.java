package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import alviTor.GameOverMenu;
import alviTor.Level;
import alviTor.MainMenu;
import alviTor.visuals.NameEntryScreen;

import gameObjects.balls.LaserShot;

import highscores.HighScores;

import input.Mouse;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import vector.Vector2d;

/**
 * After a game over, the name entry and the local high-score list.
 */
public class NameEntryTest {

	private static GameOverMenu gameOver() throws Exception {
		Level level = Play.startGame();
		PlayerAccess.getCurrentPlayer().addPoints(5000000);
		while (PlayerAccess.getCurrentPlayer().getLives() > 0) {
			Vector2d at = Mouse.getMousePos();
			level.addLaserShot(new LaserShot(level, level.getContainer(at), at, Vector2d.nullVector()));
			GameHarness.run(100);
		}
		GameOverMenu menu = GameHarness.await(GameOverMenu.class);
		assertTrue(GameHarness.runUntil(menu::isUserInputAllowed, 20000));
		return menu;
	}

	@Test
	public void savesTheEnteredNameOrLeavesTheListAsItWas() throws Exception {
		GameHarness.boot();
		Configuration.POST_HIGHSCORES_TO_WEB = false;
		GameOverMenu menu = gameOver();
		NameEntryScreen entry = Play.get(menu, "nes");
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
		assertEquals(20, ((NameEntryScreen) Play.get(menu, "nes")).getName().length());
		GameHarness.click(735, 190);
		GameHarness.await(MainMenu.class);
		assertEquals(size, HighScores.sizeEasy());
	}
}
