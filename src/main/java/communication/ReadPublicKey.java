package communication;

import communication.encryption.Encryption;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Reads the public key of the high-score service.
 */
public class ReadPublicKey extends Thread {
  /** logging */
  private static final Logger log = Logger.getLogger(ReadPublicKey.class);

  /** communication point to read for the key */
  private String address;

  /** flag to store success on key-fetch */
  private boolean res = false;

  /** flag to store whether fetch is already done */
  private boolean done = false;

  /**
   * Constructor.
   * 
   * @param connect The communication point of the key
   */
  public ReadPublicKey(String connect) {
    this.address = connect;
  }

  @Override
  public void run() {
    BufferedInputStream in = null;
    try {
      URL url = new URL(address);
      HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
      urlConnection.setDoOutput(true);
      // A read timeout of 10000 ms; no connect timeout is set.
      urlConnection.setReadTimeout(10000);
      in = new BufferedInputStream(urlConnection.getInputStream());
      int byteread;
      // Data is read in chunks of up to 256 bytes.
      byte[] buffer = new byte[256];
      final ArrayList<byte[]> bufferList = new ArrayList<byte[]>();

      while ((byteread = in.read(buffer)) != -1) {
        if (byteread >= 0) {
          // Each chunk is copied because the buffer is reused by the next read.
          byte[] justRead = new byte[byteread];
          for (int i = 0; i < byteread; i++) {
            justRead[i] = buffer[i];
          }
          bufferList.add(justRead);
        }
      }
      in.close();

      // Chunks are joined in read order to rebuild the complete key bytes.
      byte[] allData = Encryption.joinByteArrays(bufferList);

      // The bytes must be an X.509-encoded RSA public key; any other content throws, which leaves
      // res false.
      X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(allData);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);

      // Installs the key globally for later encrypted requests.
      Encryption.setPublicKey(publicKey);

      res = true;
    } catch (Exception e) {
      log.error("No public key found", e);
      res = false;
    } finally {
      // Set in finally so waiting callers stop polling after a failure as well.
      done = true;
      if (in != null) {
        try {
          in.close();
        } catch (IOException ex) {
          log.error("Reading public key failed", ex);
        }
      }
    }
  }

  /**
   * Whether or not the key was read successfully.
   * 
   * @return True if key was fetched successfully, false otherwise
   */
  public boolean isRes() {
    return res;
  }

  /**
   * Whether or not the key was read successfully.
   * 
   * @param newState True if key was fetched successfully, false otherwise
   */
  public void setRes(boolean newState) {
    this.res = newState;
  }

  /**
   * Whether or not the read is done.
   * 
   * @return If the key is fetched or whether the fetch failed
   */
  public boolean isDone() {
    return done;
  }

  /**
   * Whether or not the read is done.
   * 
   * @param newState True if the fetch is finished, false otherwise
   */
  public void setDone(boolean newState) {
    this.done = newState;
  }
}
