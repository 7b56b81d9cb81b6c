/*
 * Computes SHA-1 digests of text as lowercase hexadecimal, either in full (40 characters) or cut
 * to the first 6 bytes (12 characters).
 */
package game;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utility {

    public static String sha1 (String input) {
        StringBuffer sb = null;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            // Bytes come from US-ASCII encoding, and the length passed is the string's char count,
            // which equals the byte count for ASCII input.
            mDigest.update(input.getBytes("US-ASCII"), 0, input.length());
            byte[] result = mDigest.digest();
            sb = new StringBuffer("");
            for (int i=0; i<result.length; i++) {
                // Adding 0x100 always gives three hex digits, so substring(1) keeps two digits
                // with any leading zero. Example: byte 0x0a gives 266, which is "10a" and becomes
                // "0a".
                sb.append(Integer.toString((result[i]&0xff) + 0x100, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new String(sb);
    }

    // returns the hex form of the first 6 bytes of the sha1 digest
    public static String sha1Small(String input) {
        StringBuffer sb = null;
        MessageDigest mDigest;
        try {
            mDigest = null;
            mDigest = MessageDigest.getInstance("SHA-1");
            mDigest = MessageDigest.getInstance("SHA-1");
            byte[] result = new byte[40];

            mDigest.update(input.getBytes("US-ASCII"), 0, input.length());
            result = mDigest.digest();
            sb = new StringBuffer("");
            // Stops after 6 bytes, so the output equals the first 12 characters of sha1 for the
            // same input.
            for (int i = 0; i < result.length && i < 6; i++) {
                sb.append(Integer.toString((result[i] & 0xff) + 0x100, 16).substring(1));
            }
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new String(sb);
    }
}
