/*
 * Cancel button on the registration screen: a click returns to ConfigMenu without saving anything
 * and without looking at the entry fields.
 */
package alviTor.buttons;

import game.GameFlow;

import alviTor.ConfigMenu;
import alviTor.Menu;
import alviTor.visuals.RegisterEnterKey;
import alviTor.visuals.RegisterEnterName;

import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

public class CancelRegisterButton extends FingerScanButton{
	
	private RegisterEnterName ren;
	private RegisterEnterKey rek;
	

	public CancelRegisterButton(GameFlow game, Menu menu, Vector2d pos,
			String button) {
		super(game, menu, pos, button);
	}

	@Override
	public void clickAction(AppGameContainer app, GameFlow game,
			int x, int y) {
		game.setScreen(new ConfigMenu(game, "mainMenuBack", 500000000L),750000000,750000000);
	}
}
