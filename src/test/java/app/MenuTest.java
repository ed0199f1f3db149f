/*
 * Drives the menu canvas of the one 240x400 MIDlet in this JVM through Host. Pressing and dragging
 * change the selection, corner buttons and ad banners open pages whose Back returns to the menu,
 * ticks refresh the ads on a fixed count, and the layout leaves out buttons when ads are off.
 * Tests share the menu's timer, the stub's static ad flags and menuItems, so the tests that change
 * them restore them in finally blocks.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;

import unnamed.AdManager;

public class MenuTest {
	/**
	 * Colours expected at x=2 of the top-left button, selected or not, and at the centre of each
	 * banner.
	 */
	private static final int SELECTED = 0xe05050, UNSELECTED = 0x5070c0, BANNER = 16554208;

	private StartMidlet midlet;

	@Before
	public void showMenu() throws Exception {
		midlet = Host.menu();
	}

	@Test
	public void pressSelectsAndDragCancels() throws Exception {
		// A press inside the top-left button selects it, which shows in its left edge pixel.
		midlet.menuCanvas.pointerPressed(20, 53);
		assertEquals(SELECTED, Host.pixel(Host.paint(midlet.menuCanvas), 2, 53));
		// Dragging 40 pixels sideways drops the selection, so the release opens nothing and after
		// 200 ms the menu is still shown.
		midlet.menuCanvas.pointerDragged(60, 53);
		assertEquals(UNSELECTED, Host.pixel(Host.paint(midlet.menuCanvas), 2, 53));
		midlet.menuCanvas.pointerReleased(60, 53);
		Thread.sleep(200);
		assertSame(midlet.menuCanvas, Display.getDisplay(midlet).getCurrent());
	}

	@Test
	public void cornerPagesGoBackToTheMenuAndBuyNothing() throws Exception {
		String[] pages = { "About", "Free Apps", "Remove Ads" };
		int[][] corners = { { 20, 53 }, { 20, 347 }, { 220, 53 } };
		// Each corner page is left with Back; the stub shows the main screen for any command that
		// is not EXIT.
		for (int i = 0; i < pages.length; i++) {
			Host.tap(midlet.menuCanvas, corners[i][0], corners[i][1]);
			Host.command(Host.waitFor(pages[i]), "Back");
			Host.waitFor(midlet.menuCanvas);
		}
		// Remove Ads buys nothing, so ads stay enabled and both banners, at y=10 and y=390, are
		// still painted.
		assertTrue(AdManager.isAdEnabled());
		assertEquals(BANNER, Host.pixel(Host.paint(midlet.menuCanvas), 120, 10));
		assertEquals(BANNER, Host.pixel(Host.paint(midlet.menuCanvas), 120, 390));
	}

	@Test
	public void bannersOpenAdPagesWhileTheMenuTimerRuns() throws Exception {
		// timer is private; reflection reads it to check it is still set 200 ms after an ad page
		// has replaced the menu.
		Field timer = MenuCanvas.class.getDeclaredField("timer");
		timer.setAccessible(true);
		int[] ys = { 10, 390 };
		String[] pages = { "Top ad", "Bottom ad" };
		for (int i = 0; i < ys.length; i++) {
			// A press alone, without a release, is enough to open the banner's page.
			midlet.menuCanvas.pointerPressed(120, ys[i]);
			Displayable page = Host.waitFor(pages[i]);
			Thread.sleep(200);
			assertNotNull(timer.get(midlet.menuCanvas));
			Host.command(page, "Back");
			Host.waitFor(midlet.menuCanvas);
		}
	}

	@Test
	public void tickRefreshesTheAdsEveryRefreshInterval() {
		midlet.menuCanvas.hideNotify(); // stops the timer, so that only these ticks count
		try {
			// The first loop ticks until a refresh lands (at most 100 ticks), lining up with the
			// refresh cycle; then getRefreshTicks()-1 more ticks (29 with the stub's 30) must not
			// refresh again, and the 30th must.
			int refreshes = AdManager.refreshes;
			for (int i = 0; i < 100 && AdManager.refreshes == refreshes; i++) {
				midlet.menuCanvas.tick();
			}
			for (int i = 1; i < AdManager.getRefreshTicks(); i++) {
				midlet.menuCanvas.tick();
			}
			assertEquals(refreshes + 1, AdManager.refreshes);
			midlet.menuCanvas.tick();
			assertEquals(refreshes + 2, AdManager.refreshes);
		} finally {
			// Restarts the timer stopped above, so later tests see a running menu.
			midlet.menuCanvas.showNotify();
		}
	}

	@Test
	public void layoutLeavesOutButtonsWithTheAds() {
		// assertLabels replaces menuItems, so the original is saved and put back together with
		// both ad flags.
		MenuItems items = midlet.menuItems;
		try {
			// top ad only: three buttons, the bottom ones at the screen's bottom
			AdManager.bottomAd = false;
			// N/A is the label expected at a corner where no button lies.
			assertLabels(new String[] { "About", "Exit", "Free Apps", "N/A" }, 53, 380);
			// no top ad: two buttons
			AdManager.topAd = false;
			assertLabels(new String[] { "About", "Exit", "N/A", "N/A" }, 20, 380);
		} finally {
			AdManager.topAd = AdManager.bottomAd = true;
			midlet.menuItems = items;
		}
	}

	/** Lays out a new menu and checks the labels at top-left, bottom-right, bottom-left, top-right. */
	private void assertLabels(String[] labels, int top, int bottom) {
		// A fresh MenuItems and MenuCanvas are built after the flags change; the canvas is never
		// put on the display, so layout is run by hand before pressing.
		midlet.menuItems = new MenuItems();
		MenuCanvas canvas = new MenuCanvas(midlet);
		canvas.layoutItems(0);
		// inside the buttons, clear of the ad banners' touch zones (y < 35, y > 367)
		int[][] corners = { { 20, top + 18 }, { 220, bottom - 18 }, { 20, bottom - 18 }, { 220, top + 18 } };
		for (int i = 0; i < corners.length; i++) {
			// Pressing and painting without releasing is how the selected label is read, as
			// StartTest does.
			canvas.pointerPressed(corners[i][0], corners[i][1]);
			Host.paint(canvas);
			assertEquals(labels[i], midlet.menuItems.getSelectedLabel());
		}
	}
}
