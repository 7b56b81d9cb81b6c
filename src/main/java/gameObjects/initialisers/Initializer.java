package gameObjects.initialisers;

import alviTor.Level;

/**
 * Initalizes object with condition which initializes something else.
 *
 */
public abstract class Initializer {
	/**
	 * Current level
	 */
	protected Level lvl;

	public Initializer(Level lvl) {
		this.lvl = lvl;
	}

	/**
	 * Once the condition holds, runs initialize() and then removes itself, so it fires only once.
	 */
	public void move() {
		if (initCondition()) {
			initialize();
			remove();
		}
	}

	protected abstract void initialize();

	protected abstract boolean initCondition();

	public void remove() {
		lvl.removeInitialiser(this);
	}
}
