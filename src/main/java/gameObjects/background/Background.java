/*
 * Abstract base for an animated play-area background. The constructor fixes the area to the
 * container's collider and prepares four border images, and subclasses add an animation and a
 * time-slow overlay through the abstract methods.
 */
package gameObjects.background;

import gameObjects.BallCon;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import vector.Rectangle2d;

public abstract class Background {
	protected static final String TOP = "top";
	protected static final String BOTTOM = "bottom";
	protected static final String LEFT = "left";
	protected static final String RIGHT = "right";
	
	
    protected Image top;
	protected Image left;
	protected Image right;
	protected Image bottom;
	protected BallCon con;
	protected Rectangle2d rect;
	
	public Background(BallCon con){
		this.con = con;
		this.rect = con.collider();
		
		top = LoadResources.getGraphics(TOP);
		left = LoadResources.getGraphics(LEFT);
		right = LoadResources.getGraphics(RIGHT);
		bottom = LoadResources.getGraphics(BOTTOM);
		
		// Each border is cropped to the container's length along its edge but keeps its own
		// thickness: top and bottom to the width, left and right to the height.
		top = top.getSubImage(0, 0, (int) rect.getWidth(), top.getHeight());
		bottom = bottom.getSubImage(0, 0, (int) rect.getWidth(), bottom.getHeight());
		left = left.getSubImage(0, 0, left.getWidth(), (int) rect.getHeight());
		right = right.getSubImage(0, 0, right.getWidth(), (int) rect.getHeight());
	}
	
	public Rectangle2d containerRect(){
		return rect;
	}
	
	/**
	 * Subclasses create a time slow in startTimeSlow, report it in isUnderTimeSlow, drop it in
	 * removeTimeSlow and advance it in move; getFrameNr lets a replacing background start from the
	 * same frame.
	 */
	public abstract TimeSlow getTimeSlow();
	public abstract void startTimeSlow(Level lvl);
	public abstract boolean isUnderTimeSlow();
	public abstract void removeTimeSlow();
	public abstract void draw(Graphics g);
	public abstract void move();
	public abstract int getFrameNr();
	public abstract long timeLeft();
}
