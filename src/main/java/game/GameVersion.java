/*
 * Holds version-check data that setMessage takes from a JSON object, while initVersionMessage runs
 * an EncryptedGetGameVersion on a new thread. The fields are volatile, so a write made on any
 * thread is visible to the game thread.
 */
package game;

import communication.EncryptedGetGameVersion;

import net.minidev.json.JSONObject;

import org.apache.log4j.Logger;

public class GameVersion {
	public static final String ARTIFACT_VERSION = "1.0.3";

	private static volatile String versionMessage = null;
	private static volatile boolean displayMessage = false;
	private static volatile boolean exists = false;
	public static volatile String LATEST_ONLINE_VERSION = ARTIFACT_VERSION;

	private static final Logger log = Logger.getLogger(GameVersion.class);

	public static boolean shouldDisplayMessage() {
		return displayMessage;
	}

	public static boolean hasMessage() {
		return versionMessage != null;
	}

	public static void setMessage(JSONObject jso) {
		// Each field keeps its previous value when its key is missing, except latest, which falls
		// back to ARTIFACT_VERSION; a null object clears only the message.
		if (jso != null) {
			versionMessage = (jso.get("message") != null ? (String) jso.get("message") : versionMessage);
			displayMessage = (jso.get("display") != null ? (Boolean) jso.get("display") : displayMessage);
			exists = (jso.get("exists") != null ? (Boolean) jso.get("exists") : exists);
			LATEST_ONLINE_VERSION = (jso.get("latest") != null ? (String) jso.get("latest") : ARTIFACT_VERSION);

			log.debug("Existing version: " + exists);
			log.debug("Display message: " + displayMessage);
			log.debug("Message: " + versionMessage);
			log.debug("Latest: " + LATEST_ONLINE_VERSION);
		} else {
			versionMessage = null;
			log.debug("No message data");
		}
	}

	public static String getMessage() {
		return versionMessage;
	}

	public static void initVersionMessage() {
		new Thread(new EncryptedGetGameVersion()).start();
	}

}
