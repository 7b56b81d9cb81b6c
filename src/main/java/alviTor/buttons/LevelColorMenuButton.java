package alviTor.buttons;

import game.GameFlow;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * A button shaped as a string that changes color when hovered over.
 */
public abstract class LevelColorMenuButton extends LevelButtonFreeRender {

    // the string that will be rendered as the button
    private String button;

    // the font the button is drawn in
    private Font font;

    // the color the button has when not hovered
    private Color noHover;

    // the color the button has when hovered.
    private Color hover;

    /**
     * The hoverbox is the size of the string in the given font.
     *
     * @param game     : The game.
     * @param pos      : the position of the button
     * @param button   : the string value for the button
     * @param font     : the font the button is drawn in
     * @param noHover  : the color to the button when not hovered.
     * @param hover    : the color to the button when hovered
     */
    public LevelColorMenuButton(GameFlow game, Vector2d pos, String button, Font font, Color noHover, Color hover) {
        // The hit box is the exact extent of the string in the given font at pos, so the clickable
        // area grows with the text.
        super(game, new Rectangle2d(pos.x, pos.y, font.getWidth(button), font.getHeight(button)), "buttonClick", "buttonHover");
        this.button = button;
        this.font = font;
        this.hover = hover;
        this.noHover = noHover;
    }


    /**
     * Declared abstract again so that every concrete subclass must supply its click effect.
     */
    @Override
    public abstract void clickAction(AppGameContainer container, GameFlow game, int x, int y);

    /**
     * If the cursor hovers over this one, then do something.
     */
    @Override
    public void hoverMove() {
        // i don't do something when hovering.
    }

    /**
     * Draws the button in the hover color.
     */
    @Override
    public void hoverRender(Graphics g) {
        // draw on screen.
        g.setFont(font);
        // Only the color differs between hover and normal drawing. Font and position stay the
        // same, so the text does not shift when hovered.
        g.setColor(hover);
        g.drawString(button, (float) pos.x, (float) pos.y);
    }

    @Override
    public void normalMove() {
        // i don't do something when not hovering.
    }

    // draws what happens when you are not hovering over the button.
    @Override
    public void normalRender(Graphics g) {
        // draw on screen.
        g.setFont(font);
        g.setColor(noHover);
        g.drawString(button, (float) pos.x, (float) pos.y);
    }


}
