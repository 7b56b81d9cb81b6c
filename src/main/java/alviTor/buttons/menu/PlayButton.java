/*
 * Main-menu button that starts play at the first level. A click asks LevelAccess for the first
 * level and sets it as the screen, then updates the world rankings and stops the menu music. If no
 * level exists, it logs this and shows a fresh main menu instead.
 */
package alviTor.buttons.menu;

import game.GameFlow;
import game.LevelAccess;
import game.MusicPlayer;
import game.NoLevelException;

import alviTor.MainMenu;
import alviTor.Menu;
import alviTor.buttons.FingerScanButton;

import highscores.HighScores;

import org.apache.log4j.Logger;
import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

public class PlayButton extends FingerScanButton
{
	private static final Logger log = Logger.getLogger(PlayButton.class);

	public PlayButton(GameFlow flow, Menu menu, Vector2d pos, String text)
	{
		super(flow, menu, pos, text);
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow flow,
			int mouseX, int mouseY)
	{
		try
		{
			flow.setScreen(LevelAccess.getFirstLevel(flow),
					750000000L,
					1500000000L);
			// These steps run only when getFirstLevel returns, because the exception jumps
			// straight to the catch block and skips setScreen as well.
			HighScores.updateWorldRankings();
			MusicPlayer.stop("menu", 750);
		} catch (NoLevelException e)
		{
			log.debug("NO FIRST LEVEL");
			flow.setScreen(new MainMenu(flow, "mainMenuBack",
					500000000L),
					750000000L,
					750000000L);
		}
	}
}
