/*
 * A checked exception with no message or cause; callers must declare it.
 */
package game;

public class NonexistantBalltypeException extends Exception {

	private static final long serialVersionUID = 1L;
	public NonexistantBalltypeException() {
		super();
	}

}
