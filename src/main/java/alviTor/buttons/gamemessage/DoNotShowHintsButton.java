/*
 * Button on an interrupting message that closes it the same way the plain close button does. It
 * resumes artifacts, restarts game time and removes the message, then also turns help messages off
 * in the configuration.
 */
package alviTor.buttons.gamemessage;

import game.Artifact;
import game.Configuration;
import game.GameFlow;
import game.GameTime;

import gameObjects.gameUI.InterruptingMessaeInterface;

import alviTor.buttons.LevelColorMenuButton;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;

import vector.Vector2d;

public class DoNotShowHintsButton extends LevelColorMenuButton
{
	private static Font FONT = LoadResources.ARIAL20;
	private static Color HOVER = new Color(255, 0, 0);
	private static Color NOTHOVERED = new Color(0, 255, 0);
	private InterruptingMessaeInterface msg;

	public DoNotShowHintsButton(GameFlow flow, Vector2d pos,
			InterruptingMessaeInterface msg, String text)
	{
		super(flow, pos, text, FONT, NOTHOVERED, HOVER);
		this.msg = msg;
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow flow,
			int mouseX, int mouseY)
	{
		Artifact.resume();
		GameTime.startTime();
		msg.remove();
		// The setting changes after the message is removed, so it affects only later hints; the
		// message already shown is closed either way.
		Configuration.setShowHelpMessages(false);
	}

}
