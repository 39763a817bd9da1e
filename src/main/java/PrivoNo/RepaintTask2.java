package PrivoNo;

import java.util.TimerTask;

final class RepaintTask2 extends TimerTask {

	private SplashCanvas target;

	public RepaintTask2(SplashCanvas target) {
		this.target = target;
	}

	/**
	 * Waits for the splash paint to finish before the next tick.
	 */
	public final void run() {

		this.target.repaint();
		this.target.serviceRepaints();
	}
}
