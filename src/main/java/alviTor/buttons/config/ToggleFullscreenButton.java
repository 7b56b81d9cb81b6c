/*
 * Menu button that flips the game window between fullscreen and windowed mode on each click. It is
 * drawn in the shared Arial 20 font, green normally and red on hover.
 */
package alviTor.buttons.config;

import game.Configuration;
import game.GameFlow;
import game.Resolution;

import alviTor.Menu;
import alviTor.buttons.ColorMenuButton;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;

import vector.Vector2d;

public class ToggleFullscreenButton extends ColorMenuButton
{
	private static Font FONT = LoadResources.ARIAL20;
	private static Color HOVER = new Color(255, 0, 0);
	private static Color NOTHOVERED = new Color(0, 255, 0);
	private static final Logger log = Logger.getLogger(ToggleFullscreenButton.class);

	public ToggleFullscreenButton(GameFlow flow, Menu menu, Vector2d pos,
			String text)
	{
		super(flow, menu, pos, text, FONT, NOTHOVERED, HOVER);
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow flow,
			int mouseX, int mouseY)
	{
		// The branch is chosen from the container's current mode, so each click switches to the
		// opposite mode.
		if (container.isFullscreen())
		{
			Resolution.setWindowed();
		}
		else
		{
			Resolution.setFullscreen();
		}
		// FILL_SCREEN is read from the container after the Resolution call, not from the branch
		// taken, so it records whatever mode the container reports at that point.
		Configuration.FILL_SCREEN = container.isFullscreen();
	}
}
