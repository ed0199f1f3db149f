package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * ImageBank contains images that are used in this application
 */

public final class ImageBank {
	Image splash;
	Image logo;
	Image buttonSelected;
	Image buttonUnselected;
	Image close;
	Image freeApps;
	Image about;
	Image innerPage;
	Image removeAds;

	public ImageBank() {
		// One try block covers all loads, so a missing file leaves it and every later image null.
		try {
			logo = Image.createImage("/logo240X400.png");// logo image
			splash = Image.createImage("/Splash.jpg");// splash image
			buttonSelected = Image.createImage("/button-selected.png");// touched
																		// button
																		// image
			buttonUnselected = Image.createImage("/button-Unselected.png");
			close = Image.createImage("/Close.png");// close icon image
			freeApps = Image.createImage("/Free-Apps.png");// button free apps
															// image
			about = Image.createImage("/About.png");// about button image
			// Drawn centred behind the menu items on the menu screen.
			innerPage = Image.createImage("/Inner-Page.jpg");// background
																// image for
																// playscreen
			removeAds = Image.createImage("/Remove-Ads.png");// remove ad button
															// image
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
