package editor.levelInformation;

import gameObjects.initialisers.PercentageInitializer;

import alviTor.Level;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observable;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

/**
 * The PercentageInitInfo class contains the initialise percentage and an ArrayList
 * of BonusInitInfos with the details of all possible bonus explosions.
 *
 */
public class PercentageInitInfo extends Observable implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int MINIMUMPERCENTS = 0;
    /**
     * setInitPercents accepts only 0 to 74 inclusive.
     */
    public static final int MAXIMUMPERCENTS = 74;

    private ArrayList<BonusInitInfo> bonusInits;
    private int initialisePercentage;

    /**
     * Creates a new default PercentageInitInfo with one default bonus explosion inside.
     */
    public PercentageInitInfo() {
        // A new entry starts at 0 percent with one default bonus explosion.
        initialisePercentage = MINIMUMPERCENTS;
        bonusInits = new ArrayList<>();
        bonusInits.add(new BonusInitInfo());
    }

    /**
     * Creates a new PercentageInitInfo from a given JSONObject.
     *
     * @param percentageJSON the JSONObject containing the level information
     */
    public PercentageInitInfo(JSONObject percentageJSON) {
        // The list must exist before fromJSONObject appends to it.
        bonusInits = new ArrayList<>();
        fromJSONObject(percentageJSON);
    }

    public void setInitPercents(int percentage) {
        // Values outside the range are ignored and the old percentage stays, but observers are
        // still notified.
        if (MINIMUMPERCENTS <= percentage && percentage <= MAXIMUMPERCENTS)
            initialisePercentage = percentage;
        setChanged();
        notifyObservers();
    }

    public ArrayList<BonusInitInfo> getBonusInits() {
        return bonusInits;
    }

    public int getInitialisePercentage() {
        return initialisePercentage;
    }

    public void addBonusInitInfo(BonusInitInfo bonusInit) {
        bonusInits.add(bonusInit);
        setChanged();
        notifyObservers();
    }

    public void removeBonusInitInfo(BonusInitInfo bonusInit) {
        bonusInits.remove(bonusInit);
        setChanged();
        notifyObservers();
    }

    /**
     * Creates a PercentageInitializer using all the data of this object.
     * @param level the level for which the initializer is created
     * @return the configured initializer
     */
    public PercentageInitializer createBonusPercentageExplosion(Level level) {
        // The initialiser receives this object's list itself, not a copy made here.
        return new PercentageInitializer(level, initialisePercentage, bonusInits);
    }

    /**
     * Recreates all level data from a given JSONObject.
     * It is assumed that the JSONObject in bExpJSON was produced by the
     * method toJSONObject and therefore needs to contain all data that toJSONObject inserts.
     * Notice that fromJSONObject always adds objects to the specific list.
     * @param bExpJSON the JSONObject containing the percentage information
     */
    public void fromJSONObject(JSONObject bExpJSON) {
        // The percentage from the file is taken as is, without the range check of setInitPercents.
        initialisePercentage = ((Integer) bExpJSON.get("initialisePercentage")).intValue();
        JSONArray bonusInitsJSONArray = (JSONArray) bExpJSON.get("bonusInits");
        for (int i = 0; i < bonusInitsJSONArray.size(); i++){
            bonusInits.add(new BonusInitInfo((JSONObject) (bonusInitsJSONArray.get(i))));
        }
    }

    /**
     * Creates a JSONObject containing all level data which can be saved as a JSON file.
     *
     * @return a JSONObject
     */
    @SuppressWarnings("unchecked")
    public JSONObject toJSONObject() {
        JSONObject bExpJSON = new JSONObject();
        JSONArray bonusInitsJSONArray = new JSONArray();

        bExpJSON.put("initialisePercentage", initialisePercentage);
        for (BonusInitInfo bonus : bonusInits)
            bonusInitsJSONArray.add(bonus.toJSONObject());

        bExpJSON.put("bonusInits", bonusInitsJSONArray);
        return bExpJSON;
    }

    @Override
    public String toString() {
        String string = "PI: Perc: " + initialisePercentage + " " + "BoExps: " + bonusInits.size() + " ";
        for (BonusInitInfo bInfo : bonusInits) {
            string += " T-" + bInfo.getAppearAfter() + " R-" + bInfo.getRandomTime() + "  |  ";
            for (BonusInfo bonus : bInfo.getBonuses())
                string += bonus.getBonusType().toString().substring(0, 1) + bonus.getAmount();
        }
        return string;
    }

   	/**
     * Returns true, iff the given object is equal to this Object with respect to the
   	 * level of the ingame events that their initialisers cause. Happenings that have
   	 * the same initialiser settings are seen for example as the same.
   	 * @param percentageInitInfo other percentage base info for comparison
   	 * @return true iff the given object is equal to this Object with respect to the
   	 * level of the ingame events that their initialisers cause
     */
    public boolean isSimilar(PercentageInitInfo percentageInitInfo) {
        // Entries are compared pairwise by index, so the same bonus explosions in another order
        // count as different. Bonuses count only by number, not by type or amount.
        if (bonusInits.size() != percentageInitInfo.bonusInits.size())
            return false;
        if (this.initialisePercentage != percentageInitInfo.initialisePercentage)
            return false;
        for (int i = 0; i < bonusInits.size(); i++) {
            BonusInitInfo bonusInfo1 = this.bonusInits.get(i);
            BonusInitInfo bonusInfo2 = percentageInitInfo.bonusInits.get(i);
            if (bonusInfo1.getRandomTime() != bonusInfo2.getRandomTime())
                return false;
            if (bonusInfo1.getAppearAfter() != bonusInfo2.getAppearAfter())
                return false;
            if (bonusInfo1.getBonuses().size() != bonusInfo2.getBonuses().size())
                return false;
        }
        return true;
    }
}
