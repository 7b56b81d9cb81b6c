package alviTor.buttons;

import game.GameFlow;
import game.LevelAccess;

import alviTor.Menu;
import alviTor.PleaseDonateConfigMenu;
import alviTor.RegisterMenu;

import org.newdawn.slick.AppGameContainer;

import vector.Vector2d;

/**
 * A button, this either takes you to a RegisterMenu or PleaseDonateConfigMenu.
 */
public class GoToRegisterMenu extends FingerScanButton {

    /**
     * @param game     : reference of the game.
     * @param menu
     * @param pos      : position for the upper left corner of the button.
     * @param text     : the text shown on the button.
     */
    public GoToRegisterMenu(GameFlow game, Menu menu, Vector2d pos, String text) {
        super(game, menu, pos, text);
    }

    /**
     * Only REGISTER and DONATE open a menu. For any other REGMETHOD value the click changes no
     * screen, but MenuButton.click still plays the click sound.
     */
    public void clickAction(AppGameContainer container, GameFlow game, int x, int y) {
        // set timers cause of the fade change.
        if (LevelAccess.REGMETHOD == LevelAccess.RegistrationMethod.REGISTER) {
            game.setScreen(new RegisterMenu(game, "mainMenuBack", 500000000), 750000000, 750000000);
        } else if (LevelAccess.REGMETHOD == LevelAccess.RegistrationMethod.DONATE) {
            game.setScreen(new PleaseDonateConfigMenu(game, "mainMenuBack", 500000000), 750000000, 750000000);
        }
    }


}
