/*
 * Checks the local easy high-score list against its file: with no file, load yields three
 * defaults; twelve adds keep only the ten best in descending order; a reload reads the same list
 * back; and a file whose points were edited by hand loads as the defaults again.
 */
package highscores;

import static org.junit.Assert.assertEquals;

import game.Configuration;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The local lists as their files keep them, in the working directory (CONFIG_DIR ".").
 */
public class HighScoresTest {

	@Test
	public void keepsTheTenBestSortedAndReplacesATamperedFileByTheDefaults() throws Exception {
		Configuration.POST_HIGHSCORES_TO_WEB = false;
		Files.deleteIfExists(Paths.get(".HighscoresEASYJSON"));
		HighScores.load();
		assertEquals(3, HighScores.sizeEasy());
		// Points run 100000 to 1200000, so three defaults plus twelve adds are cut to ten, with
		// Player 12 first.
		for (int i = 1; i <= 12; i++) {
			HighScores.addEasy("Player " + i, i * 100000, i);
		}
		assertEquals(10, HighScores.sizeEasy());
		assertEquals(1200000, HighScores.getEntryEasy(0).getPoints());
		for (int i = 1; i < 10; i++) {
			assertEquals(true, HighScores.getEntryEasy(i - 1).getPoints() >= HighScores.getEntryEasy(i).getPoints());
		}

		HighScores.load();
		assertEquals(10, HighScores.sizeEasy());
		assertEquals("Player 12", HighScores.getEntryEasy(0).getName());

		String file = new String(Files.readAllBytes(Paths.get(".HighscoresEASYJSON")));
		// Only the text of the points changes, so load must notice the edit and fall back to the
		// defaults.
		Files.write(Paths.get(".HighscoresEASYJSON"), file.replace("1200000", "9200000").getBytes());
		HighScores.load();
		assertEquals(3, HighScores.sizeEasy());
		assertEquals("Crowley", HighScores.getEntryEasy(0).getName());
	}
}
