package alviTor.buttons;

import game.GameFlow;

import alviTor.MainMenu;
import alviTor.Menu;

import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

/**
 * A button, this takes you to a mainMenu.
 */
public class GoToMainMenuKey extends FingerScanButton {

    /**
     * @param game     : reference of the game.
     * @param menu
     * @param pos      : position for the upper left corner of the button.
     * @param text     : the text shown on the button.
     */
    public GoToMainMenuKey(GameFlow game, Menu menu, Vector2d pos, String text) {
        super(game, menu, pos, text);
    }

    /**
     * Opens a new MainMenu on every click, with the same timings as GoToHighScore. The click sound
     * plays in MenuButton.click afterwards.
     */
    public void clickAction(AppGameContainer container, GameFlow game, int x, int y) {
        // set timers cause of the fade change.
        game.setScreen(new MainMenu(game, "mainMenuBack", 500000000), 750000000, 750000000);
    }


}
