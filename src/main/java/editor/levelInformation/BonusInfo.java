package editor.levelInformation;

import gameObjects.BallCon;
import gameObjects.bonus.Bonus;
import gameObjects.bonus.CreditBonus;
import gameObjects.bonus.FullLaserPowerBonus;
import gameObjects.bonus.LaserPowerBonus;
import gameObjects.bonus.LifeBonus;
import gameObjects.bonus.SuperLaserBonus;
import gameObjects.bonus.TimeBonus;
import gameObjects.bonus.TimeSlowBonus;

import alviTor.Level;

import java.io.Serializable;
import java.util.Observable;
import java.util.Random;

import net.minidev.json.JSONObject;

import vector.Vector2d;

/**
 * Info to create a bonus in a level
 */
public class BonusInfo extends Observable implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public static final BonusType DEFAULTBONUSTYPE = BonusType.LASERPOWER;
	public static final int MAXAMOUNT = 20;
	public static final int MINAMOUNT = 1;
	
	public static final int MAXRANDOM = 20;
	public static final int MINRANDOM = 0;
	
	public static final int DEFAULTCHANCE = 100;
	public static final int MAXCHANCE = 100;
	public static final int MINCHANCE = 1;

	/**
	 * The type of bonus that will appear
	 */
	private BonusType bonusType;
	
	/**
	 * The amount of bonus that will be given
	 */
	private int bonusAmount;
	/**
	 * How much randomness is in this bonus
	 * Used to create a random number
	 */
	private int random;
	
	/**
	 * Percent chance, 1..100, that createBonus produces a bonus at all.
	 */
	private int chanceOfAppearance;
	
	/**
	 * Create a bonusInfo with given values
	 * @param bonusType	 {@link #bonusType}
	 * @param bonusAmount {@link #bonusAmount}
	 */
	public BonusInfo(BonusType bonusType, int bonusAmount, int random, int chance) {
		this.bonusType = bonusType;
		this.bonusAmount = bonusAmount;
		this.random = random;
		this.chanceOfAppearance = chance;
	}
	
	/**
	 * Create a BonusInfo from a JSON Object
	 * @param j
	 */
	public BonusInfo(JSONObject j) {
		this.fromJSONObject(j);
	}
	
	/**
	 * Initiate with default values
	 */
	public BonusInfo() {
		this.bonusType = DEFAULTBONUSTYPE;
		this.bonusAmount = MINAMOUNT;
		this.random = MINRANDOM;
		this.chanceOfAppearance = DEFAULTCHANCE;
	}
	

	/**
	 * @return {@link #bonusType}
	 */
	public BonusType getBonusType() {
		return bonusType;
	}

	/**
	 * @return {@link #bonusAmount}
	 */
	public int getAmount() {
		return bonusAmount;
	}

	
	
	public int getChanceOfAppearance() {
		return chanceOfAppearance;
	}

	public void setChanceOfAppearance(int chanceOfAppearance) {
		this.chanceOfAppearance = chanceOfAppearance;
		this.setChanged();
		this.notifyObservers();
	}

	/**
	 * Create a bonus
	 * @param ballCon  {@link BallCon}
	 * @param level	the level this bonus will be created in
	 * @param pos	the position of the bonus
	 * @param vel	the velocity of the bonus
	 * @return created bonus, or null if it does not appear
	 */
	public Bonus createBonus(BallCon ballCon, Level level, Vector2d pos, Vector2d vel) {
		// nextInt(100) yields 0..99, so chance 30 appears about 30% of the time, 100 always, and 0
		// never.
		if (new Random().nextInt(100) < chanceOfAppearance) {
			int rand = 0;
			// nextInt needs a positive bound, so 0 means no variation. Amount 5 with random 3
			// gives 5, 6 or 7; a negative random throws IllegalArgumentException.
			if (random != 0) {
				rand = new Random().nextInt(random);
			}
			if (bonusType.equals(BonusType.LASERPOWER)) {
				return new LaserPowerBonus(ballCon, level, pos, vel, bonusAmount + rand);
			}
			if (bonusType.equals(BonusType.SUPERLASER)) {
				return new SuperLaserBonus(ballCon, level, pos, vel, bonusAmount + rand);
			}
			if (bonusType.equals(BonusType.TIMESLOW)) {
				return new TimeSlowBonus(ballCon, level, pos, vel, bonusAmount + rand);
			}
			if (bonusType.equals(BonusType.LIVES)) {
				return new LifeBonus(ballCon, level, pos, vel, bonusAmount + rand);
			}
			if (bonusType.equals(BonusType.TIMEBONUS)) {
				return new TimeBonus(ballCon, level, pos, vel, bonusAmount + rand);
			}
			if (bonusType.equals(BonusType.CREDIT)) {
				return new CreditBonus(ballCon, level, pos, vel, bonusAmount + rand);
			}
			if(bonusType.equals(BonusType.FULLLASERPOWER)){
				return new FullLaserPowerBonus(ballCon, level, pos, vel, bonusAmount + rand);
			}
			// A BonusType with no branch here produces no bonus.
			return null;
		}
		return null;
	}

	/**
	 * @param bonusAmount	{@link #bonusAmount}
	 */
	public void setBonusAmount(int bonusAmount) {
		this.bonusAmount = bonusAmount;
		this.setChanged();
		this.notifyObservers();
	}

	public int getBonusAmount() {
		return bonusAmount;
	}

	public int getRandom() {
		return random;
	}

	public void setRandom(int random) {
		this.random = random;
		this.setChanged();
		this.notifyObservers();
	}

	public void setBonusType(BonusType bonusType) {
		this.bonusType = bonusType;
		this.setChanged();
		this.notifyObservers();
	}

	/**
	 * Create a {@link JSONObject} with all information about this bonus
	 * @return
	 */
	public JSONObject toJSONObject() {
		JSONObject j = new JSONObject();
		j.put("chanceOfAppearance", this.chanceOfAppearance);
		// Stored as the enum ordinal, so the order of BonusType constants must not change.
		j.put("bonusType", this.bonusType.ordinal());
		j.put("bonusAmount", this.bonusAmount);
		j.put("random", this.random);
		return j;
	}
	
	/**
	 * Retrieves all information from a JSON object
	 * @param j
	 */
	public void fromJSONObject(JSONObject j) {
		// The values must be Integers; a missing key throws NullPointerException when unboxed.
		chanceOfAppearance = (int) j.get("chanceOfAppearance");
		bonusAmount = (int) j.get("bonusAmount");
		random = (int) j.get("random");
		
		// An ordinal with no matching BonusType leaves bonusType unchanged, or null for a fresh
		// object.
		Integer i = (Integer) j.get("bonusType");
		for (int a = 0; a < BonusType.values().length; a++) {
			if (i.intValue() == BonusType.values()[a].ordinal()) {
				bonusType = BonusType.values()[a];
				break;
			}
		}
		
	}
	
	public String toString() {
		return "Bonustype: " + this.bonusType + "   Amount: " +  this.bonusAmount +"   Random: " +this.random + "  ChanceToAppear: " + chanceOfAppearance;
	}
}
