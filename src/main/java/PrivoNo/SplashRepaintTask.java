/*
 * Timer task that repaints the splash canvas and waits until that paint is serviced.
 */
package PrivoNo;

import java.util.TimerTask;

final class SplashRepaintTask extends TimerTask {

	private SplashCanvas target;

	public SplashRepaintTask(SplashCanvas target) {
		this.target = target;
	}

	public final void run() {

		this.target.repaint();
		this.target.serviceRepaints();
	}
}
