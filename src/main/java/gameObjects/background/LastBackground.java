/*
 * Plays a looping animation cropped to the container's rectangle and reuses the time-slow key of
 * the circuit backgrounds. draw advances the loop, then paints any active time slow and the four
 * borders over it. move only advances an active time slow. The second constructor copies the frame
 * number of the replaced background before cropping.
 */
package gameObjects.background;

import animation.BigPicSeqLoop;

import gameObjects.BallCon;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

public class LastBackground extends Background{
	private static final String BACKGROUND = "lastBack";
	private static final String TIMESLOW   = "back";
	
	private BigPicSeqLoop anim;
	private TimeSlow timeSlow;
	
	public LastBackground(BallCon con) {
		super(con);
		
		this.rect = con.collider();
		
		anim = LoadResources.getBigAnim(BACKGROUND);
		// Subtracting Level.FIRSTCONPOSX/Y gives the container's offset within the loop, since the
		// loop is laid out from that first position.
		anim = anim.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY, (int)rect.getWidth(), (int)rect.getHeight());
    }
	
	public LastBackground(BallCon con, Background bg) {
		super(con);
		
		this.rect = con.collider();
		
		anim = LoadResources.getBigAnim(BACKGROUND);
		// The full loop takes bg's frame number before it is cropped.
		anim.setFrame(bg.getFrameNr());
		anim = anim.subPicSeqLoop((int)rect.getX()-Level.FIRSTCONPOSX, (int)rect.getY()-Level.FIRSTCONPOSY, (int)rect.getWidth(), (int)rect.getHeight());
    }
	
	public void startTimeSlow(Level lvl){
		timeSlow = new TimeSlow(lvl, this, TIMESLOW);
	}
	
	public void draw(Graphics g){
		// Animation, overlay, then borders: this order keeps the borders above the time-slow
		// overlay.
		g.drawImage(anim.getFrameSetNext(), (int) rect.getX(), (int) rect.getY());
		if (timeSlow != null)
			timeSlow.draw(g);
		g.drawImage(top, (int) rect.getX(), (int) rect.getY());
		g.drawImage(left, (int) rect.getX(), (int) rect.getY());
		// Right and bottom borders are drawn inset by their own thickness, so each ends exactly at
		// the container's edge.
		g.drawImage(right, (int) (rect.getX()+rect.getWidth()-right.getWidth()), (int) rect.getY());
		g.drawImage(bottom, (int) rect.getX(), (int) (rect.getY()+rect.getHeight()-bottom.getHeight()));
	}

	public void move() {
		if (timeSlow != null)
			timeSlow.move();
	}

	public boolean isUnderTimeSlow() {
		// Reports whether a TimeSlow object is held; startTimeSlow replaces it and removeTimeSlow
		// clears it.
		if (timeSlow == null)
			return false;
		return true;
	}
	
	public void removeTimeSlow(){
		timeSlow = null;
	}
	
	public TimeSlow getTimeSlow(){
		return timeSlow;
	}
	
	public int getFrameNr(){
		return anim.getFrameNr();
	}
	
	public long timeLeft(){
		// This background always returns 0.
		return 0;
	}
}
