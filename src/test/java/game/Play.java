package game;

import alviTor.GameOverMenu;
import alviTor.Level;
import alviTor.MainMenu;

import gameObjects.BallCon;
import gameObjects.Laser;
import gameObjects.balls.Ball;
import gameObjects.balls.LaserShot;
import gameObjects.gameUI.GameInputController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.newdawn.slick.SlickException;

import input.Mouse;
import vector.Rectangle2d;
import vector.Vector2d;

/**
 * Plays the game as its player does: through Artifact's listener methods, between frames.
 */
public class Play {

	/** From the main menu's Play Game button to a level whose cursor is active */
	public static Level startGame() throws Exception {
		GameHarness.boot();
		Configuration.SHOW_HELP_MESSAGES = false;
		GameHarness.await(MainMenu.class);
		GameHarness.click(300, 350);
		return awaitCursor(GameHarness.await(Level.class));
	}

	public static Level awaitCursor(Level level) throws SlickException {
		// Waits up to 10 s for the controller's gameInputAllowed field.
		if (!GameHarness.runUntil(() -> get(level.getGameInput(), "gameInputAllowed"), 10000)) {
			throw new AssertionError("the cursor did not become active");
		}
		return level;
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String field) {
		// getDeclaredField sees only one class's own fields, so the loop walks up the
		// superclasses. The first match, from the most derived class, wins. A wrong T fails later
		// in the caller with a ClassCastException.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + field);
	}

	public static List<Laser> lasers(Level level) {
		List<Laser> lasers = new ArrayList<>();
		for (BallCon con : level.getContList()) {
			lasers.addAll(Play.<List<Laser>>get(con, "laserList"));
		}
		return lasers;
	}

	public static void aim(int x, int y) throws SlickException {
		// The old and new position are the same. The frame lets the game take the move in.
		GameHarness.artifact.mouseMoved(x, y, x, y);
		GameHarness.frame();
	}

	/** Moves the pointer to x, y and presses the left button there */
	public static void press(int x, int y) throws SlickException {
		aim(x, y);
		// No frame runs after the press. The caller's next frame or wait handles it.
		GameHarness.artifact.mousePressed(0, x, y);
	}

	public static void key(int key, char c) throws SlickException {
		GameHarness.artifact.keyPressed(key, c);
		GameHarness.frame();
	}

	public static void type(String word) throws SlickException {
		for (char c : word.toCharArray()) {
			// Key code 0: only the character is sent.
			key(0, c);
		}
	}

	/** Fires a laser at x, y in the given direction, and waits until it has split or broken */
	public static void fire(Level level, int x, int y, boolean horizontal) throws SlickException {
		GameInputController input = level.getGameInput();
		if (input.isHorizontal() != horizontal) {
			key(Configuration.DIRECTION_KEY, ' ');
		}
		press(x, y);
		// The wait's result is ignored. After 20 s, fire returns even if lasers remain.
		GameHarness.runUntil(() -> lasers(level).isEmpty(), 20000);
	}

	/**
	 * Cuts off the largest part of a container that holds no orb, again and again, until more
	 * than 75 % is isolated and the level ends.
	 */
	public static void win(Level level) throws SlickException {
		// lives as bonuses give them: an orb that breaks a laser costs one
		PlayerAccess.getCurrentPlayer().addLives(10);
		long end = System.currentTimeMillis() + 90000;
		// Stops once more than 75 % is covered or no lives are left. The 90 s limit fails the
		// test.
		while (level.percentsCovered() <= 75 && level.getGameInput().getLifeNumber() > 0) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("could not win the level: " + level.percentsCovered() + " %");
			}
			BallCon con = largest(level);
			// Only the largest container is cut. While it is missing or has no orb, a frame
			// passes.
			if (con == null || con.getBalls().isEmpty()) {
				GameHarness.frame();
				continue;
			}
			Rectangle2d r = con.collider();
			// min starts at the far wall and max at the near one, so the first orb sets both.
			double minX = r.getX() + r.getWidth(), maxX = r.getX(), minY = r.getY() + r.getHeight(), maxY = r.getY();
			// a side is safe when every orb moves away from it
			boolean[] safe = {true, true, true, true};
			for (Ball b : con.getBalls()) {
				minX = Math.min(minX, b.center().x - b.radius());
				maxX = Math.max(maxX, b.center().x + b.radius());
				minY = Math.min(minY, b.center().y - b.radius());
				maxY = Math.max(maxY, b.center().y + b.radius());
				// A side is safe only if no orb moves towards it: the left side needs every mov.x
				// to be 0 or more.
				safe[0] &= b.mov().x >= 0;
				safe[1] &= b.mov().x <= 0;
				safe[2] &= b.mov().y >= 0;
				safe[3] &= b.mov().y <= 0;
			}
			double margin = 30;
			// Free width between each wall and the orbs' bounding box less 30 px. For example,
			// with walls at x 0 and orbs reaching left to 300, the left gap is 300 - 30 - 0 = 270.
			double[] gaps = {minX - margin - r.getX(), r.getX() + r.getWidth() - maxX - margin,
					minY - margin - r.getY(), r.getY() + r.getHeight() - maxY - margin};
			int best = -1;
			for (int i = 0; i < 4; i++) {
				// Picks the safe side, with a gap over 10 px, that cuts off the largest area. Left
				// and right gaps are multiplied by the height, top and bottom gaps by the width.
				if (safe[i] && gaps[i] > 10 && (best < 0 || gaps[i] * (i < 2 ? r.getHeight() : r.getWidth()) > gaps[best] * (best < 2 ? r.getHeight() : r.getWidth()))) {
					best = i;
				}
			}
			if (best < 0) {
				GameHarness.frame();
				continue;
			}
			int cx = (int) (r.getX() + r.getWidth() / 2), cy = (int) (r.getY() + r.getHeight() / 2);
			switch (best) {
			// A vertical laser at the box's left edge less the margin.
			case 0: fire(level, (int) (minX - margin), cy, false); break;
			case 1: fire(level, (int) (maxX + margin), cy, false); break;
			case 2: fire(level, cx, (int) (minY - margin), true); break;
			default: fire(level, cx, (int) (maxY + margin), true); break;
			}
		}
	}

	/**
	 * Ties keep the earlier container. Null when the level has none.
	 */
	public static BallCon largest(Level level) {
		BallCon con = null;
		for (BallCon c : level.getContList()) {
			if (con == null || area(c.collider()) > area(con.collider())) {
				con = c;
			}
		}
		return con;
	}

	/**
	 * The point of the largest container farthest from its orbs, or the column farthest from them:
	 * a laser started there grows before an orb gets to it.
	 */
	public static Vector2d clearest(Level level, boolean column) {
		BallCon con = largest(level);
		Rectangle2d r = con.collider();
		Vector2d best = null;
		double clearance = -1;
		// A 5 px grid, inset 20 px from the sides and 30 px from top and bottom. Null when the
		// container is too small for any grid point. With no orbs the first grid point is
		// returned.
		for (double x = r.getX() + 20; x < r.getX() + r.getWidth() - 20; x += 5) {
			for (double y = r.getY() + 30; y < r.getY() + r.getHeight() - 30; y += 5) {
				double nearest = Double.MAX_VALUE;
				for (Ball b : con.getBalls()) {
					Vector2d away = Vector2d.sub(b.center(), new Vector2d(x, y));
					// In column mode only the horizontal distance counts, so a vertical beam at
					// that x passes farthest from the orbs.
					nearest = Math.min(nearest, (column ? Math.abs(away.x) : away.length()) - b.radius());
				}
				if (nearest > clearance) {
					clearance = nearest;
					best = new Vector2d(x, y);
				}
			}
		}
		return best;
	}

	private static double area(Rectangle2d r) {
		return r.getWidth() * r.getHeight();
	}

	/** A sentinel's shot, standing still at the cursor moved by the offset */
	public static void shootCursor(Level level, Vector2d offset) throws SlickException {
		Vector2d at = Vector2d.add(Mouse.getMousePos(), offset);
		level.addLaserShot(new LaserShot(level, level.getContainer(at), at, Vector2d.nullVector()));
		GameHarness.run(100);
	}

	public static void loseEveryLife(Level level) throws SlickException {
		// Keeps shooting until lives reach zero.
		while (PlayerAccess.getCurrentPlayer().getLives() > 0) {
			shootCursor(level, Vector2d.nullVector());
		}
	}

	/** Shots at the cursor take every life; then the game-over screen lets the player in */
	public static GameOverMenu gameOver(Level level) throws SlickException {
		loseEveryLife(level);
		return awaitGameOver();
	}

	public static GameOverMenu awaitGameOver() throws SlickException {
		GameOverMenu menu = GameHarness.await(GameOverMenu.class);
		if (!GameHarness.runUntil(menu::isUserInputAllowed, 20000)) {
			throw new AssertionError("the game-over screen let no input in");
		}
		return menu;
	}
}
