/*
 * Shows the highscore table from HighScores.size and getEntry one whole row per timer expiry,
 * scrolling like a terminal. Rows fill top down until all 32 are used; after that each new row
 * shifts the others up and is written at the bottom. completePos wraps to 0 at the end of
 * completeList, so the table repeats for as long as move is called.
 */
package alviTor.visuals;

import gameObjects.gameUI.SquareScreen;

import highscores.Entry;
import highscores.HighScores;

import java.util.ArrayList;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * Class that draws line by line text contained in lines.
 * 
 */

public class StoryScreenNoImage implements Visual {

	private Vector2d pos;

	private SquareScreen screen;

	private static Font FONT = LoadResources.COURIER14;

	private static String[] lines = new String[32];

	private static int writingLine;

	/**
	 * Index in completeList of the next row to write.
	 */
	private static int completePos;

	private static boolean full;

	private static ArrayList<String> completeList = new ArrayList<String>();

	private static Timer newLine;

	public StoryScreenNoImage(int x, int y, int width, int height) {
		this.pos = new Vector2d(x, y);
		this.screen = new SquareScreen(new Rectangle2d(pos, width, height),
				LoadResources.SCREEN_COLOR);
		newLine = new Timer(500000000);
		writingLine = 0;
		completePos = 0;
		full = false;
		for (int i = 0; i < lines.length; i++) {
			lines[i] = "";
		}
		reset();
		// reset already built the list before the scores were loaded, so importText runs again to
		// rebuild it from the loaded data.
		HighScores.load();
		importText();
	}

	@Override
	public void reset() {
		newLine = new Timer(500000000);
		writingLine = 0;
		completePos = 0;
		full = false;
		for (int i = 0; i < lines.length; i++) {
			lines[i] = "";
		}
		completeList = new ArrayList<String>();
		importText();
	}

	@Override
	public void draw(Graphics g) {
		screen.draw(g);
		g.setFont(FONT);
		g.setColor(new Color(0, 255, 0));
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], (float) pos.x + 8,
					(float) pos.y + 8 + i * (FONT.getLineHeight() + 1));
		}
	}

	@Override
	public void move() {
		if (newLine.isOver()) {
			writeLine();
			newLine.reset();
		}
	}

	/**
	 * Method that writes line most recently taken from completeList in its
	 * position
	 */
	private void writeLine() {
		moveUp();
		lines[writingLine] = completeList.get(completePos);
		// At the last slot writingLine stays put and full is set, so from then on moveUp shifts
		// rows 1 to 31 into 0 to 30 before each write to slot 31.
		if (writingLine < lines.length - 1) {
			writingLine++;
		} else if (writingLine == lines.length - 1) {
			full = true;
		}
		completePos++;
		if (completePos >= completeList.size()) {
			completePos = 0;
		}
	}

	/**
	 * Method that moves up rows to make space for new line in lines
	 */
	private void moveUp() {
		if (full) {
			for (int i = 0; i < lines.length - 1; i++) {
				lines[i] = lines[i + 1];
			}
		}
	}

	/**
	 * Method that imports highscore data from highscores.HighScores and
	 * puts it into completeList to be written later in writeLine()
	 */
	private void importText() {
		final int size = HighScores.size();
		// Replaces the list itself, so callers need not clear it first; the four header and three
		// footer rows keep it non-empty, which writeLine relies on.
		completeList = new ArrayList<String>();
		completeList.add("");
		completeList.add("");
		completeList.add(" Highscores ");
		completeList.add("-------------------------");
		for (int i = 0; i < size; i++) {
			final Entry entry = HighScores.getEntry(i);
			String line = (i + 1) + ". " + entry.getName() + ":";
			completeList.add(line);
			completeList.add("   Points: " + entry.getPoints() + "  Level: "
					+ entry.getLevel());
		}
		completeList.add("-------------------------");
		completeList.add("");
		completeList.add("");
	}

}
