/*
 * Starts the cursor fade-in effect at the container centre and plays its sound as soon as it is
 * constructed. Once the fade reaches frame 46, it adds ActivateCursor and removes itself.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import gameObjects.effects.TopEffectNonScreen;

import alviTor.Level;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

import vector.Vector2d;

/**
 * Creates cursor after fadein
 */
public class InitializeCursor extends Initializer {

	private Sound sound = LoadResources.getSound("createCursor");
	private TopEffectNonScreen fadeIn;
	private PicSeqLoop effect = LoadResources.getAnim("cursorFade");

	public InitializeCursor(Level lvl) {
		super(lvl);
		// fadeIn is kept so initCondition can poll its frame. It gets a resetClone copy of the
		// loaded animation, with zero vectors and -1 as its last argument.
		fadeIn = new TopEffectNonScreen(lvl, effect.resetClone(), lvl.containerCenter(), Vector2d.nullVector(),
				Vector2d.nullVector(), -1);
		lvl.addTopEffect(fadeIn);
		sound.play(1.0f, 1.0f);
	}

	@Override
	protected boolean initCondition() {
		return fadeIn.frame() >= 46;
	}

	@Override
	protected void initialize() {
		lvl.addInitialiser(new ActivateCursor(lvl));
	}
}
