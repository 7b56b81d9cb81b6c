/*
 * Draws a counter background image with three digit images over it at fixed offsets, showing an
 * integer from 0 to 999. Values above 999 show as 999 and negatives as two "N" images followed by
 * a 0. Slots to the left of a shorter number get the "N" image. charToImage looks up each
 * character's image in LoadResources by name.
 */
package gameObjects.gameUI;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Vector2d;

public class Counter {
	private Image counter;
	private Vector2d pos;
	private Vector2d pos1;
	private Vector2d pos2;
	private Vector2d pos3;
	
	public Counter(int x, int y) { 
		this.pos = new Vector2d(x, y);
		counter = LoadResources.getGraphics("counter");
		// Offsets of the hundreds, tens and units slots from pos; only x differs between them.
		pos1 = new Vector2d(25, 25);
		pos2 = new Vector2d(41, 25);
		pos3 = new Vector2d(59, 25);
	}
	
	private Image charToImage(char ch) {
		if (ch == '0') return LoadResources.getGraphics("0");
		if (ch == '1') return LoadResources.getGraphics("1");
		if (ch == '2') return LoadResources.getGraphics("2");
		if (ch == '3') return LoadResources.getGraphics("3");
		if (ch == '4') return LoadResources.getGraphics("4");
		if (ch == '5') return LoadResources.getGraphics("5");
		if (ch == '6') return LoadResources.getGraphics("6");
		if (ch == '7') return LoadResources.getGraphics("7");
		if (ch == '8') return LoadResources.getGraphics("8");
		if (ch == '9') return LoadResources.getGraphics("9");
		// Any non-digit character, including 'N', maps to the "N" image.
		return LoadResources.getGraphics("N");
	}
	
	public void draw(Graphics g, Integer num) {
		g.drawImage(counter, (float)pos.x, (float)pos.y);
		// num must not be null, since toString is called on it before any range check.
		String str = num.toString();
		
		if (num > 999) {
			
			g.drawImage(charToImage('9'), (float)(pos.x + pos1.x), (float)(pos.y + pos1.y));
			g.drawImage(charToImage('9'), (float)(pos.x + pos2.x), (float)(pos.y + pos2.y));
			g.drawImage(charToImage('9'), (float)(pos.x + pos3.x), (float)(pos.y + pos3.y));
			
		} else if (num < 0) {
			
			g.drawImage(charToImage('N'), (float)(pos.x + pos1.x), (float)(pos.y + pos1.y));
			g.drawImage(charToImage('N'), (float)(pos.x + pos2.x), (float)(pos.y + pos2.y));
			g.drawImage(charToImage('0'), (float)(pos.x + pos3.x), (float)(pos.y + pos3.y));
			
		} else {
			
			// Digits are read from the right end of str, so the units digit always lands in pos3.
			// For 42, p is 2, '2' goes to pos3, '4' goes to pos2 and pos1 gets "N".
			int p = str.length();
			
			if (num < 10) {
				
				g.drawImage(charToImage(str.charAt(p - 1)), (float)(pos.x + pos3.x), (float)(pos.y + pos3.y));
				g.drawImage(charToImage('N'), (float)(pos.x + pos1.x), (float)(pos.y + pos1.y));
				g.drawImage(charToImage('N'), (float)(pos.x + pos2.x), (float)(pos.y + pos2.y));
				
			} else if (num < 100) {
				
				g.drawImage(charToImage(str.charAt(p - 1)), (float)(pos.x + pos3.x), (float)(pos.y + pos3.y));
				g.drawImage(charToImage(str.charAt(p - 2)), (float)(pos.x + pos2.x), (float)(pos.y + pos2.y));
				g.drawImage(charToImage('N'), (float)(pos.x + pos1.x), (float)(pos.y + pos1.y));

			} else {
				
				g.drawImage(charToImage(str.charAt(p - 1)), (float)(pos.x + pos3.x), (float)(pos.y + pos3.y));
				g.drawImage(charToImage(str.charAt(p - 2)), (float)(pos.x + pos2.x), (float)(pos.y + pos2.y));
				g.drawImage(charToImage(str.charAt(p - 3)), (float)(pos.x + pos1.x), (float)(pos.y + pos1.y));
				
			}
		}
	}
}
