/*
 * Holds shared on/off flags for hint messages; reset clears every flag except cursorUseMessage,
 * which it sets to true. Until the first reset, all of them are false.
 */
package game;

public class HintMessageAccess {

	public static boolean multiplierMessage;
	public static boolean ballMessage;
	public static boolean laserMessage;
	public static boolean slowMessage;
	public static boolean powerMessage;
	public static boolean ballKillerMessage;
	public static boolean creditMessage;
	public static boolean cursorUseMessage;

	public static void reset() {
		multiplierMessage = false;
		ballMessage = false;
		laserMessage = false;
		slowMessage = false;
		powerMessage = false;
		ballKillerMessage = false;
		creditMessage = false;
		cursorUseMessage = true;
	}
}
