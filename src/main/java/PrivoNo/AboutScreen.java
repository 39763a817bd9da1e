/*
 * Renders a fixed about page for MainCanvas: four centred text lines, a back image in the
 * bottom-right corner, and yellow separators against the ad images that MainCanvas holds.
 * MainCanvas calls drawAbout to paint and forwards key codes and taps to handleKeyCode and
 * handlePointer. Those change MainCanvas.state or open MainCanvas.bottomAdUrl through its MIDlet.
 */
package PrivoNo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the about text for MainCanvas and maps keys and taps to returning to the menu or
 * opening the bottom ad URL.
 */
public final class AboutScreen {

    public MainCanvas game;

    int height = GameUtil.screenHeight;

    private int width = GameUtil.screenWidth;

    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);

    public AboutScreen(MainCanvas game) {
        this.game = game;
    }

    final void drawAbout(Graphics g) {
        g.setColor(0);
        g.setFont(font);
        // Starts two font heights above the centre so the four lines, each fontHeight + 5 apart,
        // sit around it; with height 220 and a 13-pixel font the lines start at 84, 102, 120 and
        // 138.
        int y = height / 2 - (font.getHeight() << 1);
        g.drawString(AboutTexts.aboutLine1, width / 2, y, Graphics.HCENTER
                | Graphics.TOP);
        g.drawString(AboutTexts.aboutLine2, width / 2, y + font.getHeight()
                + 5, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Developed By", width / 2, y + 2 * (font.getHeight() + 5),
                Graphics.HCENTER | Graphics.TOP);
        g.drawString(AboutTexts.aboutLine4, width / 2, y + 3
                * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);

        // Anchoring TOP|LEFT at the screen size minus the image size puts the back image flush in
        // the bottom-right corner.
        g.drawImage(SplashCanvas.backImage, width
                - SplashCanvas.backImage.getWidth(), height
                - SplashCanvas.backImage.getHeight(), Graphics.TOP
                | Graphics.LEFT);
        try {
            if (game.topAdImage != null) {

                g.setColor(246, 234, 46);
                // Separator lines under the top ad and above the bottom ad; any exception is
                // ignored.
                g.fillRect(0, game.topAdImage.getHeight(), width, 2);
            }
            if (game.bottomAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, height - game.bottomAdImage.getHeight() - 2, width, 2);
            }
        }
        catch (Exception e) {

        }
    }

    protected final void handleKeyCode(int keyCode) {
        // Only -7 (back to the menu) and -5 (open the bottom ad URL) act; -6, -1, -2 and any other
        // code do nothing.
        switch (keyCode) {
        case -6:
            return;

        case -7:
            game.state = game.stateMenu;
            return;

        case -1:
            return;

        case -2:
            return;
        case -5:
            try {
                // A failing platform request is caught and only printed, and the state is left
                // unchanged.
                game.midlet.platformRequest(game.bottomAdUrl);
            }
            catch (Exception e) {
                System.out.println("Add");
            }
        }
    }

    /**
     * The first branch covers a bottom strip as tall as topAdImage, minus the back-image corner,
     * and the second covers the top ad strip; both open the ad, and only a tap in the corner
     * returns to the menu.
     */
    protected final void handlePointer(int x, int y) {
        // Check for image ad click
        if (((x > 0 && x < width) && (y > (height - game.topAdImage.getHeight()) && y < (height - SplashCanvas.backImage
                .getHeight())))
                || ((x > 0 && x < (width - SplashCanvas.backImage.getWidth())) && (y > (height - game.topAdImage
                        .getHeight()) && y < height))) {
            handleKeyCode(-5);
            return;
        }
        else if ((x > 0 && x < width) && (y > 0 && y < game.topAdImage.getHeight())) {
            handleKeyCode(-5);
            return;
        }
        else if ((x > (width - SplashCanvas.backImage.getWidth()))
                && (y > (height - SplashCanvas.backImage.getHeight()))) {
            game.state = game.stateMenu;
        }
    }

}
