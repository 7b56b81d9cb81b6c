/*
 * A pickup that adds one credit to the current player when taken and shows a one-time hint about
 * credits. One of two animations is chosen at random, and expiry shows an energy glow.
 */
package gameObjects.bonus;

import game.Configuration;
import game.HintMessageAccess;
import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.gameUI.InterruptingGameMessage;
import gameObjects.initialisers.EnergyBonusDeathGlow;
import gameObjects.initialisers.RedExplosion;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import vector.Vector2d;

public class CreditBonus extends Bonus {

	private static final long LIFE = 10000000000l;
	private static final String ANIM = "lifebonus1"; 
	private static final String ANIM2 = "lifebonus2"; 
	private static final String TAKENSOUND = "bonusBurst"; 

	private Random rd;
	
	public CreditBonus(BallCon con, Level go, Vector2d pos, Vector2d mov, int bonusNr) {
		super(con, go, ANIM, pos, mov, LIFE, bonusNr);
		this.rd = new Random();
		
		// nextInt(2) returns 0 or 1, so one branch always replaces img; radius stays as computed
		// from the first animation in the super constructor.
		int number = this.rd.nextInt(2);
		
		if(number == 0){
		    this.img = LoadResources.getAnim(ANIM).resetClone();    
		}else if (number == 1){
		    this.img = LoadResources.getAnim(ANIM2).resetClone();
		}

		this.taken = LoadResources.getSound(TAKENSOUND);
	}

	public void addToResources(Level go) {
		PlayerAccess.getCurrentPlayer().incCredit();
		
		// Clearing the shared flag after display means the hint appears only once, and only with
		// help messages on and the level not over.
		if (HintMessageAccess.creditMessage && Configuration.SHOW_HELP_MESSAGES && !go.isOver()) {
			go.addGameMessage(
			        new InterruptingGameMessage(go.gameFlow(), go, go.containerCenter(), img.getFrame(), "creditinfo"));
			HintMessageAccess.creditMessage = false;
		}
	}

	public void addAddedAnim() {
		go.addInitialiser(new RedExplosion(this.go, this.center(), 0));
		if(taken != null){
			taken.play(1.0f, 0.75f);
		}
	}

	public void addDeathAnim() {
		go.addInitialiser(new EnergyBonusDeathGlow(this.go, this.center(), 0));
	}
	
}
