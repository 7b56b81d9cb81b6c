/*
 * A checked exception with no message or cause; callers must handle it.
 */
package game;

public class NotDonatedException extends Exception{
	private static final long serialVersionUID = 1L;
	public NotDonatedException() {
	}
}
