package alviTor.buttons;

import game.GameFlow;

import alviTor.Menu;

import input.Mouse;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Sound;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * A (abstract) class that can be used to create a non draws sprite objects.
 * Most of the buttons in the game extend from this one.
 * This is only able to move something when hovering over this button.
 */
public abstract class MenuButtonFreeRender implements HoverAbleButton {

    /**
     * These default sound names are used only by the three-argument constructor.
     */
    private static final String CLICKSOUND = "buttonClick";
    private static final String HOVERSOUND = "buttonHover";

    private GameFlow game;

    // position (upper left corner)
    protected Vector2d pos;

    // The hoverbox this button can hover over.
    protected Rectangle2d collider;

    // if this button is active then iff true you can press it.
    private boolean active;

    // click and hover sounds.
    private Sound click, hover;

    // reference to the menu, this cant be null.
    private Menu menu;

    // has the cursor entered, but wasn't clicked yet
    private boolean entered;

    /**
     * @param game     : the game this button
     * @param menu
     * @param collider : the hoverbox where the button can act.
     */
    public MenuButtonFreeRender(GameFlow game, Menu menu, Rectangle2d collider) {
        this.game = game;
        this.collider = collider;
        // pos is taken from the collider, so the drawing position and the hit box share one
        // origin.
        pos = collider.getPos();
        active = true;
        this.menu = menu;
        hover = LoadResources.getSound(HOVERSOUND);
        click = LoadResources.getSound(CLICKSOUND);
        entered = false;
    }

    /**
     * @param game     : the game this button
     * @param menu
     * @param collider : the hoverbox where the button can act.
     * @param cName    : name of the click sound
     * @param hoverN   : name of the hover sound
     */
    public MenuButtonFreeRender(GameFlow game, Menu menu, Rectangle2d collider, String cName, String hoverN) {
        this.game = game;
        this.collider = collider;
        pos = collider.getPos();
        active = true;
        this.menu = menu;
        hover = LoadResources.getSound(hoverN);
        click = LoadResources.getSound(cName);
        entered = false;
    }

    public void setActive(boolean b) {
        active = b;
    }

    /**
     * Draws the button in the renderer.
     */
    @Override
    public void draw(Graphics g) {
        // Same gating as MenuButton, but no image is drawn here; subclasses draw the whole button
        // in hoverRender and normalRender. menu must not be null.
        if (game.getInput() && active && menu.isUserInputAllowed()) {
            if (collider.contains(Mouse.getMousePos())) {
                hoverRender(g);
            } else {
                normalRender(g);
            }
        } else {
            normalRender(g);
        }


    }

    /**
     * Checks whether the cursor hovers over the button
     * and act accordingly.
     */
    @Override
    public void move() {
        // move checks only the collider and active, not game input or the menu. hoverMove can
        // therefore run while draw shows the normal state.
        if (collider.contains(Mouse.getMousePos()) && active) {
            hoverMove();
            // entered makes the hover sound play once per entry. Leaving the button or
            // deactivating it clears entered.
            if (!entered) {
                if (hover != null) {
                    hover.play(1, 0.75f);
                }
                entered = true;
            }
        } else {
            normalMove();
            entered = false;
        }
    }

    /**
     * If the cursor hovers over this one, then do something.
     */
    public abstract void hoverMove();

    /**
     * If the cursor does not hover over this one, then do something.
     */
    public abstract void normalMove();

    /**
     * Draws the button if the cursor is on the button.
     */
    public abstract void hoverRender(Graphics g);

    /**
     * Draws the button if the cursor is not on the button.
     */
    public abstract void normalRender(Graphics g);

    /**
     * If mouse clicks somewhere in the screen, the screen has a certain button.
     * This is called.
     * This button can then tells the Main game class what to do.
     */
    @Override
    public void click(AppGameContainer container, GameFlow game, int x, int y) {
        if (collider().contains(x, y) && active) {
            // clickAction runs before the click sound plays. A null sound only skips playback.
            clickAction(container, game, x, y);
            if (click != null) {
                click.play(1, 1);
            }
        }
    }

    /**
     * Daughter class overrides this. This is what the button does when it is clicked.
     */
    public abstract void clickAction(AppGameContainer container, GameFlow game, int x, int y);

    public Rectangle2d collider() {
        return collider;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Because active is part of hashCode and equals, setActive changes both, so a button held
        // in a hash-based collection should not be toggled.
        result = prime * result + (active ? 1231 : 1237);
        result = prime * result + ((collider == null) ? 0 : collider.hashCode());
        result = prime * result + ((pos == null) ? 0 : pos.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MenuButtonFreeRender other = (MenuButtonFreeRender) obj;
        if (active != other.active)
            return false;
        if (collider == null) {
            if (other.collider != null)
                return false;
        } else if (!collider.equals(other.collider))
            return false;
        if (pos == null) {
            if (other.pos != null)
                return false;
        } else if (!pos.equals(other.pos))
            return false;
        return true;
    }


}
