/*
 * Like BallInit, spawns one ball of a given BallType after a wait, but at the fixed position given
 * to the constructor instead of a random free spot. The container is still picked at random among
 * those larger than 50 in both dimensions, and no collision check is made before the ball is
 * added. Each spawn shows a fresh entry animation at the ball's centre and is followed by the
 * entry sound.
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

public class BallInitAtPos extends Initializer {

	public static final String ENTRYEFFECT = "inv4";
	public static final String ENTRYSOUND = "ballEnter";

	private Timer timer;
	private Random rd;

	private BallType bt;
	private PicSeqLoop entryEffect;
	private Sound entrySound;
	private Vector2d pos;

	/**
	 * Takes the wait explicitly. The parameter order puts waitTime before pos, unlike the other
	 * constructor's (lvl, bt, pos).
	 */
	public BallInitAtPos(Level lvl, BallType bt, Long waitTime, Vector2d pos) {
		super(lvl);
		this.bt = bt;
		rd = new Random();
		timer = new Timer(waitTime);

		entryEffect = LoadResources.getAnim(ENTRYEFFECT);
		entrySound = LoadResources.getSound(ENTRYSOUND);
		this.pos = pos;
	}

	public BallInitAtPos(Level lvl, BallType bt, Vector2d pos) {
		super(lvl);
		this.bt = bt;
		rd = new Random();

		// Random wait in [2,500,000,000, 4,500,000,000), the same range BallInit uses.
		timer = new Timer((long) (rd.nextDouble() * 2000000000 + 2500000000.0));

		entryEffect = LoadResources.getAnim(ENTRYEFFECT);
		entrySound = LoadResources.getSound(ENTRYSOUND);
		this.pos = pos;
	}

	@Override
	protected boolean initCondition() {
		return timer.isOver();
	}

	@Override
	protected void initialize() {
		// The size filter only decides which container receives the ball; pos is used as given,
		// whatever that container's collider covers.
		ArrayList<BallCon> valids = new ArrayList<>();

		for (BallCon cont : lvl.getContList()) {
			if (cont.collider().getWidth() > 50 && cont.collider().getHeight() > 50) {
				valids.add(cont);
			}
		}
		// With no qualifying container the initializer removes itself, and no ball or sound
		// appears.
		if (valids.size() <= 0) {
			remove();
			return;
		}
		BallCon cont = valids.get(rd.nextInt(valids.size()));

		// Each direction component is uniform in [-1, 1).
		Vector2d v = new Vector2d((rd.nextDouble() - 0.5) * 2, (rd.nextDouble() - 0.5) * 2);
		if (bt == BallType.BASIC) {
			Ball ball = new BasicBall(cont, lvl, pos, v);
			cont.addBall(ball);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), ball.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.IGNORETIMESLOW) {
			IgnoreAttractorBall ball = new IgnoreAttractorBall(cont, lvl, pos, v);
			cont.addBall(ball);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), ball.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.INVISIBLE) {
			InvisibleBall ball = new InvisibleBall(cont, lvl, pos, v);
			cont.addBall(ball);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), ball.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.FOLLOW) {
			FollowBall ball = new FollowBall(cont, lvl, pos, v);
			cont.addBall(ball);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), ball.center(), Vector2d.nullVector(), Vector2d.nullVector(), -1));
		} else if (bt == BallType.SENTINEL) {
			// Both sentinel types are built at pos moved by -15 on each axis, for example (200,
			// 120) becomes (185, 105). The shift is applied to the result of makeClone, not to the
			// pos field itself.
			Vector2d p = pos.makeClone();
			p.add(-15, -15);
			SentinelBall sentinel = new SentinelBall(cont, lvl, p, v);
			cont.addBall(sentinel);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), sentinel.center(), Vector2d.nullVector(), Vector2d.nullVector(),
							-1));
		} else if (bt == BallType.SENTINELSEARCH) {
			Vector2d p = pos.makeClone();
			p.add(-15, -15);
			SentinelBallSearch sentinel = new SentinelBallSearch(cont, lvl, p, v);
			cont.addBall(sentinel);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), sentinel.center(), Vector2d.nullVector(), Vector2d.nullVector(),
							-1));
		} else if (bt == BallType.GRAVITYBALL) {
			GravityBall gravityBall = new GravityBall(cont, lvl, pos, v);
			cont.addBall(gravityBall);
			lvl.addTopEffect(
					new TopEffect(lvl, entryEffect.resetClone(), gravityBall.center(), Vector2d.nullVector(), Vector2d.nullVector(),
							-1));
		} else if (bt == BallType.MORPHBALL) {
			MorphBall morphBall = new MorphBall(cont, lvl, pos, v);
			cont.addBall(morphBall);
			lvl.addTopEffect(new TopEffect(lvl, entryEffect.resetClone(), morphBall.center(), Vector2d.nullVector(), Vector2d.nullVector(),
					-1));
		} else if (bt == BallType.BASICSMALL) {
			BasicSmall basicBall = new BasicSmall(cont, lvl, pos, v);
			cont.addBall(basicBall);
			lvl.addTopEffect(new TopEffect(lvl, entryEffect.resetClone(), basicBall.center(), Vector2d.nullVector(),
					Vector2d.nullVector(), -1));
		} else if (bt == BallType.NUKE) {
			NukeBall nukeBall = new NukeBall(cont, lvl, pos, v);
			cont.addBall(nukeBall);
			lvl.addTopEffect(new TopEffect(lvl, entryEffect.resetClone(), nukeBall.center(), Vector2d.nullVector(),
					Vector2d.nullVector(), -1));
		} else if (bt == BallType.NUKESMALL) {
			NukeSmall nukeSmall = new NukeSmall(cont, lvl, pos, v);
			cont.addBall(nukeSmall);
			lvl.addTopEffect(new TopEffect(lvl, entryEffect.resetClone(), nukeSmall.center(), Vector2d.nullVector(),
					Vector2d.nullVector(), -1));
		}
		// Plays only when the sound resource is non-null. A BallType with no branch adds no ball
		// but still plays the sound.
		if (entrySound != null)
		entrySound.play(1, 0.75f);

	}

}
