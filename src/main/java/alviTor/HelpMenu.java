package alviTor;

import game.Configuration;
import game.GameFlow;

import alviTor.buttons.GoToMainMenuKey;
import alviTor.buttons.HoverAbleButton;
import alviTor.buttons.labnotes.NextPageButton;
import alviTor.buttons.labnotes.PreviousPageButton;
import alviTor.visuals.InfoVisual;

import loaders.LoadResources;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

import vector.Vector2d;

/**
 * The lab notes menu, showing pages of information.
 *
 */
public class HelpMenu extends Menu {
    public HelpMenu(GameFlow flow, String graphicsKey, long time) {
        super(flow, graphicsKey, time);
        // The text is reloaded before the InfoVisual is built.
        LoadResources.reloadText();
        
        // The same InfoVisual is shared by both page buttons and the visual list, so a page change
        // shows at once.
        InfoVisual info = new InfoVisual();
        // Go back to menu
        this.addButton(new GoToMainMenuKey(flow, this, new Vector2d(640, 585), "Main menu"));
        this.addButton(new NextPageButton(flow, this, new Vector2d(775, 125), info, "Next page"));
        this.addButton(new PreviousPageButton(flow, this, new Vector2d(135, 125), info, "Previous page"));
        
        this.addVisual(info);
    }
    
    // This needs to be overridden since all buttons are blocked.
    // We need to stop the configuration listening to click
    @Override
    public void click(AppGameContainer container, GameFlow flow, int button, int x, int y) {
        
        // A left click cancels a pending key configuration
        if (Configuration.isReadyForConfig() && button ==  Input.MOUSE_LEFT_BUTTON){
            // While a key is being configured, a left click cancels instead of becoming the new
            // binding. The click is consumed and no button sees it.
            Configuration.setReadyForConfig(false);
        }else if (Configuration.isReadyForConfig()){
            // Any other mouse button becomes the new binding, and configuration mode ends.
            Configuration.changeKey(button);
            Configuration.setReadyForConfig(false);
        }else if (inputAllowed && userInputAllowed && mouseInputAllowed){
            // Buttons only receive the click when all three input flags are set.
            for (HoverAbleButton b : buttons){
                b.click(container, flow, x, y);
            }
        }
    }

    @Override
    public void menuKeyPress(AppGameContainer container, Input input, int keyCode, char character) {
        
        // Assign the pressed key to the pending configuration
        if (Configuration.isReadyForConfig()){
            // Keys are ignored unless a configuration is pending. A pending one takes this key,
            // then ends.
            Configuration.changeKey(keyCode);
            Configuration.setReadyForConfig(false);
        }
    }

    @Override
    public void menuClick(AppGameContainer container, GameFlow flow, int x, int y) {}
}
