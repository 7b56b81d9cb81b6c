/*
 * After a fixed timer, starts the ready sequence and picks background music by level type. Circuit
 * and reactor levels, both variants, play "game", mechanical levels play "mech" and crystal levels
 * play "crystal". Any other type starts no music.
 */
package gameObjects.initialisers;

import editor.levelInformation.LevelType;

import game.MusicPlayer;

import alviTor.Level;

import timer.Timer;

/**
 * Initializes the level
 */
public class InitLevel extends Initializer {
	private Timer start = new Timer(1500000000L);

	public InitLevel(Level level) {
		super(level);
	}

	@Override
	protected boolean initCondition() {
		return start.isOver();
	}

	@Override
	protected void initialize() {
		lvl.startReadySplit();
		if (lvl.getLevelType() == LevelType.CIRCUIT || lvl.getLevelType() == LevelType.CIRCUIT_SECOND) {
			MusicPlayer.start("game", 3000);
		} else if (lvl.getLevelType() == LevelType.MECHANICAL || lvl.getLevelType() == LevelType.MECHANICAL_SECOND) {
			MusicPlayer.start("mech", 3000);
		} else if (lvl.getLevelType() == LevelType.CRYSTAL || lvl.getLevelType() == LevelType.CRYSTAL_SECOND) {
			MusicPlayer.start("crystal", 3000);
		} else if (lvl.getLevelType() == LevelType.REACTOR || lvl.getLevelType() == LevelType.REACTOR_SECOND) {
			MusicPlayer.start("game", 3000);
		}
	}
}
