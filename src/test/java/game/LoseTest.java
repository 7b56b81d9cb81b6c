package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import alviTor.GameOverMenu;
import alviTor.Level;
import alviTor.MainMenu;

import gameObjects.balls.Ball;
import gameObjects.balls.LaserShot;
import gameObjects.Player;

import input.Mouse;

import org.junit.Test;

import vector.Vector2d;

public class LoseTest {

	private static void shootCursor(Level level, Vector2d offset) throws Exception {
		Vector2d at = Vector2d.add(Mouse.getMousePos(), offset);
		level.addLaserShot(new LaserShot(level, level.getContainer(at), at, Vector2d.nullVector()));
		GameHarness.run(100);
	}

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
		Play.aim((int) orb.center().x, (int) orb.center().y);
		GameHarness.artifact.mousePressed(0, (int) orb.center().x, (int) orb.center().y);
		assertEquals(lives - 1, player.getLives());
		assertTrue(Play.lasers(level).isEmpty());

		// a shot's hit area is drawn around its centre: one just beside the cursor misses it
		Play.aim(385, 385);
		shootCursor(level, new Vector2d(-(Mouse.collider().radius() + 9), 0));
		assertEquals(lives - 1, player.getLives());
		shootCursor(level, new Vector2d(0, 0));
		assertEquals(lives - 2, player.getLives());

		Play.gameOver(level);
		backToMainMenu();
	}

	@Test
	public void aCheatedRunGoesBackToTheMainMenu() throws Exception {
		Level level = Play.startGame();
		Play.type("cake");
		assertTrue(PlayerAccess.getCurrentPlayer().didCheat());
		while (PlayerAccess.getCurrentPlayer().getLives() > 0) {
			shootCursor(level, Vector2d.nullVector());
		}
		GameHarness.await(MainMenu.class);
	}

	@Test
	public void onMasterTheLevelEndsWhenItsTimeRunsOut() throws Exception {
		GameHarness.boot();
		Configuration.DIFFICULTY = Difficulty.HARD;
		Level level = Play.startGame();
		level.setLevelTimeLeft(1);
		GameHarness.run(1500);
		assertTrue(level.isOver());
		GameOverMenu menu = GameHarness.await(GameOverMenu.class);
		assertTrue(GameHarness.runUntil(menu::isUserInputAllowed, 20000));
		backToMainMenu();
		Configuration.DIFFICULTY = Difficulty.EASY;
	}
}
