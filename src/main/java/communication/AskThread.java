/*
 * Sends the player's points and the current difficulty to the service's getRank.php and passes the
 * returned rank to the given WorldHighScoreScreen; it is a Runnable, so the exchange happens
 * wherever it is run. The reply's second line is stored in the shared HighScores.RESPONSE_STRING.
 * On any failure it sets HighScores.SERVER_RESPONDS to false and gives the screen rank -1. In both
 * cases the screen's input is enabled again.
 */
package communication;

import game.Configuration;

import alviTor.visuals.WorldHighScoreScreen;

import highscores.HighScores;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

/**
 * Asks high-score service for world rank after submitting an entry.
 */
public class AskThread implements Runnable {

  /** logging */
  private static final Logger log = Logger.getLogger(AskThread.class);

  /** points achieved at level */
  private int points;

  /** corresponding screen */
  private WorldHighScoreScreen screen;

  /**
   * Constructor.
   * 
   * @param pointsIn Points to submit
   * @param screenIn Corresponding screen
   */
  public AskThread(int pointsIn, WorldHighScoreScreen screenIn) {
    this.points = pointsIn;
    this.screen = screenIn;
  }

  @Override
  public void run() {
    OutputStreamWriter wr = null;
    BufferedReader rd = null;
    try {
      // Both key and value are URL-encoded, so 1200 points becomes "Points=1200", and the full
      // body is "Points=1200&Difficulty=" followed by the encoded short name.
      final String data1 = URLEncoder.encode("Points", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(points), "UTF-8");
      final String data2 = URLEncoder.encode("Difficulty", "UTF-8") + "=" + URLEncoder.encode(Configuration.DIFFICULTY.getShortName(), "UTF-8");
      final String data = data1 + "&" + data2;
      log.debug(data);
      // Send data
      final URL url = new URL(Paths.getServiceEnvironment().getBase() + "getRank.php");
      final URLConnection conn = url.openConnection();
      // Enabling output lets the form body be written; for an HTTP URL, writing to the output
      // stream makes the request a POST.
      conn.setDoOutput(true);
      wr = new OutputStreamWriter(conn.getOutputStream());
      wr.write(data);
      wr.flush();

      // Get the response: first line is the rank, second line the response string
      rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
      String line;
      String rank = "";
      String response = "";
      log.debug("Response:");
      int counter = 0;
      while ((line = rd.readLine()) != null) {
        if (counter == 0) {
          rank += line;
        }
        if (counter == 1) {
          response += line;
        }

        log.debug(line);
        counter += 1;
      }

      // This is set before the rank is parsed, so it stays updated even if parsing fails below.
      HighScores.RESPONSE_STRING = response;

      // Waits 4000 ms before the screen gets the rank. An interrupt throws InterruptedException,
      // which lands in the catch below with rank -1.
      Thread.sleep(4000);
      // If the first line is missing or not numeric, parseInt throws NumberFormatException and the
      // catch block reports rank -1 instead.
      this.screen.setRank(Integer.parseInt(rank));
      this.screen.allowInput();
      wr.close();
      rd.close();
    } catch (final Exception e) {
      log.error(e, e);
      HighScores.SERVER_RESPONDS = false;
      this.screen.setRank(-1);
      this.screen.allowInput();
    } finally {
      try {
        if (wr != null) wr.close();
        if (rd != null) rd.close();
      } catch (final IOException e) {
        log.error(e, e);
      }
    }
  }
}
