/*
 * Callbacks a screen exposes: per-frame move and draw, plus mouse movement, key press and click
 * events, all implemented and input-gated by Menu.
 */
package alviTor;

import game.GameFlow;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public interface Screen {
	
	public void move();
	public void draw(Graphics g);
	public void mouseMoved(int x, int y, int newX, int newY);
	public void keyPress(AppGameContainer app, Input i, int key, char c);
	public void click(AppGameContainer app, GameFlow game, int button, int x, int y);
	
}
