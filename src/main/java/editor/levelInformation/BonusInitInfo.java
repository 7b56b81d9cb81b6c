/*
 * Holds one timed bonus burst: a list of BonusInfo entries, a delay and a random extra delay,
 * which createBonusExplosion turns into a BonusBurstInitializer. Each setter and list change marks
 * the object changed and notifies observers so open editor windows refresh. It round-trips through
 * JSON under the keys appearAfter, randomTime and bonuses.
 */
package editor.levelInformation;

import gameObjects.initialisers.BonusBurstInitializer;

import alviTor.Level;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Random;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

public class BonusInitInfo extends Observable implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public static final int MINIMUMTIME = 1;
	public static final int MAXIMUMTIME = 50;
	
	public static final int MINIMUMRANDOM = 0;
	public static final int MAXIMUMRANDOM = 50; 
	
	private ArrayList<BonusInfo> bonuses;
	
	private int appearAfter;
	private int randomTime;
	
	/**
	 * Starts with an empty bonus list, unlike the no-argument constructor, which adds one default
	 * BonusInfo.
	 */
	public BonusInitInfo(int time) {
		appearAfter = time;
		randomTime = 0;
		bonuses = new ArrayList<>();
	}
	
	public BonusInitInfo() {
		appearAfter = 1;
		randomTime = 0;
		bonuses = new ArrayList<>();
		bonuses.add(new BonusInfo());
	}
	
	/**
	 * The list must exist first because fromJSONObject appends to it.
	 */
	public BonusInitInfo(JSONObject j) {
		bonuses = new ArrayList<>();
		fromJSONObject(j);
	}
	
	/**
	 * The delay is appearAfter plus a draw from 0 to randomTime minus 1; with appearAfter 5 and
	 * randomTime 3 it is 5, 6 or 7. A randomTime of 0 or less adds nothing, since nextInt needs a
	 * positive bound.
	 */
	public BonusBurstInitializer createBonusExplosion(Level level) {
		int rand = 0;
		if (randomTime > 0) {
			rand = new Random().nextInt(randomTime);
		}
		return new BonusBurstInitializer(level, appearAfter + rand, bonuses);
	}

	/**
	 * Returns the live list; changes made through it notify no observers.
	 */
	public ArrayList<BonusInfo> getBonuses() {
		return bonuses;
	}
	
	public void addBonusInfo(BonusInfo i) {
		bonuses.add(i);
		this.setChanged();
		this.notifyObservers();
	}
	
	/**
	 * BonusInfo has no equals of its own, so this removes that exact object; observers are
	 * notified even when nothing was removed.
	 */
	public void removeBonusInfo(BonusInfo i) {
		bonuses.remove(i);
		this.setChanged();
		this.notifyObservers();
	}

	public int getAppearAfter() {
		return appearAfter;
	}

	public void setAppearAfter(int appearAfter) {
		this.appearAfter = appearAfter;
		this.setChanged();
		this.notifyObservers();
	}

	public int getRandomTime() {
		return randomTime;
	}

	public void setRandomTime(int randomTime) {
		this.randomTime = randomTime;
		this.setChanged();
		this.notifyObservers();
	}
	
	public String toString() {
		return "Time: " + appearAfter  + "   Random: " + randomTime + "   Bonuses: " + bonuses.size();
	}

	public JSONObject toJSONObject() {
		JSONObject j = new JSONObject();
		j.put("appearAfter", this.appearAfter);
		j.put("randomTime", this.randomTime);
		
		JSONArray a = new JSONArray();
		for (BonusInfo i : bonuses) {
			a.add(i.toJSONObject());
		}
		j.put("bonuses", a);
		
		return j;
	}
	
	/**
	 * Appends to the current list rather than replacing it, so on an already filled object the old
	 * entries stay.
	 */
	public void fromJSONObject(JSONObject j) {
		appearAfter = (int) j.get("appearAfter");
		randomTime = (int) j.get("randomTime");
		JSONArray a = (JSONArray) j.get("bonuses");
		for (int i =0; i < a.size(); i++) {
			bonuses.add(new BonusInfo((JSONObject) a.get(i)));
		}
	}
	

}
