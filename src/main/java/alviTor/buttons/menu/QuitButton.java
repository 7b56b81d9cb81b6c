/*
 * Main-menu button that exits the game.
 */
package alviTor.buttons.menu;

import game.Configuration;
import game.GameFlow;

import alviTor.Menu;
import alviTor.buttons.FingerScanButton;

import org.newdawn.slick.AppGameContainer;

import statistics.Statistics;

import vector.Vector2d;

public class QuitButton extends FingerScanButton
{
	public QuitButton(GameFlow flow, Menu menu, Vector2d pos, String text)
	{
		super(flow, menu, pos, text);
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow flow,
			int mouseX, int mouseY)
	{
		// Both statistics sets and the configuration are saved before container.exit, which stops
		// the game loop, so none of the three saves is skipped.
		Statistics.saveGameStats();
		Statistics.saveTimeGameStats();
		Configuration.saveConfigToJSONFile();
		container.exit();
	}
}
