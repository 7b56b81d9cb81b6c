/*
 * Donation button shown between levels: a click stores the entered name and key, then moves on to
 * the next level. When no next level exists it falls back to the last level once if the boss flag
 * is set, and otherwise to the game-over story screen.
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

public class DonateAfterPlayedButton extends FingerScanButton {
	
	private static final Logger log = Logger.getLogger(DonateAfterPlayedButton.class);
	private RegisterEnterName ren;
	private RegisterEnterKey rek;
	private Sound success;
	private GameFlow game;

	public DonateAfterPlayedButton(GameFlow game, Menu menu,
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
		continuePlaying();
	}
	
	private void continuePlaying(){
		try {
			MusicPlayer.stop("points", 1500);
			game.setScreen(LevelAccess.getNextLevel(game), 750000000, 1500000000);
		} catch (NoLevelException e) {
			// getNextLevel threw NoLevelException here; the boss flag is cleared only after
			// switching to the last level, so running out of levels again later leads to
			// GameOverStoryMenu.
			if(LevelAccess.BOSS){
				log.debug("Going to boss level!");
				game.setScreen(LevelAccess.getLastLevel(game), 750000000, 1500000000);
				LevelAccess.BOSS = false;
			}else{
				log.debug("Game is over!");
				game.setScreen(new GameOverStoryMenu(game, "mainMenuBack",500000000L),750000000,750000000);
			}
		}
	}

}
