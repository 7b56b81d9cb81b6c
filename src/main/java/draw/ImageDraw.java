/*
 * A single static 512×512 offscreen Slick image used as a scratch canvas. init must run first, or
 * the other methods work on null fields. Drawing goes through getGraphics, and editedImage copies
 * the top-left w×h area into a new image.
 */
package draw;

import org.apache.log4j.Logger;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

public class ImageDraw {
	private static final Logger log = Logger.getLogger(ImageDraw.class);

	private static Image canvas;
	private static Graphics canvasGraphics;
	
	public static void init(){
		try {
			canvas = new Image(512,512);
			canvasGraphics = canvas.getGraphics();
		} catch (SlickException e) {
			log.error("Could not create the canvas", e);
		}
	}
	
	public static void clear(){
		// A transparent black background makes clear leave the canvas fully transparent.
		canvasGraphics.setBackground(new Color(0,0,0,0));
		canvasGraphics.clear();
	}
	
	public static Graphics getGraphics(){
		return canvasGraphics;
	}
	
	public static Image editedImage(int w, int h) throws SlickException{
		// Flushing first ensures pending drawing is on the canvas before the area is copied.
		canvasGraphics.flush();
		Image res = new Image(w,h);
		canvasGraphics.copyArea(res, 0, 0);
		return res;
	}
	
}
