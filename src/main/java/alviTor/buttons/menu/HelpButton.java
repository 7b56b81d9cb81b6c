/*
 * Main-menu finger-scan button that replaces the current screen with a newly built help menu,
 * using the same background and timing arguments as the configure button.
 */
package alviTor.buttons.menu;

import game.GameFlow;

import alviTor.HelpMenu;
import alviTor.Menu;
import alviTor.buttons.FingerScanButton;

import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

public class HelpButton extends FingerScanButton
{
	public HelpButton(GameFlow flow, Menu menu, Vector2d pos, String text)
	{
		super(flow, menu, pos, text);
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow flow,
			int mouseX, int mouseY)
	{
		flow.setScreen(new HelpMenu(flow, "mainMenuBack",
				500000000L), 750000000L, 750000000L);
	}

}
