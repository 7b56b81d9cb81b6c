package game;

/**
 * 
 * An exception to be thrown in case a level file is inconsistent with the expected format
 * 
 */
public class BadLevelFileException extends Exception {
	/**
	 * No constructor is declared, so instances carry no message or cause.
	 */
	private static final long serialVersionUID = 1L;

}
