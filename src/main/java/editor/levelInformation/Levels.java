package editor.levelInformation;

import game.Configuration;
import game.Difficulty;
import game.LevelAccess;
import game.Utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;

import org.apache.log4j.Logger;

/**
 * The Levels class manages an arraylist of all configured levels.
 * It can be saved to a serialised file or a JSON file.
 */
public class Levels extends Observable implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<LevelInfo> levels;
    private final static Logger log = Logger.getLogger(Levels.class);

    /**
     * These JDK classes, together with this package, are the only classes resolved when a
     * serialised level file is read. A field of any other JDK type makes loading fail.
     */
    private final static List<String> LEVEL_FILE_JDK_CLASSES = Arrays.asList(
            "java.util.ArrayList", "java.lang.String", "java.lang.Enum", "java.lang.Number",
            "java.lang.Integer", "java.lang.Long", "java.lang.Short", "java.lang.Byte",
            "java.lang.Double", "java.lang.Float", "java.lang.Boolean", "java.lang.Character");

    /**
     * This prints one checksum per difficulty. Configuration.DIFFICULTY is left set to HARD
     * afterwards.
     */
    public static void main(String[] args) {
        try {
            Levels testLevels = Levels.getLevelsFromJSONFile(LevelAccess.LEVELSFILEPATHJSON);
            Configuration.DIFFICULTY = Difficulty.EASY;
            System.out.println(Configuration.DIFFICULTY.toString() + " checksum: ");
            System.out.println(testLevels.getChecksum());
            Configuration.DIFFICULTY = Difficulty.NORMAL;
            System.out.println(Configuration.DIFFICULTY.toString() + " checksum: ");
            System.out.println(testLevels.getChecksum());
            Configuration.DIFFICULTY = Difficulty.HARD;
            System.out.println(Configuration.DIFFICULTY.toString() + " checksum: ");
            System.out.println(testLevels.getChecksum());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a Levels object with one default LevelInfo setup.
     */
    public Levels() {
        // A new collection always holds one default level.
        levels = new ArrayList<>();
        levels.add(new LevelInfo());
    }

    /**
     * Creates a new Levels object using a JSONObject object.
     *
     * @param levelsJSON the levels JSONObject
     */
    public Levels(JSONObject levelsJSON) {
        levels = new ArrayList<>();
        fromJSONObject(levelsJSON);
    }

    public ArrayList<LevelInfo> getLevels() {
        return levels;
    }

    /**
     * Check if Levelinfo exists for a given level number.
     * @param levelnumber the number of the level
     * @return true iff 0<=levelnumber<levels.size
     */
    public boolean hasLevelNr(int levelnumber) {
        if(levelnumber < levels.size() && levelnumber >= 0)
            return true;
        return false;
    }

    /**
     * This throws IndexOutOfBoundsException wherever hasLevelNr returns false.
     */
    public LevelInfo getLevelInfo(int levelnumber) {
        return levels.get(levelnumber);
    }

    /**
     * Loads a new Levels object from a serialised file.
     */
    public static Levels getLevelsFromFile(String path) throws IOException, ClassNotFoundException {
        // Both streams are closed even if readObject throws.
        try (FileInputStream fileInput = new FileInputStream(path);
                ObjectInputStream objectInput = createLevelObjectInputStream(fileInput)) {
            return (Levels) objectInput.readObject();
        }
    }

    /**
     * Creates an ObjectInputStream that only resolves the classes a serialised
     * Levels object consists of.
     */
    private static ObjectInputStream createLevelObjectInputStream(InputStream in) throws IOException {
        // The trailing dot means "editor.levelInformation.LevelInfo" passes, while a name like
        // "editor.levelInformationX.A" does not.
        final String packagePrefix = Levels.class.getPackage().getName() + ".";
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                // Every class descriptor in the stream is checked before it is resolved, including
                // those of nested objects and list elements.
                if (!name.startsWith(packagePrefix) && !LEVEL_FILE_JDK_CLASSES.contains(name))
                    throw new InvalidClassException(name, "Unexpected class in level file");
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Creates a new Levels object from a JSON file.
     * This file should originate from a call of saveLevelsToJSONFile.
     * @param path path to the JSON file
     * @return the created level object
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Levels getLevelsFromJSONFile(String path) throws IOException, ClassNotFoundException {
        File filePath = new File(path);
        FileReader fileReader = new FileReader(filePath);
        BufferedReader bufRead = new BufferedReader(fileReader);
        String myLine = "";
        String fileContent = "";
        // Lines are joined without separators, so line breaks are dropped. JSON does not need them
        // between tokens.
        while ( (myLine = bufRead.readLine()) != null)
        {
            fileContent += myLine;
        }
        bufRead.close();
        fileReader.close();

        // The cast fails if the top-level JSON value is not an object.
        JSONObject levelsJSON = (JSONObject) JSONValue.parse(fileContent);
        return new Levels(levelsJSON);
    }

    /**
     * Saves this object serialised to a file at a given path.
     */
    public void saveLevelsToFile(String levelpath) throws IOException {
        // Observers are notified only after the object has been written and the stream closed.
        FileOutputStream fileOut = new FileOutputStream(levelpath);
        ObjectOutputStream output = new ObjectOutputStream(fileOut);
        output.writeObject(this);
        output.close();
        setChanged();
        notifyObservers();
    }

    /**
     * Saves the configuration as JSON to a file at a given path.
     * @param levelpath path to the file system location
     * @throws IOException
     */
    @SuppressWarnings("unchecked")
    public void saveLevelsToJSONFile(String levelpath) throws IOException {
        JSONObject levelJSON = toJSONObject();
        // This uses the same NO_COMPRESS formatting as getChecksum.
        String output = levelJSON.toJSONString(JSONStyle.NO_COMPRESS);

        FileWriter fileWriter = new FileWriter(levelpath);
        BufferedWriter bufWriter = new BufferedWriter(fileWriter);
        bufWriter.write(output);
        bufWriter.close();
        fileWriter.close();
        setChanged();
        notifyObservers();
    }

    /**
     * Returns the checksum of this level object combined with the currently
     * selected difficulty.
     * Salting is included.
     * @return checksum
     */
    public String getChecksum() {
        // The hash covers the JSON text plus the difficulty name. Any field change, a change in
        // list order, or another difficulty yields a different checksum.
        String checksum = toJSONObject().toJSONString(JSONStyle.NO_COMPRESS);
        checksum += Configuration.DIFFICULTY.toString();
        return Utility.sha1(getSaltedChecksumString(checksum));
    }

    /** returns a salted version of the given string for the checksum calculation */
    public String getSaltedChecksumString(String s) {
        // Any change to this prefix changes every checksum.
        return "<checksum-salt> The following string contains all level information: " + s;
    }

    public void addLevelInfo(LevelInfo newLevel) {
        levels.add(newLevel);
        setChanged();
        notifyObservers();
    }

    public void removeLevelInfo(LevelInfo toRemove) {
        levels.remove(toRemove);
        setChanged();
        notifyObservers();
    }

    public void moveLevelUp(LevelInfo toMove) {
        int oldIndex = levels.indexOf(toMove);
        //move the level one position up
        if (oldIndex > 0) {
            levels.remove(toMove);
            levels.add(oldIndex - 1, toMove);
        }
        //notify observers with the new index
        int index = levels.indexOf(toMove);
        setChanged();
        notifyObservers(Integer.valueOf(index));
    }

    public void moveLevelDown(LevelInfo toMove) {
        int oldIndex = levels.indexOf(toMove);
        //move the level one position down
        if (oldIndex < levels.size() - 1) {
            levels.remove(toMove);
            levels.add(oldIndex + 1, toMove);
        }
        //notify observers with the new index
        int index = levels.indexOf(toMove);
        setChanged();
        notifyObservers(Integer.valueOf(index));
    }

    /**
     * Creates a JSONObject for this Levels object. The Object can directly
     * be parsed to a String to form a JSON File.
     *
     * @return the JSONObject
     */
    @SuppressWarnings("unchecked")
    public JSONObject toJSONObject() {
        JSONObject levelsJSON = new JSONObject();

        JSONArray levelsArrayJSON = new JSONArray();
        for (LevelInfo levelInfo: levels) {
            levelsArrayJSON.add(levelInfo.toJSONObject());
        }

        levelsJSON.put("levels", levelsArrayJSON);
        return levelsJSON;
    }

    /**
     * Adds the levels stored in a JSONObject to this object's
     * <code>levels</code> ArrayList.
     *
     * @param levelsJSON the JSONObject
     */
    public void fromJSONObject(JSONObject levelsJSON) {
        JSONArray levelsJSONArray = (JSONArray) levelsJSON.get("levels");
        // Levels are appended to the existing list. The JSON constructor starts with an empty
        // list, so there is no default level.
        for (int i=0; i<levelsJSONArray.size(); i++)
            levels.add(new LevelInfo((JSONObject) (levelsJSONArray.get(i))));
    }

}
