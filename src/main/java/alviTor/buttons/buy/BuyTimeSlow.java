/*
 * Shop menu button that hands the image names "buySlow" and "buySlowHover" to MenuButton. A click
 * asks the player returned by PlayerAccess.getCurrentPlayer() to buy time slow; the render and
 * move hooks are empty, so it adds no drawing or motion of its own.
 */
package alviTor.buttons.buy;

import game.GameFlow;
import game.PlayerAccess;

import alviTor.Menu;
import alviTor.buttons.MenuButton;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;

import vector.Vector2d;

public class BuyTimeSlow extends MenuButton {

	private static final String butName = "buySlow";
	private static final String hovName = "buySlowHover";

	public BuyTimeSlow(GameFlow game, Menu menu, Vector2d pos) {
		super(game, menu, pos, butName, hovName);
	}

	@Override
	public void hoverRender(Graphics g) {
	}

	@Override
	public void normalRender(Graphics g) {
	}

	@Override
	public void hoverMove() {
	}

	@Override
	public void normalMove() {
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow game, int x, int y) {
		PlayerAccess.getCurrentPlayer().buyTimeSlow();
	}
	

}
