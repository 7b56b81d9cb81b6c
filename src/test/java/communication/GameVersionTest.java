/*
 * Starts the local service, writes its path into environment.properties, runs the version tool's
 * main and checks the message and latest version that GameVersion then holds.
 */
package communication;

import static org.junit.Assert.assertEquals;

import game.GameVersion;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class GameVersionTest {

	@Test
	public void theToolStartAsksTheServiceForTheVersionMessage() throws Exception {
		Files.write(Paths.get("environment.properties"), ("servicepath=" + Service.start() + "\n").getBytes());
		EncryptedGetGameVersion.main(new String[0]);
		assertEquals("Artifact 1.0.3 is the latest version.", GameVersion.getMessage());
		assertEquals("1.0.3", GameVersion.LATEST_ONLINE_VERSION);
	}
}
