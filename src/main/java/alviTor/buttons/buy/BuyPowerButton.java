/*
 * Round menu button built with the value 1 and the name "percent"; a click asks the player
 * returned by PlayerAccess.getCurrentPlayer() to buy power.
 */
package alviTor.buttons.buy;

import game.GameFlow;
import game.PlayerAccess;

import alviTor.Menu;
import alviTor.buttons.RoundButton;

import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

public class BuyPowerButton extends RoundButton{

	public BuyPowerButton(GameFlow game, Menu menu, Vector2d pos){
		super(game, menu, pos,1, "percent");
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow game, int x, int y) {
		PlayerAccess.getCurrentPlayer().buyPower();
	}

}
