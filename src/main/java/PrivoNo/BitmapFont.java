/*
 * Draws strings from a glyph strip in /res/Text.png that a Sprite cuts into 6-by-8 frames, where a
 * character's index in charset is its frame number. drawText centres the run horizontally on x and
 * moves it half a glyph down from y.
 */
package PrivoNo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BitmapFont {

    private Sprite glyphSprite;

    /**
     * Static, so each new BitmapFont reloads the shared image; if loading fails the exception is
     * ignored.
     */
    private static Image glyphImage;

    /**
     * The order must match the frames in the strip; indexOf returns the first match, so characters
     * listed twice use their first frame.
     */
    private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";

    private int textX;

    private int textY;

    public BitmapFont() {
        try {
            glyphImage = Image.createImage("/res/Text.png");
        }
        catch (Exception e) {
        }
        glyphSprite = new Sprite(glyphImage, 6, 8);

    }

    // method to draw the text on graphics without format,unformated text
    public final void drawText(Graphics gr, String str, int x, int y, int width,
            int height) {
        // These match the 6-by-8 frame size given to the Sprite, so glyphs step exactly one frame
        // width apart.
        int STRING_HEIGHT = 8;
        int STRING_WIDTH = 6;
        int mylength = str.length();
        int ANCHOR_POSITION = 6;// vertically centred
        int ANCHOR_POSITIONLEFT = 5;// horizontally centred
        int myY = y;
        int myX = x;
        // little alignment here
        if (ANCHOR_POSITION == 1)
            textY = myY;
        else if (ANCHOR_POSITION == 2)
            textY = myY + STRING_HEIGHT;
        else if (ANCHOR_POSITION == 6)
            textY = myY + (STRING_HEIGHT / 2);
        // With ANCHOR_POSITIONLEFT fixed at 5 only the centring branch runs, subtracting half of
        // length times 6 pixels.
        if (ANCHOR_POSITIONLEFT == 3)
            textX = myX;
        else if (ANCHOR_POSITIONLEFT == 4)
            textX = myX - mylength * STRING_WIDTH;
        else if (ANCHOR_POSITIONLEFT == 5)
            textX = myX - (mylength * STRING_WIDTH) / 2;

        // "ABC" at x = 88 starts at 88 - 18 / 2 = 79. A character missing from charset gives index
        // -1 and is left blank.
        for (int i = 0; i < str.length(); i++) {
            int index = charset.indexOf(str.charAt(i));
            if (index == -1)
                continue;
            // With the default reference pixel this sets the frame's top-left corner; each glyph
            // moves 6 pixels to the right.
            glyphSprite.setRefPixelPosition(textX + (i * STRING_WIDTH), textY);
            glyphSprite.setFrame(index);
            glyphSprite.paint(gr);
        }
    }

}
