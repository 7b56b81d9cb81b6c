/*
 * Button on the configuration donation prompt that stores the typed name and key and returns to
 * ConfigMenu.
 */
package alviTor.buttons;

import game.GameFlow;
import game.GameRegistration;

import alviTor.ConfigMenu;
import alviTor.Menu;
import alviTor.visuals.RegisterEnterKey;
import alviTor.visuals.RegisterEnterName;

import org.apache.log4j.Logger;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Sound;

import vector.Vector2d;

public class EnterDonateKeyButton extends FingerScanButton {
	
	private static final Logger log = Logger.getLogger(EnterDonateKeyButton.class);
	private RegisterEnterName ren;
	private RegisterEnterKey rek;
	private Sound success;
	private GameFlow game;

	public EnterDonateKeyButton(GameFlow game, Menu menu,
			Vector2d pos, String button, RegisterEnterName ren,
			RegisterEnterKey rek) {
		super(game, menu, pos, button);
		this.ren = ren;
		this.rek = rek;
		this.game = game;
	}

	@Override
	public void clickAction(AppGameContainer app, GameFlow game,
			int x, int y) {
		GameRegistration.saveKey(ren.getName(),rek.getKey());
		if(GameRegistration.checkKey() && success != null) success.play();
		// The return to ConfigMenu happens whatever checkKey reports; a failed check only skips
		// the sound.
		game.setScreen(new ConfigMenu(game, "mainMenuBack", 500000000L),750000000,750000000);
	}
	

}
