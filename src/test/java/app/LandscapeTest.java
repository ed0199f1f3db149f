/*
 * Starts the MIDlet on a 400x240 screen and checks the menu it paints there: black at a corner and
 * at (200, 200), with more than 100 non-black pixels in rows 90 to 159, where the warning text is.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LandscapeTest {

	@Test
	public void menuWarnsOnALandscapeScreen() {
		// Host starts the emulator once per JVM, so this size holds only because this class runs
		// in its own fork.
		StartMidlet midlet = Host.start(400, 240);
		Image screen = Host.paint(midlet.menuCanvas);
		assertEquals(0, Host.pixel(screen, 5, 5));
		assertEquals(0, Host.pixel(screen, 200, 200));
		// the four lines of white text
		int lit = 0;
		for (int y = 90; y < 160; y++) {
			for (int x = 0; x < 400; x++) {
				lit += Host.pixel(screen, x, y) != 0 ? 1 : 0;
			}
		}
		// Only the count of lit pixels is checked, not the text or its colour.
		assertTrue(lit > 100);
	}
}
