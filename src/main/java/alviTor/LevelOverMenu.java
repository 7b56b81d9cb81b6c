/*
 * Shown after a level is won, since Level.leave builds it only when won is set. The constructor
 * starts the "points" music, adds a next-level button and four purchase buttons in a row at y 425
 * (x 400 to 700, 100 apart), then adds a point count for the current player and a resources
 * display. Key and click hooks are empty.
 */
package alviTor;

import game.GameFlow;
import game.MusicPlayer;
import game.PlayerAccess;

import alviTor.buttons.NextLevelButton;
import alviTor.buttons.buy.BuyLife;
import alviTor.buttons.buy.BuyPower;
import alviTor.buttons.buy.BuySuperLaser;
import alviTor.buttons.buy.BuyTimeSlow;
import alviTor.visuals.PlayerResourcesScreen;
import alviTor.visuals.PointCountScreen;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

import vector.Vector2d;

/**
 * This menu pops up after a level has been won..
 */
public class LevelOverMenu extends Menu {
    public LevelOverMenu(GameFlow flow, String graphicsKey, long time) {
        super(flow, graphicsKey, time);
        // Level.quit has already stopped the level's own track with a 3000 fade before this menu
        // is built.
        MusicPlayer.start("points", 1500);
        
        this.addButton(new NextLevelButton(flow, this, new Vector2d(137, 137), "Next level"));
        this.addButton(new BuyLife(flow, this, new Vector2d(600, 425)));
        this.addButton(new BuyPower(flow, this, new Vector2d(700, 425)));
        this.addButton(new BuySuperLaser(flow, this, new Vector2d(500, 425)));
        this.addButton(new BuyTimeSlow(flow, this, new Vector2d(400, 425)));
        // Takes the current player from PlayerAccess, the same player the finished level used.
        this.addVisual(new PointCountScreen(flow, this, 100, 275, PlayerAccess.getCurrentPlayer()));
        this.addVisual(new PlayerResourcesScreen(new Vector2d(375, 275)));
    }
    
    @Override
    public void menuKeyPress(AppGameContainer container, Input input, int key, char c) {
        
    }
    
    @Override
    public void menuClick(AppGameContainer container, GameFlow flow, int x, int y) {
        
    }
}
