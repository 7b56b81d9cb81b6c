/*
 * Saves the name and key from the two registration fields and, when saveKey reports success, calls
 * checkKey and opens the config menu. On failure the screen stays, so the player can correct the
 * entry and scan again.
 */
package alviTor.buttons;

import game.GameFlow;
import game.GameRegistration;

import alviTor.ConfigMenu;
import alviTor.Menu;
import alviTor.visuals.RegisterEnterKey;
import alviTor.visuals.RegisterEnterName;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Sound;

import vector.Vector2d;

/**
 * Saves the entered registration code. It only goes on to the
 * config menu if the code could be saved.
 *
 */
public class RegisterButton extends FingerScanButton {
	private RegisterEnterName ren;
	private RegisterEnterKey rek;
	@SuppressWarnings("unused")
	private Sound success;
	@SuppressWarnings("unused")
	private Sound failure;
	public RegisterButton(GameFlow game, Menu menu, Vector2d position, String text, RegisterEnterName ren, RegisterEnterKey rek) {
		super(game, menu, position, text);
		this.ren = ren;
		this.rek = rek;
	}

	@Override
	public void clickAction(AppGameContainer appContainer, GameFlow game, int x, int y) { 
		if (GameRegistration.saveKey(ren.getName(), rek.getKey())) {
			GameRegistration.checkKey();
			// The config menu is built only after checkKey has run on the newly saved key.
			game.setScreen(new ConfigMenu(game, "mainMenuBack", 500000000L), 750000000L, 750000000L);
			if (this.success != null) {
				this.success.play();
			}
		}
		else if (this.failure != null) {
			this.failure.play();
		}
	}
}
