/*
 * Builds levels in order from the Levels data loaded by initLevels and tracks the current one.
 * levelNumber is the index of the next level to build: getFirstLevel resets it to 0 and clears the
 * played list, every build raises it by one, and getNextLevel carries the current level's balls
 * forward. getFirstLevel must therefore run before getNextLevel. getLastLevel builds a boss level
 * outside the loaded data.
 */
package game;

import editor.levelInformation.BallType;
import editor.levelInformation.LevelInfo;
import editor.levelInformation.LevelType;
import editor.levelInformation.Levels;

import gameObjects.balls.Ball;
import gameObjects.initialisers.BallInit;
import gameObjects.initialisers.BallInitAtPos;

import alviTor.BossLevel;
import alviTor.Level;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

import vector.Vector2d;

// gets next level!
public class LevelAccess {
	private static final Logger log = Logger.getLogger(LevelAccess.class);

	public static boolean BOSS = true;

	public static RegistrationMethod REGMETHOD = RegistrationMethod.FREE;

	public static final String LEVELSFILEPATH = "levelSFile";
	public static final String LEVELSFILEPATHJSON = "levelJSONFile";

	public static Levels levels;
	public static Level currentLevel;
	public static int levelNumber = 0;

	public static ArrayList<Level> playedLevels = new ArrayList<Level>();

	/**
	 * Unlike getNextLevel, this throws NoLevelException when initLevels never loaded any levels.
	 */
	public static Level getFirstLevel(GameFlow gameFlow) throws NoLevelException {
		BOSS = true;

		// reset!
		playedLevels = new ArrayList<Level>();
		resetLevelNumber();

		if (levels != null && levels.hasLevelNr(levelNumber)) {
			LevelInfo lInfo = levels.getLevelInfo(levelNumber);
			Level nextLevel = new Level(gameFlow, levelNumber, lInfo.getLevelType(), lInfo.getLevelTime());
			lInfo.prepareNextLevel(nextLevel);
			
			// After the first level, levelNumber is 1 and getCurrentLevelIndex returns 0.
			levelNumber++;
			currentLevel = nextLevel;
			return nextLevel;
		} else {
			throw new NoLevelException();
		}
	}

	public static Level getNextLevel(GameFlow gameFlow) throws NoLevelException {
		// throws NoLevelException if none exist!
		if (levels.hasLevelNr(levelNumber)) {
			LevelInfo lInfo = levels.getLevelInfo(levelNumber);
			Level nextLevel = new Level(gameFlow, levelNumber, lInfo.getLevelType(), lInfo.getLevelTime());
			// Each ball still in the current level becomes one BallInit of the same type, added
			// before the level's own data is applied.
			addBallsFromPreviousLevel(currentLevel, nextLevel);
			lInfo.prepareNextLevel(nextLevel);
			
			levelNumber++;
			currentLevel = nextLevel;
			return nextLevel;
		} else {
			throw new NoLevelException();
		}
	}

	public static Level getLastLevel(GameFlow gameFlow) {
		// Built at the current levelNumber with two sentinel balls at (100, 100) and (583, 583),
		// then counted like any other level.
		Level lLevel = new BossLevel(gameFlow, levelNumber, LevelType.LAST_LEVEL, 200);

		// add sentinels
		lLevel.addInitialiser(new BallInitAtPos(lLevel, BallType.SENTINEL, new Vector2d(100, 100)));
		lLevel.addInitialiser(new BallInitAtPos(lLevel, BallType.SENTINEL, new Vector2d(583, 583)));

		levelNumber++;
		currentLevel = lLevel;
		return lLevel;
	}

	public static int getLastLevelIndex() {
		// For ten loaded levels this returns 9; levels must already be loaded.
		return levels.getLevels().size() - 1;
	}

	public static int getCurrentLevelIndex() {
		return levelNumber - 1;
	}

	private static void addBallsFromPreviousLevel(Level oldLevel, Level newLevel) {
		for(Ball b : oldLevel.getAllBalls()){
			newLevel.addInitialiser(new BallInit(newLevel, b.getBallType()));
		}
	}

	public static void resetLevelNumber() {
		levelNumber = 0;
	}

	public static void addPlayedLevel(Level l) {
		playedLevels.add(l);
	}

	public static ArrayList<Level> getPlayedLevels() {
		return playedLevels;
	}

	public static Level getCurrentLevel() {
		return currentLevel;
	}

	public enum RegistrationMethod {
		DONATE, REGISTER, FREE;
	}

	
	public static void initLevels() {
		try {
			// On a read failure the error is logged and levels keeps its previous value, so if
			// nothing was loaded before, getFirstLevel then finds no level.
			levels = Levels.getLevelsFromJSONFile(Artifact.WORKING_DIR + LEVELSFILEPATHJSON);
		} catch (IOException e) {
			log.error("Could not read the levels", e);
		} catch (ClassNotFoundException e) {
			log.error("Could not read the levels", e);
		}
	}
}
