/*
 * Draws a 200x30 panel showing the level's remaining time and cues each value that is a multiple
 * of 10. draw paints the panel, then the text in the color from getColor. timeEffect instead adds
 * a red fading number at the container center. Both methods read and set the same effect flag, so
 * for one such value whichever runs first triggers and the other finds the flag already set.
 */
package gameObjects.gameUI;

import gameObjects.effects.TextFadeEffectInterface;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

public class ClockScreen {
	private final static Font FONT = LoadResources.ARIAL14;
	private Vector2d pos;
	private Level level;
	private SquareScreen screen;
	/**
	 * Set once the cue for a multiple-of-10 value has fired and cleared on the next other value,
	 * so each such value triggers only once.
	 */
	boolean effect = false;
	
	private Timer time = new Timer(1000000000L);
	
	public ClockScreen(Level level, int x, int y) {
		pos = new Vector2d(x, y);
		screen = new SquareScreen(new Rectangle2d(pos.x, pos.y, 200, 30), LoadResources.SCREEN_COLOR);
		this.level = level;
	}
	
	public void draw(Graphics g) {
		screen.draw(g);
		g.setFont(FONT);
		g.setColor(getColor());
		g.drawString("Time: " + getTimeString(), (float)pos.x + 10, (float)pos.y + 8);
	}
	
	public Color getColor() {
		if (level.getLevelTimeLeft() % 10 == 0 && !effect) {
			time.reset();
			effect = true;

		} else if (level.getLevelTimeLeft() % 10 != 0) {
			effect = false;
		}
		
		if (!effect) {
			return new Color(0, 255, 0);
		} else {
			// The fraction of the interval left scales red and blue together: a full interval
			// gives white (255,255,255) and none left gives pure green.
			float r = (255f * ((float)time.timeLeft() / (float)time.timeInterval()));
			return new Color((int)r, 255, (int)r);
		}
	}
	
	public void timeEffect() {
		int t = level.getLevelTimeLeft();
		if (t % 10 == 0 && !effect) {
			effect = true;
			Vector2d pos = level.containerCenter();
			String str = Integer.toString( t );
			level.addTopEffect( new TextFadeEffectInterface( 
					level, str, 0, 1000000000, new Color(255, 0, 0), pos, Vector2d.nullVector(), Vector2d.nullVector()));
		} else if (t % 10 != 0) {
			effect = false;
		}
	}
	
	private String getTimeString() {
		String str = Integer.toString(level.getLevelTimeLeft());
		// Pads the number to at least four characters: 7 becomes "   7", 45 becomes "  45" and 120
		// becomes " 120".
		if (str.length() < 2) {
			str = "   " + str;
		} else if (str.length() < 3) {
			str = "  " + str;
		} else {
			str = " " + str;
		}
		return str;
	}
}
