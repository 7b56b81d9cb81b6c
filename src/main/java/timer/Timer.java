package timer;

import game.GameTime;

/**
 * Simple class for timing things
 * 
 */
public class Timer {

	/**
	 * The absolute time
	 */
	private long time;
	/**
	 * How long to set the timer for
	 */
	private long interval;
	/**
	 * When the timer was started
	 */
	private long start;
	/**
	 * How much time had elapsed up to when it was paused
	 */
	private long elapsedSoFar;
	/**
	 * Is the timer currently running?
	 */
	private boolean running;

	/**
	 * Constructor
	 * 
	 * @param seconds
	 *            - the time interval in seconds
	 */
	public Timer(int seconds) {
		// Reads GameTime rather than System.nanoTime. Seconds are scaled by 1,000,000,000, so that
		// clock is taken to count nanoseconds. The value is widened to long first because 3
		// seconds would overflow int.
		long sec = seconds;
		time = GameTime.getTime() + (sec * 1000000000);
		interval = sec * 1000000000;
		start = GameTime.getTime();
		elapsedSoFar = 0;
		running = true;
	}

	/**
	 * Constructor
	 * 
	 * @param interval
	 *            - time interval in nanoseconds
	 */
	public Timer(long interval) {
		time = GameTime.getTime() + interval;
		this.interval = interval;
		start = GameTime.getTime();
		elapsedSoFar = 0;
		running = true;
	}

	/**
	 * Pause the current timer, record how much time has elapsed so far
	 */
	public void stop() {
		if (running) {
			running = false;
			// With a 5 s interval and 2 s left this stores 3 s. A timer stopped after its deadline
			// stores more than the interval, and isOver stays true.
			elapsedSoFar = interval - (time - GameTime.getTime());
		}
	}

	/**
	 * Start the timer from the point it was paused
	 */
	public void start() {
		if (!running) {
			running = true;
			// The new deadline is now plus the unused part of the interval.
			time = (GameTime.getTime() + interval) - elapsedSoFar;
		}
	}

	/**
	 * Has the timer expired?
	 * 
	 * @return true if the time interval has passed, false otherwise
	 */
	public boolean isOver() {
		if (!running) {
			if (elapsedSoFar > interval) {
				return true;
			} else {
				return false;
			}
		} else {
			if (GameTime.getTime() > time) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Return the time left in nanoseconds
	 * 
	 * @return time left in nanoseconds
	 */
	public long timeLeft() {
		if (!running) {
			if (interval > elapsedSoFar) {
				return interval - elapsedSoFar;
			} else {
				return 0;
			}
		} else {
			// Checking isOver first keeps the result from going negative after the deadline.
			if (!isOver()) {
				return time - GameTime.getTime();
			} else {
				return 0;
			}
		}
	}

	/**
	 * Return the time between the start and end times in nanoseconds
	 * 
	 * @return time interval
	 */
	public long timeInterval() {
		return interval;
	}

	/**
	 * Reset the timer to its previous time interval and start from right now
	 */
	public void reset() {
		// A paused timer stays paused here and resumes with the full interval.
		time = GameTime.getTime() + interval;
		start = GameTime.getTime();
		elapsedSoFar = 0;
	}

	/**
	 * Return the time since the timer was created or last reset in nanoseconds
	 * 
	 * @return time elapsed in nanoseconds
	 */
	public long timeElapsed() {
		// Measured from start, which pausing leaves alone, so paused game time counts too.
		return GameTime.getTime() - start;
	}

	/**
	 * Return the time elapsed within the current timer in nanoseconds. When the
	 * timer runs out this will be equal to the time interval
	 * 
	 * @return time elapsed within this timer interval
	 */
	public long timeElapsedInInterval() {
		return interval - timeLeft();
	}
}
