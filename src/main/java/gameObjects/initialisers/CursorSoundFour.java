/*
 * Plays the "deathBecomeSmall" sound once, when the shared cursor explosion animation passes frame
 * 46; move() polls the frame each call and removes this event afterwards.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

/**
 * Plays cursor death sound
 */
public class CursorSoundFour extends EventInitializer {
	private Sound deathSweep;
	private PicSeqLoop cursorExpl;

	public CursorSoundFour(Level level, PicSeqLoop cursorExpl) {
		super(level);
		this.cursorExpl = cursorExpl;
		deathSweep = LoadResources.getSound("deathBecomeSmall");
	}

	@Override
	protected boolean initCondition() {
		return cursorExpl.getFrameNr() > 46;
	}

	@Override
	protected void initialize() {
		// Slick's play takes pitch then volume, so this runs at normal pitch and volume 1.5.
		deathSweep.play(1.0f, 1.50f);
	}
}
