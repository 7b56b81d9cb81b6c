/*
 * Base for round purchase buttons: subclasses supply clickAction, while this class draws a dark
 * green filled circle, brighter when hovered, with a scaled image and the cost inside. While
 * hovered, hoverMove counts radius down by one each time scanTimer runs out, wrapping back to 22
 * at 1; leaving hover resets it.
 */
package alviTor.buttons;

import game.GameFlow;

import alviTor.Menu;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import timer.Timer;

import vector.Vector2d;

/**
 * Buttons that are filled circles with an image and
 * a cost drawn inside them.
 *
 */
public abstract class RoundButton extends MenuButton {
	private static final Font FONT = LoadResources.ARIAL16;
	@SuppressWarnings("unused")
	private static final Font FONT2 = LoadResources.ARIAL6;
	private static final Font FONT3 = LoadResources.COURIER14;
	private static final String IMGNAME = "buyButton";
	private int radius;
	private Timer scanTimer;
	private int cost; //Cost of the item in dollars
	@SuppressWarnings("unused")
	String buttonName; //Name of the image drawn inside the button
	private Image image;
	public RoundButton(GameFlow game, Menu menu, Vector2d pos, int cost, String buttonName) {
		super(game,menu,pos, IMGNAME, IMGNAME);
		this.cost = cost;
		scanTimer = new Timer(20000000L);
		radius = 22;
		image = LoadResources.getGraphics(buttonName);
		// getGraphics may give null for an unknown name; then only the cost is drawn, since
		// drawDollars checks again.
		if (image != null) {
			image = image.getScaledCopy(0.4f);
		}
		this.buttonName = buttonName;
	}

	public abstract void clickAction(AppGameContainer appContainer, GameFlow game, int x, int y);
	public void hoverMove() {
		circleTests();
	}

	private void circleTests() {
		if (scanTimer.isOver()) {
			--radius;
			scanTimer.reset();
		}

		// Starting from 22, radius reaches 1 after 21 timer expiries and is then reset to 22 along
		// with the timer.
		if (radius <= 1) {
			resetVariables();
		}
	}

	public void normalMove() {
		resetVariables();
	}

	public void hoverRender(Graphics g) {
		fillHoverBackground(g);
		drawDollars(g);
	}

	public void normalRender(Graphics g) {
		fillBackground(g);
		drawDollars(g);
	}

	private void drawDollars(Graphics g) {
		if (image != null) {
			// The circle is 44 wide at pos.x+20, so its centre is pos.x+42; subtracting half the
			// image width centres it there, e.g. width 30 puts the image at pos.x+28.
			g.drawImage(image, (float) pos.x+21+22-image.getWidth()/2, (float) pos.y-2+25);
		}
		g.setColor(Color.green);
		g.setFont(FONT3);
		// The cost is drawn as plain digits below the image, inside the circle that spans pos.y+20
		// to pos.y+64.
		g.drawString(""+this.cost, (float) pos.x+5+20+15, (float) pos.y+20+24);
	}

	private void resetVariables() {
		scanTimer.reset();
		radius = 22;
	}

	private void fillBackground(Graphics g) {
		g.setColor(new Color(0,40,0));
		g.fillOval((float) pos.x+20, (float) pos.y+20, 44, 44);
	}

	private void fillHoverBackground(Graphics g) {
		g.setColor(new Color(0,80,0));
		g.fillOval((float) pos.x+20, (float) pos.y+20, 44, 44);
	}
}
