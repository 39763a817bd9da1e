/*
 * Builds a ScrollableText sized to the screen less 20 by 90 pixels and fills it with the
 * disclaimer paragraph. drawDisclaimer paints the back image, then the visible lines and a scroll
 * thumb inside a viewport offset by 10,45 plus margin and padding, then the ad separators. Key and
 * pointer handling follow AboutScreen, except that up and down scroll the text, and state changes
 * and ad requests go through the shared MainCanvas.
 */
package PrivoNo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws scrollable disclaimer text. Up and down keys scroll, -7 returns to the menu, and -5 opens the
 * bottom ad URL.
 */
public final class DisclaimerScreen {

    public MainCanvas game;

    int height = GameUtil.screenHeight;

    private int width = GameUtil.screenWidth;

    private String disclaimerText = "All image has been download from http://www.imagesource.example/desktop-wallpapers/bollywood-pictures/. This site claims all image to be in public domain. If any image is not public domain, and/or you are the content owner and would like to see it removed - please email us at  info@jigsawmaker.example and we will certainly remove the offending material.";

    private ScrollableText scrollText = null;

    public DisclaimerScreen(MainCanvas game) {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        this.game = game;
        // Width less 20 matches the 10-pixel left offset used when drawing, plus the same on the
        // right; height less 90 is twice the 45-pixel top offset.
        scrollText = new ScrollableText(width - 20, height - 90);
        scrollText.setText(disclaimerText);
    }

    final void drawDisclaimer(Graphics g) {
        g.setColor(0);

        g.drawImage(SplashCanvas.backImage, width
                - SplashCanvas.backImage.getWidth(), height
                - SplashCanvas.backImage.getHeight(), Graphics.TOP
                | Graphics.LEFT);
        // Translations accumulate, so each must be undone in reverse order, and the clip widened
        // to the screen, before the ad separators, which are drawn in screen coordinates.
        g.translate(10, 45);

        // draw the visible lines of the disclaimer text and its scroll bar
        g.setColor(0);
        g.setFont(scrollText.font);
        g.translate(scrollText.margin + scrollText.padding, scrollText.margin
                + scrollText.padding);
        // Clipping to the text area hides lines scrolled above 0 or below visibleHeight.
        g.setClip(0, 0, scrollText.textWidth, scrollText.visibleHeight);
        if (scrollText.lines != null) {
            for (int i = 0; i < scrollText.lines.length; i++) {
                g.drawString(scrollText.lines[i], 0, i
                        * (scrollText.font.getHeight() + scrollText.lineSpacing)
                        - scrollText.scrollOffset, Graphics.TOP | Graphics.LEFT);
            }
        }
        // The clip is widened to the whole view so the scroll thumb, drawn right of textWidth, is
        // not cut off.
        g.setClip(0, 0, scrollText.viewWidth, scrollText.viewHeight);
        g.setColor(scrollText.alpha);
        // Draws the thumb in the padding column at scrollPosition, thumbHeight tall, in the colour
        // held by alpha.
        g.fillRect(scrollText.textWidth, scrollText.scrollPosition,
                scrollText.padding, scrollText.thumbHeight);
        g.translate(-(scrollText.margin + scrollText.padding),
                -(scrollText.margin + scrollText.padding));

        g.translate(-10, -45);
        g.setClip(0, 0, width, height);
        try {
            if (game.topAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, game.topAdImage.getHeight(), width, 2);
            }
            if (game.bottomAdImage != null) {
                g.setColor(246, 234, 46);
                // The bottom separator sits above the bottom ad; exceptions are ignored.
                g.fillRect(0, height - game.bottomAdImage.getHeight() - 2, width, 2);
            }
        }
        catch (Exception e) {

        }

    }

    protected final void handleKeyCode(int keyCode) {
        switch (keyCode) {
        case -6:
            return;

        case -7:
            game.state = game.stateMenu;
            return;

        case -1:
             scrollText.scrollUp();
            return;

        case -2:
             scrollText.scrollDown();
            return;
        case -5:
            try {
                game.midlet.platformRequest(game.bottomAdUrl);
            }
            catch (Exception e) {
                System.out.println("Add");
            }

        }
    }

    /**
     * Taps in the bottom strip outside the back-image corner, or in the top ad strip, open the ad;
     * both strip heights come from topAdImage, so it must be loaded before a tap arrives.
     */
    protected final void handlePointer(int x, int y) {
        // Check for image ad click
        if (((x > 0 && x < width) && (y > (height - game.topAdImage.getHeight()) && y < (height - SplashCanvas.backImage
                .getHeight())))
                || ((x > 0 && x < (width - SplashCanvas.backImage.getWidth())) && (y > (height - game.topAdImage
                        .getHeight()) && y < height))) {
            handleKeyCode(-5);
        }
        else if ((x > 0 && x < width) && (y > 0 && y < game.topAdImage.getHeight())) {
            handleKeyCode(-5);
        }
        else if ((x > (width - SplashCanvas.backImage.getWidth()))
                && (y > (height - SplashCanvas.backImage.getHeight()))) {
            // Reached only when neither ad region matched, that is, in the back-image corner.
            game.state = game.stateMenu;
        }
    }
}
