/*
 * Draws the help page for MainCanvas and turns its keys and taps into actions. drawHelp rewraps
 * helpText with wrapText on every paint and lays the lines out below the top ad band. It then
 * draws the back image in the bottom-right corner and a thin yellow rule at each ad band edge.
 * Input works through state shared with the canvas: the ad key opens canvas.bottomAdUrl through
 * the midlet. The back key, or a tap on the back image, sets canvas.state to stateMenu, so the
 * next paint shows the menu.
 */
package PrivoNo;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameHelpScreen {

    public MainCanvas canvas;
    /**
     * Screen height taken from GameUtil at construction; MainCanvas also reads it to find the
     * bottom ad band while this page is shown.
     */
    int bottomLimit;
    private int screenWidth;
    private int lineIndex;
    private int textY;
    private String helpText = "This puzzle is a jigsaw puzzle in which a hot image of bollywood actor/actress is divided as tiles. You need to arrange all time in there proper order to see the hot image of you favorite star.";
    private String wrappedLines[];
    private Font font;

    public GameHelpScreen(MainCanvas canvas) {
        bottomLimit = GameUtil.screenHeight;
        screenWidth = GameUtil.screenWidth;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.canvas = canvas;
    }

    // Wraps text into lines that fit maxWidth; a word followed by " !" ends its line.
    static String[] wrapText(String text, Font textFont, int maxWidth) {
        String nextChar = "";
        String breakMark = "!";
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        int spaceIndex = text.indexOf(' ');
        // With no space at all, the whole text is treated as a single word ending at
        // text.length().
        if (spaceIndex == -1) {
            spaceIndex = text.length();
        }
        int lineWidth = 0;
        int spaceWidth = textFont.stringWidth(" ");
        // Each pass takes the word from start up to spaceIndex. The end of the text is marked by
        // spaceIndex == text.length(), and the break below uses that to exit, so the -1 test never
        // ends the loop.
        while (spaceIndex != -1) {
            String word = text.substring(start, spaceIndex);
            nextChar = "";
            // The character after the space is checked only when at least three characters follow
            // the space, so a " !" in the last two characters stays ordinary text.
            if(spaceIndex < text.length() - 3) {
                nextChar = text.substring(spaceIndex+1, spaceIndex+2);
            }
            nextChar.trim();
            int wordWidth = textFont.stringWidth(word);
            // lineWidth becomes the width of the current line with this word added, plus one space
            // width if the line already holds text.
            lineWidth += wordWidth;
            if (line.length() > 0) {
                lineWidth += spaceWidth;
            }
            // Breaks when a non-empty line would overflow, or when the word is followed by the
            // mark. For example, with maxWidth 100, a line of width 80, a space of 5 and a word of
            // 25, the total is 110, so the line is emitted and the word is carried. A single word
            // wider than maxWidth on an empty line is kept whole.
            if (line.length() > 0 && lineWidth > maxWidth || breakMark.equalsIgnoreCase(nextChar)) {
                // After a mark the word stays on the line being closed; on an overflow it moves to
                // the new line instead.
                if( breakMark.equalsIgnoreCase(nextChar) ) {
                    if (line.length() > 0) {
                        line.append(' ');
                    }
                    line.append(word);
                }
                lines.addElement(line.toString());
                line.setLength(0);
                if( !breakMark.equalsIgnoreCase(nextChar) ) {
                    line.append(word);
                }
                // The new line holds only the carried word, so its width is that word's width; after
                // a break mark it is empty.
                lineWidth = breakMark.equalsIgnoreCase(nextChar) ? 0 : wordWidth;
            } else
            {
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            if(spaceIndex == text.length()) {
                break;
            }
            if( breakMark.equalsIgnoreCase(nextChar) ) {
                // start jumps past both the space and the mark, so "a !b" emits the line "a" and
                // continues with "b".
                start = spaceIndex + 2;
            } else {
                start = spaceIndex + 1;
            }
            spaceIndex = text.indexOf(' ', start);
            if (spaceIndex == -1) {
                spaceIndex = text.length();
            }
        }
        // Flushes the last partial line. Empty text never adds to line, so the method returns an
        // empty array.
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }
        String as[] = new String[lines.size()];
        lines.copyInto(as);
        return as;
    }

    final void drawHelp(Graphics g) {
        g.setColor(0);
        // Rewrapped on every paint, leaving 10 pixels on each side to match the x of 10 used in
        // drawString.
        wrappedLines = wrapText(helpText, font, screenWidth - 20);
        // Text starts 20 pixels below the top ad image, so topAdImage must be set before the help
        // page paints.
        textY = canvas.topAdImage.getHeight() + 20;
        lineIndex = 0;
        g.setFont(font);
        // textY advances by one font height for each line drawn.
        for (; lineIndex < wrappedLines.length; textY += font.getHeight()) {
            g.drawString(wrappedLines[lineIndex], 10, textY, 0);
            lineIndex++;
        }

        g.drawImage(SplashCanvas.backImage, screenWidth - SplashCanvas.backImage.getWidth(), bottomLimit - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        // Draws a yellow 2-pixel rule at the inner edge of each ad band that has an image.
        try {
            if (canvas.topAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, canvas.topAdImage.getHeight(), screenWidth, 2);
            }
            if (canvas.bottomAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, bottomLimit - canvas.bottomAdImage.getHeight(), screenWidth, 2);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Key -5 opens the bottom ad URL and -7 returns to the menu. The other listed codes, and any
     * unlisted code, do nothing.
     */
    protected final void handleKeyCode(int i) {
        switch (i) {
            case -5:
                try {
                    canvas.midlet.platformRequest(canvas.bottomAdUrl);
                } catch (Exception exception) {
                    System.out.println("Add");
                }
                return;

            case -6:
                return;

            case -7:
                canvas.state = canvas.stateMenu;
                return;

            case -1:
                return;

            case -2:
                return;
        }

    }

    protected final void handlePointer(int i, int j) {
        // Taps in the bottom band count as the ad key, except in the corner held by the back
        // image. The band's height is measured with topAdImage's height.
        if (i > 0 && i < screenWidth && j > bottomLimit - canvas.topAdImage.getHeight() && j < (bottomLimit - SplashCanvas.backImage.getHeight()) || i > 0 && i < (screenWidth - SplashCanvas.backImage.getWidth()) && j > (bottomLimit - canvas.topAdImage.getHeight()) && j < bottomLimit) {
            handleKeyCode(-5);

        } else if (i > 0 && i < screenWidth && j > 0 && j < canvas.topAdImage.getHeight()) {
            // A tap in the top band also goes through handleKeyCode(-5).
            handleKeyCode(-5);

        } else if (i > (screenWidth - SplashCanvas.backImage.getWidth()) && j > (bottomLimit - SplashCanvas.backImage.getHeight())) {
            // Only a tap inside the back image's bottom-right corner returns to the menu.
            canvas.state = canvas.stateMenu;
        }
    }
}
