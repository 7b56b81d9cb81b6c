/*
 * Per-tick contract for top effects, ordered by zDepth via compareTo.
 */
package gameObjects.effects;

import org.newdawn.slick.Graphics;

public interface ITopEffect extends Comparable<ITopEffect>
{
	boolean isAlive();
	
	void move();
	
	void draw(Graphics g);
	
	int getZDepth();
}
