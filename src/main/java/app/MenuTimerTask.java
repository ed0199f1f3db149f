package app;

import java.util.TimerTask;

/**
 * Runs the menu canvas's tick once a run.
 */
final class MenuTimerTask extends TimerTask {
	private final MenuCanvas canvas;

	MenuTimerTask(MenuCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Runs on the Timer's own thread, not the display's event thread.
	 */
	public void run() {
		canvas.tick();
	}
}
