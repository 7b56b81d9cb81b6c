/*
 * Stores the player's points and the current level number in the high score list matching the
 * configured difficulty, then returns to the main menu. Each difficulty calls its own HighScores
 * method; a difficulty with no branch here saves nothing but still goes back to the menu.
 */
package alviTor.buttons;

import game.Configuration;
import game.Difficulty;
import game.GameFlow;
import game.LevelAccess;
import game.PlayerAccess;

import alviTor.MainMenu;
import alviTor.Menu;
import alviTor.visuals.NameEntryScreen;

import highscores.HighScores;

import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

/**
 * Finger scan button that saves the entered name and the player's points
 * in the high scores of the current difficulty, then returns to the main menu.
 *
 */
public class SaveNameButton extends FingerScanButton {
	NameEntryScreen n;

	public SaveNameButton(GameFlow game, Menu menu, Vector2d position, String text, NameEntryScreen n) {
		super(game, menu, position, text);
		this.n = n;
	}

	@Override
	public void clickAction(AppGameContainer appContainer, GameFlow game, int x, int y) {
		if (Configuration.DIFFICULTY == Difficulty.NORMAL) {
			// An empty name is replaced by a fixed default name, so an entry is never saved with
			// an empty name.
			if (n.getName().length() > 0) {
				HighScores.add(n.getName(), PlayerAccess.getCurrentPlayer().getPoints(), LevelAccess.levelNumber);
			}
			else {
				HighScores.add("Crowley", PlayerAccess.getCurrentPlayer().getPoints(), LevelAccess.levelNumber);
			}
		}
		else if (Configuration.DIFFICULTY == Difficulty.HARD) {
			if (n.getName().length() > 0) {
				HighScores.addHard(n.getName(), PlayerAccess.getCurrentPlayer().getPoints(), LevelAccess.levelNumber);
			}
			else {
				HighScores.addHard("Crowley", PlayerAccess.getCurrentPlayer().getPoints(), LevelAccess.levelNumber);
			}
		}
		else if (Configuration.DIFFICULTY == Difficulty.EASY) {
			if (n.getName().length() > 0) {
				HighScores.addEasy(n.getName(), PlayerAccess.getCurrentPlayer().getPoints(), LevelAccess.levelNumber);
			}
			else {
				HighScores.addEasy("Crowley", PlayerAccess.getCurrentPlayer().getPoints(), LevelAccess.levelNumber);
			}
		}
		// Runs after every branch, including a difficulty with no matching branch.
		game.setScreen(new MainMenu(game, "mainMenuBack", 500000000L), 750000000L, 750000000L);
	}
}
