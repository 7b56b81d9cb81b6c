/*
 * A damaged .config must load as the defaults, and values written by saveConfigToJSONFile must
 * come back when the file is loaded again.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * .config in the working directory (CONFIG_DIR "."), as the game writes it on quit and reads it at its start.
 */
public class ConfigurationTest {

	@Test
	public void whatIsSavedIsReadBackAndADamagedFileGivesTheDefaults() throws Exception {
		// The JSON lacks its closing brace, so loading must end with the default key and
		// difficulty.
		Files.write(Paths.get(".config"), "{\"direction\": 3".getBytes());
		Configuration.loadKeysFromJSONFile();
		assertEquals(57, Configuration.DIRECTION_KEY);
		assertEquals(Difficulty.EASY, Configuration.DIFFICULTY);

		Configuration.DIRECTION_KEY = 32;
		Configuration.ALTERNATE_FIRE_KEY = 1;
		Configuration.DIFFICULTY = Difficulty.HARD;
		Configuration.SHOW_HELP_MESSAGES = false;
		Configuration.MUSIC_VOLUME = 4;
		Configuration.saveConfigToJSONFile();
		// After the reset the fields are set to values other than the saved ones, so each later
		// assert proves the load restored that field.
		Configuration.resetToDefault();
		Configuration.DIFFICULTY = Difficulty.EASY;
		Configuration.SHOW_HELP_MESSAGES = true;
		Configuration.MUSIC_VOLUME = 10;

		Configuration.loadKeysFromJSONFile();
		assertEquals(32, Configuration.DIRECTION_KEY);
		assertEquals(1, Configuration.ALTERNATE_FIRE_KEY);
		assertEquals(Difficulty.HARD, Configuration.DIFFICULTY);
		assertFalse(Configuration.SHOW_HELP_MESSAGES);
		assertEquals(4, Configuration.MUSIC_VOLUME);
	}
}
