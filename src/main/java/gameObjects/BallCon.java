/*
 * Holds one rectangular play area and every object inside it: balls, lasers, bonuses, effects,
 * laser shots, an optional bonus multiplier and boss, plus a background chosen from the level
 * type. Each tick, move() advances the background and then each group of objects. It then repeats
 * laser split checks and bonus death tests until a pass reports nothing. draw() paints the same
 * groups in the same layer order. When a laser completes, splitContainer removes this container
 * from the level and builds two rectangles on either side of the laser's band. Each object goes to
 * the half that contains its center, and only halves that received balls are added to the level.
 * The removed and updated flags let callers tell whether this container was dropped and whether a
 * full move pass has finished.
 */
package gameObjects;

import editor.levelInformation.BallType;
import editor.levelInformation.LevelType;

import gameObjects.background.Background;
import gameObjects.background.CircuitBackground;
import gameObjects.background.CircuitBackgroundSecond;
import gameObjects.background.CrystalBackground;
import gameObjects.background.CrystalBackgroundSecond;
import gameObjects.background.LastBackground;
import gameObjects.background.MechanicalBackground;
import gameObjects.background.MechanicalBackgroundSecond;
import gameObjects.background.ReactorBackground;
import gameObjects.background.ReactorBackgroundSecond;
import gameObjects.background.TimeSlow;
import gameObjects.balls.Ball;
import gameObjects.balls.LaserShot;
import gameObjects.bonus.Bonus;
import gameObjects.effects.IContainerEffect;
import gameObjects.effects.ITopEffect;

import alviTor.Level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.newdawn.slick.Graphics;

import vector.Rectangle2d;
import vector.Vector2d;

public class BallCon {
	/**
	 * Set to true by splitContainer; once true, move skips the remaining elements and draw paints
	 * nothing, because the contents now belong to the new containers.
	 */
	private boolean removed = false;
	private Vector2d pos;
	private double width;
	private double height;

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(final boolean removed) {
		this.removed = removed;
	}

	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(final boolean updated) {
		this.updated = updated;
	}

	private Level level;
	private BonusMultiplier bonusMultiplier;
	private List<IContainerEffect> effectList;
	private List<Ball> ballList;
	private List<Laser> laserList;
	private List<Bonus> bonusList;
	private List<LaserShot> shotList;

	private Background background;

	/**
	 * Cleared at the start of move and set again at its end (moveLasers also sets it), so false
	 * means a move pass is under way.
	 */
	private boolean updated = false;

	private Boss boss;

	/**
	 * Builds the lists as LinkedLists and picks a background from the level type; any type not
	 * listed, including null, falls back to CircuitBackground.
	 */
	public BallCon(final Vector2d pos, final double width, final double height,
			final LevelType type, final Level level) {
		updated = false;
		ballList = new LinkedList<Ball>();
		laserList = new LinkedList<Laser>();
		bonusList = new LinkedList<Bonus>();
		effectList = new LinkedList<IContainerEffect>();
		shotList = new LinkedList<LaserShot>();

		this.width = width;
		this.height = height;
		this.pos = pos;

		this.level = level;
		if (type == LevelType.MECHANICAL) {
			background = new MechanicalBackground(this);
		} else if (type == LevelType.MECHANICAL_SECOND) {
			background = new MechanicalBackgroundSecond(this);

		} else if (type == LevelType.CIRCUIT) {
			background = new CircuitBackground(this);

		} else if (type == LevelType.CIRCUIT_SECOND) {
			background = new CircuitBackgroundSecond(this);

		} else if (type == LevelType.CRYSTAL) {
			background = new CrystalBackground(this);

		} else if (type == LevelType.CRYSTAL_SECOND) {
			background = new CrystalBackgroundSecond(this);

		} else if (type == LevelType.REACTOR) {
			background = new ReactorBackground(this);

		} else if (type == LevelType.REACTOR_SECOND) {
			background = new ReactorBackgroundSecond(this);

		} else if (type == LevelType.LAST_LEVEL) {
			background = new LastBackground(this);
		} else {
			background = new CircuitBackground(this);
		}

	}

	/**
	 * Used only by splitContainer for the two halves. Only the two reactor variants receive the
	 * previous background; every other type builds a new one. Lists are ArrayLists, with initial
	 * capacities for lasers, effects and shots.
	 */
	private BallCon(final Vector2d pos, final double width, final double height,
			final LevelType type, final Level level, final Background background) {
		updated = false;
		ballList = new ArrayList<Ball>();
		laserList = new ArrayList<Laser>(20);
		bonusList = new ArrayList<Bonus>();
		effectList = new ArrayList<IContainerEffect>(50);
		shotList = new ArrayList<LaserShot>(20);

		this.width = width;
		this.height = height;
		this.pos = pos;

		this.level = level;
		if (type == LevelType.MECHANICAL) {
			this.background = new MechanicalBackground(this);
		} else if (type == LevelType.MECHANICAL_SECOND) {
			this.background = new MechanicalBackgroundSecond(this);

		} else if (type == LevelType.CIRCUIT) {
			this.background = new CircuitBackground(this);

		} else if (type == LevelType.CIRCUIT_SECOND) {
			this.background = new CircuitBackgroundSecond(this);

		} else if (type == LevelType.CRYSTAL) {
			this.background = new CrystalBackground(this);

		} else if (type == LevelType.CRYSTAL_SECOND) {
			this.background = new CrystalBackgroundSecond(this);

		} else if (type == LevelType.REACTOR) {
			this.background = new ReactorBackground(this, background);

		} else if (type == LevelType.REACTOR_SECOND) {
			this.background = new ReactorBackgroundSecond(this, background);

		} else if (type == LevelType.LAST_LEVEL) {
			this.background = new LastBackground(this);
		} else {
			this.background = new CircuitBackground(this);
		}

	}

	/**
	 * Moves only the lasers and marks the container updated; unlike move, it runs no split checks
	 * and touches no other objects.
	 */
	public void moveLasers() {
		for (int i = 0; i < laserList.size(); i++) {
			laserList.get(i).move();
		}
		updated = true;
	}

	public void addLaserShot(final LaserShot shot) {
		shotList.add(shot);
	}

	public void removeLaserShot(final LaserShot shot) {
		shotList.remove(shot);
	}

	public void addBottomEffect(final IContainerEffect effect) {
		effectList.add(effect);
	}

	/**
	 * Silences the lasers and any active time slow; splitContainer calls this on the old container
	 * and on halves that got no balls.
	 */
	public void stopSounds() {
		for (final Laser laser : laserList) {
			laser.stopSounds();
		}
		if (getTimeSlow() != null) {
			getTimeSlow().stopSounds();
		}
	}

	/**
	 * Removes by equals from the same list addBottomEffect fills.
	 */
	public void removeBottomEffect(final ITopEffect effect) {
		effectList.remove(effect);
	}

	/**
	 * The background moves even when removed is true; every later group is guarded by removed.
	 */
	public void move() {
		background.move();
		updated = false;
		if (bonusMultiplier != null && !removed) {
			bonusMultiplier.move();
		}
		if (boss != null) {
			boss.move();
		}
		// Index loops reread size() on each step, so a list that changes during the pass does not
		// throw ConcurrentModificationException as a for-each loop would. removed is checked per
		// element, so once it turns true the rest of the elements are left unmoved.
		for (int i = 0; i < effectList.size(); i++) {
			if (!removed) {
				effectList.get(i).move();
			}
		}
		for (int i = 0; i < ballList.size(); i++) {
			if (!removed) {
				ballList.get(i).move();
			}
		}
		for (int i = 0; i < laserList.size(); i++) {
			if (!removed) {
				laserList.get(i).move();
			}
		}
		// Repeats full passes until one pass finds no non-removed laser whose checkSplit returns
		// true. For example, if one laser reports a split on the first pass, a second pass runs,
		// and the loop stops only after a pass with no true results.
		boolean stillSplitting = true;
		if (!removed) {
			while (stillSplitting == true) {
				stillSplitting = false;
				for (int i = 0; i < laserList.size(); i++) {
					if (!laserList.get(i).isRemoved()
							&& laserList.get(i).checkSplit()) {
						stillSplitting = true;
					}
				}
			}
		}
		for (int i = 0; i < bonusList.size(); i++) {
			if (!removed) {
				bonusList.get(i).move();
			}
		}
		// Same repeat-until-quiet pattern, reusing the flag, over bonus deathTest results.
		stillSplitting = true;
		if (!removed) {
			while (stillSplitting == true) {
				stillSplitting = false;
				for (int i = 0; i < bonusList.size(); i++) {
					if (bonusList.get(i).deathTest()) {
						stillSplitting = true;
					}
				}
			}
		}
		for (int i = 0; i < shotList.size(); i++) {
			if (!removed) {
				shotList.get(i).move();
			}
		}
		updated = true;
	}

	/**
	 * Draws the ball container.
	 * 
	 * @param graphics
	 *            graphics object given by Slick.
	 */
	public void draw(final Graphics graphics) {
		// Later draws land on top: background first, then multiplier, boss, effects, balls,
		// non-removed lasers, bonuses, and shots last.
		if (!removed) {
			background.draw(graphics);
			if (bonusMultiplier != null) {
				bonusMultiplier.draw(graphics);
			}
			if (boss != null) {
				boss.draw(graphics);
			}
			for (int i = 0; i < effectList.size(); i++) {
				effectList.get(i).draw(graphics);
			}
			for (int i = 0; i < ballList.size(); i++) {
				ballList.get(i).draw(graphics);
			}
			for (int i = 0; i < laserList.size(); i++) {
				if (!laserList.get(i).isRemoved()) {
					laserList.get(i).draw(graphics);
				}
			}
			for (int i = 0; i < bonusList.size(); i++) {
				bonusList.get(i).draw(graphics);
			}

			for (int i = 0; i < shotList.size(); i++) {
				shotList.get(i).draw(graphics);
			}

		}
	}

	/**
	 * Returns the live list, not a copy, so callers' changes affect this container.
	 */
	public List<Ball> getBalls() {
		return ballList;
	}

	/**
	 * Collects every ball whose collider intersects the boss's collider, in list order; the result
	 * is empty if none do.
	 */
	public Collection<Ball> collidingBalls(final Boss boss) {
		final Collection<Ball> result = new LinkedList<Ball>();
		for (int i = 0; i < ballList.size(); i++) {
			if (ballList.get(i).collider().intersects(boss.collider())) {
				result.add(ballList.get(i));
			}
		}
		return result;
	}

	/**
	 * Builds a new rectangle from pos, width and height on each call, so it reflects the current
	 * fields.
	 */
	public Rectangle2d collider() {
		return new Rectangle2d(pos.x, pos.y, width, height);
	}

	public boolean containsPoint(final Vector2d point) {
		return this.collider().contains(point.x, point.y);
	}

	public void removeBall(final Ball ball) {
		ballList.remove(ball);
	}

	public void removeLaser(final Laser laser) {
		laserList.remove(laser);
	}

	public void removeBonus(final Bonus bonus) {
		bonusList.remove(bonus);
	}

	public void removeBoss() {
		boss = null;
	}

	/**
	 * For pos (10, 20), width 100 and height 50, this gives (60, 45).
	 */
	public Vector2d center() {
		return new Vector2d(pos.x + width / 2, pos.y + height / 2);
	}

	/**
	 * Only asks the level to drop this container; it does not set removed.
	 */
	public void remove() {
		level.removeBallCon(this);
	}

	public ArrayList<Ball> collidingBalls(final Laser laser) {
		final ArrayList<Ball> result = new ArrayList<Ball>();
		for (int i = 0; i < ballList.size(); i++) {
			if (ballList.get(i).collider().intersects(laser.collider())) {
				result.add(ballList.get(i));
			}
		}
		return result;
	}

	/**
	 * True as soon as any ball's collider contains the point; false for an empty list.
	 */
	public boolean withinBall(final Vector2d point) {
		for (int i = 0; i < ballList.size(); i++) {
			if (ballList.get(i).collider().contains(point)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first ball in list order whose collider contains the point, or null.
	 */
	public Ball ballPointedAt(final Vector2d point) {
		for (int i = 0; i < ballList.size(); i++) {
			if (ballList.get(i).collider().contains(point)) {
				return ballList.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the first other ball, not equal to the argument, whose collider intersects the
	 * argument's; null if none.
	 */
	public Ball collidingBall(final Ball ball) {
		for (final Ball singleBall : ballList) {
			if (singleBall.collider().intersects(ball.collider())
					&& !singleBall.equals(ball)) {
				return singleBall;
			}
		}
		return null;
	}

	public void addBall(final Ball ball) {
		ballList.add(ball);
	}

	/**
	 * Adds laser to list.
	 * 
	 * @param laser
	 *            laser to add.
	 */
	public void addLaser(final Laser laser) {
		laserList.add(laser);
	}

	/**
	 * Adds a bonus to the container.
	 * 
	 * @param bonus
	 *            bonus to add.
	 */
	public void addBonus(final Bonus bonus) {
		bonusList.add(bonus);
	}

	/**
	 * Delegates to the background, which holds the time slow state.
	 */
	public void addTimeSlow() {
		background.startTimeSlow(level);
	}

	public TimeSlow getTimeSlow() {
		return background.getTimeSlow();
	}

	public boolean isUnderTimeSlow() {
		return background.isUnderTimeSlow();
	}

	public void setBonusMultiplier(final BonusMultiplier bonusMultiplier) {
		this.bonusMultiplier = bonusMultiplier;
	}

	public void removeBonusMultiplier() {
		bonusMultiplier = null;
	}

	/**
	 * True if any laser's collider intersects the multiplier's.
	 */
	public boolean collidingLaser(final BonusMultiplier multiplier) {
		for (final Laser laser : laserList) {
			if (laser.collider().intersects(multiplier.collider())) {
				return true;
			}
		}
		return false;
	}

	public boolean collidingLaser(final Bonus bonus) {
		for (final Laser laser : laserList) {
			if (laser.collider().intersects(bonus.collider())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if the ball intersects any listed ball, or if the distance from its center to the
	 * nearest edge point of this rectangle is at most its radius. For example, an edge point 3
	 * away with radius 5 counts as touching.
	 */
	public boolean isCollidingBall(final Ball ball) {
		for (final Ball singleBall : ballList) {
			if (singleBall.collider().intersects(ball.collider())) {
				return true;
			}
		}
		if (Vector2d.sub(this.collider().closestEdgePoint(ball.center()),
				ball.center()).length() <= ball.radius()) {
			return true;
		}
		return false;
	}

	/**
	 * Replaces any current boss with a new one placed at this container's center.
	 */
	public void setBoss() {
		boss = new Boss(level, this, this.center());
	}

	public Boss getBoss() {
		return boss;
	}

	/**
	 * This is where the split occurs, this also deletes the container and
	 * reforms the necessary 2 containers in place of this one. This then fills
	 * the containers with the same type of contents (just divided up amongst
	 * the new containers).
	 * 
	 * @param laser
	 *            laser that caused the split.
	 */
	public void splitContainer(final Laser laser) {
		// Boss levels never split, and the removed guard makes a second call on the same container
		// do nothing.
		if (!level.isBossLevel() && !removed) {
			// This container leaves the level before the halves are added, and removed stops its
			// own move and draw.
			level.removeBallCon(this);
			removed = true;
			if (laser.isHorizontal()) {
				// top to bottom splitters
				final double maxY = this.collider().getMaxY();
				final double minY = this.collider().getMinY();
				final double maxX = this.collider().getMaxX();
				final double minX = this.collider().getMinX();
				final double laserMaxY = laser.collider().getMaxY();
				final double laserMinY = laser.collider().getMinY();
				final BallCon first = new BallCon(new Vector2d(minX, minY), maxX
						- minX, laserMinY - minY, level.getLevelType(), level,
						background);
				final BallCon second = new BallCon(new Vector2d(minX,
						laserMaxY), maxX - minX, maxY - laserMaxY,
						level.getLevelType(), level, background);
				// Balls must be placed first, because every later update checks ballNumber() > 0
				// to decide whether a half takes objects.
				updateBallsAndContainersTopBottom(first, second);
				updateLasers(laser, first, second);
				updateBonuses(first, second);
				updateEffects(first, second);
				updateBonusMultiplier(first, second);
				updateShots(first, second);
			} else {
				// left to right splitter
				final double maxY = this.collider().getMaxY();
				final double minY = this.collider().getMinY();
				final double maxX = this.collider().getMaxX();
				final double minX = this.collider().getMinX();
				// For a container spanning x 0..200 and a laser spanning 90..110, first is at x 0
				// with width 90, and second is at x 110 with width 90.
				final double laserMaxX = laser.collider().getMaxX();
				final double laserMinX = laser.collider().getMinX();
				final BallCon first = new BallCon(new Vector2d(minX, minY),
						laserMinX - minX, maxY - minY, level.getLevelType(),
						level, background);
				final BallCon second = new BallCon(
						new Vector2d(laserMaxX, minY), maxX - laserMaxX, maxY
								- minY, level.getLevelType(), level, background);
				updateBallsAndContainersLeftRight(first, second);
				updateLasers(laser, first, second);
				updateBonuses(first, second);
				updateEffects(first, second);
				updateBonusMultiplier(first, second);
				updateShots(first, second);
			}
			// Stops sounds of the lasers still held by this old container; the halves hold new
			// Laser objects.
			stopSounds();
		}
	}

	/**
	 * The multiplier follows its center into a half, then runs deathTest. If its center is in
	 * neither half, neither new container references it.
	 */
	private void updateBonusMultiplier(final BallCon first, final BallCon second) {
		if (bonusMultiplier != null) {
			if (first.containsPoint(bonusMultiplier.center())) {
				first.setBonusMultiplier(bonusMultiplier);
				bonusMultiplier.updateBallContainer(first);
			} else if (second.containsPoint(bonusMultiplier.center())) {
				second.setBonusMultiplier(bonusMultiplier);
				bonusMultiplier.updateBallContainer(second);
			}
			bonusMultiplier.deathTest();
		}
	}

	private void updateBallsAndContainersLeftRight(final BallCon first,
			final BallCon second) {
		// A ball whose center lies in neither half, such as inside the laser band, is added to
		// neither container.
		for (final Ball ball : ballList) {
			if (first.containsPoint(ball.center())) {
				first.addBall(ball);
				ball.updateContainer(first);
			} else if (second.containsPoint(ball.center())) {
				second.addBall(ball);
				ball.updateContainer(second);
			}
		}
		// only containers that received balls are added to the level
		if (first.ballNumber() > 0) {
			level.addBallContainer(first);
		} else {
			first.stopSounds();
		}
		if (second.ballNumber() > 0) {
			level.addBallContainer(second);
		} else {
			second.stopSounds();
		}
	}

	/**
	 * Unlike balls, each half is tested separately with no else, and a half with no balls receives
	 * nothing.
	 */
	private void updateEffects(final BallCon first, final BallCon second) {
		for (final IContainerEffect effect : effectList) {
			if (first.containsPoint(effect.center()) && first.ballNumber() > 0) {
				first.addBottomEffect(effect);
				effect.updateContainer(first);
			}
			if (second.containsPoint(effect.center())
					&& second.ballNumber() > 0) {
				second.addBottomEffect(effect);
				effect.updateContainer(second);
			}
		}
	}

	/**
	 * After shots are handed over, deathTest runs on every shot still in this container's list.
	 */
	private void updateShots(final BallCon first, final BallCon second) {
		for (final LaserShot shot : shotList) {
			if (first.containsPoint(shot.center()) && first.ballNumber() > 0) {
				first.addLaserShot(shot);
				shot.updateContainer(first);
			}
			if (second.containsPoint(shot.center()) && second.ballNumber() > 0) {
				second.addLaserShot(shot);
				shot.updateContainer(second);
			}
		}
		for (int i = 0; i < shotList.size(); i++) {
			shotList.get(i).deathTest();
		}
	}

	private void updateBonuses(final BallCon first, final BallCon second) {
		for (final Bonus bonus : bonusList) {
			if (first.containsPoint(bonus.center()) && first.ballNumber() > 0) {
				first.addBonus(bonus);
				bonus.updateContainer(first);
			}
			if (second.containsPoint(bonus.center())
					&& second.ballNumber() > 0) {
				second.addBonus(bonus);
				bonus.updateContainer(second);
			}
		}
		// Keeps running deathTest over this container's bonus list while a pass changes its size.
		// Because size() is reread, entries removed during a pass do not cause index errors.
		int start;
		do {
			start = this.bonusList.size();
			for (int i = 0; i < bonusList.size(); i++) {
				bonusList.get(i).deathTest();
			}
		} while (start != this.bonusList.size());
	}

	/**
	 * Lasers are not handed over as objects. For each non-removed laser and each half with balls,
	 * a new Laser is built from the part of its collider that overlaps that half.
	 */
	private void updateLasers(final Laser laser, final BallCon first,
			final BallCon second) {
		for (final Laser tempLaser : laserList) {
			if (!tempLaser.isRemoved()) {
				if (tempLaser.collider().intersects(first.collider())
						&& first.ballNumber() > 0) {
					final Rectangle2d intersection = tempLaser.collider()
							.intersection(first.collider());
					// Skips a null overlap or one with zero width or height, so no laser piece is
					// made without area.
					if (intersection != null && intersection.getHeight() > 0
							&& intersection.getWidth() > 0) {
						final Laser newLaser = new Laser(level.getGameInput(),
								level, first, tempLaser, tempLaser.collider()
										.intersection(first.collider()));
						newLaser.updateContainer(first);
						first.addLaser(newLaser);
					}
				}
				if (tempLaser.collider().intersects(second.collider())
						&& second.ballNumber() > 0) {
					final Rectangle2d intersection = tempLaser.collider()
							.intersection(second.collider());
					if (intersection != null && intersection.getHeight() > 0
							&& intersection.getWidth() > 0) {
						final Laser newLaser = new Laser(level.getGameInput(),
								level, second, tempLaser, tempLaser.collider()
										.intersection(second.collider()));
						newLaser.updateContainer(second);
						second.addLaser(newLaser);
					}
				}
			}
		}
	}

	/**
	 * Update the balls in each of the new containers.
	 * 
	 * @param first
	 *            first container.
	 * @param second
	 *            second container.
	 */
	private void updateBallsAndContainersTopBottom(final BallCon first,
			final BallCon second) {
		for (final Ball ball : ballList) {
			if (first.containsPoint(ball.center())) {
				ball.updateContainer(first);
				first.addBall(ball);
			} else if (second.containsPoint(ball.center())) {
				ball.updateContainer(second);
				second.addBall(ball);
			}
		}
		// only containers that received balls are added to the level
		if (first.ballNumber() > 0) {
			level.addBallContainer(first);
		} else {
			first.stopSounds();
		}
		if (second.ballNumber() > 0) {
			level.addBallContainer(second);
		} else {
			second.stopSounds();
		}
	}

	public int ballNumber() {
		return ballList.size();
	}

	/**
	 * A closest value of 0 means no candidate yet, so the first ball always takes it. Distances 5,
	 * 3, 7 pick the ball at 3; an empty list returns null.
	 */
	public Ball getClosestBall(final Vector2d point) {
		double closest = 0;
		Ball ball = null;
		for (final Ball singleBall : ballList) {
			final double length = Vector2d.sub(singleBall.center(), point)
					.length();
			if (length < closest || closest == 0) {
				ball = singleBall;
				closest = length;
			}
		}
		return ball;
	}

	public Ball getClosestKillBall(final Vector2d point) {
		double closest = 0;
		Ball ball = null;
		for (final Ball singleBall : ballList) {
			final double length = Vector2d.sub(singleBall.center(), point)
					.length();
			if (length < closest || closest == 0) {
				// FOLLOW balls are passed over and never update closest, so the result is the
				// nearest other ball, or null if every ball is FOLLOW.
				if (singleBall.getBallType() != BallType.FOLLOW) {
					ball = singleBall;
					closest = length;
				}
			}
		}
		return ball;
	}

	/**
	 * Hashes only height, pos and width, the same fields equals compares. Two containers with the
	 * same rectangle are therefore equal whatever they hold.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(height);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((pos == null) ? 0 : pos.hashCode());
		temp = Double.doubleToLongBits(width);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final BallCon other = (BallCon) obj;
		if (Double.doubleToLongBits(height) != Double
				.doubleToLongBits(other.height)) {
			return false;
		}
		if (pos == null) {
			if (other.pos != null) {
				return false;
			}
		} else if (!pos.equals(other.pos)) {
			return false;
		}
		if (Double.doubleToLongBits(width) != Double
				.doubleToLongBits(other.width)) {
			return false;
		}
		return true;
	}

}
