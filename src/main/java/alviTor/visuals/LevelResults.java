package alviTor.visuals;

import game.GameFlow;

import gameObjects.Player;
import gameObjects.gameUI.SquareScreen;

import alviTor.Menu;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * Responsible for showing results of level in a graphics representation
 * 
 */
public class LevelResults implements Visual {

	private PointCountScreen pointCount;
	private SquareScreen screen;
	private PlayerResourcesScreen resources;

	/**
	 * Constructor.
	 * @param game
	 * @param lvlMenu
	 * @param x
	 * @param y
	 * @param player
	 */
	public LevelResults(GameFlow game, Menu lvlMenu, int x, int y, Player player) {
		// The frame, point count and resources are all created at (0, 0), whatever the x and y
		// arguments are.
		screen = new SquareScreen(new Rectangle2d(0, 0, 100, 100), Color.red);
		pointCount = new PointCountScreen(game, lvlMenu, 0, 0, player);
		resources = new PlayerResourcesScreen(new Vector2d(0, 0));
	}

	@Override
	public void draw(Graphics g) {
		// The frame is drawn first so that the other two appear on top of it.
		screen.draw(g);
		pointCount.draw(g);
		resources.draw(g);
	}

	@Override
	public void move() {
		// Forwarding move is what drives the point counting.
		screen.move();
		pointCount.move();
		resources.move();
	}

	@Override
	public void reset() {
	}

}
