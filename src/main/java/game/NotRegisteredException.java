/*
 * A checked exception with no message or cause; callers must declare it.
 */
package game;

public class NotRegisteredException extends Exception{
    private static final long serialVersionUID = 1L;
    public NotRegisteredException() {
    }
}
