/*
 * A pickup that adds laser power in proportion to bonusNr, with a red explosion and a sound when
 * taken and an energy glow on expiry.
 */
package gameObjects.bonus;

import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.effects.TextFadeEffect;
import gameObjects.initialisers.EnergyBonusDeathGlow;
import gameObjects.initialisers.RedExplosion;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Color;

import vector.Vector2d;

public class FullLaserPowerBonus extends Bonus {

	private static final long LIFE = 10000000000l;
	private static final String ANIM = "redStar1";
	private static final String TAKENSOUND = "bonusBurst"; 

	private Random rd;
	private final static int POWERINCREASEAMOUNT = 100;
	
	public FullLaserPowerBonus(BallCon con, Level go, Vector2d pos, Vector2d mov, int bonusNr) {
		super(con, go, ANIM, pos, mov, LIFE, bonusNr);
		this.rd = new Random();
		
		this.img = LoadResources.getAnim(ANIM).resetClone();
			
		this.taken = LoadResources.getSound(TAKENSOUND);
	}

	public void addToResources(Level go) {
		// Each unit of bonusNr is worth 100 power, so bonusNr 3 adds 300.
		PlayerAccess.getCurrentPlayer().addLaserPower(POWERINCREASEAMOUNT*bonusNr);
	}

	public void addAddedAnim() {
		go.addInitialiser(new RedExplosion(this.go, this.center(), 0));
		
		// A single bonus shows no number; larger ones float their count in dark red, drifting at a
		// tenth of the bonus's movement.
		if(bonusNr > 1){
			TextFadeEffect tfe = new TextFadeEffect(go, "" + bonusNr, 200000000l, 200000000l, new Color(50, 0, 0), this.center(), Vector2d.multiply(this.mov, 0.1), Vector2d.nullVector(), 2);
			go.addTopEffect(tfe);
		}
		
		if(taken != null){
			taken.play(1.0f, 0.75f);
		}
	}

	public void addDeathAnim() {
		go.addInitialiser(new EnergyBonusDeathGlow(this.go, this.center(), 0));
	}
	
}
