/*
 * Shows the game over screen. It saves the game and timed statistics when constructed, shows a
 * name entry and the world highscores, and offers buttons to save a highscore or go back to the
 * main menu without saving. It starts with input disabled.
 */
package alviTor;

import game.GameFlow;

import alviTor.buttons.GoToMainMenuKey;
import alviTor.buttons.SaveNameButton;
import alviTor.visuals.NameEntryScreen;
import alviTor.visuals.WorldHighScoreScreen;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

import statistics.Statistics;

import timer.Timer;

import vector.Vector2d;

public class GameOverMenu extends Menu
{
	public Timer timer;
	private NameEntryScreen nes;
	
	public GameOverMenu(GameFlow gf, String name, long dur)
	{
		super(gf, name, dur);
		
		// With input off, menuKeyPress drops typed characters until inputAllowed is set again.
		this.setInputAllowed(false);
		timer = new Timer(500000000L);
		
		Statistics.saveGameStats();
		Statistics.saveTimeGameStats();
		
		// One NameEntryScreen is shared by the save button and the visuals, so the saved name is
		// the one typed on screen.
		nes = new NameEntryScreen();
		addButton(new SaveNameButton(gf, this, new Vector2d(137, 135), "Save highscore", nes));
		
		addButton(new GoToMainMenuKey(gf, this, new Vector2d(600, 135), "Do not save"));
		
		this.addVisual(nes);
		
		this.addVisual(new WorldHighScoreScreen(this));

	}
	
	@Override
	public void menuKeyPress(AppGameContainer gc, Input input, int key, char c)
	{
		if(inputAllowed)
		{
			nes.input(key, c);
		}
	}

	@Override
	public void menuClick(AppGameContainer gc, GameFlow gf, int x, int y)
	{
		
	}
}
