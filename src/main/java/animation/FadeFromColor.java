/*
 * Draws a full-screen rectangle in one colour whose alpha is timeLeft divided by timeInterval of
 * the timer, so the overlay thins out as time runs down. reset restarts the timer with the stored
 * duration.
 */
package animation;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import timer.Timer;

public class FadeFromColor {
	private long time;
	private Timer fadeTime;
	private Color col;

	public FadeFromColor (Color col, int seconds) {
		time = seconds * 1000000000L;
		fadeTime = new Timer(seconds);
		this.col = col;
	}
	
	public FadeFromColor (Color col, long time) {
		this.time = time;
		fadeTime = new Timer(time);
		this.col = col;
	}
	
	public void reset() {
		fadeTime = new Timer(time);
	}
	
	public void resetWithVars(Color col, int seconds) {
		time = seconds * 1000000000L;
		this.col = col;
		fadeTime = new Timer(time);
	}
	
	public void resetWithVars(Color col, long time) {
		this.time = time;
		this.col = col;
		fadeTime = new Timer(time);
	}
	
	public void draw(Graphics g) {
		if (!fadeTime.isOver()) {
			float r = col.r;
			float b = col.b;
			float gr = col.g;
			
			g.setColor(new Color(r, gr, b, ((float)fadeTime.timeLeft())/fadeTime.timeInterval()));
			// The rectangle covers a fixed 1024 by 768 area, and once the timer is over nothing is
			// drawn at all.
			g.fillRect(0, 0, 1024, 768);
		}
	}

}
