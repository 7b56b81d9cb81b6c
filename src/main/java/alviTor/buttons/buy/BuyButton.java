/*
 * Draws a shop button's label as two lines, "Buy" in Courier and the cost "-<price> pts" in Arial
 * 25 pixels lower, yellow while hovered and red otherwise. The constructor measures both strings
 * once and stores their x positions, which both render methods reuse each frame; subclasses supply
 * only the click action.
 */
package alviTor.buttons.buy;

import game.GameFlow;

import alviTor.Menu;
import alviTor.buttons.MenuButtonFreeRender;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;

import vector.Rectangle2d;
import vector.Vector2d;

public abstract class BuyButton extends MenuButtonFreeRender {

	private int price;
	private static final Font font1 =  LoadResources.COURIER14;
	private static final Font font2 =  LoadResources.ARIAL14;

	int fw, fw2;
	double drawPos, drawPos2;
	
	public BuyButton(GameFlow game, Menu menu, Vector2d pos, int price) {
		super(game, menu, new Rectangle2d(pos, 100, 200));
		this.price = price;
		
		fw = font1.getWidth("Buy");
		fw2 = font2.getWidth("-"+price+" pts");
		
		// Each line starts half the collider's getHeight() right of pos.x, less half its text
		// width (integer halving): with getHeight() of 100 and fw of 31, drawPos is pos.x + 50 -
		// 15.
		drawPos = pos.x + collider.getHeight()/2.0 - fw / 2;
		drawPos2 = pos.x + collider.getHeight()/2.0 - fw2 / 2;
	}

	@Override
	public abstract void clickAction(AppGameContainer container, GameFlow game, int x, int y);

	@Override
	public void hoverMove() {
	}


	@Override
	public void hoverRender(Graphics g) {
		g.setColor(new Color(255, 255, 0));
		g.setFont(font1);
		g.drawString("Buy", (float)  drawPos , (float) pos.y);
		g.setFont(font2);
		
		
		g.drawString("-" + price + " pts", (float) drawPos2, (float) (pos.y + 25));

	}

	@Override
	public void normalMove() {
	
	}

	@Override
	public void normalRender(Graphics g) {

		g.setColor(new Color(255, 0, 0));
		g.setFont(font1);
		g.drawString("Buy", (float) drawPos, (float)  pos.y);
		g.setFont(font2);

		g.drawString("-" + price + " pts", (float) drawPos2, (float)  (pos.y + 25));

	}

}
