/*
 * Shows a two-stage splash screen and then hands over to the main screen. Each paint advances
 * frame by one: frames 0 and 1 draw the logo on black with white footer text, frames 2 to 5 draw
 * the splash image, and later paints call AdManager.showMainScreen and stop the timer started in
 * showNotify.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

/**
 * SplashCanvas class is responsible to show Splash Screen
 */
public final class SplashCanvas extends Canvas {
	private StartMidlet midlet;

	private int frame = 0;
	/**
	 * Set to 240 by 400 in the constructor; other screens read them, so a SplashCanvas must be
	 * constructed first.
	 */
	public static int splashWidth = 0;
	public static int splashHeight = 0;

	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	private Timer timer;

	/** 
	 * Constructor
	 * 
	 * @param midlet
	 */
	public SplashCanvas(StartMidlet midlet) {
		super();
		this.setFullScreenMode(true);

		this.midlet = midlet;

		splashWidth = 240;
		splashHeight = 400;
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Starts the timer that advances the splash frames.
	 */
	protected final void showNotify() {
		if (timer == null) {
			timer = new Timer();
			// update the screen every second or so
			timer.schedule(new SplashTimerTask(this), 0l, 1000l);
		}
	}

	protected final void hideNotify() {
		stopTimer();
	}

	protected final void paint(Graphics g) {
		g.setFont(font);
		if (frame < 2) {
			g.setColor(0x00000000);
			// Fill background
			g.fillRect(0, 0, splashWidth, splashHeight);

			g.drawImage(midlet.images.logo, splashWidth/2, splashHeight/2,
					Graphics.HCENTER|Graphics.VCENTER);

			g.setColor(0x00ffffff);
			// Centered by hand from the string width, since anchor 0 means top-left.
			g.drawString("www.appstudio.example", splashWidth / 2
					- font.stringWidth("www.appstudio.example") / 2, splashHeight
					- 50 - font.getHeight() / 2, 0);
		} else if (frame >= 2 && frame < 6) {
			g.drawImage(midlet.images.splash, splashWidth/2, splashHeight/2,
					Graphics.HCENTER|Graphics.VCENTER);
		} else {

		        AdManager.showMainScreen();

			stopTimer();
		}
		frame++;

	}
}
