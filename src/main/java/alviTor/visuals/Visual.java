package alviTor.visuals;

import org.newdawn.slick.Graphics;

/**
 * Interface that contains three obligatory methods for game elements
 * maintaining visual side.
 * 
 */

public interface Visual {
	/**
	 * Draws image in desired position.
	 * @param g
	 */
	public void draw(Graphics g);

	/**
	 * Places image in new position in which its larger function assumes.
	 */
	public void move();
	
	/**
	 * Returns the element to its starting state. Several implementations do nothing here.
	 */
	public void reset();
}
