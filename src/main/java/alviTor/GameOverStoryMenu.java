/*
 * Shows the credits text after a game ends, with one "Enter name" button that leads to highscore
 * name entry. The constructor reloads text, adds the button, then adds a dark green box and the
 * credits text as visuals. Both menu input hooks are empty.
 */
package alviTor;

import game.GameFlow;

import gameObjects.gameUI.SquareScreen;

import alviTor.buttons.GoToHighScore;
import alviTor.visuals.TextToDraw;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Input;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * This menu shows the credits text and leads on to entering a name for the highscore.
 */
public class GameOverStoryMenu extends Menu {

    private static final Font FONT = LoadResources.COURIER14;

    public GameOverStoryMenu(GameFlow flow, String graphicsKey, long time) {
        super(flow, graphicsKey, time);
        // Runs before the visuals are built, so the credits TextToDraw is created after the
        // reload.
        LoadResources.reloadText();

        this.addButton(new GoToHighScore(flow, this, new Vector2d(137, 135), "Enter name"));
        this.addVisual(new SquareScreen(new Rectangle2d(150, 275, 700, 375), new Color(0, 40, 0)));
        this.addVisual(new TextToDraw(175, 300, 650, "credits", FONT, 3000000000L, 750000000L));
    }

    /**
     * There are no input fields here, so key presses do nothing.
     */
    @Override
    public void menuKeyPress(AppGameContainer appgc, Input input, int key, char c) {
    }

    @Override
    public void menuClick(AppGameContainer container, GameFlow flow, int x, int y) {
    }
}
