package alviTor;

import game.GameFlow;
import game.MusicPlayer;

import alviTor.buttons.menu.ConfigureButton;
import alviTor.buttons.menu.HelpButton;
import alviTor.buttons.menu.PlayButton;
import alviTor.buttons.menu.QuitButton;
import alviTor.visuals.SimpleVisual;
import alviTor.visuals.StoryScreenFade;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

import vector.Vector2d;

/**
 * This is the main menu with all links.
 */
public class MainMenu extends Menu {

    public MainMenu(GameFlow flow, String graphicsKey, long time){
        super(flow, graphicsKey, time);
        
        // Must be set if we start in menu at application start
        if(!MusicPlayer.isPlaying("menu")){
            MusicPlayer.start("menu", 3000);
        }
        
        // Add a game button
        this.addButton(new PlayButton(flow, this, new Vector2d(130,295), "Play Game"));
        this.addButton(new ConfigureButton(flow, this, new Vector2d(130, 420), "Configure"));
        this.addButton(new HelpButton(flow, this, new Vector2d(575, 75), "Lab notes"));
        this.addButton(new QuitButton(flow, this, new Vector2d(130, 545), "Quit"));
        this.addVisual(new StoryScreenFade(525, 200, 375, 450));
        this.addVisual(new SimpleVisual(new Vector2d(80, 60), "gameName"));
    }

    
    @Override
    public void menuKeyPress(AppGameContainer app, Input input, int key, char c) {
        
        // Check for special key combination, that can only be pressed
        // if one knows the commands. Quit will align.
        if (input.isKeyDown(Input.KEY_LCONTROL) && input.isKeyDown(Input.KEY_Q)){
            
            this.leave(app);
        }
    }
    
    @Override
    public void menuClick(AppGameContainer container, GameFlow flow, int x, int y) {
        
    }
    
    private void leave(AppGameContainer app){
        app.exit();
    }

    @Override
    public String toString(){
        // Every MainMenu reports the same fixed text.
        return "Menu";
    }
}
