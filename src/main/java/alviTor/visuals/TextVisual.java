/*
 * Draws a fixed string in a given font and colour at a fixed point; move and reset do nothing
 * because nothing about it changes.
 */
package alviTor.visuals;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

public class TextVisual implements Visual {
	
	String s;
	Font f;
	int x;
	int y;
	Color c;

	public TextVisual(String s, int x, int y, Font f, Color c) {
		super();
		this.s = s;
		this.f = f;
		this.x = x;
		this.y = y;
		this.c = c;
	}

	@Override
	public void draw(Graphics g) {
		g.setFont(f);
		g.setColor(c);
		g.drawString(s, x, y);
	}

	@Override
	public void move() {
		
	}

	@Override
	public void reset() {
		
	}
	
	

}
