/*
 * Shows a looping animation cropped to the container's area, with its own keyed time-slow overlay.
 * Each draw advances the loop and then paints the overlay, if one is active, and the borders. move
 * forwards only to the time slow. The constructor taking a previous background carries its frame
 * number into the new loop, so the animation continues from that frame.
 */
package gameObjects.background;

import animation.BigPicSeqLoop;

import gameObjects.BallCon;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Graphics;

public class HighTechBackground extends Background{
	private static final String BACKGROUND = "highTech";
	private static final String TIMESLOW = "highTechSlow";
	
	private BigPicSeqLoop anim;
	private TimeSlow timeSlow;
	
	public HighTechBackground(BallCon con) {
		super(con);
		
		this.rect = con.collider();
	    this.anim = LoadResources.getBigAnim(BACKGROUND);
	    // The crop origin is the container's position minus Level.FIRSTCONPOSX/Y, because the loop
	    // is laid out from that first position.
	    this.anim = this.anim.subPicSeqLoop((int)this.rect.getX()-Level.FIRSTCONPOSX, (int)this.rect.getY()-Level.FIRSTCONPOSY, (int)this.rect.getWidth(), (int)this.rect.getHeight());
    }
	
	public HighTechBackground(BallCon con, Background bg) {
		super(con);
		
		this.rect = con.collider();
		this.anim = LoadResources.getBigAnim(BACKGROUND);
		
		// bg's frame number is applied to the loop before subPicSeqLoop crops it.
		this.anim.setFrame(bg.getFrameNr());
		this.anim = this.anim.subPicSeqLoop((int)this.rect.getX()-Level.FIRSTCONPOSX, (int)this.rect.getY()-Level.FIRSTCONPOSY, (int)this.rect.getWidth(), (int)this.rect.getHeight());
    }
	
	public void startTimeSlow(Level lvl){
		timeSlow = new TimeSlow(lvl, this, TIMESLOW);
	}

	public void draw(Graphics g){
		// The borders are painted after the overlay so they stay on top of it.
		g.drawImage(anim.getFrameSetNext(), (int) rect.getX(), (int) rect.getY());
		if (timeSlow != null)
			timeSlow.draw(g);
		g.drawImage(top, (int) rect.getX(), (int) rect.getY());
		g.drawImage(left, (int) rect.getX(), (int) rect.getY());
		// x + width - right width puts the right border flush with the far edge; the bottom border
		// is placed the same way on y.
		g.drawImage(right, (int) (rect.getX()+rect.getWidth()-right.getWidth()), (int) rect.getY());
		g.drawImage(bottom, (int) rect.getX(), (int) (rect.getY()+rect.getHeight()-bottom.getHeight()));
	}

	public void move() {
		if (timeSlow != null)
			timeSlow.move();
	}

	public boolean isUnderTimeSlow() {
		// True exactly while a TimeSlow is held; startTimeSlow replaces it and removeTimeSlow
		// clears it.
		if (timeSlow == null)
			return false;
		return true;
	}

	public void removeTimeSlow() {
		timeSlow = null;
	}

	public TimeSlow getTimeSlow() {
		return timeSlow;
	}
	
	public int getFrameNr(){
		return anim.getFrameNr();
	}
	
	public long timeLeft(){
		// Always 0 for this background.
		return 0;
	}
}
