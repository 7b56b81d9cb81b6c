/*
 * Reads updateRanks.php with a plain GET and takes the first three reply lines as the easy, normal
 * and hard world ranks. These are stored in static HighScores fields, and SERVER_RESPONDS is set
 * to true. Any failure sets SERVER_RESPONDS to false: a connection error, fewer than three lines,
 * or a non-numeric line.
 */
package communication;

import highscores.HighScores;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.apache.log4j.Logger;

/**
 * Checks for updates on high scores.
 */
public class UpdateThread implements Runnable {

  /** logging */
  private static final Logger log = Logger.getLogger(UpdateThread.class);

  @Override
  public void run() {
    BufferedReader rd = null;
    try {
      String easyRank = "";
      String normalRank = "";
      String hardRank = "";
      String result = "";
      int counter = 0;
      final URLConnection conn = new URL(Paths.getServiceEnvironment().getBase() + "updateRanks.php").openConnection();
      rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
      String line;

      while ((line = rd.readLine()) != null) {
        result += line;
        if (counter == 0) {
          easyRank += line;
        } else if (counter == 1) {
          normalRank += line;
        } else if (counter == 2) {
          hardRank += line;
        }
        counter += 1;
      }
      log.debug("Response: " + result);
      // These assignments run in order, so a failure partway keeps the earlier new values. If the
      // hard line is missing, parseInt("") throws only after the easy and normal ranks have
      // already been written.
      HighScores.WORLD_RANK_EASY = Integer.parseInt(easyRank);
      HighScores.WORLD_RANK_NORMAL = Integer.parseInt(normalRank);
      HighScores.WORLD_RANK_HARD = Integer.parseInt(hardRank);
      log.debug(HighScores.WORLD_RANK_EASY);
      log.debug(HighScores.WORLD_RANK_NORMAL);
      log.debug(HighScores.WORLD_RANK_HARD);
      // This is reached only after all three ranks have parsed.
      HighScores.SERVER_RESPONDS = true;
      rd.close();
    } catch (final Exception e) {
      log.error("Error during communication", e);
      HighScores.SERVER_RESPONDS = false;
      if (rd != null) {
        try {
          rd.close();
        } catch (final IOException e1) {
          log.error("Error during communication", e1);
        }
      }
    }
  }
}
