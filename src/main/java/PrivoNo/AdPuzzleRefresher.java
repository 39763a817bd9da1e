/*
 * Runs forever on its own thread: updates both canvas boards, then sleeps 30 seconds, ignoring any
 * exception.
 */
package PrivoNo;

final class AdPuzzleRefresher implements Runnable {

	private final JigsawCanvas canvas;

	AdPuzzleRefresher(JigsawCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {

		while (true) {
			try {
				JigsawCanvas.getCacheOne(canvas).update();
				JigsawCanvas.getCacheTwo(canvas).update();
				Thread.sleep(30 * 1000);
			} catch (Exception e) {
			}
		}
	}
}
