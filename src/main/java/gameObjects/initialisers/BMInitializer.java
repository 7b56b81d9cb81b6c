/*
 * Places a bonus multiplier in a randomly chosen ball container once its timer is over and the
 * level is still running. The timer length is MINSTART plus a random 0 to RANDOM-1, that is 8 to
 * 15.
 */
package gameObjects.initialisers;

import gameObjects.BallCon;
import gameObjects.BonusMultiplier;

import alviTor.Level;

import java.util.ArrayList;
import java.util.Random;

import org.apache.log4j.Logger;

import timer.Timer;

import vector.Vector2d;

public class BMInitializer extends Initializer {

	private static final Logger log = Logger.getLogger(BMInitializer.class);

	private static final int MINSTART = 8;
	private static final int RANDOM = 8;

	private Random rd = new Random();

	private Timer timer;

	public BMInitializer(Level level) {
		super(level);
		timer = new Timer(MINSTART + rd.nextInt(RANDOM));

	}

	@Override
	protected boolean initCondition() {
		return timer.isOver() && !lvl.isOver();
	}

	@Override
	protected void initialize() {
		log.debug("Added");
		ArrayList<BallCon> valids = new ArrayList<>();
		// A container qualifies only if reducedRect(20.0) on its collider is non-null. If none
		// qualifies, nothing is placed, and the point is later drawn from that same reduced
		// rectangle.
		for (BallCon cont : lvl.getContList()) {
			if (cont.collider().reducedRect(20.0) != null)
				valids.add(cont);
		}
		if (valids.size() > 0) {
			BallCon cont = valids.get(rd.nextInt(valids.size()));
			Vector2d pos = cont.collider().reducedRect(20.0).getRandomPoint();
			cont.setBonusMultiplier(new BonusMultiplier(lvl, cont, pos));
		}
	}

}
