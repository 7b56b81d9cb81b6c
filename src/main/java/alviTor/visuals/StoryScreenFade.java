/*
 * Types highscore tables into a panel one letter at a time and pauses after each page before
 * showing the next difficulty. reset fills completeList for the current page and advances page.
 * move calls writeLetter each time the letter timer expires, and once full is set it starts the
 * fade timer, whose expiry calls reset again. All text and progress are static, so every instance
 * shares them.
 */
package alviTor.visuals;

import game.Difficulty;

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
 * Class that draws letter by letter text contained in lines.
 * 
 */

public class StoryScreenFade implements Visual {

	private Vector2d pos;

	private SquareScreen screen;

	/**
	 * Pages that reset cycles through: 1 is easy, 2 normal, 3 hard.
	 */
	private final static int PAGE_NUMBER = 3;

	private static Font FONT = LoadResources.COURIER14;

	private static String[] lines = new String[32];

	private static int writingLine;

	private static int letter;

	/**
	 * The page the next reset loads, not the one on screen.
	 */
	private static int page;

	private static boolean full;

	private static ArrayList<String> completeList = new ArrayList<String>();

	private static Timer newLetter;

	private static Timer fade;

	public StoryScreenFade(int x, int y, int width, int height) {
		this.pos = new Vector2d(x, y);
		this.screen = new SquareScreen(new Rectangle2d(pos, width, height),
				LoadResources.SCREEN_COLOR);
		newLetter = new Timer(500000L);
		writingLine = 0;
		letter = 0;
		// Set before reset so the first page shown is easy; reset then moves page on to 2.
		page = 1;
		for (int i = 0; i < lines.length; i++) {
			lines[i] = "";
		}
		reset();
	}

	@Override
	public void reset() {
		// Replaces the timer made in the constructor, so this interval sets the typing speed.
		newLetter = new Timer(5000000L);
		writingLine = 0;
		letter = 0;
		full = false;
		for (int i = 0; i < lines.length; i++) {
			lines[i] = "";
		}
		completeList = new ArrayList<String>();
		if (page == 1) {
			highScoreEasy();
		} else if (page == 2) {
			highScoreText();
		} else if (page == 3) {
			highScoreHard();
		}
		page++;
		if (page > PAGE_NUMBER) {
			page = 1;
		}
	}

	@Override
	public void draw(Graphics g) {
		screen.draw(g);
		g.setFont(FONT);
		g.setColor(new Color(0, 255, 0));
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], (float) pos.x + 50, (float) pos.y - 5 + i
					* (FONT.getLineHeight() + 1));

		}
	}

	@Override
	public void move() {
		// At most one letter per call, however long the timer has been over.
		if (newLetter.isOver()) {
			writeLetter();
			newLetter.reset();
		}
		// The null check stops the fade timer from being recreated on every call while the page
		// stays full.
		if (full && fade == null) {
			fade = new Timer(5);
		}
		if (fade != null && fade.isOver()) {
			// Loads the next page; clearing fade lets the next full page start its own pause.
			reset();
			fade = null;
			full = false;
		}
	}

	/**
	 * Method that writes letter most recently taken from completeList in its
	 * position
	 */
	private void writeLetter() {
		if (writingLine >= 0 && writingLine < lines.length
				&& writingLine < completeList.size()) {
			// Each row takes its length plus two ticks: for "ab", letter values 0, 1 and 2 show
			// "", "a" and "ab", and at 3 the row is done and writing moves down.
			if (letter > completeList.get(writingLine).length()) {
				letter = 0;
				writingLine++;
			} else if (letter != completeList.get(writingLine).length()) {
				lines[writingLine] = completeList.get(writingLine).substring(0,
						letter);
				letter++;
			} else {
				lines[writingLine] = completeList.get(writingLine).substring(0,
						letter);
				letter++;
			}
		} else if (!full) {
			// Reached once every row is typed or all 32 slots are used.
			full = true;
		}
	}


	/**
	 * Method that imports highscore data from highscores.HighScores and
	 * puts it into completeList to be written later in writeLetter()
	 */
	private void highScoreText() {
		// Builds two blank rows, a title and a rule, then two rows per entry (rank and name, then
		// points and level), then a rule and two blank rows; n entries give 2n plus 7 rows.
		final int size = HighScores.size();
		completeList.add("");
		completeList.add("");
		completeList.add("       Highscores(" + Difficulty.NORMAL.toString()
				+ ")");
		completeList.add("---------------------------------");
		for (int i = 0; i < size; i++) {
			final Entry entry = HighScores.getEntry(i);
			String line = (i + 1) + ". " + entry.getName() + ":";
			completeList.add(line);
			completeList.add("   Points: " + entry.getPoints() + "  Level: "
					+ entry.getLevel());
		}
		completeList.add("---------------------------------");
		completeList.add("");
		completeList.add("");
	}

	private void highScoreHard() {
		final int sizeHard = HighScores.sizeHard();
		completeList.add("");
		completeList.add("");
		completeList.add("       Highscores(" + Difficulty.HARD.toString()
				+ ")");
		completeList.add("---------------------------------");
		for (int i = 0; i < sizeHard; i++) {
			final Entry entryHard = HighScores.getEntryHard(i);
			String line = (i + 1) + ". " + entryHard.getName() + ":";
			completeList.add(line);
			completeList.add("   Points: " + entryHard.getPoints() + "  Level: "
					+ entryHard.getLevel());
		}
		completeList.add("---------------------------------");
		completeList.add("");
		completeList.add("");
	}

	private void highScoreEasy() {
		final int sizeEasy = HighScores.sizeEasy();
		completeList.add("");
		completeList.add("");
		completeList.add("       Highscores(" + Difficulty.EASY.toString()
				+ ")");
		completeList.add("---------------------------------");
		for (int i = 0; i < sizeEasy; i++) {
			final Entry entryEasy = HighScores.getEntryEasy(i);
			String line = (i + 1) + ". " + entryEasy.getName() + ":";
			completeList.add(line);
			completeList.add("   Points: " + entryEasy.getPoints() + "  Level: "
					+ entryEasy.getLevel());
		}
		completeList.add("---------------------------------");
		completeList.add("");
		completeList.add("");
	}

}
