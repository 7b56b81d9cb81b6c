/*
 * Plays an array of Slick images as a timed animation, deriving the current frame from elapsed
 * time on either the game clock or System.nanoTime. Forward and backward playback advance by every
 * whole frame period elapsed and keep the remainder. setNext, incAnimNr and decAnimNr instead move
 * one frame at most and restart the clock. The random and sprinkled modes reroll the frame once
 * per period, and all modes share the `animNr` index and the `time` stamp.
 */
package animation;

import game.GameTime;

import java.util.Random;

import org.apache.log4j.Logger;
import org.newdawn.slick.Image;

public class PicSeqLoop {
	private static final Logger log = Logger.getLogger(PicSeqLoop.class);
	
	private Image[] images;
	private int speed;
	private long time;

	private int animNr;
	private long frameTime;

	private Random rd;
	/**
	 * This is initialised before the constructor bodies run, so a new loop always stamps its start
	 * from GameTime. After setUseSysTime, call updateTime or reset so that the stamp and later
	 * differences come from the same clock.
	 */
	private boolean useSysTime = false;

	public PicSeqLoop(Image[] images, int speed) {
		rd = new Random();
		this.images = images;
		time = useSysTime ? System.nanoTime() : GameTime.getTime();
		this.speed = speed;
		frameTime = 1000000000 / speed;
		animNr = 0;
	}

	private PicSeqLoop(Image[] images, int speed, int animStartNr) {
		rd = new Random();
		this.images = images;
		time = useSysTime ? System.nanoTime() : GameTime.getTime();
		this.speed = speed;
		frameTime = 1000000000 / speed;
		this.animNr = animStartNr;
	}
	
	public void rotate(float deg) {
		for (int i = 0; i < images.length; i++) {
			// setRotation sets an absolute angle on every frame rather than adding to it, so
			// repeated calls do not accumulate.
			images[i].setRotation(deg);
		}
	}
	
	public PicSeqLoop subPicSeqLoop(int x, int y, int width, int height) {
		Image[] newImages = new Image[images.length];

		for (int i = 0; i < images.length; i++) {
			newImages[i] = images[i]
					.getSubImage(x, y, width, height);
		}
		
		// The sub-loop keeps the current frame index but starts timing from now.
		return new PicSeqLoop(newImages, speed, animNr);
	}

	private long timedifference() {
		return (useSysTime ? System.nanoTime() : GameTime.getTime()) - time;
	}

	private int passedFrames() {
		return (int) (timedifference() / frameTime);
	}

	private void runForward() {
		int nextFrames = passedFrames();
		if (nextFrames > 0) {
			animNr += nextFrames;
			if (animNr > images.length - 1) {
				animNr = animNr % images.length;
			}
			// nextFrames * frameTime is computed in long, and only whole periods are consumed, so
			// partial frame time carries into the next call instead of being dropped.
			time += nextFrames * frameTime;
		}
	}
	
	private void runBackward() {
		int nextFrames = passedFrames();
		if (nextFrames > 0) {
			animNr -= nextFrames;
			if (animNr < 0) {
				animNr = ((animNr % images.length) + images.length) % images.length;
			}
			time += nextFrames * frameTime;
			log.debug(nextFrames);
		}
	}

	public Image getFrameSetNext() {
		runForward();
		return images[animNr];
	}

	public void updateTime() {
		time = useSysTime ? System.nanoTime() : GameTime.getTime();
	}

	public Image getFrame() {
		return images[animNr];
	}

	public Image getFrame(int nr) {
		if (nr < 0) return null;
		if (nr >= images.length) return null;
		return images[nr];
	}

	public void setNext() {
		// Unlike runForward, this moves only one frame however long it has been and resets `time`
		// to now, discarding any extra elapsed time.
		if (((useSysTime ? System.nanoTime() : GameTime.getTime()) - time) >= (1000000000 / speed)) {
			animNr++;
			if (animNr > images.length - 1) {
				animNr = 0;
			}
			time = useSysTime ? System.nanoTime() : GameTime.getTime();
		}
	}

	public void setPrev() {
		runBackward();
	}
	
	public void incAnimNr() {
		if (((useSysTime ? System.nanoTime() : GameTime.getTime()) - time) >= (1000000000 / speed)) {
			// The index clamps at the last frame instead of wrapping, and decAnimNr likewise stops
			// at 0.
			if (animNr < images.length-1) {
				animNr++;
			}
			time = useSysTime ? System.nanoTime() : GameTime.getTime();
		}
	}
	
	public void decAnimNr() {
		if (((useSysTime ? System.nanoTime() : GameTime.getTime()) - time) >= (1000000000 / speed)) {
			if (animNr > 0) {
				animNr--;
			}
			time = useSysTime ? System.nanoTime() : GameTime.getTime();
		}
	}
	
	public int frames() {
		return images.length;
	}
	
	public int getFrameNr() {
		return animNr;
	}
	
	public void scale (float factor) {
		for (int i = 0; i < images.length; i++) {
			// Each array slot is replaced with a scaled copy, so the array returned by getFrames
			// sees the change too.
			images[i] = images[i].getScaledCopy(factor);
		}
	}
	
	public PicSeqLoop resetClone () {
		Image[] newImg = new Image[images.length];
		
		for (int i = 0; i < images.length; i++) {
			// Each image is copied so the clone can be rotated or scaled without touching this
			// loop's frames. The clone starts at frame 0.
			newImg[i] = images[i].copy();
		}
		
		return new PicSeqLoop(newImg, speed);
	}
	
	public void reset() {
		time = useSysTime ? System.nanoTime() : GameTime.getTime();
		animNr = 0;
	}

	public int width() {
		return images[0].getWidth();
	}

	public int height() {
		return images[0].getHeight();
	}

	public void setFrame(int frame) {
		animNr = frame;
	}

	public Image[] getFrames() {
		return images;
	}

	public long loopTime() {
		return frameTime * images.length;
	}
	
	public Image getFirstFrameSprinkled() {
		if (timedifference() >= frameTime) {
			// rerolls while not on frame 0, so frame 0 shows up more often
			animNr = rd.nextInt(images.length);
			for (int i = 0; i < (images.length/2); i++) {
				if (animNr != 0 ) animNr = rd.nextInt(images.length);
			}
			time = useSysTime ? System.nanoTime() : GameTime.getTime();
		}
		
		return images[animNr];
	}
	
	public Image getRandomFrame() {
		if (timedifference() >= frameTime) {
			animNr = rd.nextInt(images.length);
			time = useSysTime ? System.nanoTime() : GameTime.getTime();
		}
		
		return images[animNr];
	}

	public boolean isUseSysTime() {
		return useSysTime;
	}

	public void setUseSysTime(boolean useSysTime) {
		this.useSysTime = useSysTime;
	}
}
