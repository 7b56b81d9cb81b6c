package communication;

import communication.encryption.SendEncryptedJSON;

import game.GameVersion;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.minidev.json.JSONObject;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import timer.Timer;

/**
 * Fetches game message via version identifier.
 */
public class EncryptedGetGameVersion implements Runnable {
  /** logging */
  private static final Logger log = Logger.getLogger(EncryptedGetGameVersion.class);

  /** Communication path to read and encrypt information */
  String url = Paths.getServiceEnvironment().getBase() + "getGameVersion.php";

  /** time out upon invocation */
  private Timer timeOutTimer = new Timer(10);

  /**
   * Test method.
   * 
   * @param args Command line arguments
   * @throws FileNotFoundException If test environment properties file cannot be read
   * @throws IOException If test environment properties file cannot be read
   */
  public static void main(String[] args) throws FileNotFoundException, IOException {
    // The properties must be loaded before construction, because the url field reads servicepath
    // when the object is created.
    PropertyConfigurator.configure("log4j.properties");
    System.getProperties().load(new FileInputStream("environment.properties"));
    new EncryptedGetGameVersion().run();
  }

  @Override
  public void run() {
    // Send the current version to decide whether a notification has to be shown
    timeOutTimer.reset();
    // The public key is fetched first; waiting ends when the fetch is done or the timer runs out,
    // and the request is sent even if no key was read.
    ReadPublicKey r = new ReadPublicKey(Paths.getServiceEnvironment().getBase() + "pubkey.der");
    r.start();
    // Wait for key to be fetched
    while (!r.isDone()) {
      if (timeOutTimer.isOver()) {
        break;
      }

      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        log.debug(e.getMessage());
      }
    }

    // Restarting the timer gives the request its own timeout, separate from the key fetch.
    timeOutTimer.reset();
    JSONObject obj = new JSONObject();
    obj.put("Version", GameVersion.ARTIFACT_VERSION);
    SendEncryptedJSON s = new SendEncryptedJSON(obj, url);
    s.start();
    while (!s.hasFailed() && !s.hasResult() && !timeOutTimer.isOver()) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        log.error(e, e);
      }
    }

    // The message is set to null whenever the request failed or timed out.
    if (!s.hasFailed() && !timeOutTimer.isOver()) {
      GameVersion.setMessage(s.getResult());
    } else {
      log.debug("No server response");
      GameVersion.setMessage(null);
    }

    log.debug("Finished version message!");
  }
}
