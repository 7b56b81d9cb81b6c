/*
 * Fills a dark green rectangle inset 25 pixels from each edge of the menuScreen image, then draws
 * the image over it at pos; move and reset do nothing.
 */
package alviTor.visuals;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Vector2d;

/**
 * 
 * Class which contains information about background screen
 */

public class StorySquareScreen implements Visual {

	public final static String SCREEN = "menuScreen";

	public Vector2d pos;

	private Image img;

	public StorySquareScreen(int x, int y) {
		this.pos = new Vector2d(x, y);
		this.img = LoadResources.getGraphics(SCREEN);
	}

	@Override
	public void draw(Graphics g) {
		g.setColor(new Color(0, 40, 0));
		// A 400 by 300 image gives a 350 by 250 fill, starting 25 pixels right of and below pos.
		g.fillRect((float) (pos.x + 25), (float) (pos.y + 25),
				img.getWidth() - 50, img.getHeight() - 50);
		g.drawImage(img, (float) pos.x, (float) pos.y);
	}

	@Override
	public void move() {

	}

	@Override
	public void reset() {

	}

}
