/*
 * Configures a split effect whose two panels start together at the origin and, after the WAIT
 * delay, slide 1024 units apart, one to each side.
 */
package animation;

import vector.Vector2d;

public class GetReadySplit extends SplitEffect {

	private static final String LEFT = "leftReady";
	private static final String RIGHT = "rightReady";
	private static final long WAIT = 300000000L;
	private static final long TIME = 1700000000L;
	private static final Vector2d LSTART = new Vector2d(0, 0);
	private static final Vector2d RSTART = new Vector2d(0, 0);
	private static final Vector2d LMOV = new Vector2d(-1024, 0);
	/**
	 * Both panels start at x = 0, so the left one ends at -1024.
	 */
	private static final Vector2d RMOV = new Vector2d(1024, 0);
	
	public GetReadySplit (boolean showBefore, boolean doShake) {
		super (LEFT, RIGHT, LSTART, LMOV, RSTART, RMOV, TIME, WAIT, showBefore, doShake);
	}

}
