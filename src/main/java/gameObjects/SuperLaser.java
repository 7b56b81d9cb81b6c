/*
 * A faster laser that swaps in its own animations and start sound, and draws only the part of its
 * collider that overlaps the container's collider. Nothing is drawn without a container or when
 * the two rectangles do not meet.
 */
package gameObjects;

import gameObjects.gameUI.GameInputController;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

import vector.Rectangle2d;
import vector.Vector2d;

public class SuperLaser extends Laser {
	private static final int SUPERLASERSPEED = 2000;
	private static final String ENTRY = "startSuperLaser";
	
	public SuperLaser(GameInputController gi, Level lvl, BallCon con, Vector2d start, boolean horizontal){
		super(gi, lvl ,con, SUPERLASERSPEED, start, horizontal);
		// Stops the sound the Laser constructor left in started before replacing it, so the two
		// sounds don't overlap.
		if (started != null)
			started.stop();
		animVe = LoadResources.getAnim("superLaserVe");
		animHo = LoadResources.getAnim("superLaserHo");
		
		started = LoadResources.getSound(ENTRY);
		if (started != null)
			started.play(1.0f, 0.65f);
	}
		
	public void draw(Graphics g){
		if (con != null && horizontal == true){
			Rectangle2d intersect = collider().intersection(con.collider());
			
			if (intersect != null){
				img = animHo.getFrameSetNext();
				// Horizontal beams crop the frame from the overlap's x offset and take the
				// overlap's width and height; the piece is drawn at the overlap's position.
				img = img.getSubImage((int) intersect.getX(), 0, (int) intersect.getWidth(), (int) intersect.getHeight());
				
				g.drawImage(img, (int) intersect.getX(), (int) intersect.getY());
			}
		}
		if (con != null && !horizontal){
			Rectangle2d intersect = collider().intersection(con.collider());
			
			if (intersect != null){
				img = animVe.getFrameSetNext();
				// Vertical beams crop from the overlap's y offset instead, starting at column 0.
				img = img.getSubImage(0, (int) intersect.getY(), (int) intersect.getWidth(), (int) intersect.getHeight());
				
				g.drawImage(img, (int) intersect.getX(), (int) intersect.getY());
			}
		}
	}
}
