/*
 * Shop menu button that hands the image names "buyLaser" and "buyLaserHover" to MenuButton. A
 * click asks the player returned by PlayerAccess.getCurrentPlayer() to buy the super laser; the
 * render and move hooks are empty, so it adds no drawing or motion of its own.
 */
package alviTor.buttons.buy;

import game.GameFlow;
import game.PlayerAccess;

import alviTor.Menu;
import alviTor.buttons.MenuButton;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;

import vector.Vector2d;

public class BuySuperLaser extends MenuButton {

	private static final String butName = "buyLaser";
	private static final String hovName = "buyLaserHover";

	public BuySuperLaser(GameFlow game, Menu menu, Vector2d pos) {
		super(game, menu, pos, butName, hovName);
	}
	

	@Override
	public void hoverRender(Graphics g) {
	}

	@Override
	public void normalRender(Graphics g) {
	}
	@Override
	public void clickAction(AppGameContainer container, GameFlow game, int x, int y) {
		PlayerAccess.getCurrentPlayer().buySuperLaser();
	}

	@Override
	public void hoverMove() {
	}

	@Override
	public void normalMove() {
	}

}
