package communication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Starts the high-score service stand-in of stubs/ on a free loopback port, as the README starts it.
 */
public class Service {

	private static Process process;

	/** @return the service path that points at it */
	public static String start() throws Exception {
		int port;
		// Port 0 lets the system choose a free port. The socket is closed so the service can bind
		// that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String root = System.getProperty("bitbreeds.file.root");
		// The root is joined without a separator, so it must end with one. The port is the only
		// argument.
		process = new ProcessBuilder("java", "-cp", root + "target/lib/*", root + "stubs/HighScoreService.java", String.valueOf(port))
				.redirectErrorStream(true).start();
		// Ends the service when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// Blocks until the first line. Null means the process ended without printing anything.
		String line = out.readLine();
		if (line == null || !line.contains("listening")) {
			throw new AssertionError("the service did not start: " + line);
		}
		// Ends with a slash so request names like "getRank.php" can be appended.
		return "http://127.0.0.1:" + port + "/";
	}

	/** Asks the rank of the points as AskThread does */
	public static int rank(String servicepath, int points, String difficulty) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(servicepath + "getRank.php").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("Points=" + points + "&Difficulty=" + difficulty).getBytes());
		// Only the first line of the reply is read. A non-numeric reply throws
		// NumberFormatException.
		return Integer.parseInt(new BufferedReader(new InputStreamReader(c.getInputStream())).readLine());
	}
}
