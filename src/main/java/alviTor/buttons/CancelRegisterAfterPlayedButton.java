/*
 * Button that skips registration after a finished game and picks the next screen from the current
 * player's score. For the active difficulty it goes to GameOverMenu when the score could enter a
 * high-score table, and otherwise to MainMenu.
 */
package alviTor.buttons;

import game.Configuration;
import game.Difficulty;
import game.GameFlow;
import game.PlayerAccess;

import alviTor.GameOverMenu;
import alviTor.MainMenu;
import alviTor.Menu;

import highscores.HighScores;

import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

public class CancelRegisterAfterPlayedButton extends FingerScanButton {
	
	private GameFlow game;

	public CancelRegisterAfterPlayedButton(GameFlow game, Menu menu,
			Vector2d pos, String button) {
		super(game, menu, pos, button);
		this.game = game;
	}

	@Override
	public void clickAction(AppGameContainer app, GameFlow game,
			int x, int y) {
		findNextScreen();	
	}
	
	private void findNextScreen(){
		int points = PlayerAccess.getCurrentPlayer().getPoints();
		if (Configuration.DIFFICULTY == Difficulty.NORMAL) {
			// Because && binds tighter than ||, this reads as (beats the world rank and the server
			// responds and web posting is on) or beats the lowest local entry or the local table
			// is not full; for example, 500 points against a full table whose lowest entry is 800,
			// with the server down, goes to MainMenu.
			if (points > HighScores.WORLD_RANK_NORMAL && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB 
					|| points > HighScores.lowestEntry() || HighScores.isFull() == false)
				game.setScreen(new GameOverMenu(game, "mainMenuBack", 500000000L),1500000000,750000000);
			else
				game.setScreen(new MainMenu(game, "mainMenuBack", 500000000L),1500000000,750000000);
		}else if(Configuration.DIFFICULTY == Difficulty.HARD){
			// HARD and EASY repeat the same test with their own rank and table, and a difficulty
			// matching none of the three leaves the screen unchanged.
			if (points > HighScores.WORLD_RANK_HARD && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB 
					|| points > HighScores.lowestEntryHard() || HighScores.isFullHard() == false)
				game.setScreen(new GameOverMenu(game, "mainMenuBack", 500000000L),1500000000,750000000);
			else
				game.setScreen(new MainMenu(game, "mainMenuBack", 500000000L),1500000000,750000000);
		}else if(Configuration.DIFFICULTY == Difficulty.EASY){
			if (points > HighScores.WORLD_RANK_EASY && HighScores.SERVER_RESPONDS && Configuration.POST_HIGHSCORES_TO_WEB 
					|| points > HighScores.lowestEntryEasy() || HighScores.isFullEasy() == false)
				game.setScreen(new GameOverMenu(game, "mainMenuBack", 500000000L),1500000000,750000000);
			else
				game.setScreen(new MainMenu(game, "mainMenuBack", 500000000L),1500000000,750000000);
		}
	}

}
