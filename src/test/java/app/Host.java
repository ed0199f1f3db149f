package app;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real StartMidlet headless in MicroEmulator, once per test JVM (Surefire forks one a
 * test class), and does what a user does on its screens.
 */
final class Host {
	private static StartMidlet midlet;

	static synchronized StartMidlet start(int width, int height) {
		// Only the first call starts the emulator, and later sizes are ignored. A test class
		// therefore needs its own JVM to use another size.
		if (midlet == null) {
			Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "" + width,
					"" + height, "app.StartMidlet" });
			midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	/** Starts at 240x400 and waits until the splash's timer has led to the menu. */
	static StartMidlet menu() throws InterruptedException {
		start(240, 400);
		waitFor(midlet.menuCanvas);
		return midlet;
	}

	/** Paints the menu as the screen would and returns the picture. */
	static Image paint(MenuCanvas canvas) {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
		return image;
	}

	/** Presses, paints and releases at x, y as a tap on the screen does. */
	static void tap(MenuCanvas canvas, int x, int y) {
		canvas.pointerPressed(x, y);
		paint(canvas);
		canvas.pointerReleased(x, y);
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops alpha so that colours compare as 0xRRGGBB; opaque black gives 0.
		return rgb[0] & 0xffffff;
	}

	/** Waits until the display shows a screen of that title, or that screen. */
	static Displayable waitFor(Object screenOrTitle) throws InterruptedException {
		Displayable current = null;
		// 200 tries of 50 ms give up after about 10 seconds.
		for (int i = 0; i < 200; i++) {
			current = Display.getDisplay(midlet).getCurrent();
			// A Displayable matches by identity and a String by title, so one argument serves
			// both.
			if (current != null && (current == screenOrTitle || screenOrTitle.equals(current.getTitle()))) {
				return current;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("shown: " + (current == null ? null : current.getTitle() + " " + current));
	}

	/** Presses the command of that label on the screen, as its soft key would. */
	static void command(Displayable screen, String label) throws Exception {
		// These methods are not public on Displayable, so they are reached by reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		Vector list = (Vector) commands.invoke(screen);
		for (int i = 0; i < list.size(); i++) {
			Command command = (Command) list.elementAt(i);
			// Only the first command with that label is pressed, and its listener is called on
			// this thread.
			if (command.getLabel().equals(label)) {
				((CommandListener) listener.invoke(screen)).commandAction(command, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}
}
