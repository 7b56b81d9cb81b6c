/*
 * Shows the screen for a finished game. It saves the game and timed statistics when constructed,
 * then offers a button that saves a highscore under the typed name and a button that returns to
 * the main menu without saving. Key presses go to the name entry while input is allowed.
 */
package alviTor;

import game.GameFlow;

import alviTor.buttons.GoToMainMenuKey;
import alviTor.buttons.SaveNameButton;
import alviTor.visuals.NameEntryScreen;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

import statistics.Statistics;

import timer.Timer;

import vector.Vector2d;

public class GameFinishedMenu extends Menu
{
	public Timer timer = new Timer(500000000L);
	private NameEntryScreen nes;
	
	public GameFinishedMenu(GameFlow gf, String name, long dur)
	{
		super(gf, name, dur);
		
		Statistics.saveGameStats();
		Statistics.saveTimeGameStats();
		
		// The same NameEntryScreen is shared by the save button and the visual list, so the name
		// the player types is the one the button saves.
		nes = new NameEntryScreen();
		addButton(new SaveNameButton(gf, this, new Vector2d(137, 135), "Save highscore", nes));
		
		addButton(new GoToMainMenuKey(gf, this, new Vector2d(600, 135), "Do not save"));
		
		this.addVisual(nes);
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
