/*
 * Text-only button base that draws its label in one colour normally and another while hovered,
 * with no movement in either state. Subclasses supply only clickAction.
 */
package alviTor.buttons;

import game.GameFlow;

import alviTor.Menu;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import vector.Rectangle2d;
import vector.Vector2d;

public abstract class ColorMenuButton extends MenuButtonFreeRender{
	
	private String button;
	private Font font;
	private Color noHover;
	private Color hover;
	
	
	public ColorMenuButton(GameFlow game, Menu menu, Vector2d pos, String button, Font font, Color noHover, Color hover) {
		// The hit area is the label's own text size, measured with the given font at pos, so a
		// longer label gets a wider clickable rectangle.
		super(game, menu, new Rectangle2d(pos.x,pos.y,font.getWidth(button),font.getHeight(button)),"buttonClick", "buttonHover");
		this.button = button;
		this.font = font;
		this.hover = hover;
		this.noHover = noHover;
	}

	public abstract void clickAction(AppGameContainer app, GameFlow game, int x, int y);

	public void hoverMove() {
		//No hover movement
		
	}

	public void hoverRender(Graphics g) {
		//Text in the hover color
		g.setFont(font);
		g.setColor(hover);
		g.drawString(button,(float)pos.x,(float)pos.y);
	}

	public void normalMove() {
		//No movement
		
	}

	public void normalRender(Graphics g) {
		//Text in the normal color
		g.setFont(font);
		g.setColor(noHover);
		g.drawString(button,(float)pos.x,(float)pos.y);
	}

}
