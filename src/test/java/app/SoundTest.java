package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * What the strings play, read from the stand-in sound card (stubs/asound.conf), which writes the
 * PCM data of each new player to target/sound.raw.
 */
public class SoundTest {
	private final File out = new File("target/sound.raw");

	/** Presses on the menu at x and returns what was played then, or null. */
	private byte[] pluck(StartMidlet midlet, int x) throws Exception {
		// Deleted first, so that a press that plays nothing leaves no file and returns null.
		out.delete();
		midlet.menuCanvas.pointerPressed(x, 200);
		// Waits up to 40 x 50 ms = 2 s for 16000 bytes, then 200 ms more for the rest.
		for (int i = 0; i < 40 && out.length() < 16000; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		return out.exists() ? Files.readAllBytes(out.toPath()) : null;
	}

	private static byte[] note(int string) throws Exception {
		// Takes the first resource named after the string number and an underscore; fails if none
		// exists.
		File wav = new File("src/main/resources").listFiles((dir, name) -> name.startsWith(string + "_"))[0];
		byte[] bytes = Files.readAllBytes(wav.toPath());
		// the data chunk, behind the 44-byte header
		return Arrays.copyOfRange(bytes, 44, bytes.length);
	}

	@Test
	public void pressOnAStringPlaysItsNote() throws Exception {
		StartMidlet midlet = Host.menu();
		assertArrayEquals(note(3), pluck(midlet, 110));
		assertArrayEquals(note(5), pluck(midlet, 154));
		// Without this, both notes could match only because they are the same sound.
		assertFalse(Arrays.equals(note(3), note(5)));
		// between the columns of strings 1 and 2
		assertArrayEquals(null, pluck(midlet, 77));
	}

	@Test
	public void cachedPlayerIsReplayedUntilDestroyAppReleasesIt() throws Exception {
		StartMidlet midlet = Host.menu();
		assertArrayEquals(note(1), pluck(midlet, 66));
		// the cached player is replayed: no new player opens the card again
		assertArrayEquals(null, pluck(midlet, 66));
		// Releasing the cached player makes the next press open a new one.
		midlet.destroyApp(true);
		assertArrayEquals(note(1), pluck(midlet, 66));
	}
}
