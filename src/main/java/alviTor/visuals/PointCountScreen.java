package alviTor.visuals;

import game.Configuration;
import game.GameFlow;
import game.LevelAccess;

import gameObjects.Player;
import gameObjects.gameUI.SquareScreen;

import alviTor.BossLevel;
import alviTor.Level;
import alviTor.Menu;

import loaders.LoadResources;

import org.apache.log4j.Logger;
import org.lwjgl.input.Mouse;
import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Rectangle2d;
import vector.Vector2d;

/**
 * Display of point count at the end of an individual level. Includes rolling in of points.
 * 
 */
public class PointCountScreen implements Visual {

	/**
	 * Rows appear one after another, then the level's points are added to the player in steps. A
	 * mouse press speeds this up.
	 */
	private static final Logger log = Logger.getLogger(PointCountScreen.class);

	/** The font. */
	private static final Font FONT = LoadResources.COURIER14;
	/** The seconds the counting up lasts. */
	private static final int secondsToCount = 2;
	// Times to wait before counting up
	/** The x wait. */
	private static final int beforeCount = 6;
	/** Counts each pr sec. */
	private static final int countsPrSec = 30;
	/** Minimum time between two credit sounds. */
	private static final long soundInterval = 100000000L;
	/** The newcredit sound. */
	private static final String NEWCREDIT = "creditSound";
	/** The time between two counts */
	private static final long countTime = 1000000000L / countsPrSec;

	/**
	 * Read once when the screen is built, so a later difficulty change does not affect it. It must
	 * be positive, because points are divided by it.
	 */
	private final int CREDIT_LIMIT = Configuration.DIFFICULTY.creditLimit();

	/** The new credit sound. */
	private Sound creditSound;

	/** The pos. */
	private Vector2d pos;
	/** The wait before counting up. */
	private Timer counter;
	/** Is counting sequence true while counting. */
	private boolean counting;
	/** Countdown between counting up. */
	private Timer countTimer;
	/** The value to add. */
	private int valueToAdd;

	private int levelpts;

	/** The player. */
	private Player player;
	/** The game. */
	private GameFlow game;
	/** The level over menu. */
	private Menu levelOverMenu;
	/** How many points are added per count. */
	private int countAmount;
	/** The level. */
	private Level lvl;
	private Timer showBalls;
	private Timer showPercent;
	private Timer showTime;
	private Timer showMultiple;
	private Timer showCounting;

	private Timer soundMin;

	private boolean set = false;

	private int totalCredits;

	/** The balls. */
	private Integer ballPoints;
	/** The time. */
	private Integer timePoints;
	/** The percent. */
	private Integer percentPoints;
	/** The multiplier. */
	private Double multiplier;

	private SquareScreen ballScreen;
	private SquareScreen percentScreen;
	private SquareScreen timeScreen;
	private SquareScreen multiplierScreen;
	private SquareScreen levelPointsScreen;
	private SquareScreen playerScreen;

	/**
	 * Constructor.
	 * @param game
	 * @param levelOverMenu
	 * @param x
	 * @param y
	 * @param player
	 */
	public PointCountScreen(GameFlow game, Menu levelOverMenu, int x, int y, Player player) {
		lvl = LevelAccess.getCurrentLevel();
		this.game = game;
		this.levelOverMenu = levelOverMenu;
		// Menu input stays blocked until the count finishes in move.
		levelOverMenu.setInputAllowed(false);
		pos = new Vector2d(x, y);
		counter = new Timer(beforeCount);
		countTimer = new Timer(countTime);
		soundMin = new Timer(soundInterval);
		this.player = player;
		counting = true;
		creditSound = LoadResources.getSound(NEWCREDIT);
		// Staggered reveal: orbs, isolation, time and multiplier rows appear in that order, and
		// counting follows.
		showBalls = new Timer(2);
		showPercent = new Timer(3);
		showTime = new Timer(4);
		showMultiple = new Timer(5);
		showCounting = new Timer(6);
		// Credits already earned before this level. Only points that cross a new multiple of
		// CREDIT_LIMIT award credits.
		totalCredits = player.getPoints() / CREDIT_LIMIT;
		if (lvl instanceof BossLevel) {
			ballPoints = player.calculateBallPointsBoss();
			percentPoints = player.calculatePercentPointsBoss();
			timePoints = player.calculateTimePointsBoss();
		} else {
			ballPoints = player.calculateBallPoints();
			percentPoints = player.calculatePercentPoints();
			timePoints = player.calculateTimePoints();
		}
		if (lvl.getBonusMultiplier() != null) {
			multiplier = lvl.getBonusMultiplier().getMultiplyValue();
		} else {
			multiplier = 1d;
		}
		// The result is truncated. For example, (300 + 200 + 100) * 1.5 = 900.
		valueToAdd = (int) ((ballPoints + percentPoints + timePoints) * multiplier);

		// Drains the total in about 2 * 30 = 60 counts, so 900 gives 15 per count. A total below
		// 60 gives 0 here, which is raised to 1 below.
		countAmount = valueToAdd / (secondsToCount * countsPrSec);
		
		ballScreen = new SquareScreen(new Rectangle2d(pos.x+50, pos.y, 200, 30), LoadResources.SCREEN_COLOR);
		percentScreen = new SquareScreen(new Rectangle2d(pos.x+50, pos.y+40, 200, 30), LoadResources.SCREEN_COLOR);
		timeScreen = new SquareScreen(new Rectangle2d(pos.x+50, pos.y+80, 200, 30), LoadResources.SCREEN_COLOR);
		multiplierScreen = new SquareScreen(new Rectangle2d(pos.x+50, pos.y+120, 200, 30), LoadResources.SCREEN_COLOR);
		levelPointsScreen = new SquareScreen(new Rectangle2d(pos.x+50, pos.y+160, 200, 30), LoadResources.SCREEN_COLOR);
		playerScreen = new SquareScreen(new Rectangle2d(pos.x+50, pos.y+200, 200, 30), LoadResources.SCREEN_COLOR);
		// At least 1 per count, so counting always makes progress. A total of 0 finishes on the
		// first tick.
		if (countAmount <= 0) {
			countAmount = 1;
		}
	}

	@Override
	public void draw(Graphics g) {
		ballScreen.draw(g);
		percentScreen.draw(g);
		timeScreen.draw(g);
		multiplierScreen.draw(g);
		levelPointsScreen.draw(g);
		playerScreen.draw(g);
		
		g.setFont(FONT);
		g.setColor(new Color(0, 255, 0));
		if (showBalls.isOver()) {
			g.drawString(fitRight("Orbs:", 15) + fitLeft(ballPoints.toString(), 8), (float) ballScreen.getPos().x+8, (float) ballScreen.getPos().y+8);
		}
		if (showPercent.isOver()) {
			g.drawString(fitRight("Isolation:", 15) + fitLeft(percentPoints.toString(), 8), (float) percentScreen.getPos().x+8, (float) percentScreen.getPos().y+8);
		}
		if (showTime.isOver()) {
			g.drawString(fitRight("Time:", 15) + fitLeft(timePoints.toString(), 8), (float) timeScreen.getPos().x+8, (float) timeScreen.getPos().y+8);
		}
		if (showMultiple.isOver()) {
			g.drawString(fitRight("Multiplier:", 15) + fitLeft(multiplier.toString(), 8), (float) multiplierScreen.getPos().x+8, (float) multiplierScreen.getPos().y+8);
		}

		g.setColor(new Color(0, 255, 0));
		// The level points row shows a running subtotal of the rows revealed so far.
		if (showBalls.isOver() && !showPercent.isOver()) {
			g.drawString(fitRight("Level points:", 13) + fitLeft(ballPoints.toString(), 10), (float) levelPointsScreen.getPos().x+8, (float) levelPointsScreen.getPos().y+8);
		}

		if (showPercent.isOver() && !showTime.isOver()) {
			g.drawString(
					fitRight("Level points:", 13)
							+ fitLeft("" + (percentPoints + ballPoints), 10), (float) levelPointsScreen.getPos().x+8, (float) levelPointsScreen.getPos().y+8);
		}
		if (showTime.isOver() && !showMultiple.isOver()) {
			g.drawString(
					fitRight("Level points:", 13)
							+ fitLeft("" + (percentPoints + ballPoints + timePoints), 10), (float) levelPointsScreen.getPos().x+8, (float) levelPointsScreen.getPos().y+8);
		}

		if (showMultiple.isOver()) {
			g.drawString(
					fitRight("Level points:", 13) + fitLeft("" + valueToAdd, 10), (float) levelPointsScreen.getPos().x+8, (float) levelPointsScreen.getPos().y+8);
		}
		g.drawString(
				fitRight("Points:", 13) + fitLeft("" + player.getPoints(), 10), (float) playerScreen.getPos().x+8, (float) playerScreen.getPos().y+8);
	}

	@Override
	public void move() {
		// The first press shortens each unfinished wait once. Each wait becomes the smaller of its
		// time left and a cap: 200,000,000, 400,000,000, 600,000,000, 800,000,000, then
		// 1,000,000,000 for counting. The rising caps keep the reveal order.
		if (Mouse.isButtonDown(0) && !set) {
			if (!showBalls.isOver()) {
				long m = Math.min(beforeCount * 1000000000L / 30, showBalls.timeLeft());
				showBalls = new Timer(m);
			}
			if (!showPercent.isOver()) {
				long m = Math.min((beforeCount * 1000000000L) / 15, showPercent.timeLeft());
				showPercent = new Timer(m);
			}
			if (!showTime.isOver()) {
				long m = Math.min((beforeCount * 1000000000L) / 10, showTime.timeLeft());
				showTime = new Timer(m);
			}
			if (!showMultiple.isOver()) {
				long m = Math.min(800000000L, showMultiple.timeLeft());
				showMultiple = new Timer(m);
			}
			if (!showCounting.isOver()) {
				long m = Math.min((beforeCount * 1000000000L) / 6, showCounting.timeLeft());
				showCounting = new Timer(m);
			}
			if (!counter.isOver()) {
				long m = Math.min((beforeCount * 1000000000L) / 6, counter.timeLeft());
				counter = new Timer(m);
			}
			// Counts also tick ten times as often, every 3,333,333 units.
			countTimer = new Timer(countTime / 10);
			set = true;
			log.debug("Shortened waiting time");
		}

		if (counter.isOver() && counting && countTimer.isOver()) {
			if (valueToAdd >= 0) {
				// The last tick adds the remainder instead of a full step, so exactly the level
				// total is added. Then counting stops and input is handed back.
				if (valueToAdd <= countAmount) {
					player.addPoints(valueToAdd);
					valueToAdd = 0;

					counting = false;
					game.setInput(true);
					levelOverMenu.setInputAllowed(true);
				} else {
					valueToAdd -= countAmount;
					player.addPoints(countAmount);
				}

				// Awards one credit for every CREDIT_LIMIT boundary crossed. With a limit of 1000,
				// 2 credits already held and 3050 points, 1 credit is added. The sound is
				// rate-limited by soundMin.
				if (totalCredits < player.getPoints() / CREDIT_LIMIT) {
					player.addCredits((player.getPoints() / CREDIT_LIMIT) - totalCredits);
					totalCredits = player.getPoints() / CREDIT_LIMIT;
					if (creditSound != null && soundMin.isOver()) {
						creditSound.play(1, 1);
						soundMin.reset();
					}
				}
			}
			countTimer.reset();
		}
	}

	/**
	 * Fit left. Padding til specified size
	 * @param len
	 *            the string that will have spaces to the left
	 * @param size
	 *            Padding on the left til total string length is this
	 * @return the string
	 */
	private String fitLeft(String len, int size) {
		// Right-aligns the value. Longer strings are not cut.
		String sp = len;
		while (sp.length() < size) {
			sp = " " + sp;
		}
		return sp;
	}

	/**
	 * Fit right. Padding tio specified size to right of string
	 * @param len
	 *            the string that will have spaces to the right
	 * @param size
	 *            Padding on the right tile total string length is this
	 * @return the string
	 */
	private String fitRight(String len, int size) {
		// Left-aligns the label. Label and value widths add up to 23 in every row (15 + 8 and 13 +
		// 10), so the columns line up in Courier.
		String sp = len;
		while (sp.length() < size) {
			sp += " ";
		}
		return sp;
	}

	@Override
	public void reset() {

	}

}
