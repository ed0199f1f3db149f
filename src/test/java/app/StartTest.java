/*
 * Checks the start-up path: the splash canvas is shown first and its timer leads to the menu,
 * whose four corner buttons, each pressed and painted, select About, Exit, Free Apps and Remove
 * Ads.
 */
package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashLeadsToMenuWithFourCornerButtons() throws Exception {
		// the splash's own timer paints its frames, then the menu is shown
		Host.waitFor(Host.start(240, 400).splashCanvas);
		StartMidlet midlet = Host.menu();

		int[][] corners = { { 20, 53 }, { 220, 347 }, { 20, 347 }, { 220, 53 } };
		String[] labels = { "About", "Exit", "Free Apps", "Remove Ads" };
		for (int i = 0; i < corners.length; i++) {
			midlet.menuCanvas.pointerPressed(corners[i][0], corners[i][1]);
			Host.paint(midlet.menuCanvas);
			assertEquals(labels[i], midlet.menuItems.getSelectedLabel());
		}
	}
}
