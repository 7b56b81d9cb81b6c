/*
 * Donation prompt reached from the configuration side, showing a panel with prompt text, a name
 * field and a key field. It has a button that stores the entered name and key and returns to
 * ConfigMenu, and a browser button. Keys and clicks arriving through Menu are passed to both
 * fields.
 */
package alviTor;

import game.GameFlow;

import gameObjects.gameUI.SquareScreen;

import alviTor.buttons.EnterDonateKeyButton;
import alviTor.buttons.OpenBrowserButton;
import alviTor.visuals.RegisterEnterKey;
import alviTor.visuals.RegisterEnterName;
import alviTor.visuals.TextToDraw;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

public class PleaseDonateConfigMenu extends Menu {
	
	public Timer timer = new Timer(500000000L);
	private RegisterEnterName ren;
	private RegisterEnterKey rek;
	private TextToDraw text;
	private SquareScreen screen = new SquareScreen(new Rectangle2d(212,270,600,250), LoadResources.SCREEN_COLOR);

	public PleaseDonateConfigMenu(GameFlow game, String background,
			long inputDelay) {
		super(game, background, inputDelay);
		text = new TextToDraw(237,290,550, "donateGame", LoadResources.COURIER14, 2000000000L, 500000000L);
		ren = new RegisterEnterName(570);
		rek = new RegisterEnterKey(645);
		this.addButton(new EnterDonateKeyButton(game, this, new Vector2d(137,135), "Go back", ren, rek));
		this.addButton(new OpenBrowserButton(game, this, new Vector2d(375,475), "Open: www.gamesite.example"));
		// The panel is added first so it is drawn beneath the text and fields; the text's x of 237
		// sits 25 in from the panel's left edge at 212.
		this.addVisual(screen);
		this.addVisual(text);
		this.addVisual(ren);
		this.addVisual(rek);
	}

	@Override
	public void menuKeyPress(AppGameContainer app, Input i, int key, char c) {
		if(inputAllowed){
			ren.input(key,c);
			rek.input(key,c);
		}
	}

	@Override
	public void menuClick(AppGameContainer app, GameFlow game,
			int x, int y) {
		ren.click(x,y);
		rek.click(x,y);
	}

}
