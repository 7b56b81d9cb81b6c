/*
 * Hands the mouse to the player at level start. The constructor turns game input off, centres the
 * mouse and shows a fading image of the cursor's first frame. Once inputTimer is over, initialize
 * recentres the mouse, shows it and turns input back on. A cursor hint message may also be added.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import game.Configuration;
import game.HintMessageAccess;

import gameObjects.effects.TopEffectNonScreen;
import gameObjects.gameUI.InterruptingGameInfo;

import alviTor.Level;

import input.Mouse;

import loaders.LoadResources;

import org.newdawn.slick.Image;

import timer.Timer;

import vector.Vector2d;

public class ActivateCursor extends Initializer {

	private Timer		inputTimer;

	private Image[]		img;
	private TopEffectNonScreen	fadeIn;

	/**
	 * Loaded separately from the fade image; its current frame is the picture shown in the hint
	 * message.
	 */
	private PicSeqLoop cursor = LoadResources.getAnim("cursor");

	public ActivateCursor(Level level) {
		super(level);

		level.getGameInput().toggleGameInputOff();
		inputTimer = new Timer(575_000_000L);
		img = new Image[1];

		img[0] = LoadResources.getAnim("cursor").getFrame(0);
		fadeIn = new TopEffectNonScreen(level, new PicSeqLoop(img, 1), level.containerCenter(), Vector2d.nullVector(), Vector2d.nullVector(),600_000_000);
		level.addTopEffect(fadeIn);

		Mouse.setMousePosition(level.containerCenter());
	}

	@Override
	protected boolean initCondition() {
		return inputTimer.isOver();
	}

	@Override
	protected void initialize() {
		Mouse.setMousePosition(lvl.containerCenter());
		lvl.getGameInput().setShowMouse(true);
		lvl.getGameInput().toggleGameInputOn();
		Vector2d center = lvl.containerCenter();
		lvl.getGameInput().setMousePos(center);
		lvl.getGameInput().setHorizontal();
		
		// The hint needs both the static cursorUseMessage flag and the help-message setting.
		// Clearing the flag afterwards stops any later ActivateCursor from showing it again.
		if (HintMessageAccess.cursorUseMessage && Configuration.SHOW_HELP_MESSAGES) {
			lvl.addGameMessage(new InterruptingGameInfo(lvl.gameFlow(), lvl, lvl.containerCenter(), cursor.getFrame(),
					"welderInfo"));
			HintMessageAccess.cursorUseMessage = false;
		}
	}
}
