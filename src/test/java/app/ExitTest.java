/*
 * Opens the exit screen from the menu's bottom-right button twice: its Back command returns to the
 * menu canvas, and its Exit command ends the running MIDlet.
 */
package app;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitScreenGoesBackOrEndsTheMidlet() throws Exception {
		StartMidlet midlet = Host.menu();
		Host.tap(midlet.menuCanvas, 220, 347);
		Host.command(Host.waitFor("Exit"), "Back");
		Host.waitFor(midlet.menuCanvas);

		Host.tap(midlet.menuCanvas, 220, 347);
		Host.command(Host.waitFor("Exit"), "Exit");
		// Exit goes through notifyDestroyed, after which the emulator no longer reports this
		// MIDlet as current.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
