/*
 * Polls MainCanvas.topAdImage from its own thread and resizes each loaded image with
 * GameUtil.scaleImage before storing it. A missing bottom image is loaded only in a pass where the
 * top image was also missing, and each image is paired with an empty URL.
 */
package PrivoNo;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Endless loop that loads the ad images for MainCanvas, scaled to the screen width and
 * scaleHeight, whenever the top image is missing.
 */
final class AdScaleLoader implements Runnable {

    private final MainCanvas game;

    private final int scaleHeight;

    AdScaleLoader(MainCanvas game, int height) {

        this.game = game;
        this.scaleHeight = height;
    }

    public final void run() {
        while (true) {
            try {
                if (game.topAdImage == null) {
                    try {
                        game.topAdImage = Image.createImage("/res/topadd.png");
                        // Replaces the raw image with its scaled copy; scaleImage hands back the
                        // original when scaling fails.
                        game.topAdImage = GameUtil.scaleImage(game.topAdImage
                                , game.screenWidth, scaleHeight);
                        game.topAdUrl = "";
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (game.bottomAdImage == null) {
                        try {
                            game.bottomAdImage = Image
                                    .createImage("/res/bottamad.png");
                            game.bottomAdImage = GameUtil.scaleImage(
                                    game.bottomAdImage, game.screenWidth,
                                    scaleHeight);
                            game.bottomAdUrl = ""; 
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // The short sleep keeps the poll from spinning flat out; any exception, including
                // an interrupt, is swallowed and polling continues.
                Thread.sleep(1);
            }
            catch (Exception ex) {

            }
        }

    }

}
