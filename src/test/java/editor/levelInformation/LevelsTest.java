/*
 * Checks that Levels.main prints a heading and a checksum line for each of three difficulties from
 * levelJSONFile, that the checksums differ, and that changing a level and saving again changes the
 * first one.
 */
package editor.levelInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LevelsTest {

	/**
	 * Captures main's output and restores System.out even if main throws; \R splits on any kind of
	 * line break.
	 */
	private static String[] runMain() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Levels.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString().split("\\R");
	}

	@Test
	public void mainPrintsEachDifficultysChecksumOfTheLevelsFile() throws Exception {
		Levels levels = new Levels();
		levels.saveLevelsToJSONFile("levelJSONFile");
		String[] printed = runMain();
		assertEquals(6, printed.length);
		assertEquals("Apprentice checksum: ", printed[0]);
		assertNotEquals(printed[1], printed[3]);
		assertNotEquals(printed[3], printed[5]);
		assertEquals(40, printed[1].length());

		levels.getLevelInfo(0).setLevelTime(31);
		levels.saveLevelsToJSONFile("levelJSONFile");
		assertNotEquals(printed[1], runMain()[1]);
	}
}
