/*
 * After a short timer, shows a cursor death animation where the mouse was at construction. It then
 * queues the game-over events that leave the level, remove the cursor and play sounds along the
 * animation.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import gameObjects.effects.TopEffect;

import alviTor.Level;

import loaders.LoadResources;

import timer.Timer;

import vector.Vector2d;

/**
 * Removes Cursor after almost dying, i.e sound and final animation
 */
public class GameOverInit extends EventInitializer {
	private Timer start = new Timer(500000000L);
	private PicSeqLoop cursorDeath;
	private Vector2d vec;

	public GameOverInit(Level level) {
		super(level);
		// The mouse position is read before input is switched off, so the animation appears where
		// the cursor last was.
		vec = level.getGameInput().getMousePos();
		cursorDeath = LoadResources.getAnim("cursorDeath");
		lvl.getGameInput().toggleGameInputOff();
	}

	@Override
	protected boolean initCondition() {
		return start.isOver();
	}

	@Override
	protected void initialize() {
		PicSeqLoop anim = cursorDeath.resetClone();
		if (!lvl.getGameInput().isHorizontal())
			anim.rotate(90);
		lvl.addTopEffect(new TopEffect(lvl, anim, vec, Vector2d.nullVector(), Vector2d.nullVector(), 0));
		lvl.addGameOverInit(new LeaveGameInit(lvl));
		// RemoveCursorInit and the three sound events all get this same anim object, so their
		// frame checks follow the animation actually on screen, including its 90-degree rotation
		// in vertical mode.
		lvl.addGameOverInit(new RemoveCursorInit(lvl, anim));
		lvl.addGameOverInit(new CursorSoundOne(lvl, anim));
		lvl.addGameOverInit(new CursorSoundTwo(lvl, anim));
		lvl.addGameOverInit(new CursorSoundThree(lvl, anim));
	}
}
