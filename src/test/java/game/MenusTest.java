/*
 * Works the Configure screen, the Lab notes and Quit through mouse clicks at fixed screen
 * coordinates. After each change it checks the static Configuration fields, and after Quit it
 * checks the .config file the game writes. Each await makes sure the expected menu is showing
 * before the next click, because the clicks only mean something on that screen. A second test
 * checks that TextToDraw wraps the "playing" text within a given width and keeps writing after a
 * pause.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import alviTor.ConfigMenu;
import alviTor.HelpMenu;
import alviTor.MainMenu;
import alviTor.visuals.InfoVisual;
import alviTor.visuals.TextToDraw;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import loaders.LoadResources;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.newdawn.slick.Font;

/**
 * The main menu's Configure, Lab notes and Quit buttons.
 */
public class MenusTest {

	/**
	 * Clicks the button 8 pixels below the row's y so the config menu waits for a key, then
	 * presses the new key.
	 */
	private static int rebind(int y, int key) throws Exception {
		GameHarness.click(190, y + 8);
		assertTrue(Configuration.isReadyForConfig());
		Play.key(key, ' ');
		return key;
	}

	@Test
	public void configureLabNotesAndQuit() throws Exception {
		GameHarness.boot();
		GameHarness.await(MainMenu.class);

		GameHarness.click(265, 475);
		GameHarness.await(ConfigMenu.class);
		// As the assertions below show, the rows at 270, 300, 360 and 390 hold the alternate fire,
		// direction, time slow and annihilator keys.
		rebind(270, Keyboard.KEY_Z);
		rebind(300, Keyboard.KEY_D);
		rebind(360, Keyboard.KEY_X);
		rebind(390, Keyboard.KEY_C);
		// The hyper beam row is armed with a click, then mouse button 1 pressed on it becomes the
		// binding, which is why SUPERLASER_KEY ends as 1.
		GameHarness.click(190, 338);
		GameHarness.artifact.mousePressed(1, 190, 338);
		assertEquals(Keyboard.KEY_Z, Configuration.ALTERNATE_FIRE_KEY);
		assertEquals(Keyboard.KEY_D, Configuration.DIRECTION_KEY);
		assertEquals(1, Configuration.SUPERLASER_KEY);
		assertEquals(Keyboard.KEY_X, Configuration.TIMESLOW_KEY);
		assertEquals(Keyboard.KEY_C, Configuration.BALLKILLER_KEY);
		// a key in use is refused, a left click cancels
		rebind(300, Keyboard.KEY_X);
		// KEY_X was bound to time slow above, so the direction row keeps KEY_D.
		assertEquals(Keyboard.KEY_D, Configuration.DIRECTION_KEY);
		// The row is armed again, and the left click at 500, 700 cancels the wait for a key.
		GameHarness.click(190, 308);
		GameHarness.click(500, 700);
		assertFalse(Configuration.isReadyForConfig());

		Difficulty difficulty = Configuration.DIFFICULTY;
		// The first click changes the difficulty and the third brings it back, so the row cycles
		// through three settings. The fourth click leaves it one step from its start value in the
		// static Configuration.
		GameHarness.click(190, 488);
		assertNotEquals(difficulty, Configuration.DIFFICULTY);
		GameHarness.click(190, 488);
		GameHarness.click(190, 488);
		assertEquals(difficulty, Configuration.DIFFICULTY);
		GameHarness.click(190, 488);
		boolean hints = Configuration.SHOW_HELP_MESSAGES, post = Configuration.POST_HIGHSCORES_TO_WEB;
		// The rows at 518 and 548 toggle the help messages and the web posting of scores.
		GameHarness.click(190, 518);
		GameHarness.click(190, 548);
		assertEquals(!hints, Configuration.SHOW_HELP_MESSAGES);
		assertEquals(!post, Configuration.POST_HIGHSCORES_TO_WEB);
		// A click at x 190 on the music row gives 10, and a click at x 245 lowers it to 9. The
		// sound row at 608, clicked twice at x 245, ends at 8.
		GameHarness.click(190, 578);
		assertEquals(10, Configuration.MUSIC_VOLUME);
		GameHarness.click(245, 578);
		GameHarness.click(245, 608);
		GameHarness.click(245, 608);
		assertEquals(9, Configuration.MUSIC_VOLUME);
		assertEquals(8, Configuration.SOUND_VOLUME);

		// The rows at 458 and 428 are fullscreen and fill screen. The first click at 458 goes
		// fullscreen with FILL_SCREEN on. After the clicks that follow, the window is out of
		// fullscreen, FILL_SCREEN is off and the width is back at RESOLUTION_X.
		GameHarness.click(190, 458);
		assertTrue(Artifact.container.isFullscreen());
		assertTrue(Configuration.FILL_SCREEN);
		GameHarness.click(190, 428);
		assertTrue(Artifact.container.isFullscreen());
		GameHarness.click(190, 458);
		assertFalse(Artifact.container.isFullscreen());
		GameHarness.click(190, 428);
		assertFalse(Configuration.FILL_SCREEN);
		assertEquals(Configuration.RESOLUTION_X, Artifact.container.getWidth());

		// The click at 150, 108 leaves for the main menu, and 710, 130 opens the Lab notes.
		GameHarness.click(150, 108);
		GameHarness.await(MainMenu.class);
		GameHarness.click(710, 130);
		HelpMenu notes = GameHarness.await(HelpMenu.class);
		// The notes' first visual is read by reflection through Play.get so its private page field
		// can be followed.
		InfoVisual info = (InfoVisual) Play.<List<?>>get(notes, "visuals").get(0);
		// Each click at 800, 135 turns one page on, through 1 to 3. A fourth click does not go
		// past 3, and 160, 135 turns back to 2.
		for (int page = 1; page < 4; page++) {
			GameHarness.click(800, 135);
			assertEquals(page, (int) Play.get(info, "page"));
		}
		GameHarness.click(800, 135);
		assertEquals(3, (int) Play.get(info, "page"));
		GameHarness.click(160, 135);
		assertEquals(2, (int) Play.get(info, "page"));
		GameHarness.click(665, 595);
		GameHarness.await(MainMenu.class);

		// Quit at 265, 600 stops the game loop and writes .config as JSON. It holds the values set
		// above: D for direction, 1 for the hyper beam, music 9 and the toggled hints.
		GameHarness.click(265, 600);
		assertFalse(GameHarness.isRunning());
		JSONObject saved = (JSONObject) JSONValue.parse(new String(Files.readAllBytes(Paths.get(".config"))));
		assertEquals(Keyboard.KEY_D, saved.get("direction"));
		assertEquals(1, saved.get("superlaser"));
		assertEquals(9, saved.get("music"));
		assertEquals(!hints, saved.get("helpmessages"));
	}

	@Test
	public void labNotesWrapInsideTheirWidthAndWriteOnAfterAStall() throws Exception {
		GameHarness.boot();
		Font font = LoadResources.COURIER12;
		// a width that only the first line's last word goes past
		int width = font.getWidth(LoadResources.getText("playing").get(0)) - 1;
		TextToDraw text = new TextToDraw(0, 0, width, "playing", font, 2000000000, 0);
		// Every wrapped line must fit in the width. The first line is one pixel too wide, so its
		// last word has to move down.
		for (String line : Play.<List<String>>get(text, "textList")) {
			assertTrue(line, font.getWidth(line) <= width);
		}
		// Sleeping 2.2 s makes move run after a stall, and letterNumber must still not be
		// negative.
		Thread.sleep(2200);
		text.move();
		assertTrue((int) Play.get(text, "letterNumber") >= 0);
	}
}
