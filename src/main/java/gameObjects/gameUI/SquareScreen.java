/*
 * Draws a filled rectangle framed by four border images, and serves as the background panel for
 * the other screens. The border strips are cut once in the constructor to fit the rectangle, so
 * draw only places them. move and reset have no effect.
 */
package gameObjects.gameUI;

import alviTor.visuals.Visual;

import loaders.LoadResources;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * A simple screen with an outline.
 */
public class SquareScreen implements Visual{

	private Rectangle2d rect;
	private Image top;
	private Image bottom;
	private Image left;
	private Image right;
	private Color color;
	
	public SquareScreen(Rectangle2d rect,Color color){
		this.rect=rect;
		this.color=color;
		top=LoadResources.getGraphics("top");
		left=LoadResources.getGraphics("left");
		right=LoadResources.getGraphics("right");
		bottom=LoadResources.getGraphics("bottom");
		// Each strip is cropped from its top-left corner to the rectangle's width or height. The
		// crops are fixed here, so a later change to the rectangle's size would not reach the
		// borders.
		top=top.getSubImage(0, 0, (int)rect.getWidth(), top.getHeight());
		bottom=bottom.getSubImage(0, 0, (int)rect.getWidth(), top.getHeight());
		left=left.getSubImage(0, 0, left.getWidth(), (int)rect.getHeight());
		right=right.getSubImage(0, 0, right.getWidth(), (int)rect.getHeight());
	}
	
	public Vector2d getPos(){
		return rect.getPos();
	}
	
	public Rectangle2d getRect(){
		return rect;
	}
	
	@Override
	public void draw(Graphics g) {
		// The fill goes first so the borders cover its edges. Top and left start at the corner,
		// while right and bottom move in by their own thickness to sit flush with the far edges.
		g.setColor(color);
		g.fillRect((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight());		
		g.drawImage(top, (int)rect.getX(), (int)rect.getY());
		g.drawImage(left, (int)rect.getX(), (int)rect.getY());
		g.drawImage(right, (int)(rect.getX()+rect.getWidth()-right.getWidth()), (int)(rect.getY()));
		g.drawImage(bottom, (int)(rect.getX()), (int)(rect.getY()+rect.getHeight()-bottom.getHeight()));
	}

	@Override
	public void move() {
		//do nothing
	}

	@Override
	public void reset() {
		//do nothing
	}

}
