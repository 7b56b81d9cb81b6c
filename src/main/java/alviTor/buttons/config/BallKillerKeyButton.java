/*
 * Text menu button in Arial 20, passing green as its not-hovered color and red as its hover color,
 * that starts a key rebinding.
 */
package alviTor.buttons.config;

import game.Configuration;
import game.GameFlow;

import alviTor.Menu;
import alviTor.buttons.ColorMenuButton;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;

import vector.Vector2d;

public class BallKillerKeyButton extends ColorMenuButton {

	private static Font FONT = LoadResources.ARIAL20;
	private static Color HOVER = new Color(255, 0, 0);
	private static Color NOTHOVERED = new Color(0, 255, 0);

	public BallKillerKeyButton(GameFlow game, Menu menu, Vector2d pos, String text) {
		super(game, menu, pos, text, FONT, NOTHOVERED, HOVER);
	}

	@Override
	public void clickAction(AppGameContainer container, GameFlow game, int x, int y) {

		// A click only sets two shared static Configuration values, the ready-for-config flag and
		// KILLER_KEY as the key to change; no key is read or stored here.
		Configuration.setReadyForConfig(true);
		Configuration.setKeyToChange(Configuration.KEYS.KILLER_KEY);

	}

}
