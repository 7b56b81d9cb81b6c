/*
 * Keeps three ranked score lists, one per difficulty, in static fields and mirrors each to a JSON
 * file under Artifact.CONFIG_DIR together with a checksum. load fills each list from its file, or
 * with three default entries when the file is absent, checks the checksum, then calls save to
 * rewrite all three files. The add methods insert an entry, re-sort, cut the list back to
 * maxEntries, save and hand the entry to a network thread. Rank and lowest-entry queries rely on
 * each list being sorted best first by Entry.compareTo, and WorldHighScoreScreen reads the
 * volatile fields to choose its display.
 */
package highscores;

import communication.AskThread;
import communication.EncryptedGetKey;
import communication.UpdateThread;

import game.Artifact;
import game.Configuration;
import game.Difficulty;
import game.Utility;

import alviTor.visuals.WorldHighScoreScreen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;

import org.apache.log4j.Logger;

public class HighScores
{
	private static final Logger log = Logger.getLogger(HighScores.class);

	public static volatile String	RESPONSE_STRING			= "";
	public static volatile boolean	SERVER_RESPONDS			= false;
	public static volatile int			WORLD_RANK_EASY			= 0;
	public static volatile int			WORLD_RANK_NORMAL			= 0;
	public static volatile int			WORLD_RANK_HARD			= 0;

	/**
	 * Size the add methods trim each list back to and that isFull compares against.
	 */
	private static int							maxEntries				= 10;

	private static final String		fileJSON				= "HighscoresJSON";
	private static final String		fileHardJSON				= "HighscoresHARDJSON";
	private static final String		fileEasyJSON				= "HighscoresEASYJSON";
	
	private static ArrayList<Entry>	highscores				= new ArrayList<Entry>();
	private static ArrayList<Entry>	highscoresHard			= new ArrayList<Entry>();
	private static ArrayList<Entry>	highscoresEasy			= new ArrayList<Entry>();

	public static void load()
	{

		try
		{
			File file;
			
			file = new File(Artifact.CONFIG_DIR + fileJSON);
			// A missing file gets three default entries, sorted, so later rank and lowest-entry
			// calls see a non-empty sorted list.
			if (file.exists())
			{
				highscores = loadJSON(highscores, file, Difficulty.NORMAL);
			}
			else
			{
				highscores = new ArrayList<Entry>();
				highscores.add(new Entry("Crowley", 666666, 6));
				highscores.add(new Entry("Aziraphael", 333333, 3));
				highscores.add(new Entry("Agnes Nutter", 111111, 1));
				Collections.sort(highscores);
			}
			
			file = new File(Artifact.CONFIG_DIR + fileHardJSON);
			if (file.exists())
			{
				highscoresHard = loadJSON(highscoresHard, file, Difficulty.HARD);
			}
			else
			{
				highscoresHard = new ArrayList<Entry>();
				highscoresHard.add(new Entry("Crowley", 666666, 6));
				highscoresHard.add(new Entry("Aziraphael", 333333, 3));
				highscoresHard.add(new Entry("Agnes Nutter", 111111, 1));
				Collections.sort(highscoresHard);
			}
			
			file = new File(Artifact.CONFIG_DIR + fileEasyJSON);
			if (file.exists())
			{
				highscoresEasy = loadJSON(new ArrayList<Entry>(), file, Difficulty.EASY);
			}
			else
			{
				highscoresEasy = new ArrayList<Entry>();
				highscoresEasy.add(new Entry("Crowley", 666666, 6));
				highscoresEasy.add(new Entry("Aziraphael", 333333, 3));
				highscoresEasy.add(new Entry("Agnes Nutter", 111111, 1));
				Collections.sort(highscoresEasy);
			}
			
			// Writing all files back creates any missing ones and records a fresh checksum for
			// each list.
			save();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			// Should never happen
			e.printStackTrace();
		}
	}

	/**
	 * Compares the stored checksum with one recomputed from the loaded list and difficulty; on
	 * mismatch the list is emptied and refilled with the three default entries, discarding the
	 * file's scores. The same list object is returned either way.
	 */
	public static ArrayList<Entry> checkFileForCheat(ArrayList<Entry> list_e, String checksum, Difficulty d) throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		if (checksum.equals(checksum(list_e,d)))
		{
			log.debug("checksum match");
			log.debug(checksum);
			log.debug(checksum(list_e,d));
		}
		else
		{
			log.debug("checksum not matching");
			log.debug(checksum);
			log.debug(checksum(list_e,d));
			list_e.clear();
			list_e.add(new Entry("Crowley", 666666, 6));
			list_e.add(new Entry("Aziraphael", 333333, 3));
			list_e.add(new Entry("Agnes Nutter", 111111, 1));
			Collections.sort(highscores);
		}
		
		return list_e;
	}
	
	@SuppressWarnings("unchecked")
	public static void saveJSON(ArrayList<Entry> list_e, File file, Difficulty d) throws IOException, NoSuchAlgorithmException
	{
		JSONArray entries = new JSONArray();
		JSONObject json = new JSONObject();

		for (Entry e : list_e)
			entries.add(e.toJSON());

		json.put("scores", entries);
		// The checksum covers the list in its current order, and loadJSON recomputes it over the
		// entries in file order, so the two agree only while that order is kept.
		json.put("checksum", checksum(list_e,d));
		
		String string = json.toJSONString(JSONStyle.NO_COMPRESS);

		FileWriter fw = new FileWriter(file);
		BufferedWriter bw = new BufferedWriter(fw);

		bw.write(string);
		bw.close();
		fw.close();
	}

	
	
	/**
	 * Builds one string: the difficulty tag, then every level, then every points value, then every
	 * name, in list order, and passes it to Utility.sha1. For NORMAL with entries (A, 30, 2) and
	 * (B, 10, 1) the input is "normaldiff" + "21" + "3010" + "AB", that is "normaldiff213010AB".
	 */
	public static String checksum(ArrayList<Entry> list_e, Difficulty d) throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		String checksum_part = "";
		
		if (d == Difficulty.EASY)
			checksum_part += "easydiff";
		if (d == Difficulty.NORMAL)
			checksum_part += "normaldiff";
		if (d == Difficulty.HARD)
			checksum_part += "harddiff";
		
		for (Entry e2 : list_e)
			checksum_part += e2.getLevel();
		

 		for (Entry e2 : list_e)
			checksum_part += e2.getPoints();
		
		
 		for (Entry e2 : list_e)
			checksum_part += e2.getName();


		return Utility.sha1(checksum_part);
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<Entry> loadJSON(ArrayList<Entry> add_to, File file, Difficulty d) throws IOException, NoSuchAlgorithmException
	{
		// Lines are joined without separators, which JSON tolerates because newlines there are
		// only whitespace.
		FileReader fr = new FileReader(file);
		BufferedReader br = new BufferedReader(fr);
		JSONObject json, json_e;
		JSONArray entries;
		String string = "", line = null;
		
		while ((line = br.readLine()) != null)
			string += line;
		
		br.close();
		fr.close();

		json = (JSONObject) JSONValue.parse(string);
		entries = (JSONArray) json.get("scores");

		// Parsed entries are appended to add_to, so anything it already holds is kept and included
		// in the checksum check.
		for (int i = 0; i < entries.size(); i++)
		{
			json_e = (JSONObject) entries.get(i);
			
			add_to.add(new Entry(json_e));
		}
		
		return checkFileForCheat(add_to,(String)json.get("checksum"),d);
	}
	
	
	/**
	 * Rewrites all three files, normal first; I/O failures are only logged, while a missing hash
	 * algorithm propagates to the caller.
	 */
	public static void save() throws NoSuchAlgorithmException
	{
		try
		{
			File file;
			
			file = new File(Artifact.CONFIG_DIR + fileJSON);
			saveJSON(highscores, file, Difficulty.NORMAL);

			file = new File(Artifact.CONFIG_DIR + fileHardJSON);
			saveJSON(highscoresHard, file, Difficulty.HARD);
			
			file = new File(Artifact.CONFIG_DIR + fileEasyJSON);
			saveJSON(highscoresEasy, file, Difficulty.EASY);
		}
		catch (FileNotFoundException e)
		{
			log.error("Could not save the high scores", e);
		}
		catch (IOException e)
		{
			log.error("Could not save the high scores", e);
		}
	}
	
	public static void sendToServer(Entry e)
	{
		// Nothing is sent unless web posting is on, and the request runs on a new thread so the
		// caller does not wait for it.
		if (Configuration.POST_HIGHSCORES_TO_WEB)
		{
			Thread t = new Thread(new EncryptedGetKey(e));
			t.start();
		}
	}
	
	public static void add(String name, int score, int level)
	{
		Entry e = new Entry(name, score, level);
		
		// The entry is handed to sendToServer before the local insert, so it is sent even if it is
		// then trimmed from the local list.
		sendToServer(e);
		
		highscores.add(e);
		Collections.sort(highscores);
		
		// The list grows by one per call, so removing the last, lowest entry keeps it at
		// maxEntries once it has reached that size.
		if (highscores.size() > maxEntries)
			highscores.remove(highscores.size() - 1);
		
		try
		{
			save();
		}
		catch (NoSuchAlgorithmException e1)
		{
			// Should never happen
			e1.printStackTrace();
		}
	}

	public static void addHard(String name, int score, int level){
		Entry e = new Entry(name, score, level);
		
		sendToServer(e);
		
		highscoresHard.add(e);
		Collections.sort(highscoresHard);
		
		if (highscoresHard.size() > maxEntries)
			highscoresHard.remove(highscoresHard.size() - 1);
		
		try
		{
			save();
		}
		catch (NoSuchAlgorithmException e1)
		{
			// Should never happen
			e1.printStackTrace();
		}

	} 
	
	public static void addEasy(String name, int score, int level){
		Entry e = new Entry(name, score, level);
		
		sendToServer(e);
		
		highscoresEasy.add(e);
		Collections.sort(highscoresEasy);
		
		if (highscoresEasy.size() > maxEntries)
			highscoresEasy.remove(highscoresEasy.size() - 1);
		
		try
		{
			save();
		}
		catch (NoSuchAlgorithmException e1)
		{
			// Should never happen
			e1.printStackTrace();
		}
	}

	public static void getWorldRank(WorldHighScoreScreen s, int points)
	{
		// Unlike sendToServer and updateWorldRankings, this starts its thread whether or not web
		// posting is on, and passes the screen to AskThread.
		Thread t = new Thread(new AskThread(points, s));
		t.start();
	}

	public static void updateWorldRankings()
	{
		if (Configuration.POST_HIGHSCORES_TO_WEB)
		{
			Thread t = new Thread(new UpdateThread());
			t.start();
		}
	}
	
	public static int size()
	{
		return highscores.size();
	}
	
	public static int sizeHard(){
		return highscoresHard.size();
	}
	
	public static int sizeEasy(){
		return highscoresEasy.size();
	}

	/**
	 * Picks the list by Configuration.DIFFICULTY; for any other value it logs, fails the assertion
	 * when assertions are enabled, and returns -1.
	 */
	public static int getLocalRank(int points)
	{
		if (Configuration.DIFFICULTY == Difficulty.NORMAL)
			// Returns 1 if it were the first place etc.
			return rank(points);
		else if(Configuration.DIFFICULTY == Difficulty.HARD)
			return rankHard(points);
		else if(Configuration.DIFFICULTY == Difficulty.EASY)
			return rankEasy(points);
		
		log.debug("Error processing local rank");
		assert(false);
		return -1;
	}

	/**
	 * Counts entries from the top until the first one with fewer points, so a tie ranks below the
	 * existing entry. With points 500, 300, 100 and a score of 300 it passes 500 and 300 and
	 * returns 3; an empty list or a score not above any entry gives size + 1.
	 */
	private static int rank(int points)
	{
		// Returns 1 if it were the first place etc.

		int rank = 0;

		for (Entry e : highscores)
		{
			if (e.getPoints() < points)
				return rank + 1;
			rank++;
		}

		return highscores.size() + 1;
	}
	
	private static int rankHard(int points)
	{
		// Returns 1 if it were the first place etc.

		int rank = 0;

		for (Entry e : highscoresHard)
		{
			if (e.getPoints() < points)
				return rank + 1;
			rank++;
		}

		return highscoresHard.size() + 1;
	}
	
	private static int rankEasy(int points)
	{
		// Returns 1 if it were the first place etc.

		int rank = 0;

		for (Entry e : highscoresEasy)
		{
			if (e.getPoints() < points)
				return rank + 1;
			rank++;
		}

		return highscoresEasy.size() + 1;
	}

	/**
	 * The last element is the lowest because the list is kept sorted best first; on an empty list
	 * get(-1) throws IndexOutOfBoundsException.
	 */
	public static int lowestEntry()
	{
		return highscores.get(highscores.size() - 1).getPoints();
	}
	
	public static int lowestEntryHard()
	{
		return highscoresHard.get(highscoresHard.size() - 1).getPoints();
	}
	
	public static int lowestEntryEasy()
	{
		return highscoresEasy.get(highscoresEasy.size() - 1).getPoints();
	}
	
	/**
	 * True once the list holds maxEntries entries or more.
	 */
	public static boolean isFull()
	{
		return highscores.size() >= maxEntries;
	}
	
	public static boolean isFullHard()
	{
		return highscoresHard.size() >= maxEntries;
	}
	
	public static boolean isFullEasy()
	{
		return highscoresEasy.size() >= maxEntries;
	}

	/**
	 * Index 0 is the best entry; an index at or past size() throws.
	 */
	public static Entry getEntry(int i) throws IndexOutOfBoundsException
	{
		return highscores.get(i);
	}
	
	public static Entry getEntryHard(int i) throws IndexOutOfBoundsException
	{
		return highscoresHard.get(i);
	}
	
	public static Entry getEntryEasy(int i) throws IndexOutOfBoundsException
	{
		return highscoresEasy.get(i);
	}
}
