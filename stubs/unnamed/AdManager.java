/*
 * Stand-in for the ad service's SDK, which can't be had here. It serves no ads: it draws plain
 * banners and shows plain pages, so that the app's own code runs. Ads are always on (unpaid);
 * only a test's own call may change adEnabled, topAd or bottomAd. refreshes counts refreshAds.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdManager implements CommandListener {

	public static boolean adEnabled = true, topAd = true, bottomAd = true;
	public static int refreshes = 0;

	private static MIDlet midlet;
	private static Display display;
	private static Canvas mainScreen;
	private static AdManager listener;
	private static boolean adScreenActive = false;

	private static int areaWidth, areaTop, areaBottom;
	private static int primaryColor, secondaryColor, accentColor;
	private static int topAdWidth = 240, topAdHeight = 40, bottomAdWidth = 240, bottomAdHeight = 40;

	public AdManager(MIDlet midlet, Canvas mainScreen) {
		AdManager.midlet = midlet;
		AdManager.display = Display.getDisplay(midlet);
		AdManager.mainScreen = mainScreen;
		AdManager.listener = this;
	}

	public static void setAdArea(int width, int height, int top, int bottom) {
		areaWidth = width;
		areaTop = top;
		areaBottom = bottom;
	}

	public static void setScreenSize(int width, int height) {
		areaWidth = width;
	}

	public static void setPrimaryColor(int color) {
		primaryColor = color;
	}

	public static void setSecondaryColor(int color) {
		secondaryColor = color;
	}

	public static void setAccentColor(int color) {
		accentColor = color;
	}

	public static int getTopAdWidth() {
		return topAdWidth;
	}

	public static int getTopAdHeight() {
		return topAdHeight;
	}

	public static int getBottomAdWidth() {
		return bottomAdWidth;
	}

	public static int getBottomAdHeight() {
		return bottomAdHeight;
	}

	public static void setTopAdSize(int width, int height) {
		topAdWidth = width;
		topAdHeight = height;
	}

	public static void setBottomAdSize(int width, int height) {
		bottomAdWidth = width;
		bottomAdHeight = height;
	}

	public static boolean isAdEnabled() {
		return adEnabled;
	}

	public static boolean hasTopAd() {
		return topAd;
	}

	public static boolean hasBottomAd() {
		return bottomAd;
	}

	public static boolean isTopAdShown() {
		return topAd;
	}

	public static boolean isBottomAdShown() {
		return bottomAd;
	}

	public static void drawTopAd(Graphics g) {
		drawBanner(g, areaTop, topAdWidth, topAdHeight);
	}

	public static void drawBottomAd(Graphics g) {
		drawBanner(g, areaBottom - bottomAdHeight, bottomAdWidth, bottomAdHeight);
	}

	private static void drawBanner(Graphics g, int y, int width, int height) {
		int x = (areaWidth - width) / 2;
		g.setColor(primaryColor);
		g.fillRect(x, y, width, height);
		g.setColor(secondaryColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(accentColor);
		g.drawString("Ad #" + refreshes, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
	}

	public static int getRefreshTicks() {
		return 30;
	}

	public static void refreshAds(boolean force) {
		refreshes++;
	}

	public static void showMainScreen() {
		adScreenActive = false;
		display.setCurrent(mainScreen);
	}

	public static void showScreen(Displayable screen) {
		display.setCurrent(screen);
	}

	public static void showAboutPage() {
		showScreen(page("About", "A psalterium of six plucked strings.", false));
	}

	public static void showFreeAppsPage() {
		showScreen(page("Free Apps", "No free apps are listed here.", false));
	}

	public static void showRemoveAdsPage() {
		showScreen(page("Remove Ads", "Nothing can be bought here; ads stay on.", false));
	}

	public static void openTopAd() {
		openAd("Top ad");
	}

	public static void openBottomAd() {
		openAd("Bottom ad");
	}

	private static void openAd(String title) {
		adScreenActive = true;
		showScreen(page(title, "A plain ad page.", false));
	}

	public static boolean isAdScreenActive() {
		return adScreenActive;
	}

	public static Displayable getExitScreen() {
		return page("Exit", "Exit the application?", true);
	}

	private static Form page(String title, String text, boolean exit) {
		Form form = new Form(title);
		form.append(text);
		form.addCommand(new Command("Back", Command.BACK, 1));
		if (exit) {
			form.addCommand(new Command("Exit", Command.EXIT, 1));
		}
		form.setCommandListener(listener);
		return form;
	}

	public void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.EXIT) {
			midlet.notifyDestroyed();
		} else {
			showMainScreen();
		}
	}
}
