/*
 * Stand-in for Artifact's world high-score web service, which is not part of this code and can't
 * be had. It speaks the protocol of the client classes in communication/ and keeps its scores in
 * memory:
 *   pubkey.der                 the DER public key of the RSA key pair made at start
 *   getGameVersion.php         encrypted: {Version} -> {exists, latest, display, message}
 *   getKeyEncrypted.php        encrypted: -> {success, message: a fresh identifier}
 *   addHighscoreEncrypted.php  encrypted: {Name, Level, Points, Difficulty, PostChecksum, Identifier}
 *                              -> {success, message}; the identifier is one handed out, used once
 *   getRank.php                form Points, Difficulty -> the rank in the world list (-2: not in it), a line
 *   updateRanks.php            the points it takes to enter the world list: Normal, Hard, NotSane
 * Encrypted calls post the form fields Aes, Init, Message and Hash (see SendEncryptedJSON).
 *
 * Start from the repository root, after the build:
 *   java -cp "target/lib/*" stubs/HighScoreService.java [port]
 * Without a port it listens on the port of servicepath in environment.properties.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

public class HighScoreService {

	static final String LATEST_VERSION = "1.0.3";
	static final int WORLD_LIST_SIZE = 100;
	static final String[] DIFFICULTIES = {"Normal", "Hard", "NotSane"};
	// the salts of EncryptedSendThread
	static final String CHECKSUM_SALT = "CHECKSUM_SALT_PLACEHOLDER";
	static final String IDENTIFIER_SALT = "IDENTIFIER_SALT_PLACEHOLDER";

	final KeyPair keys;
	final Map<String, List<Integer>> scores = new HashMap<>();
	final Set<String> identifiers = new HashSet<>();

	HighScoreService() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
		for (String difficulty : DIFFICULTIES) {
			scores.put(difficulty, new ArrayList<>());
		}
	}

	public static void main(String[] args) throws Exception {
		int port;
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		} else {
			Properties environment = new Properties();
			environment.load(new FileInputStream("environment.properties"));
			port = URI.create(environment.getProperty("servicepath")).getPort();
		}
		new HighScoreService().start(port);
		System.out.println("High-score service stand-in listening on 127.0.0.1:" + port);
	}

	void start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				byte[] body = exchange.getRequestBody().readAllBytes();
				byte[] answer;
				synchronized (this) {
					answer = answer(path.substring(path.lastIndexOf('/') + 1), form(new String(body, StandardCharsets.UTF_8)));
				}
				exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
				if (answer != null) {
					exchange.getResponseBody().write(answer);
				}
			} catch (Exception e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	byte[] answer(String call, Map<String, String> form) throws Exception {
		switch (call) {
		case "pubkey.der":
			return keys.getPublic().getEncoded();
		case "getRank.php":
			return (rank(form.get("Difficulty"), Integer.parseInt(form.get("Points"))) + "\nrank\n").getBytes(StandardCharsets.UTF_8);
		case "updateRanks.php":
			StringBuilder lines = new StringBuilder();
			for (String difficulty : DIFFICULTIES) {
				List<Integer> list = scores.get(difficulty);
				lines.append(list.size() < WORLD_LIST_SIZE ? 0 : list.get(WORLD_LIST_SIZE - 1)).append('\n');
			}
			return lines.toString().getBytes(StandardCharsets.UTF_8);
		case "getGameVersion.php":
		case "getKeyEncrypted.php":
		case "addHighscoreEncrypted.php":
			return encrypted(call, form);
		default:
			return null;
		}
	}

	/** The rank the points take in the world list of the difficulty, -2 when they stay out of it */
	int rank(String difficulty, int points) {
		int rank = 1;
		for (int stored : scores.getOrDefault(difficulty, Collections.emptyList())) {
			if (stored >= points) {
				rank++;
			}
		}
		return rank > WORLD_LIST_SIZE ? -2 : rank;
	}

	byte[] encrypted(String call, Map<String, String> form) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		byte[] aes = rsa.doFinal(Base64.getMimeDecoder().decode(form.get("Aes")));
		byte[] iv = rsa.doFinal(Base64.getMimeDecoder().decode(form.get("Init")));
		byte[] hash = rsa.doFinal(Base64.getMimeDecoder().decode(form.get("Hash")));
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes, "AES"), new IvParameterSpec(iv));
		byte[] message = cipher.doFinal(Base64.getMimeDecoder().decode(form.get("Message")));

		JSONObject reply = new JSONObject();
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(aes);
		sha1.update(iv);
		sha1.update(message);
		if (!Arrays.equals(hash, sha1.digest())) {
			reply.put("success", false);
			reply.put("message", "Hash does not match");
		} else {
			JSONObject request = (JSONObject) JSONValue.parse(new String(message, StandardCharsets.UTF_8).trim());
			if (call.equals("getGameVersion.php")) {
				boolean latest = LATEST_VERSION.equals(request.get("Version"));
				reply.put("exists", true);
				reply.put("latest", LATEST_VERSION);
				reply.put("display", !latest);
				reply.put("message", latest ? "Artifact " + LATEST_VERSION + " is the latest version." : "Artifact " + LATEST_VERSION + " is out.");
			} else if (call.equals("getKeyEncrypted.php")) {
				String identifier = Long.toHexString(new SecureRandom().nextLong());
				identifiers.add(sha1(IDENTIFIER_SALT + identifier));
				reply.put("success", true);
				reply.put("message", identifier);
			} else {
				reply.putAll(add(request));
			}
		}
		byte[] json = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aes, "AES"), new IvParameterSpec(iv));
		return Base64.getEncoder().encode(cipher.doFinal(Arrays.copyOf(json, (json.length / 16 + 1) * 16)));
	}

	JSONObject add(JSONObject request) throws Exception {
		JSONObject reply = new JSONObject();
		String post = CHECKSUM_SALT + request.get("Name") + request.get("Level") + request.get("Points");
		List<Integer> list = scores.get(request.get("Difficulty"));
		if (!sha1(post).equals(request.get("PostChecksum")) || list == null) {
			reply.put("success", false);
			reply.put("message", "Score does not match its checksum");
		} else if (!identifiers.remove(request.get("Identifier"))) {
			reply.put("success", false);
			reply.put("message", "Unknown identifier");
		} else {
			list.add(((Number) request.get("Points")).intValue());
			list.sort(Collections.reverseOrder());
			reply.put("success", true);
			reply.put("message", "Saved " + request.get("Name") + " at rank " + rank((String) request.get("Difficulty"), ((Number) request.get("Points")).intValue() + 1));
		}
		return reply;
	}

	static String sha1(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.US_ASCII))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
