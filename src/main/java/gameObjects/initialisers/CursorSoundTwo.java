/*
 * Plays the "deathSweep" sound once, when the shared cursor explosion animation passes frame 19;
 * move() polls the frame each call and removes this event after playing.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

/**
 * Plays cursor death sound
 */
public class CursorSoundTwo extends EventInitializer {
	private Sound deathSweep;
	private PicSeqLoop cursorExpl;

	public CursorSoundTwo(Level level, PicSeqLoop cursorExpl) {
		super(level);
		this.cursorExpl = cursorExpl;
		deathSweep = LoadResources.getSound("deathSweep");
	}

	@Override
	protected boolean initCondition() {
		// A strict greater-than, so the first frame that fires is 20; a later frame still fires if
		// earlier ones were skipped.
		return cursorExpl.getFrameNr() > 19;
	}

	@Override
	protected void initialize() {
		deathSweep.play(1.0f, 1.0f);
	}
}
