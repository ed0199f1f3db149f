package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/**
 * MenuCanvas shows the menu screen with its buttons and ads.
 */
public final class MenuCanvas extends Canvas {
	private StartMidlet midlet;

	private int screenWidth = 0, screenHeight = 0;
	private int firstStringX = 0, stringSpacing = 0;

	// uses string id's to identify the current sub-screen
	private String currentScreen;
	private String[] screenNames = { "play_Screen" };
	private String[] itemLabels;
	private int itemCount;
	private int[] itemIds, itemX, itemY;
	private Image[] unselectedImages, selectedImages, itemIcons;

	private int bottomAdHeight = 0, topAdHeight = 0;

	// used to alter the layout of items on the activity screen
	private boolean hasTopAd = false, hasBottomAd = false;

	private Font font;
	private int adTicks = 0;
	private Timer timer;

	// ------------------------------------------------------------------------

	public MenuCanvas(StartMidlet midlet) {
		super();

		this.midlet = midlet;

		this.setFullScreenMode(true);
		// Reads the static splash size, which the SplashCanvas constructor set to 240x400, so the
		// splash canvas must be built first.
		screenWidth = SplashCanvas.splashWidth;
		screenHeight = SplashCanvas.splashHeight;

		// Requires midlet.splashCanvas to be assigned already, or this line throws.
		this.font = midlet.splashCanvas.font;

		// Used only by pointerPressed: six 20-pixel-wide touch bands centred on x = 66, 88, 110,
		// 132, 154 and 176.
		firstStringX = 66;
		stringSpacing = 22;

	}

	// ------------------------------------------------------------------------
	/**
	 * Builds the menu items of the play screen and places them around the
	 * ads. The screen id is not used; the play screen is always built.
	 */
	public final void layoutItems(int screenId) {
		// cap the ad heights at 1/12th of the screen height
		if (AdManager.getBottomAdHeight() > screenHeight / 12) {
			// Both heights are capped at screenHeight/12, which is 33 for 400 pixels.
			this.bottomAdHeight = screenHeight / 12;
		} else {
			this.bottomAdHeight = AdManager.getBottomAdHeight();
		}
		if (AdManager.getTopAdHeight() > screenHeight / 12) {
			this.topAdHeight = screenHeight / 12;
		} else {
			this.topAdHeight = AdManager.getTopAdHeight();
		}

		if (AdManager.isAdEnabled()) {

			// toggle them on and off
			if (AdManager.hasBottomAd()) {
				hasBottomAd = true;
			} else {
				hasBottomAd = false;
			}
			if (AdManager.hasTopAd()) {
				hasTopAd = true;
			} else {
				hasTopAd = false;
			}
		} else {

			// without ads enabled only the top ad flag is taken over
			if (AdManager.hasTopAd()) {
				hasTopAd = true;
			} else {
				hasTopAd = false;
			}

			hasBottomAd = false;

		}

		// Only one screen name exists, so the play screen is always chosen.
		currentScreen = screenNames[0];

		if (currentScreen.equals(screenNames[0])) {

			// top AND bottom ad
			if (hasTopAd && hasBottomAd) {

				// Item count follows the ad flags: 4 with both ads, 3 with a top ad only, and 2
				// otherwise, even when only a bottom ad is present.
				itemCount = 4;

				// only top ad
			} else if (hasTopAd && !hasBottomAd) {

				itemCount = 3;

				// no top ad
			} else {
				itemCount = 2;
			}
		}

		// always build your item arrays
		itemLabels = new String[itemCount];
		itemX = new int[itemCount];
		itemY = new int[itemCount];
		itemIds = new int[itemCount];
		selectedImages = new Image[itemCount];
		unselectedImages = new Image[itemCount];
		itemIcons = new Image[itemCount];

		System.out.println("screen idlength is :" + itemCount);

		// build your menu items ids
		for (int i = 0; i < itemCount; i++) {
			itemIds[i] = i;
		}

		// This works because currentScreen is assigned the same array element just above; it
		// compares references.
		if (currentScreen == screenNames[0]) {

			// both up and down ads active
			if (hasTopAd && hasBottomAd) {

				// All buttons share one selected and one unselected image, so selectedImages[0]
				// sizes every button.
				selectedImages[2] = selectedImages[1] = selectedImages[3] = selectedImages[0] = midlet.images.buttonSelected;
				unselectedImages[2] = unselectedImages[1] = unselectedImages[3] = unselectedImages[0] = midlet.images.buttonUnselected;
				itemIcons[0] = midlet.images.about; // icon
				itemIcons[1] = midlet.images.close; // icon
				itemIcons[2] = midlet.images.freeApps; // icon
				itemIcons[3] = midlet.images.removeAds; // icon

				itemLabels[0] = "About";
				itemLabels[1] = "Exit";
				itemLabels[2] = "Free Apps";
				itemLabels[3] = "Remove Ads";

				// X pixel positions

				itemX[2] = screenWidth - selectedImages[0].getWidth() / 2;

				itemY[0] = selectedImages[0].getHeight() / 2;

				// These are the corner alignments: the buttons are placed in
				// the four corners of the screen.

				itemX[0] = itemX[1] = selectedImages[0].getWidth() / 2;

				// The later assignments override earlier ones. The final corners are 0 top-left, 1
				// bottom-right, 2 bottom-left and 3 top-right.
				itemY[1] = itemY[2] = screenHeight
						- selectedImages[0].getHeight() / 2;

				itemX[3] = itemX[1] = screenWidth
						- selectedImages[0].getWidth() / 2;

				itemX[0] = itemX[2] = selectedImages[0].getWidth() / 2;

				if (AdManager.isAdEnabled()) {

					// move the top items below a shown top ad
					if (AdManager.isTopAdShown()) {
						// Pushes the top buttons down by the capped top ad height. For 400 pixels
						// and 40-pixel buttons: 33 + 20 = 53.
						itemY[0] = itemY[3] = topAdHeight
								+ selectedImages[0].getHeight() / 2;
					} else {
						itemY[3] = itemY[0] = selectedImages[0].getHeight() / 2;
					}

					if (AdManager.isBottomAdShown()) {
						// Raises the bottom buttons above the capped bottom ad height.
						itemY[2] = itemY[1] = screenHeight - bottomAdHeight
								- selectedImages[0].getHeight() / 2;
					} else {
						itemY[2] = itemY[1] = screenHeight
								- selectedImages[0].getHeight() / 2;
					}

				} else {
					itemY[2] = itemY[1] = screenHeight
							- selectedImages[0].getHeight() / 2;
					itemY[3] = itemY[0] = selectedImages[0].getHeight() / 2;
				}

				// only top ad
			} else if (hasTopAd && !hasBottomAd) {

				selectedImages[2] = selectedImages[1] = selectedImages[0] = midlet.images.buttonSelected;
				unselectedImages[2] = unselectedImages[1] = unselectedImages[0] = midlet.images.buttonUnselected;
				itemIcons[0] = midlet.images.about; // icon
				itemIcons[1] = midlet.images.close; // icon
				itemIcons[2] = midlet.images.freeApps; // icon

				itemLabels[0] = "About";
				itemLabels[1] = "Exit";
				itemLabels[2] = "Free Apps";

				// X pixel positions

				itemX[1] = screenWidth - selectedImages[0].getWidth() / 2;

				itemX[0] = itemX[2] = selectedImages[0].getWidth() / 2;

				if (AdManager.isAdEnabled()) {

					// move the top item below a shown top ad
					if (AdManager.isTopAdShown()) {
						itemY[0] = topAdHeight + selectedImages[0].getHeight()
								/ 2;
					} else {
						itemY[0] = selectedImages[0].getHeight() / 2;
					}

					if (AdManager.isBottomAdShown()) {
						itemY[2] = itemY[1] = screenHeight - bottomAdHeight
								- selectedImages[0].getHeight() / 2;
					} else {
						itemY[2] = itemY[1] = screenHeight
								- selectedImages[0].getHeight() / 2;
					}

				} else {
					itemY[2] = itemY[1] = screenHeight
							- selectedImages[0].getHeight() / 2;
					itemY[0] = selectedImages[0].getHeight() / 2;
				}

				// no top ad: the minimum configuration
			} else {

				selectedImages[0] = selectedImages[1] = midlet.images.buttonSelected;
				unselectedImages[0] = unselectedImages[1] = midlet.images.buttonUnselected;
				itemIcons[0] = midlet.images.about; // icon
				itemIcons[1] = midlet.images.close; // icon

				itemLabels[0] = "About";
				itemLabels[1] = "Exit";

				// X pixel positions

				itemX[1] = screenWidth - selectedImages[0].getWidth() / 2;

				itemX[0] = selectedImages[0].getWidth() / 2;

				if (AdManager.isAdEnabled()) {

					// move the top item below a shown top ad
					if (AdManager.isTopAdShown()) {
						itemY[0] = topAdHeight + selectedImages[0].getHeight()
								/ 2;
					} else {
						itemY[0] = selectedImages[0].getHeight() / 2;
					}

					if (AdManager.isBottomAdShown()) {
						itemY[1] = screenHeight - bottomAdHeight
								- selectedImages[0].getHeight() / 2;
					} else {
						itemY[1] = screenHeight - selectedImages[0].getHeight()
								/ 2;
					}

				} else {
					itemY[1] = screenHeight - selectedImages[0].getHeight() / 2;
					itemY[0] = selectedImages[0].getHeight() / 2;
				}
			}
		}

		// add the items to the menu
		for (int i = 0; i < itemCount; i++) {
			midlet.menuItems.addItem(itemLabels[i], itemIds[i],
					selectedImages[i], unselectedImages[i], itemIcons[i],
					itemX[i], itemY[i]);
		}
		midlet.menuItems.buildArrays();
	}

	// ------------------------------------------------------------------------

	protected final void sizeChanged(int w, int h) {
		this.repaint();
	}

	// ------------------------------------------------------------------------
	/**
	 * paint(Graphics g)
	 * 
	 * @param g
	 */

	protected final void paint(Graphics g) {

		// do not allow landscape mode.
		if ((this.getWidth() == screenWidth || this.getHeight() == screenHeight)) {

		} else {
			g.setColor(0x00ffffff);
			g.setFont(font);

			g.setColor(0);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());

			// warn the user that landscape mode is not supported
			g.setColor(255, 255, 255);

			g.drawString("This application does not", this.getWidth() / 2, this
					.getHeight()
					/ 2 - font.getHeight(), Graphics.BASELINE
					| Graphics.HCENTER);
			g.drawString(" support Landscape mode.", this.getWidth() / 2, this
					.getHeight()
					/ 2, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString("Please shift your device", this.getWidth() / 2, this
					.getHeight()
					/ 2 + font.getHeight(), Graphics.BASELINE
					| Graphics.HCENTER);
			g.drawString(" to Portrait mode.", this.getWidth() / 2, this
					.getHeight()
					/ 2 + 2 * font.getHeight(), Graphics.BASELINE
					| Graphics.HCENTER);

			return;
		}

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(midlet.images.innerPage, screenWidth / 2, screenHeight / 2,
				Graphics.HCENTER|Graphics.VCENTER);

		// paint the menu items if we're on the play screen
		if (currentScreen == screenNames[0]) {
			midlet.menuItems.paintItems(g);
		}

		// draw the ads
		if (AdManager.isAdEnabled()) {

			// The ad area is reset on every paint, overriding the values set in StartMidlet.
			AdManager.setAdArea(screenWidth, screenHeight, 2, screenHeight);

			AdManager.setTopAdSize(AdManager.getTopAdWidth(),
					topAdHeight);

			AdManager.setBottomAdSize(AdManager.getBottomAdWidth(),
					bottomAdHeight);

			AdManager.drawTopAd(g);

			AdManager.drawBottomAd(g);
		}
	}

	// ------------------------------------------------------------------------
	/**
	 * public void pointerPressed(int x, int y)
	 */

	public final void pointerPressed(int x, int y) {
		// Touch bands are tested only on x; y is ignored, so the whole column plays the sound.
		if (x > firstStringX - 10 && x < firstStringX + 10) {
			System.out.println("string 1 is selected");
			SoundPlayer.play(0);
		} else if (x > firstStringX + stringSpacing - 10
				&& x < firstStringX + stringSpacing + 10) {
			System.out.println("string 2 is selected");
			SoundPlayer.play(1);
		} else if (x > firstStringX + 2 * stringSpacing - 10
				&& x < firstStringX + 2 * stringSpacing + 10) {
			System.out.println("string 3 is selected");
			SoundPlayer.play(2);
		} else if (x > firstStringX + 3 * stringSpacing - 10
				&& x < firstStringX + 3 * stringSpacing + 10) {
			System.out.println("string 4 is selected");
			SoundPlayer.play(3);
		} else if (x > firstStringX + 4 * stringSpacing - 10
				&& x < firstStringX + 4 * stringSpacing + 10) {
			System.out.println("string 5 is selected");
			SoundPlayer.play(4);
		} else if (x > firstStringX + 5 * stringSpacing - 10
				&& x < firstStringX + 5 * stringSpacing + 10) {
			System.out.println("string 6 is selected");
			SoundPlayer.play(5);
		}

		if (AdManager.isAdEnabled()) {

			// The touch zones use the same heights as layout: the top zone is
			// topAdHeight tall starting at y = 2, and the bottom zone is bottomAdHeight tall.
			if (x > this.getWidth() / 2 - AdManager.getTopAdWidth()/ 2 && x < this
					.getWidth()
					/ 2 + AdManager.getTopAdWidth()/ 2
					&& y > 2 && y < 2 + topAdHeight) {
				System.out.println("in top ads of menu canvas");
				AdManager.openTopAd();
			} else if (x > this.getWidth() / 2 - AdManager.getBottomAdWidth() / 2 && x < this
					.getWidth()
					/ 2 + AdManager.getBottomAdWidth() / 2
					&& y > this.getHeight() - bottomAdHeight
					&& y < this.getHeight()) {
				System.out.println("in bottom ads of menu canvas");
				AdManager.openBottomAd();
			}
		}

		// Stored after the tests above; the hit test itself happens in the repaint that follows.
		midlet.menuItems.setPointer(x, y);
		this.repaint();

	}

	// ------------------------------------------------------------------------
	/**
	 * public void pointerDragged(int x, int y)
	 */
	public final void pointerDragged(int x, int y) {
		midlet.menuItems.clearSelection();
		this.repaint();
	}

	public final void pointerReleased(int x, int y) {

		String selected = midlet.menuItems.getSelectedLabel();

		// Uses reference comparison. It matches only because the labels are the same interned
		// literals passed to addItem.
		if (selected == "About") {

			System.out.println("go to about page");

			midlet.showAbout();
		}else if(selected == "Free Apps"){
			System.out.println("fREE aPPS IS SELECTED");
			StartMidlet.openFreeApps();
		} else if (selected == "Exit") {
			if (AdManager.isAdEnabled()) {
				AdManager.showScreen(AdManager.getExitScreen());
			} else {
				midlet.display.setCurrent(AdManager.getExitScreen());
			}
		} else if (selected == "Remove Ads") {

			System.out.println("remove ads IS SELECTED");

			StartMidlet.openRemoveAds();

		}

		midlet.menuItems.resetPointer();
		this.repaint();
	}

	public final void tick() {

		++adTicks;

		// refresh the ads once enough ticks have passed
		if (AdManager.isAdEnabled()) {

			// The refresh interval is counted in timer ticks of about one second each.
			if (adTicks >= AdManager.getRefreshTicks()) {

				AdManager.refreshAds(false);

				adTicks = 0;
			}
		}

		// always redraw
		this.repaint();
		// Forces the paint to finish within this timer tick.
		this.serviceRepaints();
	}

	// ----------------------------------------------------------------------------------
	/**
	 * Activates timer for running application.
	 */

	protected final void showNotify() {
		if (timer == null) {
			timer = new Timer();
			// update the screen every second or so
			timer.schedule(new MenuTimerTask(this), 100l, 1000l);
		}
	}

	// ----------------------------------------------------------------------------------
	/**
	 * Cancels the timer unless the ad manager reports an active ad screen.
	 */
	protected final void hideNotify() {
		// The timer keeps running while an ad screen is active, so ad refreshes continue while the
		// ad screen is showing.
		if (!AdManager.isAdScreenActive()) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}

	public static boolean isS60Platform() {
		String platform = System.getProperty("microedition.platform");
		if (platform == null) {
			platform = "";
		}
		// A match at index 0 is not counted, because the test is > 0.
		if (platform.indexOf("sw_platform=S60") > 0)
			return true;

		if (platform.indexOf("/S60_") > 0)
			return true;

		try {
			// Check for the Symbian native input stream class
			Class.forName("com.symbian.gcf.NativeInputStream");
			return true; // native input stream found
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

}
