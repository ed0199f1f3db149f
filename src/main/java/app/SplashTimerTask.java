package app;

import java.util.TimerTask;

/**
 * Repaints the splash canvas once a run; its paint advances the splash frames.
 */
final class SplashTimerTask extends TimerTask {
	private final SplashCanvas canvas;

	SplashTimerTask(SplashCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * repaint only asks for a paint; the frame advances when paint runs.
	 */
	public void run() {
		canvas.repaint();
	}
}
