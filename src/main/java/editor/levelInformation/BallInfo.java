package editor.levelInformation;

import gameObjects.initialisers.BallInit;

import alviTor.Level;

import java.io.Serializable;
import java.util.Observable;

import net.minidev.json.JSONObject;

/**
 * The info to create a {@link BallInit}
 */
public class BallInfo extends Observable implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Used by the no-argument constructor.
	 */
	private static final BallType DEFAULTBALLTYPE = BallType.BASIC;

	
	/**
	 * Initiate with a {@link BallType}
	 * @param ballType The ballType this ball initiates
	 */
	public BallInfo(BallType ballType) {
		this.ballType = ballType;
	}
	
	/**
	 * Initiate from a {@link JSONObject}
	 * @param j
	 */
	public BallInfo(JSONObject j) {
		// ballType is read from JSON. If no BallType matches the stored number, it stays null.
		this.fromJSONObject(j);
	}
	
	
	
	/**
	 * The ball type this ball initiates
	 */
	private BallType ballType;
	
	/**
	 * Default constructor, this will set the ball type to the default
	 */
	public BallInfo() {
		ballType = DEFAULTBALLTYPE;
	}
	
	/**
	 * Change the type of the ball
	 * @param ballType	the ball type
	 */
	public void setBallType(BallType ballType) {
		this.ballType = ballType;
		this.setChanged();
		this.notifyObservers();
	}

	/**
	 * @return {@link #ballType}
	 */
	public BallType getBallType() {
		return ballType;
	}
	
	/**
	 * Creates a {@link BallInit} using the given {@link #ballType}
	 * @param level	the level this BallInit will be initiated in
	 * @return 	{@link BallInit}
	 */
	public BallInit createBallInit(Level level) {
		return new BallInit(level, ballType);
	}
	
	/**
	 * Create a json object with the ball type in it
	 * @return json object
	 */
	public JSONObject toJSONObject() {
		JSONObject j = new JSONObject();
		// Stored as the enum ordinal, so reordering BallType changes what saved files mean.
		j.put("ballType", ballType.ordinal());
		return j;
	}
	
	/**
	 * load a ball info from a json object
	 * @param j The JSONobject
	 */
	public void fromJSONObject(JSONObject j) {
		// A missing "ballType" key makes i null and throws NullPointerException below.
		Integer i = (Integer) j.get("ballType");
		// Matching by ordinal leaves ballType unchanged for an out-of-range number instead of
		// throwing.
		for (int a = 0; a < BallType.values().length; a++) {
			if (i.intValue() == BallType.values()[a].ordinal()) {
				ballType = BallType.values()[a];
				break;
			}
		}
	}
	
	/**
	 *	Simple string
	 */
	@Override
	public String toString() {
		return "Balltype: " + ballType;
	}
}
