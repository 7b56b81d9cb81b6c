/*
 * Checks and stores a registration key tied to a user name. The valid key for a name is
 * Utility.sha1Small of that name wrapped in the fixed pre and post strings. The license file holds
 * the name on its first line and the key on its second; checkKey compares the two and caches the
 * result for isRegistered, while saveKey writes the file only for a matching pair.
 */
package game;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * 
 * Checks and stores the registration key kept in the license file.
 * 
 */
public class GameRegistration {
	private static final Logger log = Logger.getLogger(GameRegistration.class);
	private static boolean isRegistered = false;

	public static String license = "license";
	public static String pre = "3453sdfhghjweabvn234";
	public static String post = "fabtfr756sdvbsert345";

	/**
	 * Run directly, it configures logging, checks the current file, writes a key generated for a
	 * sample name and checks again.
	 */
	public static void main(String args[]) {
		PropertyConfigurator.configure("log4j.properties");
		init();

		log.debug("Check1: " + checkKey());

		String userName = "Test Player";

		log.debug(saveKey(userName, getRegStringSHA(userName)));
		log.debug(userName + " " + getRegStringSHA(userName));

		saveKey(userName, getRegStringSHA(userName));

		log.debug("Check2: " + checkKey());
	}

	public static void init() {
	}

	public static String getRegStringSHA(String userName) {
		return Utility.sha1Small(pre + userName + post);
	}

	public static boolean checkKey() {
		BufferedReader readIn = null;
		FileReader fr = null;
		File file = new File(license);

		if (!file.exists()) {
			isRegistered = false;
			return false;
		}

		try {
			fr = new FileReader(file);
			readIn = new BufferedReader(fr);
			String userLine = readIn.readLine();
			String keyLine = readIn.readLine();
			readIn.close();

			fr.close();

			// a license file with fewer than two lines is not valid
			if (userLine == null || keyLine == null) {
				isRegistered = false;
				return false;
			}
			// Both lines are trimmed, so surrounding spaces do not stop a match.
			String userName = userLine.trim();
			String key = keyLine.trim();

			if (key.equals(getRegStringSHA(userName))) {
				isRegistered = true;
				return true;
			} else {
				isRegistered = false;
				return false;
			}
		} catch (FileNotFoundException fnfe) {
			return false;
		} catch (IOException ioe) {
			return false;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	public static boolean saveKey(String userName, String regKey) {
		File file = new File(license);

		// Names shorter than six characters are refused before any hashing, so a five-letter name
		// always returns false.
		if (userName.length() < 6) {
			return false;
		}

		if (regKey.equals(getRegStringSHA(userName))) {
			try {
				FileWriter outWriter = new FileWriter(file);
				outWriter.write(userName + "\n");
				outWriter.write(regKey + "\n");
				outWriter.close();

				return true;
			} catch (IOException ioe) {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean isRegistered() {
		return isRegistered;
	}
}
