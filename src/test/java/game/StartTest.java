package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import alviTor.MainMenu;
import alviTor.visuals.StoryScreenFade;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import loaders.LoadResources;

import org.junit.Test;
import org.newdawn.slick.openal.SoundStore;

public class StartTest {

	@Test
	public void loadsEveryResourceAndShowsTheMainMenu() throws Exception {
		// started without -Dbitbreeds.file.root, the game reads its files from the current folder
		assertEquals(new File("."), new File(Artifact.WORKING_DIR + "levelJSONFile").getParentFile());
		GameHarness.boot();
		for (Object font : new Object[] {LoadResources.ARIAL16_BOLD, LoadResources.ARIAL16, LoadResources.ARIAL6, LoadResources.ARIAL14,
				LoadResources.COURIER14, LoadResources.ARIAL20, LoadResources.ARIAL24, LoadResources.COURIER24, LoadResources.COURIER12, LoadResources.ARIAL26}) {
			assertNotNull(font);
		}
		// Each named text must have a non-empty first line.
		for (String text : new String[] {"playing", "chromite", "sentinel", "annihilatorShield", "howToPlayHeader", "credits"}) {
			assertTrue(text, LoadResources.getText(text).get(0).length() > 0);
		}
		for (String sound : new String[] {"createCursor", "lifeAlarm", "deathSweep", "bonusBurst", "laserHitBall",
				"bonusDeathGlow", "enterMode", "turnOff", "sentinelShot", "ballEnter"}) {
			assertNotNull(sound, LoadResources.getSound(sound));
		}
		assertNotNull(LevelAccess.levels);
		MainMenu menu = GameHarness.await(MainMenu.class);
		// with sound on (OpenAL, ALSOFT_DRIVERS=null without a device) the menu's music streams
		assertTrue(SoundStore.get().soundWorks());
		assertTrue(MusicPlayer.isPlaying("menu"));
		// the high-score panel writes out the default entries, letter by letter
		Object panel = Play.<List<?>>get(menu, "visuals").stream().filter(v -> v instanceof StoryScreenFade).findFirst().get();
		assertTrue(GameHarness.runUntil(() -> Arrays.toString(Play.<String[]>get(panel, "lines")).contains("Agnes Nutter"), 10000));

		// with no levels file at the start, Play Game leads back to the main menu
		LevelAccess.levels = null;
		String root = Artifact.WORKING_DIR;
		Artifact.setWorkingDir(Files.createTempDirectory("nolevels") + File.separator);
		LevelAccess.initLevels();
		Artifact.setWorkingDir(root);
		GameHarness.click(300, 350);
		// After two seconds the screen must still be the main menu.
		GameHarness.run(2000);
		assertTrue(GameHarness.screen() instanceof MainMenu);
	}
}
