/*
 * Draws a filled, coloured rectangle framed by screw-plate artwork made of four corner images and
 * four edge strips, all loaded in the constructor. The edge strips are cropped there to the
 * rectangle's size, so draw only has to place the nine pieces at fixed offsets around rect each
 * frame.
 */
package gameObjects.gameUI;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Rectangle2d;
import vector.Vector2d;

public class SquareScreenWithScrews {

	private Rectangle2d rect;

	private Image tl;
	private Image tr;
	private Image bl;
	private Image br;

	private Image top;
	private Image bottom;
	private Image left;
	private Image right;

	private Color color;

	public SquareScreenWithScrews(final Rectangle2d rect, Color color) {
		this.rect = rect;
		this.color = color;

		tl = LoadResources.getGraphics("topLeft");
		tr = LoadResources.getGraphics("topRight");
		bl = LoadResources.getGraphics("bottomLeft");
		br = LoadResources.getGraphics("bottomRight");

		top = LoadResources.getGraphics("longTop");
		left = LoadResources.getGraphics("longLeft");
		right = LoadResources.getGraphics("longRight");
		bottom = LoadResources.getGraphics("longBottom");

		// Each horizontal strip is cut to the width minus about 48, the gap between two corner
		// images that each reach 24 past the rectangle's corner. For a 200-wide rect the top strip
		// is 152 wide and runs from x+24 to x+176, where the top-right corner starts.
		top = top.getSubImage(0, 0, (int) rect.getWidth() - 48, top.getHeight());
		bottom = bottom.getSubImage(0, 0, (int) rect.getWidth() - 47, top.getHeight());

		// Same cut for the side strips, measured along the height.
		left = left.getSubImage(0, 0, left.getWidth(), (int) rect.getHeight() - 48);
		right = right.getSubImage(0, 0, right.getWidth(), (int) rect.getHeight() - 48);

	}

	public Vector2d getPos() {
		return rect.getPos();
	}

	public Rectangle2d getRect() {
		return rect;
	}

	/**
	 * The fill comes first so the frame images are drawn over the rectangle's edges. The corners
	 * sit about 24 px outside it and the strips overlap its border by a few pixels.
	 */
	public void draw(Graphics g) {
		g.setColor(color);
		g.fillRect((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight());

		g.drawImage(tl, (int) rect.getX() - 24, (int) rect.getY() - 24);
		g.drawImage(bl, (int) rect.getX() - 24, (int) (rect.getY() + rect.getHeight() - 25));
		g.drawImage(tr, (int) (rect.getX() + rect.getWidth() - 24), (int) rect.getY() - 24);
		g.drawImage(br, (int) (rect.getX() + rect.getWidth() - 23), (int) (rect.getY() + rect.getHeight() - 24));

		g.drawImage(top, (int) rect.getX() + 24, (int) rect.getY() - 13);
		g.drawImage(left, (int) rect.getX() - 12, (int) rect.getY() + 24);
		g.drawImage(right, (int) (rect.getX() + rect.getWidth() - 7), (int) rect.getY() + 24);
		g.drawImage(bottom, (int) (rect.getX() + 24), (int) (rect.getY() + rect.getHeight() - 7));
	}

	public void move() {

	}

}
