/*
 * Configures a split effect whose two panels start one screen width off each side and slide 1024
 * units inward with no wait, closing over the centre.
 */
package animation;

import vector.Vector2d;

public class GameOverSplit extends SplitEffect {

	private static final String LEFT = "leftClose";
	private static final String RIGHT = "rightClose";
	private static final long WAIT = 0L;
	private static final long TIME = 2000000000L;
	private static final Vector2d LSTART = new Vector2d(-1024, 0);
	private static final Vector2d RSTART = new Vector2d(1024, 0);
	private static final Vector2d LMOV = new Vector2d(1024, 0);
	/**
	 * At position 0.5 the left panel sits at -1024 + 512 = -512.
	 */
	private static final Vector2d RMOV = new Vector2d(-1024, 0);
	
	public GameOverSplit(boolean showBefore, boolean doShake) {
		super (LEFT, RIGHT, LSTART, LMOV, RSTART, RMOV, TIME, WAIT, showBefore, doShake);
		
	}

}
