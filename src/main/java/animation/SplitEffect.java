/*
 * Animates a left and a right large image sliding from start positions by fixed offsets after an
 * optional delay, playing a door sound when the sliding begins. Callers run start to begin the
 * delay, then call move each frame to update the positions and draw to paint them. isMovementOver
 * reports when the slide is complete. Both positions interpolate linearly on the movement timer's
 * elapsed fraction.
 */
package animation;

import loaders.LoadResources;

import org.newdawn.slick.BigImage;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Vector2d;

public abstract class SplitEffect {
	
	private static final String DOORSOUND = "doorOpen";

	private long time;
	private long wait;
	private BigImage left;
	private BigImage right;
	private Timer timer;
	private Timer shakeTimer;
	private Timer waitTimer;
	private boolean shaking;
	private boolean waiting;
	private Vector2d lStart;
	private Vector2d lMov;
	private Vector2d rStart;
	private Vector2d rMov;
	private Vector2d lPos;
	private Vector2d rPos;
	private boolean showBefore;
	private boolean doShake;
	private double shakedist;
	private boolean soundStarted;
	private Sound openSound;
	
	public SplitEffect (String leftStr, String rightStr, Vector2d lStart, Vector2d lMov, Vector2d rStart, Vector2d rMov, long time, long wait, boolean showBefore, boolean doShake) {
		left = LoadResources.getBigGraphics(leftStr);
		right = LoadResources.getBigGraphics(rightStr);
		this.lStart = lStart;
		this.rStart = rStart;
		this.lMov = lMov;
		this.rMov = rMov;
		this.time = time;
		this.wait = wait;
		lPos = lStart;
		rPos = rStart;
		this.showBefore = showBefore;
		this.doShake = doShake;
		waiting = true;
		shakedist = 7D;
		soundStarted = false;
		openSound = LoadResources.getSound(DOORSOUND);
	}
	
	public void start() {
		waitTimer = new Timer(wait);
	}
	
	public void move() {
		if (waitTimer != null) {
			// The `waiting` flag ensures the movement timer is created only once, the first time
			// the delay is found over. Without start, waitTimer stays null and nothing ever moves.
			if (waitTimer.isOver() && waiting) {
				waiting = false;
				timer = new Timer(time);
			}
		}
		if (timer != null) {
			if (!soundStarted) {
				if (openSound != null) {
					openSound.play(0.75f, 1);
				}
				soundStarted = true;
			}
			double position;
			// Position is clamped to 1 once the timer is over, so the panels stop exactly at start
			// plus offset.
			if (timer.isOver()) position = 1;
			else position = ((double)timer.timeElapsedInInterval()) / timer.timeInterval();
			
			double mx = lStart.x + (lMov.x * position);
			double my = lStart.y + (lMov.y * position);
			lPos = new Vector2d(mx, my);
			
			mx = rStart.x + (rMov.x * position);
			my = rStart.y + (rMov.y * position);
			rPos = new Vector2d(mx, my);
			
		}
	}
	
	public void draw(Graphics g) {
		// Before start is called, the panels are shown at their start positions only if showBefore
		// is set.
		if (waitTimer != null || showBefore) {
			g.drawImage(left, (float)lPos.x, (float)lPos.y);
			g.drawImage(right, (float)rPos.x, (float)rPos.y);
		}
	}

	public boolean isMovementOver() {
		if (timer != null) {
			return timer.isOver();
		}
		
		return false;
	}
}
