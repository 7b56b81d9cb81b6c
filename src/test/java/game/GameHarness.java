package game;

import alviTor.Screen;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Security;
import java.util.function.BooleanSupplier;

import org.apache.log4j.PropertyConfigurator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.ScalableGame;
import org.newdawn.slick.SlickException;

/**
 * Owns the game's GL context on the test's thread: boots Artifact as its main does, through its
 * own init and loading steps, then runs one frame of the container per call.
 * Artifact's state is static: each test class runs in a JVM of its own (see pom.xml) and boots once.
 */
public class GameHarness extends AppGameContainer {

	public static Artifact artifact;
	static GameHarness harness;

	private GameHarness(ScalableGame game) throws SlickException {
		super(game, 1024, 768, false);
	}

	public static Artifact boot() throws Exception {
		// Boots once per JVM, since Artifact's state is static. Later calls return the same
		// instance.
		if (artifact != null) {
			return artifact;
		}
		// a first start: no settings or high scores that another test class wrote
		for (String written : new String[] {".config", ".HighscoresJSON", ".HighscoresHARDJSON", ".HighscoresEASYJSON"}) {
			Files.deleteIfExists(Paths.get(written));
		}
		String root = System.getProperty("bitbreeds.file.root");
		// The root is joined without a separator, so it must end with one.
		Artifact.setWorkingDir(root);
		PropertyConfigurator.configure(root + "log4j.properties");
		Configuration.loadKeysFromJSONFile();
		// a service path that the test set stands before the file's
		String servicepath = System.getProperty("servicepath");
		// Loading overwrites existing keys with the file's values, so the test's servicepath is
		// saved first and set again afterwards.
		System.getProperties().load(new FileInputStream(root + "environment.properties"));
		if (servicepath != null) {
			System.setProperty("servicepath", servicepath);
		}
		Security.addProvider(new BouncyCastleProvider());
		GameVersion.initVersionMessage();
		artifact = new Artifact("Artifact");
		Artifact.scalableGame = new ScalableGame(artifact, Resolution.xBaseResolution, Resolution.yBaseResolution, true);
		harness = new GameHarness(Artifact.scalableGame);
		Artifact.container = harness;
		// setup initialises without entering the container's own loop, so frames run only when a
		// test calls frame.
		harness.setup();
		// Loading advances only through frames, so they are driven here until the game exists.
		if (!runUntil(() -> artifact.game != null, 30000)) {
			throw new AssertionError("the loading screen did not end");
		}
		return artifact;
	}

	/** Runs one frame: update and render, as the container's loop does */
	public static void frame() throws SlickException {
		harness.gameLoop();
	}

	public static void run(long millis) throws SlickException {
		long end = System.currentTimeMillis() + millis;
		// Runs by wall-clock time, so the number of frames varies with the machine.
		while (System.currentTimeMillis() < end) {
			frame();
		}
	}

	public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws SlickException {
		long end = System.currentTimeMillis() + timeoutMillis;
		// Checks the condition before each frame. A condition that already holds returns true
		// without a frame. A slow frame can overrun the timeout.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			frame();
		}
		return true;
	}

	/** Whether the container's loop would go on */
	public static boolean isRunning() {
		return harness.running;
	}

	/** The screen GameFlow shows */
	public static Screen screen() {
		return Play.get(artifact.game, "screen");
	}

	/** Waits for the screen of the given class and its input, as the player waits for a transition */
	public static <T extends Screen> T await(Class<T> type) throws SlickException {
		// Waits for both the screen's class and the game allowing input.
		if (!runUntil(() -> type.isInstance(screen()) && artifact.game.getInput(), 20000)) {
			throw new AssertionError("expected " + type.getSimpleName() + " but was " + screen().getClass().getSimpleName());
		}
		// a menu lets input in after its input delay
		run(700);
		return type.cast(screen());
	}

	public static void click(int x, int y) throws SlickException {
		// One frame lets the game read the press.
		Play.press(x, y);
		frame();
	}
}
