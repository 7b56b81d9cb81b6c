/*
 * Builds a JSON high-score entry with name, level, points, the level set checksum, the difficulty
 * and two SHA-1 digests, then sends it through SendEncryptedJSON to addHighscoreEncrypted.php. It
 * polls every 100 ms until the send fails, returns a result or the timer runs out, and records the
 * outcome in HighScores.SERVER_RESPONDS. It reads HighScores.RESPONSE_STRING, so that identifier
 * must be set before this thread starts.
 */
package communication;

import communication.encryption.SendEncryptedJSON;

import game.Configuration;
import game.LevelAccess;
import game.Utility;

import highscores.Entry;
import highscores.HighScores;

import net.minidev.json.JSONObject;

import org.apache.log4j.Logger;

import timer.Timer;

/**
 * Sends entry to high-score service.
 */
public class EncryptedSendThread implements Runnable {

  /** logging */
  private static final Logger log = Logger.getLogger(EncryptedSendThread.class);

  /** Entry to be sent */
  Entry entry;

  /** Communication path to read and encrypt information */
  String url = Paths.getServiceEnvironment().getBase() + "addHighscoreEncrypted.php";

  /** time out upon invocation */
  private Timer timeOutTimer;

  /**
   * Constructor.
   * 
   * @param entryIn Entry to send
   */
  public EncryptedSendThread(Entry entryIn) {
    this.entry = entryIn;
    timeOutTimer = new Timer(30);
  }

  @Override
  public void run() {
    // Resetting here makes the 30-unit limit count from the start of the send, not from
    // construction.
    timeOutTimer.reset();

    JSONObject obj = new JSONObject();
    String seed1 = "CHECKSUM_SALT_PLACEHOLDER";
    // The parts are joined without separators. For name "Ann", level 3 and 120 points, this gives
    // the seed followed by "Ann3120".
    String base1 = seed1 + entry.getName() + entry.getLevel() + entry.getPoints();
    String seed2 = "IDENTIFIER_SALT_PLACEHOLDER";
    // If RESPONSE_STRING is still null, string concatenation yields the seed followed by "null",
    // and no exception is thrown.
    String base2 = seed2 + HighScores.RESPONSE_STRING;

    obj.put("Name", entry.getName());
    obj.put("Level", entry.getLevel());
    obj.put("Points", entry.getPoints());
    obj.put("Checksum", LevelAccess.levels.getChecksum());
    obj.put("Difficulty", Configuration.DIFFICULTY.getShortName());
    // This digest covers name, level and points, so changing any of the three fields changes
    // "PostChecksum".
    obj.put("PostChecksum", Utility.sha1(base1));
    obj.put("Identifier", Utility.sha1(base2));

    SendEncryptedJSON s = new SendEncryptedJSON(obj, url);
    s.start();

    // Wait for the result to be computed
    while (!s.hasFailed() && !s.hasResult() && !timeOutTimer.isOver()) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        log.error(e, e);
        // Restores the interrupt flag and returns without touching SERVER_RESPONDS, so the
        // previous value stays in place.
        Thread.currentThread().interrupt();
        return;
      }
    }

    // A result that arrives after the timeout is treated as a failure.
    if (!s.hasFailed() && !timeOutTimer.isOver()) {
      JSONObject result = s.getResult();
      if ((Boolean) result.get("success")) {
        HighScores.SERVER_RESPONDS = true;
        log.debug(result.get("message"));
      } else {
        HighScores.SERVER_RESPONDS = false;
        log.debug(result.get("message"));
      }
    } else {
      log.debug("Fail");
      HighScores.SERVER_RESPONDS = false;
    }
  }
}
