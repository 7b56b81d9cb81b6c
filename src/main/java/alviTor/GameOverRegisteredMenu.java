package alviTor;

import game.GameFlow;

import gameObjects.gameUI.SquareScreen;

import alviTor.buttons.CancelRegisterAfterPlayedButton;
import alviTor.buttons.OpenBrowserButton;
import alviTor.buttons.RegisterAfterPlayedButton;
import alviTor.visuals.RegisterEnterKey;
import alviTor.visuals.RegisterEnterName;
import alviTor.visuals.TextToDraw;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * A menu that comes up when the player has played a game and wishes to register.
 * The player can enter a name and a key, or open the website in a browser.
 */
public class GameOverRegisteredMenu extends Menu {

    /**
     * Public so other objects can read it. Level converts its timer values to seconds by dividing
     * by 1000000000L, so in those units 500000000L is half a second.
     */
    public Timer timer = new Timer(500000000L);
    private RegisterEnterName ren;
    private RegisterEnterKey rek;
    private TextToDraw text;
    // Small box in the background behind the text and input fields
    private SquareScreen screen = new SquareScreen(new Rectangle2d(212, 270, 600, 250), LoadResources.SCREEN_COLOR);

    public GameOverRegisteredMenu(GameFlow flow, String graphicsKey, long time) {
        super(flow, graphicsKey, time);

        // The text sits inside the background box with a 25 px margin on each side: the box spans
        // 212 to 812, and the text spans 237 to 787.
        text = new TextToDraw(237, 290, 550, "registerGame", LoadResources.COURIER14, 2000000000L, 500000000L);
        ren = new RegisterEnterName(570);
        rek = new RegisterEnterKey(645);

        // The register button gets both input fields so it can read the entered name and key.
        addButton(new RegisterAfterPlayedButton(flow, this, new Vector2d(137, 135), "Register", ren, rek));
        addButton(new CancelRegisterAfterPlayedButton(flow, this, new Vector2d(600, 135), "Cancel"));
        addButton(new OpenBrowserButton(flow, this, new Vector2d(375, 475), "Open: www.game-studio.example"));

        // The box is added before the text and fields, so it sits behind them as the field comment
        // says.
        this.addVisual(screen);
        this.addVisual(text);
        this.addVisual(ren);
        this.addVisual(rek);
    }

    @Override
    public void menuKeyPress(AppGameContainer container, Input input, int keyCode, char c) {
        // TODO: Should wait a litle bit longer before we allow input upon arrival..
        // Else the user may type in the key used to get here into the input flow directly
        if (inputAllowed){
            // Both fields receive every key, and only while inputAllowed is set.
            ren.input(keyCode, c);
            rek.input(keyCode, c);
        }
    }

    @Override
    public void menuClick(AppGameContainer container, GameFlow flow, int x, int y) {
        // Clicks reach both fields even when inputAllowed is false.
        ren.click(x, y);
        rek.click(x, y);
    }

}
