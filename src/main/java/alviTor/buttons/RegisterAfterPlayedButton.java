/*
 * Saves the name and key typed into the registration fields and, once the save succeeds, resumes
 * play with the next level in the same way NextLevelButton does. It applies no registration or
 * donation check before advancing, and a failed save leaves the current screen in place so the
 * entry can be corrected.
 */
package alviTor.buttons;

import game.GameFlow;
import game.GameRegistration;
import game.LevelAccess;
import game.MusicPlayer;
import game.NoLevelException;

import alviTor.GameOverStoryMenu;
import alviTor.Menu;
import alviTor.visuals.RegisterEnterKey;
import alviTor.visuals.RegisterEnterName;

import org.apache.log4j.Logger;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Sound;

import vector.Vector2d;

/**
 * Saves the entered registration code and, if it is valid,
 * continues with the next level.
 *
 */
public class RegisterAfterPlayedButton extends FingerScanButton {
	private static final Logger log = Logger.getLogger(RegisterAfterPlayedButton.class);
	private RegisterEnterName ren;
	private RegisterEnterKey rek;
	@SuppressWarnings("unused")
	private Sound success;
	@SuppressWarnings("unused")
	private Sound failure;
	/**
	 * Kept so continuePlaying, which takes no arguments, can switch screens; it is the same
	 * GameFlow handed to the superclass.
	 */
	private GameFlow game;
	public RegisterAfterPlayedButton(GameFlow game, Menu menu, Vector2d position, String text, RegisterEnterName ren, RegisterEnterKey rek) {
		super(game, menu, position, text);
		this.ren = ren;
		this.rek = rek;
		this.game = game;
	}

	@Override
	public void clickAction(AppGameContainer appContainer, GameFlow game, int x, int y) { 
		if (GameRegistration.saveKey(ren.getName(), rek.getKey())) {
			// checkKey is called after a successful save and before continuePlaying, so whatever
			// it updates is in place before the next level loads.
			GameRegistration.checkKey();
			continuePlaying();
			if (this.success != null) {
				this.success.play();
			}
		}
		else if (this.failure != null) {
			this.failure.play();
		}
	}

	private void continuePlaying() {
		try {
			MusicPlayer.stop("points", 1500);
			game.setScreen(LevelAccess.getNextLevel(game), 750000000L, 1500000000L);
		} 
		catch (NoLevelException e) {
			// Same BOSS handling as NextLevelButton: the last level is shown once, then the flag
			// is cleared so the next exhaustion ends the game.
			if ( LevelAccess.BOSS ) {
				log.debug("BOSS LEVEL");
				game.setScreen(LevelAccess.getLastLevel(game), 750000000L, 1500000000L);
				LevelAccess.BOSS = false;
			}
			else {
				log.debug("GAME FINISHED");
				game.setScreen(new GameOverStoryMenu(game, "mainMenuBack", 500000000L), 750000000L, 750000000L);
			}
		}
	}
}
