/*
 * Defines the backgrounds a level can use, each with a display label that toString returns instead
 * of the constant name.
 */
package editor.levelInformation;

import java.io.Serializable;

/**
 * LevelType lists all possible backgrounds for a level.
 */
public enum LevelType implements Serializable{
    /**
     * Keep this order and add new constants only at the end, because LevelInfo saves and reloads a
     * level type by its ordinal.
     */
    MECHANICAL("Mechanical"),
    CIRCUIT("Circuit"),
    CRYSTAL("Crystal"),
    REACTOR("Reactor"),
    MECHANICAL_SECOND("Mechanical second"),
    CRYSTAL_SECOND("Crystal second"),
    REACTOR_SECOND("Reactor second"),
    CIRCUIT_SECOND("Circuit second"),
    LAST_LEVEL("Last level");

    private final String name;

    private LevelType(String name) {
        this.name = name;
    }

    @Override
    public String toString(){
        return this.name;
    }
}
