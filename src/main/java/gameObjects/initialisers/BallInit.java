/*
 * Spawns one ball of the given BallType into a randomly chosen ball container after a wait. Each
 * branch of initialize draws random spots inside the container's collider until the new ball does
 * not collide with the container's balls, then adds it and shows the entry animation there. The
 * entry sound follows. If no container is large enough, the initializer removes itself without
 * spawning.
 */
package gameObjects.initialisers;

import animation.PicSeqLoop;

import editor.levelInformation.BallType;

import gameObjects.BallCon;
import gameObjects.balls.Ball;
import gameObjects.balls.BasicBall;
import gameObjects.balls.BasicSmall;
import gameObjects.balls.FollowBall;
import gameObjects.balls.GravityBall;
import gameObjects.balls.IgnoreAttractorBall;
import gameObjects.balls.InvisibleBall;
import gameObjects.balls.MorphBall;
import gameObjects.balls.NukeBall;
import gameObjects.balls.NukeSmall;
import gameObjects.balls.SentinelBall;
import gameObjects.balls.SentinelBallSearch;
import gameObjects.effects.TopEffect;

import alviTor.Level;

import java.util.ArrayList;
import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Sound;

import timer.Timer;

import vector.Vector2d;

public class BallInit extends Initializer {

	public static final String ENTRYEFFECT = "inv4";
	public static final String ENTRYSOUND = "ballEnter";

	private Timer timer;
	private Random rd;

	private BallType bt;

	private PicSeqLoop entryEffect;

	private Sound entrySound;

	public BallInit(Level lvl, BallType bt) {
		super(lvl);
		this.bt = bt;
		rd = new Random();
		// nextDouble() lies in [0, 1), so the wait lies in [2,500,000,000, 4,500,000,000); a draw
		// of 0.5 gives 3,500,000,000.
		timer = new Timer((long) (rd.nextDouble() * 2000000000 + 2500000000.0));

		entryEffect = LoadResources.getAnim(ENTRYEFFECT);
		entrySound = LoadResources.getSound(ENTRYSOUND);
	}

	/**
	 * Same as the other constructor, but waitTime is passed straight to Timer instead of the
	 * random wait.
	 */
	public BallInit(Level lvl, BallType bt, Long waitTime) {
		super(lvl);
		this.bt = bt;
		rd = new Random();
		timer = new Timer(waitTime);

		entryEffect = LoadResources.getAnim(ENTRYEFFECT);
		entrySound = LoadResources.getSound(ENTRYSOUND);
	}

	@Override
	protected boolean initCondition() {
		return timer.isOver();
	}

	@Override
	protected void initialize() {
		ArrayList<BallCon> valids = new ArrayList<>();

		for (BallCon cont : lvl.getContList()) {
			// Only colliders wider and taller than 50 qualify. This also keeps the bounds given to
			// rd.nextInt(width) and rd.nextInt(height) below positive, since nextInt throws on a
			// bound of zero or less.
			if (cont.collider().getWidth() > 50 && cont.collider().getHeight() > 50) {
				valids.add(cont);
			}
		}
		// With no qualifying container the initializer removes itself and returns, so neither a
		// ball nor the sound appears.
		if (valids.size() <= 0) {
			remove();
			return;
		}
		BallCon cont = valids.get(rd.nextInt(valids.size()));

		// Each direction component is uniform in [-1, 1); the vector is not normalised here.
		Vector2d v = new Vector2d((rd.nextDouble() - 0.5) * 2, (rd.nextDouble() - 0.5) * 2);

		// Collider size and origin are truncated to int, so a spawn point is x1 plus [0, width)
		// and y1 plus [0, height). For example, a collider at (100, 40) sized 300 by 200 gives x
		// in 100..399 and y in 40..239.
		int width = (int) cont.collider().getWidth();
		int height = (int) cont.collider().getHeight();

		int x1 = (int) cont.collider().getX();
		int y1 = (int) cont.collider().getY();

		if (bt == BallType.BASIC) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			Ball ball = new BasicBall(cont, lvl, pos, v);

			// Keeps drawing new positions and rebuilding the ball until the container reports no
			// overlap with its existing balls. The ball is added only once such a spot is found.
			while (cont.isCollidingBall(ball)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				ball = new BasicBall(cont, lvl, pos, v);
			}

			cont.addBall(ball);
			// resetClone is called for each spawn, so the effect starts the entry animation from
			// its beginning, centred on the new ball.
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), ball.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.IGNORETIMESLOW) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			IgnoreAttractorBall ball = new IgnoreAttractorBall(cont, lvl, pos, v);

			while (cont.isCollidingBall(ball)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				ball = new IgnoreAttractorBall(cont, lvl, pos, v);
			}

			cont.addBall(ball);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), ball.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.INVISIBLE) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			InvisibleBall ball = new InvisibleBall(cont, lvl, pos, v);

			while (cont.isCollidingBall(ball)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				ball = new InvisibleBall(cont, lvl, pos, v);
			}

			cont.addBall(ball);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), ball.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.FOLLOW) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			FollowBall ball = new FollowBall(cont, lvl, pos, v);

			while (cont.isCollidingBall(ball)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				ball = new FollowBall(cont, lvl, pos, v);
			}

			cont.addBall(ball);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), ball.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.SENTINEL) {
			// Sentinel balls get the same random, collision-free placement; unlike BallInitAtPos,
			// no offset is applied to the drawn position.
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			SentinelBall sentinel = new SentinelBall(cont, lvl, pos, v);

			while (cont.isCollidingBall(sentinel)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				sentinel = new SentinelBall(cont, lvl, pos, v);
			}

			cont.addBall(sentinel);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), sentinel.center(), Vector2d.nullVector(), Vector2d.nullVector(),
							-1));
		} else if (bt == BallType.SENTINELSEARCH) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			SentinelBallSearch sentinel = new SentinelBallSearch(cont, lvl, pos, v);

			while (cont.isCollidingBall(sentinel)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				sentinel = new SentinelBallSearch(cont, lvl, pos, v);
			}

			cont.addBall(sentinel);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), sentinel.center(), Vector2d.nullVector(), Vector2d.nullVector(),
							-1));
		} else if (bt == BallType.GRAVITYBALL) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			GravityBall gravityBall = new GravityBall(cont, lvl, pos, v);

			while (cont.isCollidingBall(gravityBall)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				gravityBall = new GravityBall(cont, lvl, pos, v);
			}

			cont.addBall(gravityBall);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), gravityBall.center(), Vector2d.nullVector(), Vector2d.nullVector(),
							-1));
		} else if (bt == BallType.MORPHBALL) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			MorphBall morphBall = new MorphBall(cont, lvl, pos, v);

			while (cont.isCollidingBall(morphBall)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				morphBall = new MorphBall(cont, lvl, pos, v);
			}

			cont.addBall(morphBall);
			lvl.addTopEffect(new TopEffect(lvl, entryEffect.resetClone(), morphBall.center(), Vector2d.nullVector(), Vector2d.nullVector(),
					-1));
		} else if (bt == BallType.BASICSMALL) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			BasicSmall basicBall = new BasicSmall(cont, lvl, pos, v);

			while (cont.isCollidingBall(basicBall)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				basicBall = new BasicSmall(cont, lvl, pos, v);
			}

			cont.addBall(basicBall);
			lvl.addTopEffect(new TopEffect(lvl, entryEffect.resetClone(), basicBall.center(), Vector2d.nullVector(),
					Vector2d.nullVector(), -1));
		} else if (bt == BallType.NUKE) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			NukeBall nuke = new NukeBall(cont, lvl, pos, v);
			while (cont.isCollidingBall(nuke)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				nuke = new NukeBall(cont, lvl, pos, v);
			}

			cont.addBall(nuke);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), nuke.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.NUKESMALL) {
			Vector2d pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
			NukeSmall nuke = new NukeSmall(cont, lvl, pos, v);
			while (cont.isCollidingBall(nuke)) {
				pos = new Vector2d(rd.nextInt(width) + x1, rd.nextInt(height) + y1);
				nuke = new NukeSmall(cont, lvl, pos, v);
			}
			cont.addBall(nuke);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), nuke.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		}
		// The sound is skipped when the resource came back null; Slick's play takes pitch 1 and
		// volume 0.75. A BallType with no branch adds no ball but still plays the sound.
		if (entrySound != null)
		entrySound.play(1, 0.75f);

	}

}
