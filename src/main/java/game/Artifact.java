/*
 * Starts and runs the game. main works out the working and config directories from system
 * properties, sets up logging, the native library path and the BouncyCastle provider, then wraps
 * an Artifact in a ScalableGame inside an AppGameContainer and starts it. The container calls init
 * once, then calls update and render repeatedly. Until resourcesLoaded is set, update runs one
 * staged loading step per elapsed load interval while render draws a progress bar. After that,
 * update drives GameFlow.move on a fixed-step accumulator and render draws the game and a fade.
 * Input callbacks are passed to the GameFlow once it exists, and the container and pause flag are
 * exposed through static members.
 */
package game;

import animation.FadeFromColor;

import alviTor.Level;

import highscores.HighScores;

import input.Mouse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Security;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.lwjgl.input.Keyboard;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.Color;
import org.newdawn.slick.Game;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.InputListener;
import org.newdawn.slick.ScalableGame;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.loading.LoadingList;
import org.newdawn.slick.opengl.renderer.Renderer;

import statistics.Statistics;

import timer.Timer;

/**
 * 
 * The main class keeps track of the state of the game, its graphics and other resources.
 * 
 */
public class Artifact extends BasicGame implements Game, InputListener {
	private static final Logger log = Logger.getLogger(Artifact.class);

	/**
	 * Prefix for every resource path. It ends with a separator, so names such as "lib" or
	 * "environment.properties" are appended directly.
	 */
	public static String WORKING_DIR = "." + File.separator;
    public static String CONFIG_DIR = ".";
	public static void setWorkingDir(String path) {
		WORKING_DIR = path;
	}

    /**
     * mkdir creates only the last directory level, so mkdirs is tried as a fallback to create
     * missing parents. CONFIG_DIR is updated whether or not either call succeeded.
     */
    public static void setConfigDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                dir.mkdirs();
            }
        }
        CONFIG_DIR = path;
    }

	//Important in game state classes
	Input input;

	Level level;
	/**
	 * Stays null until the last loading step, which is why the input handlers check it before
	 * forwarding.
	 */
	GameFlow game;

	//Objects used to calculate logic updates
	int minupdateInterval = 1;
	int maxupdateInterval = 1;
	/**
	 * Passed to setTargetFrameRate in init.
	 */
	int targetFPS = 100;

	//Objects used to calculate logic updates
	private static Timer logicUpdate;
	/**
	 * Time owed to or by the logic loop, in logicUpdate's units, carried from one update call to
	 * the next. Positive means logic steps are behind and negative means they ran ahead.
	 */
	private static long accumulated = 0;
	private static int updates = 0;

	//Init load objects
	Timer initLoadtime;
	/**
	 * Index of the next loading step, from 0 to 14. The final step does not increment it;
	 * resourcesLoaded stops further calls instead.
	 */
	int item = 0;
	Image mouseImg, loadImage, loadLogo;
	/**
	 * Progress fraction, 0 to 1, shown by the loading bar.
	 */
	static float loaded = 0;
	static boolean paused = false;
	/**
	 * Set on the first frame after loading. That frame shows only the cleared background, and the
	 * game is drawn from the next frame on.
	 */
	static boolean boundImages = false;
	private static Timer setMouseTransparent;
	/**
	 * Gates update, render and closeRequested between the loading phase and the running phase.
	 */
	private static boolean resourcesLoaded = false;
	private String lastLoaded = "animations";
	/**
	 * Assigned in main before start(). init reads this static field rather than its parameter, so
	 * that order is required.
	 */
	public static AppGameContainer container;
    public static ScalableGame scalableGame;


    FadeFromColor fade;

	/**
	 * 
	 * @param title
	 */
	public Artifact(String title)
	{
		super(title);
	}

	/**
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		//Mac OS config directory config
        if (System.getProperty("bitbreeds.file.root") != null) {
            // A bitbreeds.file.root property overrides the working directory, with a separator
            // appended.
            setWorkingDir(System.getProperty("bitbreeds.file.root") + File.separator);
        }
		// Chooses the config directory. macOS with both properties set uses the user's home plus
		// ApplicationSupportDirectory, Windows uses Artifact-Preferences under home, and otherwise
		// ApplicationSupportDirectory alone is used if set. If none match, CONFIG_DIR stays ".".
		if ("Mac OS X".equals(System.getProperty("os.name"))
				&& System.getProperty("user.home") != null
				&& System.getProperty("ApplicationSupportDirectory") != null) {
			setConfigDir(System.getProperty("user.home") +
					System.getProperty("ApplicationSupportDirectory") + File.separator);
        } else if (System.getProperty("os.name").startsWith("Windows")) {
            setConfigDir(System.getProperty("user.home") + File.separator + "Artifact-Preferences" + File.separator);
		} else if (System.getProperty("ApplicationSupportDirectory") != null) {
			setConfigDir(System.getProperty("ApplicationSupportDirectory") + File.separator);
		}

		// Logging is configured before the first debug call, and again once environment.properties
		// has been merged.
		PropertyConfigurator.configure(WORKING_DIR + File.separator + "log4j.properties");
		log.debug("Loading keys");
		// Keys are loaded here and reloaded in init and in loading step 12.
		Configuration.loadKeysFromJSONFile();

		String libPath = WORKING_DIR + "lib";
		log.debug("java.library.path: "+System.getProperty("java.library.path"));
		log.debug("org.lwjgl.librarypath path: "+libPath);
		// This relative path is later replaced by an absolute one before the container is created.
		System.setProperty("org.lwjgl.librarypath", libPath);

		//Populate system properties from file
		try (FileInputStream in = new FileInputStream(WORKING_DIR + "environment.properties")) {
			System.getProperties().load(in);
		} catch (FileNotFoundException e) {
			log.error("File not found: "+e);
		} catch (IOException e) {
			log.error("IO failed: "+e);
		}
		PropertyConfigurator.configure(WORKING_DIR + "log4j.properties");
		Security.addProvider(new BouncyCastleProvider());
		log.debug("Starting artifact");
		log.debug("WORKING_DIR: " + WORKING_DIR);
        log.debug("CONFIG_DIR: " + CONFIG_DIR);
		GameVersion.initVersionMessage();
		log.debug("Finished sending initversionMessage");
		log.debug("Setting nativelibpath");
		String nativeLibPath = new File(WORKING_DIR + "lib").getAbsolutePath() + File.separator;
		System.setProperty("org.lwjgl.librarypath", nativeLibPath);
		log.debug("Finished setting nativelibpath to: " + nativeLibPath);
		//Instantiate and run app
		log.debug("Creating game window");
		try {
            // ScalableGame scales the base resolution to the window size, and true keeps the
            // aspect ratio.
            scalableGame = new ScalableGame(new Artifact("Barrack"),
                    Resolution.xBaseResolution, Resolution.yBaseResolution, true);
			container = new AppGameContainer(scalableGame, Configuration.RESOLUTION_X, Configuration.RESOLUTION_Y, Configuration.FILL_SCREEN);
			// Runs the game loop and returns only when the loop ends.
			container.start();
			log.debug("Finished creating game window");
		}
		catch (SlickException e) {log.error("Interrupted", e);}
	}

	@Override
	public boolean closeRequested() {
		// Stats and config are written only after loading finished, so a partly initialised state
		// is not saved on an early close.
		if (resourcesLoaded) {
			Statistics.saveGameStats();
			Statistics.saveTimeGameStats();
			Configuration.saveConfigToJSONFile();
		}
		container.exit();
		// Returning true lets the close go ahead.
		return true;
	}

	@Override
	public String getTitle() {return "Artifact";}



	/**
	 * This method initializes the game and loads the initial resources
	 * needed for the loading screen
	 *
	 * @param container reference to the container that was just created
	 * @throws SlickException
	 */
	@Override
	public void init(GameContainer container) throws SlickException
	{
        // Depends on the static container and scalableGame that main assigned.
        Resolution.init(Artifact.container, scalableGame);
        Resolution.recalculate();
		Renderer.getLineStripRenderer().setAntiAlias(true);
		Renderer.getLineStripRenderer().setLineCaps(true);
		Renderer.getLineStripRenderer().applyGLLineFixes();
		Configuration.loadKeysFromJSONFile();
		container.setTargetFrameRate(targetFPS);
		GameRegistration.init();
		GameRegistration.checkKey();

		StartStrings.init();
		HintMessageAccess.reset();

		// logicUpdate's interval is the length of one fixed logic step used by update's
		// accumulator.
		setMouseTransparent = new Timer(5000000000l);
		logicUpdate = new Timer(5000000L);
		accumulated = 0;
		// With deferred loading off, each LoadResources call loads at once inside its own loading
		// step.
		LoadingList.setDeferredLoading(false);
		Configuration.init(container);

		LoadResources.initPreLoaders();
		LoadResources.loadInitial();
		input = Artifact.container.getInput();
		// The system cursor is replaced with the "transparent" graphic.
		mouseImg = LoadResources.getGraphics("transparent");
		container.setMouseCursor(mouseImg, 0, 0);
		container.setForceExit(true);
		container.setMouseGrabbed(false);
		container.setClearEachFrame(true);
		// Keeps updating and rendering while the window is hidden or unfocused.
		container.setUpdateOnlyWhenVisible(false);
		container.setAlwaysRender(true);
		container.setShowFPS(false);

		//Graphics during loading
		loadImage = new Image(WORKING_DIR+"images/loadingText2.png", false, Image.FILTER_LINEAR);
		loadLogo = new Image(WORKING_DIR+"images/loadingLogo.png", false, Image.FILTER_LINEAR);
		// Its interval paces the staged loader: one step may run each time it expires.
		initLoadtime = new Timer(100000000L);
	}

	/**
	 * This method draws the correct gfx for the correct internal game state
	 *
	 * @param container reference to container
	 * @param graphics reference to standard graphics object normally used
	 *         in render contexts
	 * @throws SlickException
	 */
	@Override
	public void render(GameContainer container, Graphics graphics) throws SlickException
	{
		graphics.setBackground(Color.black);
		graphics.clear();
		graphics.setAntiAlias(true);
		if (!resourcesLoaded) {
			graphics.setColor(new Color(100, 255, 100, 255));
			int width = graphics.getFont().getWidth(StartStrings.selectedstring);
			// Centred on a 1024-wide base layout, matching the 512 centre used for the load image.
			graphics.drawString(StartStrings.selectedstring, (1024-width)/2, 700);
			// The bar creeps up to 5% ahead within a step. For example, loaded 0.2 at half the
			// interval gives 0.225, a filled width of 450 × 0.225 = 101.25 pixels.
			float fraction = loaded + ((0.05f * ((float)initLoadtime.timeElapsedInInterval()/(float)initLoadtime.timeInterval())));
			graphics.drawString("Loading: " + lastLoaded, 320, 625);
			graphics.setColor(new Color(50, 150, 50, 255));
			graphics.fillRect(287, 650, (450 * fraction), 15);
			graphics.setColor(new Color(100, 255, 100, 255));
			graphics.drawRect(287, 650, 450, 15);
			graphics.setAntiAlias(true);
			graphics.drawImage(loadImage, (512-loadImage.getWidth()/2), 180);
		}
		else if (!boundImages) {
			boundImages = true;
		}
		else {
			game.draw(graphics);
			// Drawn after the game so the fade overlays it.
			fade.draw(graphics);
		}
	}

	public static boolean isFullScreen() {
		return Artifact.container.isFullscreen();
	}

	/**
	 * This method is called every logic tic by the container
	 *
	 * @param container the container this game is run in
	 * @param delta the delta between frames calculated from the frame time
	 *        of the previous frame and the current one
	 * @throws SlickException
	 */
	@Override
	public void update(GameContainer container, int delta) throws SlickException
	{
		if (!resourcesLoaded) {
			loadingResourceType();
		}
		else {
			// The timer is only rearmed here, and nothing else in this method reads it.
			if (setMouseTransparent.isOver()) {
				setMouseTransparent.reset();
			}
			if (!paused) {
				// When accumulated is at or below minus one interval, logic has run ahead, so this
				// call skips move and repays one interval. Otherwise one move always runs, the
				// elapsed surplus is added, and up to 5 catch-up moves follow. For example, with
				// interval 5, accumulated 0 and elapsed 22: move, then accumulated 17, then
				// catch-up to 12, 7 and 2, giving four moves in total.
				if (!(accumulated > -logicUpdate.timeInterval())) {
					accumulated += logicUpdate.timeInterval();
				}
				else {
					game.move();
					accumulated += (logicUpdate.timeElapsed() - logicUpdate.timeInterval());
					updates = 0;
					// The cap of 5 bounds work per call to 6 moves, and any remainder stays in
					// accumulated.
					while (accumulated > logicUpdate.timeInterval() && updates < 5) {
						game.move();
						accumulated -= logicUpdate.timeInterval();
						updates++;
					}
				}
			}
		}
		// Reset on every call, including while loading or paused, so timeElapsed measures time
		// since the previous update and paused time is never accumulated.
		logicUpdate.reset();
	}

	public static boolean isPaused() {
		return paused;
	}

	public static void pause() {
		paused = true;
	}

	public static void resume() {
		paused = false;
	}

	/**
	 *
	 * @param key
	 * @param c
	 */
	@Override
	public void keyPressed(int key, char c)
	{
		// Keys are ignored until GameFlow exists.
		if (game != null) {
			game.keyPress(container , key, c, input);
			// Ctrl+F is checked after the game has handled the key, and only the left Control key
			// counts.
			if(key == Keyboard.KEY_F && Keyboard.isKeyDown(Keyboard.KEY_LCONTROL))
			{
				if (Resolution.isFullscreen()) {
					Resolution.setWindowed();
				} else {
                    Resolution.setFullscreen();
                }
			}
		}
	}

	/**
	 *
	 * @param button
	 * @param x
	 * @param y
	 */
	@Override
	public void mousePressed(int button, int x, int y)
	{
		if (game != null) {
			game.click(container, button, x, y);
		}
	}

	/**
	 *
	 * @param oldX
	 * @param oldY
	 * @param newX
	 * @param newY
	 */
	@Override
	public void mouseDragged(int oldX, int oldY, int newX, int newY)
	{
		if (game != null) {
			// The shared mouse position is updated before the game reacts to the move.
			Mouse.moveMouse(newX, newY);
			game.mouseMoved(oldX, oldY, newX, newY);
		}
	}

	/**
	 *
	 * @param oldX
	 * @param oldY
	 * @param newX
	 * @param newY
	 */
	@Override
	public void mouseMoved(int oldX, int oldY, int newX, int newY)
	{
		if (game != null) {
			Mouse.moveMouse(newX, newY);
			game.mouseMoved(oldX, oldY, newX, newY);
		}
	}

	/**
	 * This method is called to load the resources in a certain order - one
	 * step per elapsed load interval, so the loading screen is drawn in between
	 *
	 * @throws SlickException
	 */
	private void loadingResourceType() throws SlickException
	{
		//This method is called to load the resources in a certain order
		if ((initLoadtime.isOver()) && (item == 0)) {
			// Each call runs at most one step, and only once initLoadtime has expired. Every step
			// sets the bar fraction and label, loads its group, rearms the timer and advances
			// item. The next step therefore waits a full interval and render can show progress in
			// between.
			loaded = 0.05f;
			lastLoaded = "Images";
			LoadResources.loadFonts(); LoadResources.loadImages();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 1)) {
			loaded = 0.15f;
			lastLoaded = "Images";
			LoadResources.loadBigGfx();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 2)) {
			loaded = 0.2f;
			lastLoaded = "Sound";
			LoadResources.loadSound();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 3)) {
			loaded = 0.3f;
			lastLoaded = "Sound";
			LoadResources.loadSplit();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 4)) {
			loaded = 0.34f;
			lastLoaded = "Sound";
			LoadResources.loadSplit2();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 5)) {
			loaded = 0.4f;
			lastLoaded = "Animations";
			LoadResources.loadSplit3();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 6)) {
			loaded = 0.45f;
			lastLoaded = "Animations";
			LoadResources.loadTimestop();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 7)) {
			loaded = 0.5f;
			lastLoaded = "Animations";
			LoadResources.loadSplit4();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 8)) {
			loaded = 0.55f;
			lastLoaded = "Music";
			MusicPlayer.init();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 9)) {
			loaded = 0.7f;
			lastLoaded = "Music";
			LoadResources.loadSheets();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 10)) {
			loaded = 0.75f;
			lastLoaded = "Music";
			LoadResources.loadEffectSheets();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 11)) {
			loaded = 0.8f;
			lastLoaded = "Music";
			LoadResources.loadBallSheet();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 12)) {
			loaded = 0.9f;
			lastLoaded = "Configuration";
			LoadResources.loadBackgroundA();
            // Key bindings are reloaded again at this point in loading.
            Configuration.loadKeysFromJSONFile();
            initLoadtime.reset();
			item++;
        }
		else if ((initLoadtime.isOver()) && (item == 13)) {
			loaded = 0.95f;
			lastLoaded = "Highscores";
			LoadResources.loadBackgroundB();
			HighScores.load();
			LoadResources.loadText();
			initLoadtime.reset();
			item++;
		}
		else if ((initLoadtime.isOver()) && (item == 14)) {
			loaded = 1f;
			// GameFlow is created before resourcesLoaded is set, so render and update never see a
			// null game. This step does not rearm the timer or advance item.
			game = new GameFlow();
			// The transparent cursor is applied again at the end of loading.
			container.setMouseCursor(mouseImg, 0, 0);
			resourcesLoaded = true;
			fade = new FadeFromColor(Color.black, 2);
			LevelAccess.initLevels();
		}
	}
}
