package gameObjects.gameUI;

import game.GameFlow;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;

/**
 * Interface for a interrupting message box
 */
public interface InterruptingMessaeInterface {
	
	/**
	 * Draws the message
	 */
	public void draw(Graphics g);
	
	/**
	 * Moves the message
	 */
	public void move();
	
	/**
	 * Removes the message from the game
	 */
	public void remove();
	
	/**
	 * Handles a mouse click at the given position.
	 */
	public void click(AppGameContainer ctx, GameFlow flow, int button, int x, int y);

}
