/*
 * Static helpers for a hybrid RSA/AES scheme. They load RSA keys from DER files, wrap RSA PKCS#1
 * and AES-CBC ciphers, make 128-bit AES keys and random 16-byte IVs, hash with SHA-1, and convert
 * between byte arrays and hex. A single public key is held in shared static state. Callers store
 * it with setPublicKey and read it back with getPublicKey. Because the AES ciphers use no padding,
 * their input must be a whole number of 16-byte blocks, which padWithZeroTo16 provides.
 */
package communication.encryption;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class Encryption {

	/**
	 * Shared by every caller in the process; it stays null until setPublicKey is called.
	 */
	private static PublicKey key = null;
	
	public static PublicKey getPublicKey(){
		return key;
	}

	public static void setPublicKey(PublicKey key){
		Encryption.key = key;
	}
	
	/**
	 * Reads rsa_public.der, relative to the working directory, in chunks of up to 256 bytes, joins
	 * the chunks and parses the result as an X.509 SubjectPublicKeyInfo.
	 */
	public static PublicKey getPublicRSAFile() throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException{
		InputStream is = new FileInputStream(new File("rsa_public.der"));
		DataInputStream data = new DataInputStream(is);
		byte[] b = new byte[256];
		int count;
		ArrayList<byte[]> list = new ArrayList<>();
		try {
			while((count = data.read(b))!=-1){
				byte[] temp;
				if(count >= 0){
					temp = new byte[count];
					// The copy is needed because the buffer b is reused on each read, so storing b
					// itself would leave every list entry holding the last chunk.
					for(int i = 0; i < count; i++){
						temp[i] = b[i];
					}
					list.add(temp);
				}
			}
		} finally {
			data.close();
			is.close();
		}
		byte[] key = joinByteArrays(list);
		X509EncodedKeySpec spec =  new X509EncodedKeySpec(key);
		KeyFactory keyf = KeyFactory.getInstance("RSA");
		return keyf.generatePublic(spec);
	}
	
	
	public static PrivateKey getPrivateRSAFile(String path) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException{
		File f = new File(path);
		FileInputStream fis = new FileInputStream(f);
		DataInputStream dis = new DataInputStream(fis);
		// The buffer is sized from File.length, so readFully loads the whole PKCS#8 DER file in
		// one call.
		byte[] keyBytes = new byte[(int) f.length()];
		try {
			dis.readFully(keyBytes);
		} finally {
			dis.close();
		}

		PKCS8EncodedKeySpec spec =
		  new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory kf = KeyFactory.getInstance("RSA");
		return kf.generatePrivate(spec);
	}
	
	/**
	 * With PKCS#1 v1.5 padding, the input can be at most the key size in bytes minus 11, for
	 * example 245 bytes for a 2048-bit key.
	 */
	public static byte[] rsaEncrypt(byte[] bytes, PublicKey key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException{
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.ENCRYPT_MODE, key);
		return c.doFinal(bytes);
	}
	
	public static byte[] rsaDecrypt(byte[] answer, PrivateKey key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException{
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.DECRYPT_MODE, key);
		return c.doFinal(answer);
	}

	public static SecretKey getAES() throws NoSuchAlgorithmException{
		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
		keyGen.init(128);
		return keyGen.generateKey();
	}
	
	public static byte[] aesEncrypt(byte[] msg, SecretKey key, IvParameterSpec iv) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException{
		// Without padding, doFinal throws IllegalBlockSizeException unless msg.length is a
		// multiple of 16.
		Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, key, iv);
		return c.doFinal(msg);
	}
	
	public static byte[] aesDecrypt(byte[] msg, SecretKey key, IvParameterSpec iv) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException{
		Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
		c.init(Cipher.DECRYPT_MODE, key, iv);
		return c.doFinal(msg);
	}
	
	public static IvParameterSpec get16byteIV(){
		// A new SecureRandom fills the 16 bytes on each call, so every IV is independent.
		byte[] b = new byte[16];
		(new SecureRandom()).nextBytes(b);
		return new IvParameterSpec(b);
	}
	
	public static byte[] sha1(byte[] bytes) {
		// If SHA-1 is unavailable, this 40-byte array is returned in place of the 20-byte digest.
		byte[] res = new byte[40];
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(bytes, 0, bytes.length);
			res = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Sums the lengths first, then copies each array in list order at a running offset; an empty
	 * list yields an empty array.
	 */
	public static byte[] joinByteArrays(ArrayList<byte[]> list){
		int len = 0;
		for(byte[] i : list)len+=i.length;
		byte[] res = new byte[len];
		int count = 0;
		for(byte[] i : list){
			for(int j = 0; j < i.length; j++){
				res[count+j] = i[j];
			}
			count+=i.length;
		}
		return res;
	}

	public static byte[] padWithZeroTo16(byte[] array) {
		// This always adds between 1 and 16 bytes: a length of 20 becomes 32, 32 becomes 48 (a
		// whole extra block of zeros), and 0 becomes 16.
		int newlen = (array.length/16)*16+16;
		byte[] res = new byte[newlen];
		for(int i = 0; i < newlen; i++){
			if(i<array.length)res[i]=array[i];
			else res[i]=0;
		}
		return res;
	}
	
	/**
	 * Does the same job as joinByteArrays, but for char arrays.
	 */
	public static char[] joinCharArrays(ArrayList<char[]> list){
		int len = 0;
		for(char[] i : list)len+=i.length;
		char[] res = new char[len];
		int count = 0;
		for(char[] i : list){
			for(int j = 0; j < i.length; j++){
				res[count+j] = i[j];
			}
			count+=i.length;
		}
		return res;
	}
	
	public static String toHex(byte[] bytes) {
		// Signum 1 makes the bytes read as unsigned, and a width of two digits per byte keeps
		// leading zeros, so {0x00, 0x0f} gives "000f".
		BigInteger bi = new BigInteger(1, bytes);
		return String.format("%0" + (bytes.length << 1) + "x", bi);
	}

	/**
	 * Takes only lowercase hex: any other character gives indexOf -1, which the mask turns into
	 * 15. With an odd-length string, the last character is ignored.
	 */
	public static byte[] hexToBytes(String str) {
		final String HEX = "0123456789abcdef";
		byte[] bytes = new byte[str.length() / 2];
		for (int i = 0, j = 0; j < bytes.length; j++)
			bytes[j] = (byte) (((HEX.indexOf(str.charAt(i++)) & 0x0F) << 4) + (HEX.indexOf(str.charAt(i++)) & 0x0F));
		return bytes;
	}

}
