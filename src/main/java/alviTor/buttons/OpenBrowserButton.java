package alviTor.buttons;

import game.Artifact;
import game.GameFlow;
import game.Resolution;

import alviTor.Menu;

import input.Mouse;

import java.awt.Desktop;
import java.net.URI;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;

import vector.Vector2d;

/**
 * A menu button that opens the default web browser,
 * in case of machines/os that do not support it 
 * only a debug message is logged. The webpage URI is hardcoded into the
 * button.
 *
 */
public class OpenBrowserButton extends ColorMenuButton {
	private static Font FONT = LoadResources.ARIAL20;
	private static Color HOVER = new Color(255,0,0);
	private static Color NOTHOVERED = new Color(0,255,0);
	private static final Logger log = Logger.getLogger(OpenBrowserButton.class);
	public OpenBrowserButton(GameFlow game, Menu menu, Vector2d position, String realName) {
		super(game, menu, position, realName, FONT, NOTHOVERED, HOVER);
	}
	
	@Override
	public void clickAction(AppGameContainer appContainer, GameFlow game, int x, int y) { 
		Mouse.setMousePosition(new Vector2d(0,0));
		// Windowed mode is set here even if browsing later fails or is unsupported.
		if (Artifact.isFullScreen()) {
			Resolution.setWindowed();
		}
		// getDesktop throws when the desktop is unsupported, so the check comes first. A null
		// desktop then leads to the early return below.
		Desktop desk = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
		if(desk == null || !desk.isSupported(Desktop.Action.BROWSE)) {
			log.debug("Desktop doesn't support the browse action");
			return;
	    }
		// Any failure to browse is only logged, and the click has no other effect.
		try {
			desk.browse(new URI("http://www.studio.example/test/"));
		}
		catch (Exception e) {
			log.debug(e.getMessage());
		}
	}
}
