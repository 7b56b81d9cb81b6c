package gameObjects.initialisers;

import alviTor.Level;

/**
 * Initializer whose condition is never met
 */
public class Happening extends Initializer {

	public Happening(Level level) {
		super(level);
	}

	/**
	 * Never true, so move() never removes it; only a direct remove() does.
	 */
	@Override
	protected boolean initCondition() {
		return false;
	}

	@Override
	protected void initialize() {

	}

}
