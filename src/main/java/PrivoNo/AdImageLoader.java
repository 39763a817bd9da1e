/*
 * Polls ResultCanvas.topAdImage from its own thread, and while it is null loads the top image with
 * an empty URL and then, if it is also missing, the bottom image, both unscaled.
 */
package PrivoNo;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Endless background loop that loads the two menu ad images into ResultCanvas whenever the top
 * image is missing.
 */
final class AdImageLoader implements Runnable {

    private final ResultCanvas menu;

    AdImageLoader(ResultCanvas menu) {

        this.menu = menu;
    }

    public final void run() {
        while (true) {
            try {
                if (menu.topAdImage == null) {

                    try {

                        menu.topAdImage = Image.createImage("/res/topadd.png");
                        menu.topAdUrl = "";
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The bottom image is tried only inside the top-missing branch, so once the
                    // top image is set a missing bottom image is not retried.
                    if (menu.bottomAdImage == null) {

                        try {
                            menu.bottomAdImage = Image
                                    .createImage("/res/bottamad.png");
                            menu.bottomAdUrl = ""; 
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Sleeping 1 ms between checks yields the thread; any exception is swallowed and
                // polling continues.
                Thread.sleep(1);
            }
            catch (Exception ex) {

            }
        }

    }

}
