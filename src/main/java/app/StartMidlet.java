package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

/**
 * StartMidlet is the main class of this application and is responsible for
 * creating all the objects of this application.
 */
public class StartMidlet extends MIDlet {

	public Display display;

	public SplashCanvas splashCanvas;
	public MenuCanvas menuCanvas;

	public ImageBank images;
	MenuItems menuItems;

	private AdManager adManager;

	/**
	 * constructor
	 */
	public StartMidlet() {
		display = Display.getDisplay(this);

		// Images must exist before either canvas is built; the canvases read midlet.images when
		// they paint and lay out.
		images = new ImageBank();
		splashCanvas = new SplashCanvas(this);
		// MenuCanvas reads splashCanvas.font and the splash size fields, so the splash canvas has
		// to be created first.
		menuCanvas = new MenuCanvas(this);

		menuItems = new MenuItems();

		adManager = new AdManager(this, menuCanvas);

		AdManager.setAdArea(SplashCanvas.splashWidth, SplashCanvas.splashHeight, 2,
				SplashCanvas.splashHeight);
		AdManager.setScreenSize(SplashCanvas.splashWidth, SplashCanvas.splashHeight);

		AdManager.setPrimaryColor(16554208 );
		AdManager.setSecondaryColor(16329178 );
		AdManager.setAccentColor(464624 );

		menuCanvas.layoutItems(0);

		display.setCurrent(splashCanvas);
	}

	/**
	 * Stops and releases every cached sound player before telling the platform the MIDlet is gone.
	 */
	public void destroyApp(boolean unconditional) {
		SoundPlayer.stopAll();
		notifyDestroyed();
	}

	protected void pauseApp() {

	}

	protected void startApp() {

	}

	/**
	 * This method shows about page when about icon click
	 */
	public final void showAbout() {
		AdManager.showAboutPage();
	}

	/**
	 * This method shows remove ad page
	 */
	public static void openRemoveAds() {
		AdManager.showRemoveAdsPage();
	}
	
	/**
	 * This method shows free apps page
	 */
	public static void openFreeApps() {
		AdManager.showFreeAppsPage();
	}
}
