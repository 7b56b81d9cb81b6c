/*
 * A thread that POSTs a JSON object to a URL, encrypted with a new AES key and IV. The key and IV
 * are each RSA-encrypted under Encryption's shared public key, and an RSA-encrypted SHA-1 of key,
 * IV and padded plaintext is sent with them. The response body is read as Base64 AES ciphertext,
 * decrypted with the same key and IV, and parsed as JSON. Callers must set the shared public key
 * before start, then poll hasResult or hasFailed and read getResult.
 */
package communication.encryption;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

public class SendEncryptedJSON extends Thread{
	
	private JSONObject input;
	private String address;
	/**
	 * Written by the worker thread and read by polling threads, hence volatile; it stays null
	 * until a response has been parsed.
	 */
	private volatile JSONObject back;
	private volatile boolean failed;
	
	private InputStream inp = null;
	private BufferedOutputStream wr = null;
	
	
	private final Logger log = Logger.getLogger(SendEncryptedJSON.class);	
	
	public SendEncryptedJSON(JSONObject input, String address){
		this.input = input;
		this.address = address;
		back = null;
		failed = false;
	}

	public synchronized boolean hasResult(){
		return back != null;
	}
	
	public synchronized boolean hasFailed(){
		return failed;
	}
	
	
	public synchronized JSONObject getResult(){
		return back;
	}
	
	@Override
	public void run(){
		try{
			String msg = input.toJSONString(JSONStyle.NO_COMPRESS);
			IvParameterSpec iv = Encryption.get16byteIV();
			
			SecretKey key = Encryption.getAES();
			
			byte[] aes = key.getEncoded();
	
			// Zero-padding gives the plaintext the 16-byte block multiple that the unpadded CBC
			// cipher requires.
			byte[] aesEnc = Encryption.padWithZeroTo16(msg.getBytes("UTF-8"));
			
			// Key and IV are encrypted separately, since each must fit within one RSA block.
			byte[] aesKey = Encryption.rsaEncrypt(aes, Encryption.getPublicKey());
			byte[] ivRSA = Encryption.rsaEncrypt(iv.getIV(), Encryption.getPublicKey());
			byte[] encryption = Encryption.aesEncrypt(aesEnc, key, iv);
			
			
			// Each field is Base64-encoded and then URL-encoded, because Base64 output can contain
			// '+', '/' and '=', which have meaning in form bodies.
			String data = URLEncoder.encode("Aes", "UTF-8")+"="+URLEncoder.encode(Base64.encodeBase64String(aesKey), "UTF-8");
			data += "&"+URLEncoder.encode("Init", "UTF-8")+"="+URLEncoder.encode(Base64.encodeBase64String(ivRSA), "UTF-8");
			data += "&"+URLEncoder.encode("Message", "UTF-8")+"="+URLEncoder.encode(Base64.encodeBase64String(encryption), "UTF-8");
			ArrayList<byte[]> hashList = new ArrayList<byte[]>();
			hashList.add(aes);
			hashList.add(iv.getIV());
			hashList.add(aesEnc);
			// The hash covers the raw key, the IV and the padded plaintext joined in that order,
			// so the receiver must rebuild the bytes in the same order to check it.
			byte[] hash = Encryption.rsaEncrypt(Encryption.sha1(Encryption.joinByteArrays(hashList)), Encryption.getPublicKey());
			data += "&"+URLEncoder.encode("Hash", "UTF-8")+"="+URLEncoder.encode(Base64.encodeBase64String(hash), "UTF-8");
			//Declare the URL
			URL url = new URL(address);
			
			//Creating a connection
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
		    con.setReadTimeout(10000);	
		    con.setRequestProperty("Accept-Charset","UTF-8");
		    con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		    con.connect();
		    
		    wr = new BufferedOutputStream( con.getOutputStream());
		    // After URL encoding, the body is pure ASCII, so the default charset of getBytes
		    // writes the same bytes.
		    wr.write( data.getBytes() );		   
		    wr.flush();
	
		    //Creating the result String
			inp = con.getInputStream();
			// readLine drops line breaks, so Base64 split across several lines is rejoined into a
			// single string.
			BufferedReader r = new BufferedReader(new InputStreamReader(new BufferedInputStream(inp)), 2048);
		    String line;
		    String returned = "";
		    
		    //Reading the result
			while ((line = r.readLine()) != null)
				returned += line;
			r.close();
			
			//Decrypting the result
			log.debug("Before base64: "+returned);
			byte[] resp = Base64.decodeBase64(returned.trim());
			log.debug("After base64: "+new String(resp) + "  " + resp.length);
			byte[] decryptResp = Encryption.aesDecrypt(resp, key, iv);
			
			//Parsing the decrypted result
			back = (JSONObject) JSONValue.parse(new String(decryptResp).trim());
			
			log.debug("Returned : " +back.toJSONString());
			
			con.disconnect();
		} catch(Exception e){
			// Any exception, including a parse or cast error, marks the call as failed and leaves
			// back null.
			failed = true;
			log.error("Failed to send encrypted JSON", e);
		}
		finally{
			try {
				// These closes cover failure paths; on success the reader has already closed inp.
				if(wr != null)wr.close();
				if(inp != null)inp.close();
			} catch (IOException e) {
				log.error("Closing streams failed", e);
			}
			if(failed)log.debug("Message to server failed");
		}
	}
}
