/*
 * Draws one image at a fixed position; the image is fetched once from LoadResources by the given
 * name at construction, and move and reset do nothing.
 */
package alviTor.visuals;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Vector2d;

/**
 * 
 * Class for managing static images.
 * 
 */

public class SimpleVisual implements Visual {

	private Image img;

	private Vector2d pos;

	public SimpleVisual(Vector2d pos, String string) {
		super();
		this.img = LoadResources.getGraphics(string);
		this.pos = pos;
	}

	@Override
	public void draw(Graphics g) {
		g.drawImage(img, (float) pos.x, (float) pos.y);
	}

	@Override
	public void move() {
	}

	@Override
	public void reset() {
	}

}
