/*
 * Loads text lines from a resource path and types them out letter by letter once startTime is
 * over, so the whole text takes about writingTime. move advances the position in textList. draw
 * prints each finished line in full, plus the typed prefix of the current line. The second
 * constructor first wraps lines to maxWidth with transformList.
 */
package alviTor.visuals;

import java.util.ArrayList;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import timer.SystemTimer;

import vector.Vector2d;

/**
 * 
 * Class which contains information about text to show on Story screen of
 * game.
 * 
 */

public class TextToDraw implements Visual {

	private Font font;

	private Vector2d pos;

	private ArrayList<String> textList;

	private SystemTimer letterTimer;

	private SystemTimer startTime;

	private long writingTime;

	private long letterTime;

	private Color color;

	/**
	 * Characters of textList.get(line) shown so far.
	 */
	int letterNumber = 0;

	int line = 0;

	public TextToDraw(double x, double y, String path, Font font,
			long writingTime, long startingTime) {
		this.font = font;
		this.color = new Color(0, 255, 0);
		this.pos = new Vector2d(x, y);
		this.textList = LoadResources.getText(path);
		this.startTime = new SystemTimer(startingTime);
		this.writingTime = writingTime;
		// Time per letter is writingTime divided by the total character count; for example, 2000
		// over 400 characters gives 5. Text with no characters makes this integer division throw.
		this.letterTime = writingTime / textLength(textList);
		this.letterTimer = new SystemTimer(letterTime);
	}
	
	public TextToDraw(double x, double y, int maxWidth, String path, Font font,
			long writingTime, long startingTime) {
		this.font = font;
		this.color = new Color(0, 255, 0);
		this.pos = new Vector2d(x, y);
		this.textList = transformList(LoadResources.getText(path), maxWidth, font);
		this.startTime = new SystemTimer(startingTime);
		this.writingTime = writingTime;
		this.letterTime = writingTime / textLength(textList);
		this.letterTimer = new SystemTimer(letterTime);
	}
	
	/**
	 * Method that transforms list of string to one that each string is small enough
	 * to fit in width of page.
	 * @param textList
	 * @param maxWidth
	 * @param font
	 * @return list of lines fitting in maxWidth
	 */
	private ArrayList<String> transformList(ArrayList<String> textList, int maxWidth, Font font) {
		ArrayList<String> newList = new ArrayList<String>();
		for (String s: textList) {
			if (font.getWidth(s) < maxWidth) {
				newList.add(s);
			} else {
				// Wider lines are split at spaces. When the text from start up to the current
				// space or end is too wide, the part up to the previous space is emitted and start
				// moves past that space; what is left after the scan becomes the last line.
				int start = 0;
				int end = 0;
				int beforeEnd = 0;
				for (int i = 0; i <= s.length(); i++) {
					if (i == s.length() || s.charAt(i) == ' ') {
						String part = s.substring(start, i);
						beforeEnd = end;
						end = i;
						if (font.getWidth(part) > maxWidth) {
							String fin = s.substring(start, beforeEnd);
							newList.add(fin);
							start = beforeEnd + 1;
							beforeEnd = beforeEnd + 1;
							end = beforeEnd + 1;
							i = end;
						}
					}
				}
				newList.add(s.substring(start,s.length()));
			}
		}
		return newList;
	}

	@Override
	public void reset() {
		// startTime is left as is; only the typing position and the letter timer restart.
		letterNumber = 0;
		line = 0;
		letterTimer.reset();
	}

	@Override
	public void draw(Graphics g) {
		g.setFont(font);
		g.setColor(color);
		int number = 0;
		String string = "";
		while (number <= line && number < textList.size()) {
			if (number == line) {
				string = textList.get(number).substring(0,
						letterNumber);
			} else {
				string = textList.get(number);
			}
			g.drawString(string, (int) pos.x, (int) pos.y
					+ number
					* (font.getLineHeight() + 1));
			number++;
		}

	}

	@Override
	public void move() {
		if (startTime.isOver()) {
			if (line < textList.size() && letterTimer.isOver()) {
				// Adds one letter per whole interval elapsed, so a late call catches up. Once the
				// count reaches the line's length the line is finished, and any surplus is dropped
				// rather than carried to the next line.
				letterNumber += (int) (letterTimer.timeElapsed()
						/ letterTimer.timeInterval());
				if (textList.get(line).length()-1 < letterNumber) {
					line++;
					letterNumber = 0;
				}
				letterTimer.reset();
			}
		}
	}
	
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * 
	 * @param list
	 *            - list in which we count characters
	 * @return number of characters in list
	 */
	private int textLength(ArrayList<String> list) {
		int n = 0;
		for (String s : list) {
			n = n + s.length();
		}
		return n;
	}

}
