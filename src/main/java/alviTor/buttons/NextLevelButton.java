/*
 * Advances play to the next level when this finger scan button fires, after first checking whether
 * the configured registration method blocks the player. Each outcome is signalled by an exception,
 * so exactly one of the next level, the held-back last level, the story game-over menu, the
 * registration menu or the donation menu becomes the new screen.
 */
package alviTor.buttons;

import game.GameFlow;
import game.GameRegistration;
import game.LevelAccess;
import game.MusicPlayer;
import game.NoLevelException;
import game.NotDonatedException;
import game.NotRegisteredException;

import alviTor.GameOverRegisteredMenu;
import alviTor.GameOverStoryMenu;
import alviTor.Menu;
import alviTor.PleaseDonateMenu;

import org.apache.log4j.Logger;
import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

/**
 * Finger scan button that creates the next level, asks for registration
 * or a donation if the LevelAccess class says so.
 *
 */
public class NextLevelButton extends FingerScanButton {
	private static final Logger log = Logger.getLogger(NextLevelButton.class);

	public NextLevelButton(final GameFlow game, final Menu menu, final Vector2d position, final String text) {
		super(game, menu, position, text);
	}

	@Override
	public void clickAction(final AppGameContainer appContainer, final GameFlow game, final int x, final int y) { 
		try {
			// Under DONATE, an unregistered player is stopped when index + 1 is a multiple of 5
			// but not of 10: index 4 gives 5 and is stopped, index 9 gives 10 and passes, index 14
			// gives 15 and is stopped.
			if ( LevelAccess.REGMETHOD.equals(LevelAccess.RegistrationMethod.DONATE) ) {
				if ( !GameRegistration.isRegistered() ) {
					if ( (((LevelAccess.getCurrentLevelIndex()+1) % 5) == 0) && ( (LevelAccess.getCurrentLevelIndex()+1) % 10) != 0 && (LevelAccess.getCurrentLevelIndex()+1) > 0 ) {
						throw new NotDonatedException();
					}
				}
			}
			else if (LevelAccess.REGMETHOD.equals(LevelAccess.RegistrationMethod.REGISTER) ) {
				if ( !GameRegistration.isRegistered() ) {
					// Under REGISTER, an unregistered player may go on up to index 15; at index 16
					// or beyond the registration menu is shown instead.
					if ( LevelAccess.getCurrentLevelIndex() > 15 ) {
						throw new NotRegisteredException();
					}
				}
			}

			// The checks above throw before this point, so a blocked player never has the music
			// stopped or the level advanced.
			MusicPlayer.stop("points", 1500);
			game.setScreen(LevelAccess.getNextLevel(game), 750000000L, 1500000000L);
		} 
		catch (NoLevelException e) {
			// Running out of levels with BOSS set shows the last level once; clearing the flag
			// afterwards sends the next NoLevelException to the story game-over menu unless
			// something sets BOSS again.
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
		catch (NotRegisteredException e) {
			log.debug("GAME NOT REGISTERED");
			game.setScreen(new GameOverRegisteredMenu(game, "mainMenuBack", 500000000L), 750000000L, 750000000L);
		}
		catch (NotDonatedException e) {
			game.setScreen(new PleaseDonateMenu(game, "mainMenuBack", 500000000L), 750000000L, 750000000L);
		}
	}
}
