package alviTor.buttons;

import game.GameFlow;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;

import vector.Rectangle2d;

/**
 * A button in the game that has to be hoverable.
 */
public interface HoverAbleButton {

    /**
     * If mouse clicks somewhere in the screen, the screen has a certain button.
     * This is called.
     * This button can then tells the Main game class what to do.
     */
    public void click(AppGameContainer container, GameFlow game, int x, int y);

    /**
     * Implementations call this from click only when the point is inside collider() and the button
     * is active. It holds the button's effect, so it does not need to repeat the hit test.
     */
    public void clickAction(AppGameContainer container, GameFlow game, int x, int y);

    /**
     * Draws the button in the renderer.
     */
    public void draw(Graphics g);

    /**
     * Checks whether the cursor hovers over the button
     * and act accordingly.
     */
    public void move();

    /**
     * Draws the button if the cursor is on the button.
     */
    public void hoverRender(Graphics g);

    /**
     * Draws the button if the cursor is not on the button.
     */
    public void normalRender(Graphics g);

    /**
     * If the cursor hovers over this one, then do something.
     */
    public void hoverMove();

    /**
     * If the cursor does not hover over this one, then do something.
     */
    public void normalMove();

    /**
     * A rectangle2d version of the button, the button itself!
     */
    public Rectangle2d collider();

}
