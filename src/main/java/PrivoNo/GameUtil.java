/*
 * Shared screen-size values and helpers: a percentage calculation, nearest-neighbour image scaling
 * used by the ad loaders, and word wrapping of text to a pixel width, with '#' as a forced line
 * break.
 */
package PrivoNo;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GameUtil {

    /**
     * Canvases compare the real screen size against these values; ShuffleCanvas draws its board
     * only on an exact match.
     */
    public static int screenWidth = 176;

    public static int screenHeight = 220;

    public static String adMessage = "If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";

    // Returns ten percent of the given number
    public static int getPercentage(int Tage, int percentage) {
        // Integer division gives Tage * 10 / 100, so 220 yields 22 and 9 yields 0; the result is
        // also printed.
        int result = (((Tage) * 10) / 100);
        System.out.println("getPercentage " + result);
        return result;
    }

    public static Image scaleImage(Image image, int width, int height) {
        Image result;
        try {
            int source_width = image.getWidth();
            // targetWidth equals the source width and serves as the scan length of the pixel
            // array.
            int targetWidth = image.getWidth();
            int source_height = image.getHeight();
            int array1[] = new int[source_width * source_height];
            image.getRGB(array1, 0, targetWidth, 0, 0, source_width,
                    source_height);
            int array2[] = new int[width * height];
            for (int i = 0; i < height; i++) {
                int k = i * width;
                // Each target row and column maps back to a source pixel by proportion; shrinking
                // 40 rows to 20, target row 5 reads source row 10.
                int l = i * source_height / height;
                int i1 = l * source_width;
                for (int j = 0; j < width; j++)
                    array2[k + j] = array1[i1 + (j * targetWidth / width)];
            }

            // Passing true keeps the alpha channel, so transparent pixels stay transparent.
            result = Image.createRGBImage(array2, width, height, true);
        }
        catch (Exception e) {
            result = image;
        }
        catch (Error e) {
            result = image;
        }

        return result;
    }

    /**
     * Packs space-separated words greedily into lines no wider than aWidth - 5 pixels in aFont,
     * and a '#' right after a space ends the line after the word before it. A word wider than the
     * limit still gets a line of its own.
     */
    public static String[] wrapText(String aText, Font aFont, int aWidth) {

        String tempStore = "";
        String tempEnter = "#";
        aWidth = aWidth - 5;
        Vector vector = new Vector();

        StringBuffer sb = new StringBuffer();

        int wordLen = 0;
        int start = 0;
        int next = 0;
        int len = 0;

        int wl = aFont.stringWidth(" ");
        next = aText.indexOf(' ');
        if (next == -1)
            next = aText.length();
        while (next != -1) {
            String word = aText.substring(start, next);
            tempStore = "";
            // The character after the space is checked only when at least three characters follow
            // the space, so a '#' in the last three positions is kept as text.
            if (next < (aText.length() - 3)) {
                tempStore = aText.substring((next + 1)
                        , (next + 2));
            }

            tempStore = tempStore.trim();

            wordLen = aFont.stringWidth(word);
            len += wordLen;
            if (sb.length() > 0) {
                len += wl;
            }
            // Breaks when the running width, including one space width per join, passes the limit
            // on a non-empty line; with a limit of 95, a line of 80 plus a 4-pixel space and a
            // 20-pixel word gives 104, so the word starts the next line.
            if ((sb.length() > 0 && len > aWidth)
                    || tempEnter.equalsIgnoreCase(tempStore)) {
                if (tempEnter.equalsIgnoreCase(tempStore)) {
                    if (sb.length() > 0)
                        sb.append(' ');
                    sb.append(word);
                }
                vector.addElement(sb.toString());
                sb.setLength(0);
                if (!tempEnter.equalsIgnoreCase(tempStore)) {
                    sb.append(word);
                }
                // After a forced break the next line starts empty, so the width restarts at 0;
                // otherwise the line starts with the carried word.
                len = tempEnter.equalsIgnoreCase(tempStore) ? 0 : wordLen;
            }
            else {
                if (sb.length() > 0)
                    sb.append(' ');
                sb.append(word);
            }
            if (next == aText.length()) {
                break;
            }
            if (tempEnter.equalsIgnoreCase(tempStore)) {
                // Skipping two characters steps over the '#' as well as the space.
                start = next + 2;
            }
            else {
                start = next + 1;
            }

            next = aText.indexOf(' ', start);
            if (next == -1)
                next = aText.length();
        }

        if (sb.length() > 0)
            vector.addElement(sb.toString());
        String[] result = new String[vector.size()];
        vector.copyInto(result);
        return result;

    }

}
