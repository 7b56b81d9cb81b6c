/*
 * Draws a 75x75 green-text panel with the word "level" in the small font and the current level
 * number in the large font.
 */
package gameObjects.gameUI;

import game.LevelAccess;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import vector.Rectangle2d;
import vector.Vector2d;

public class CurrentLevelScreen {
	private final static Font FONT = LoadResources.ARIAL14;
	private final static Font FONT_BIG = LoadResources.ARIAL26;
	private Vector2d pos;
	private Level level;
	private SquareScreen screen;
	boolean effect = false;
	
	public CurrentLevelScreen(Level level, int x, int y) {
		pos = new Vector2d(x, y);
		screen = new SquareScreen(new Rectangle2d(pos.x, pos.y, 75, 75), LoadResources.SCREEN_COLOR);
		this.level = level;
	}
	
	public void draw(Graphics g) {
		
		screen.draw(g);
		
		g.setColor(new Color(0, 255, 0));
		
		// This local string shadows the Level field; the number shown comes from the static
		// LevelAccess.levelNumber.
		String level = "" + LevelAccess.levelNumber;
		String levelname = "level";
		
		g.setFont(FONT);
		// The word is centered horizontally, and its vertical middle sits a quarter of the way
		// down (75/4 = 18 pixels).
		g.drawString(levelname, (int)pos.x + (int)(screen.getRect().getWidth())/2 - FONT.getWidth(levelname)/2, 
				(int)pos.y + (int)(screen.getRect().getHeight())/4 - FONT.getLineHeight()/2);
		
		g.setFont(FONT_BIG);
		// The number's vertical middle sits two-thirds of the way down, 2*75/3 = 50 pixels.
		g.drawString(level, (int)pos.x + (int)(screen.getRect().getWidth())/2 - FONT_BIG.getWidth(level)/2, 
				(int)pos.y + 2 * (int)(screen.getRect().getHeight()) / 3 - FONT_BIG.getLineHeight()/2);
	}
}
