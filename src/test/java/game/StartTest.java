package game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import alviTor.MainMenu;

import loaders.LoadResources;

import org.junit.Test;

public class StartTest {

	@Test
	public void loadsEveryResourceAndShowsTheMainMenu() throws Exception {
		GameHarness.boot();
		for (Object font : new Object[] {LoadResources.FONT1, LoadResources.FONT3, LoadResources.FONT4, LoadResources.FONT5,
				LoadResources.FONT6, LoadResources.FONT7, LoadResources.FONT8, LoadResources.FONT9, LoadResources.FONT10, LoadResources.FONT11}) {
			assertNotNull(font);
		}
		for (String text : new String[] {"playing", "chromite", "sentinel", "annihilatorShield", "howToPlayHeader", "credits"}) {
			assertTrue(text, LoadResources.getText(text).get(0).length() > 0);
		}
		for (String sound : new String[] {"createCursor", "lifeAlarm", "deathSweep", "bonusBurst", "laserHitBall",
				"bonusDeathGlow", "enterMode", "turnOff", "sentinelShot", "ballEnter"}) {
			assertNotNull(sound, LoadResources.getSound(sound));
		}
		assertNotNull(LevelAccess.levels);
		GameHarness.await(MainMenu.class);
		GameHarness.run(500);
	}
}
