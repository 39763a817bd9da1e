/*
 * Polls forever, pausing 1 ms between checks: whenever the canvas has no top image, it loads the
 * bundled banner with an empty URL, and fills the bottom slot too when that is empty.
 */
package PrivoNo;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class TopAdLoader implements Runnable {

	private final JigsawCanvas canvas;

	TopAdLoader(JigsawCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {

		while (true) {
			try {
				if (canvas.topAdImage == null) {
					try {
						canvas.topAdImage = Image.createImage("/res/topadd.png");
						canvas.adUrl = "";

					} catch (IOException e) {
						e.printStackTrace();
					}

					// The bottom slot is checked only in a pass where the top slot was empty.
					if (canvas.bottomAdImage == null) {
						try {

							canvas.bottomAdImage = Image
									.createImage("/res/topadd.png");
							canvas.bottomAdUrl = "";
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				Thread.sleep(1);
			} catch (Exception e) {
			}
		}
	}
}
