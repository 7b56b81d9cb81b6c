/*
 * Keeps a pausable game clock based on System.nanoTime: pausing adds the running span to doneTime
 * so getTime leaves out paused periods, and repeated pause or start calls do nothing.
 */
package game;

public class GameTime {

	private static long doneTime = 0;
	private static long lastStart = System.nanoTime();
	private static boolean running = true;

	public static void pauseTime() {
		if (running) {
			doneTime += System.nanoTime() - lastStart;
			running = false;
		}
	}

	public static void startTime() {
		if (!running) {
			lastStart = System.nanoTime();
			running = true;
		}
	}

	public static long getTime() {
		if (running) {
			return (System.nanoTime() - lastStart + doneTime);
		} else {
			return doneTime;
		}
	}

}
