/*
 * Drives the game through Play and GameHarness to check how lives are lost. Pressing on an orb and
 * a sentinel shot placed on the cursor each take one life. Losing every life reaches the game-over
 * screen, or for a cheated run the main menu directly, and on HARD a level whose time runs out
 * ends. Each test starts its own game with Play.startGame and finishes back at the main menu.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import alviTor.Level;
import alviTor.MainMenu;

import gameObjects.balls.Ball;
import gameObjects.Player;

import input.Mouse;

import org.junit.Test;

import vector.Vector2d;

public class LoseTest {

	/**
	 * Clicks the game-over screen's button at 735, 190 and waits until the main menu shows.
	 */
	private static void backToMainMenu() throws Exception {
		GameHarness.click(735, 190);
		GameHarness.await(MainMenu.class);
	}

	@Test
	public void orbsAndShotsTakeLivesUntilTheGameIsOver() throws Exception {
		Level level = Play.startGame();
		Player player = PlayerAccess.getCurrentPlayer();
		int lives = player.getLives();

		Ball orb = level.getAllBalls().get(0);
		// Pressing on an orb's centre costs exactly one life, and the press leaves no laser
		// growing.
		Play.press((int) orb.center().x, (int) orb.center().y);
		assertEquals(lives - 1, player.getLives());
		assertTrue(Play.lasers(level).isEmpty());

		// a shot's hit area is drawn around its centre: one just beside the cursor misses it
		Play.aim(385, 385);
		// The offset is the cursor collider's radius plus 9 pixels to the left, so the shot lies
		// outside the cursor and the lives stay at lives - 1.
		Play.shootCursor(level, new Vector2d(-(Mouse.collider().radius() + 9), 0));
		assertEquals(lives - 1, player.getLives());
		Play.shootCursor(level, new Vector2d(0, 0));
		assertEquals(lives - 2, player.getLives());

		Play.gameOver(level);
		backToMainMenu();
	}

	@Test
	public void aCheatedRunGoesBackToTheMainMenu() throws Exception {
		Level level = Play.startGame();
		Play.type("cake");
		assertTrue(PlayerAccess.getCurrentPlayer().didCheat());
		Play.loseEveryLife(level);
		GameHarness.await(MainMenu.class);
	}

	@Test
	public void onMasterTheLevelEndsWhenItsTimeRunsOut() throws Exception {
		GameHarness.boot();
		// Set after boot so the next game uses it. It is put back to EASY at the end because
		// Configuration is static and read by the other tests.
		Configuration.DIFFICULTY = Difficulty.HARD;
		Level level = Play.startGame();
		// A time left of 1 lets the level run out well within the 10000 ms wait.
		level.setLevelTimeLeft(1);
		assertTrue(GameHarness.runUntil(level::isOver, 10000));
		Play.awaitGameOver();
		backToMainMenu();
		Configuration.DIFFICULTY = Difficulty.EASY;
	}
}
