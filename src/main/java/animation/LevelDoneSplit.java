/*
 * Uses the same closing motion as the game-over split, with both panels sliding in from off-screen
 * without a wait, but loads different images.
 */
package animation;

import vector.Vector2d;

public class LevelDoneSplit extends SplitEffect {

	private static final String LEFT = "leftDone";
	private static final String RIGHT = "rightDone";
	private static final long WAIT = 0L;
	private static final long TIME = 2000000000L;
	private static final Vector2d LSTART = new Vector2d(-1024, 0);
	private static final Vector2d RSTART = new Vector2d(1024, 0);
	private static final Vector2d LMOV = new Vector2d(1024, 0);
	/**
	 * The right panel ends at 1024 - 1024 = 0.
	 */
	private static final Vector2d RMOV = new Vector2d(-1024, 0);

	
	public LevelDoneSplit(boolean showBefore, boolean doShake) {
		super (LEFT, RIGHT, LSTART, LMOV, RSTART, RMOV, TIME, WAIT, showBefore, doShake);
	}

}
