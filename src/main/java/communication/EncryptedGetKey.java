/*
 * Asks getKeyEncrypted.php, through SendEncryptedJSON, for an identifier, polling every 100 ms
 * until the send fails, yields a result or the 30-unit timer runs out. On success it stores the
 * returned message in HighScores.RESPONSE_STRING and starts an EncryptedSendThread for the stored
 * entry. Every other outcome sets HighScores.SERVER_RESPONDS to false.
 */
package communication;

import communication.encryption.SendEncryptedJSON;

import highscores.Entry;
import highscores.HighScores;

import net.minidev.json.JSONObject;

import org.apache.log4j.Logger;

import timer.Timer;

/**
 * Asks high-score service for the security key.
 */
public class EncryptedGetKey implements Runnable {
  /** logging */
  private static final Logger log = Logger.getLogger(EncryptedGetKey.class);

  /** Communication path to read and encrypt information */
  String url = Paths.getServiceEnvironment().getBase() + "getKeyEncrypted.php";

  /** entry to publish */
  private Entry entry;

  /** time out upon invocation */
  private Timer timeOutTimer;

  /**
   * Constructor.
   * 
   * @param entryIn Entry to send upon successful retrieval of key
   */
  public EncryptedGetKey(Entry entryIn) {
    this.entry = entryIn;
    this.timeOutTimer = new Timer(30);
  }

  @Override
  public void run() {
    JSONObject obj = new JSONObject();
    obj.put("Intent", 5);
    obj.put("Key", 3);
    SendEncryptedJSON s = new SendEncryptedJSON(obj, url);
    s.start();
    while (!s.hasFailed() && !s.hasResult() && !timeOutTimer.isOver()) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        log.error(e, e);
      }
    }

    // The timer is checked again here, so a result that arrives after the timeout is treated as no
    // response.
    if (!s.hasFailed() && !timeOutTimer.isOver()) {
      JSONObject result = s.getResult();
      // The reply must carry a Boolean "success" key; the cast and unboxing fail on any other
      // value.
      if ((Boolean) result.get("success")) {
        log.debug("Identifier: " + ((String) result.get("message")));
        // This must happen before the EncryptedSendThread starts, because that thread hashes
        // RESPONSE_STRING into its "Identifier" field.
        HighScores.RESPONSE_STRING = (String) result.get("message");
        HighScores.SERVER_RESPONDS = true;
        new Thread(new EncryptedSendThread(this.entry)).start();
      } else {
        HighScores.SERVER_RESPONDS = false;
      }
    } else {
      log.debug("No server response");
      HighScores.SERVER_RESPONDS = false;
    }
  }
}
