/*
 * Cycles through an array of big images as a timed animation, choosing the frame from how much
 * game-clock time has passed since the stored `time` stamp. Different methods move through the
 * frames in different ways. Some advance by every whole frame period elapsed
 * (runForward/runBackward). Others step one frame at most (setNext, incAnimNr, decAnimNr), and
 * some pick random frames. All of them share the `animNr` index and the `time` stamp, and the
 * static `activeAnim` switch freezes every instance on its first frame.
 */
package animation;

import game.GameTime;

import java.util.Random;

import org.newdawn.slick.BigImage;
import org.newdawn.slick.Image;

public class BigPicSeqLoop {
	
	/**
	 * Shared by every instance. While false, the getters return frame 0 without touching `time`,
	 * so once it turns true again the first runForward catches up every missed frame, wrapped by
	 * the modulo.
	 */
	public static boolean activeAnim = true;

	private BigImage[] images;
	private int speed;
	private long time;

	private int animNr;
	private long frameTime;

	private Random rd;

	public BigPicSeqLoop(BigImage[] images, int speed) {
		rd = new Random();
		this.images = images;
		time = GameTime.getTime();
		this.speed = speed;
		// One frame's length on the clock, 1,000,000,000 divided by `speed`. `speed` must be
		// nonzero, or this throws ArithmeticException.
		frameTime = 1000000000 / speed;
		animNr = 0;
	}

	private BigPicSeqLoop(BigImage[] images, int speed, int animStartNr) {
		rd = new Random();
		this.images = images;
		time = GameTime.getTime();
		this.speed = speed;
		frameTime = 1000000000 / speed;
		this.animNr = animStartNr;
	}
	
	public void rotate(float deg) {
		for (int i = 0; i < images.length; i++) {
			images[i].rotate(deg);
		}
	}
	
	public Image getFrame(int nr) {
		if (nr < 0) return null;
		if (nr >= images.length) return null;
		return images[nr];
	}

	public BigPicSeqLoop subPicSeqLoop(int x, int y, int width, int height) {
		BigImage[] newImages = new BigImage[images.length];

		for (int i = 0; i < images.length; i++) {
			newImages[i] = (BigImage) images[i]
					.getSubImage(x, y, width, height);
		}
		
		return new BigPicSeqLoop(newImages, speed, animNr);
	}

	private long timedifference() {
		return GameTime.getTime() - time;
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
			// Only whole frame periods are consumed, so the leftover time is kept. At speed 10
			// (frameTime 100,000,000) with 350,000,000 elapsed, 3 frames pass, frame 2 of 4
			// becomes 5 % 4 = 1, and 50,000,000 carries over.
			time += nextFrames * frameTime;
		}
	}
	
	private void runBackward() {
		int nextFrames = passedFrames();
		if (nextFrames > 0) {
			animNr -= nextFrames;
			if (animNr < 0) {
				// The double modulo maps any negative index into range: frame 1 of 4 going back 3
				// gives -2, and ((-2 % 4) + 4) % 4 = 2.
				animNr = ((animNr % images.length) + images.length) % images.length;
			}
			time += nextFrames * frameTime;
		}
	}

	public Image getFrameSetNext() {
		if (!activeAnim) return images[0];
		
		runForward();
		return images[animNr];
	}

	public void updateTime() {
		time = GameTime.getTime();
	}

	public Image getFrame() {
		if (!activeAnim) return images[0];
		return images[animNr];
	}

	public void setNext() {
		if ((GameTime.getTime() - time) >= (1000000000 / speed)) {
			animNr++;
			if (animNr > images.length - 1) {
				animNr = 0;
			}
			time = GameTime.getTime();
		}
	}

	public void setPrev() {
		runBackward();
	}
	
	public void incAnimNr() {
		if ((GameTime.getTime() - time) >= (1000000000 / speed)) {
			if (animNr < images.length-1) {
				animNr++;
			}
			time = GameTime.getTime();
		}
	}
	
	public void decAnimNr() {
		if ((GameTime.getTime() - time) >= (1000000000 / speed)) {
			if (animNr > 0) {
				animNr--;
			}
			time = GameTime.getTime();
		}
	}
	
	public int frames() {
		return images.length;
	}
	
	public int getFrameNr() {
		return animNr;
	}
	
	public BigPicSeqLoop resetClone () {
		return new BigPicSeqLoop(images, speed);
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
		if (!activeAnim) return images[0];
		
		if (timedifference() >= frameTime) {
			// rerolls while not on frame 0, so frame 0 shows up more often
			animNr = rd.nextInt(images.length);
			for (int i = 0; i < (images.length/2); i++) {
				if (animNr != 0 ) animNr = rd.nextInt(images.length);
			}
			time = GameTime.getTime();
		}
		
		return images[animNr];
	}
	
	public Image getRandomFrame() {
		if (!activeAnim) return images[0];
		
		if (timedifference() >= frameTime) {
			animNr = rd.nextInt(images.length);
			time = GameTime.getTime();
		}
		
		return images[animNr];
	}
}
