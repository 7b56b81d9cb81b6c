/*
 * A checked exception with no message or cause, thrown and caught by callers.
 */
package game;

public class NoLevelException extends Exception {
	private static final long serialVersionUID = 1L;
	public NoLevelException() {
	}
}
