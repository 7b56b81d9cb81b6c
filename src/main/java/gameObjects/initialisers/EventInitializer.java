package gameObjects.initialisers;

import alviTor.Level;

/**
 * Initalizes initializer with condition and starts lots of initialisers given a
 * condition
 */
public abstract class EventInitializer {
	/**
	 * Current level
	 */
	protected Level lvl;

	public EventInitializer(Level lvl) {
		this.lvl = lvl;
	}

	/**
	 * Same contract as Initializer, but removal goes to the level's game-over list.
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
		lvl.removeGameOverInit(this);
	}
}
