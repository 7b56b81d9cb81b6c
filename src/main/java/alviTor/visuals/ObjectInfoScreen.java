package alviTor.visuals;

import org.newdawn.slick.Graphics;

/**
 * A class for showing info of a GameObject.
 * 
 */
public class ObjectInfoScreen implements Visual {

	/**
	 * Constructor.
	 */
	public ObjectInfoScreen() {

	}

	/**
	 * All three Visual methods are empty, so this screen never draws or changes anything.
	 */
	@Override
	public void draw(Graphics g) {
	}

	@Override
	public void move() {
	}

	@Override
	public void reset() {

	}

}
