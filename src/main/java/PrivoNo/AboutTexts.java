/*
 * Static text for the lines of AboutScreen, plus a build number.
 */
package PrivoNo;

public final class AboutTexts {

    static String aboutLine1;

    static String aboutLine2;

    static String aboutLine4;

    static String aboutLine5;

    static int buildNumber = 10032;

}
