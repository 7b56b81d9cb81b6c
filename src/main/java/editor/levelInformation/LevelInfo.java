package editor.levelInformation;

import alviTor.Level;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observable;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

/**
 * LevelInfo saves all data the user has set for a single level.
 * Among others, it includes an arraylist of BallInfos and an arraylist of HappeningInfos
 * as members. It offers fields to save the type of the level and the level length.
 * The LevelInfo can be converted into a level object with its method prepareNextLevel,
 * which can be invoked to create all initialisers for its defined BallInfos and HappeningInfos.
 */
public class LevelInfo extends Observable implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter bounds only the lower end at MINTIME; INITIALTIME is the time given to new
     * levels.
     */
    public static final int MAXTIME = 100;
    public static final int MINTIME = 0;
    public static final int INITIALTIME = 30;

    private ArrayList<BallInfo> additionalBalls;
    private LevelType levelType;
    private ArrayList<HappeningInfo> happenings;
    private ArrayList<PercentageInitInfo> bonusHappenings;
    private int levelTime;

    /**
     * Instantiates a new levelinfo with one additional ball, one bonus explosion
     * and the default leveltime.
     */
    public LevelInfo() {
        // A new level starts with the CIRCUIT background, one default ball and one default bonus
        // entry.
        levelType = LevelType.CIRCUIT;
        additionalBalls = new ArrayList<>();
        happenings = new ArrayList<>();
        bonusHappenings = new ArrayList<>();
        bonusHappenings.add(new PercentageInitInfo());
        additionalBalls.add(new BallInfo());
        levelTime = INITIALTIME;
    }

    /**
     * Creates a new level info from a given JSONObject.
     *
     * @param levelInfoJSON the JSONObject containing the level information
     */
    public LevelInfo(JSONObject levelInfoJSON) {
        // The lists must exist before fromJSONObject runs, because it appends to them and never
        // creates them.
        additionalBalls = new ArrayList<>();
        happenings = new ArrayList<>();
        bonusHappenings = new ArrayList<>();
        fromJSONObject(levelInfoJSON);
    }

    /**
     * Sets the level type to a given level type.
     *
     * @param levelType
     *            the new level type
     */
    public void setLevelType(LevelType levelType) {
        this.levelType = levelType;
        setChanged();
        notifyObservers();
    }

    /**
     * Negative times are stored as MINTIME, so -5 becomes 0. Other values are kept exactly as
     * given.
     */
    public void setLevelTime(int time) {
        if (time < MINTIME)
            levelTime = MINTIME;
        else
            this.levelTime = time;
        setChanged();
        notifyObservers();
    }

    public int getLevelTime() {
        return levelTime;
    }

    public void addHappeningInfo(HappeningInfo happening) {
        happenings.add(happening);
        setChanged();
        notifyObservers();
    }

    public void addBallInfo(BallInfo ball) {
        additionalBalls.add(ball);
        setChanged();
        notifyObservers();
    }

    /**
     * Adds all initialisers created through the ArrayLists inside of this
     * object to a given level.
     * @param level the level on which the initialisers are added
     * @return the level with all configured initialisers inside
     */
    public Level prepareNextLevel(Level level) {
        //add ball initialisers
        for (BallInfo ballInfo : additionalBalls) {
            // Initialisers are added in a fixed order: balls, then bonus explosions, then other
            // happenings. Within each group, list order is kept.
            level.addInitialiser(ballInfo.createBallInit(level));
        }
        //add bonus explosion initialiser
        for (PercentageInitInfo bonusExpInfo : bonusHappenings) {
            level.addInitialiser(bonusExpInfo.createBonusPercentageExplosion(level));
        }
        //add other initialisers
        for (HappeningInfo hInfo : happenings) {
            level.addInitialiser(hInfo.createHappening(level));
        }
        return level;
    }

    /**
     * This returns the live list. Changes made through it do not notify observers.
     */
    public ArrayList<BallInfo> getAdditionalBalls() {
        return additionalBalls;
    }

    public void removeBallInfo(BallInfo ball) {
        additionalBalls.remove(ball);
        setChanged();
        notifyObservers();
    }

    public ArrayList<HappeningInfo> getHappenings() {
        return happenings;
    }

    /**
     * The given list is stored by reference rather than copied, so later changes by the caller
     * show up here without notification.
     */
    public void setHappenings(ArrayList<HappeningInfo> happenings) {
        this.happenings = happenings;
        setChanged();
        notifyObservers();
    }

    public ArrayList<PercentageInitInfo> getBonusHappening() {
        return bonusHappenings;
    }

    public void addBonusExplosionInfo(PercentageInitInfo bonus) {
        bonusHappenings.add(bonus);
        setChanged();
        notifyObservers();
    }

    public void removeBonusExplosionInfo(PercentageInitInfo bonus) {
        bonusHappenings.remove(bonus);
        setChanged();
        notifyObservers();
    }

    public LevelType getLevelType() {
        return levelType;
    }

    /**
     * Creates a JSONObject containing all level data which can be saved as a JSON file.
     *
     * @return a JSONObject
     */
    @SuppressWarnings("unchecked")
    public JSONObject toJSONObject() {
        JSONObject levelInfoJSON = new JSONObject();
        //saving basic data
        levelInfoJSON.put("levelType", levelType.ordinal());
        levelInfoJSON.put("levelTime", levelTime);

        //saving balls, happenings and bonus explosions
        JSONArray ballInfoArray = new JSONArray();
        JSONArray happeningInfoArray = new JSONArray();
        JSONArray bonusExpInfoArray = new JSONArray();

        for (BallInfo ballInfo : additionalBalls)
            ballInfoArray.add(ballInfo.toJSONObject());
        for (HappeningInfo happeningInfo : happenings)
            happeningInfoArray.add(happeningInfo.toJSONObject());
        for (PercentageInitInfo bonusExpInfo : bonusHappenings)
            bonusExpInfoArray.add(bonusExpInfo.toJSONObject());

        levelInfoJSON.put("additionalBalls", ballInfoArray);
        levelInfoJSON.put("happenings", happeningInfoArray);
        levelInfoJSON.put("bonusHappenings", bonusExpInfoArray);

        return levelInfoJSON;
    }

    /**
     * Recreates all level data from a given JSONObject.
     * It is assumed that the JSONObject in levelInfoJSON was produced by the
     * method toJSONObject and therefore needs to contain all data that toJSONObject inserts.
     * Notice that fromJSONObject always adds objects to the specific list.
     * @param levelInfoJSON the JSONObject containing the level information
     */
    public void fromJSONObject(JSONObject levelInfoJSON) {
        //load fields
        Integer ordinal   = ((Integer) levelInfoJSON.get("levelType"));
        // If no constant has this ordinal, levelType keeps its previous value, which is null when
        // called from the JSON constructor.
        for(int i = 0; i < LevelType.values().length; i++  ){
            if(ordinal   == LevelType.values()[i].ordinal()){
                levelType = LevelType.values()[i];
                break;
            }
        }
        // levelTime is read without the MINTIME clamp that setLevelTime applies.
        levelTime = ((Integer) levelInfoJSON.get("levelTime"));

        //load arraylists
        JSONArray additionalBallsJSONArray = (JSONArray) levelInfoJSON.get("additionalBalls");
        // Each entry is appended, so loading into a non-empty LevelInfo keeps the existing
        // entries.
        for (int i = 0; i < additionalBallsJSONArray.size(); i++){
            additionalBalls.add(new BallInfo((JSONObject)(additionalBallsJSONArray.get(i))));
        }
        JSONArray happeningJSONArray = (JSONArray) levelInfoJSON.get("happenings");
        for (int i = 0; i < happeningJSONArray.size(); i++){
            happenings.add(new HappeningInfo((JSONObject) (happeningJSONArray.get(i))));
        }
        JSONArray bonusHappeningJSONArray = (JSONArray) levelInfoJSON.get("bonusHappenings");
        for (int i = 0; i < bonusHappeningJSONArray.size(); i++){
            bonusHappenings.add(new PercentageInitInfo((JSONObject) (bonusHappeningJSONArray.get(i))));
        }
    }

    @Override
    public String toString() {
        return "LevelType: " + levelType + "   AddBalls: " + additionalBalls.size() + "   Bonuses: " + bonusHappenings.size();
    }
}
