/*
 * A long-lived pickup that adds bonusNr lives when taken; its base lifetime is five times that of
 * the other bonuses here. One of two animations is picked at random, and expiry shows the standard
 * glow.
 */
package gameObjects.bonus;

import game.PlayerAccess;

import gameObjects.BallCon;
import gameObjects.effects.TextFadeEffect;
import gameObjects.initialisers.RedExplosion;
import gameObjects.initialisers.StandardBonusDeathGlow;

import alviTor.Level;

import java.util.Random;

import loaders.LoadResources;

import org.newdawn.slick.Color;

import vector.Vector2d;

public class LifeBonus extends Bonus {

	private static final long LIFE = 50000000000l;
	private static final String ANIM = "lifebonus1"; 
	private static final String ANIM2 = "lifebonus2"; 
	private static final String TAKENSOUND = "bonusBurst"; 
	
	/**
	 * Class-level radius taken from the first animation's width, readable without an instance.
	 */
	public static final double radius = LoadResources.getAnim(ANIM).width()/2;

	private Random rd;
	
	public LifeBonus(BallCon con, Level go, Vector2d pos, Vector2d mov, int bonusNr) {
		super(con, go, ANIM, pos, mov, LIFE, bonusNr);
		this.rd = new Random();
		
		if(rd.nextBoolean()){
			this.img = LoadResources.getAnim(ANIM).resetClone();
		}else{
			this.img = LoadResources.getAnim(ANIM2).resetClone();
		}
			
		this.taken = LoadResources.getSound(TAKENSOUND);
	}

	public void addToResources(Level go) {
		// The lives added equal bonusNr, so a bonus with bonusNr 2 gives two lives.
		PlayerAccess.getCurrentPlayer().addLives(this.bonusNr);
	}

	public void addAddedAnim() {
		go.addInitialiser(new RedExplosion(this.go, this.center(), 0));
		
		// Only counts above 1 get floating text.
		if(bonusNr > 1){
			TextFadeEffect tfe = new TextFadeEffect(go, "" + bonusNr, 200000000l, 200000000l, new Color(50, 0, 0), this.center(), Vector2d.multiply(this.mov, 0.1), Vector2d.nullVector(), 2);
			go.addTopEffect(tfe);
		}
		
		if(taken != null){
			taken.play(1.0f, 0.75f);
		}
	}

	public void addDeathAnim() {
		go.addInitialiser(new StandardBonusDeathGlow(this.go, this.center(), 0));
	}
	
}
