package PrivoNo;

import java.util.Hashtable;

/**
 * Stand-in for the ad SDK's start and end ad manager. It shows no ad: the start hands straight on
 * to the MIDlet, and the end destroys it.
 */
public class VservManager {

    static boolean startMainApp = false;

    private final PuzzleMidlet midlet;

    public VservManager(PuzzleMidlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        midlet.constructorMainApp();
        midlet.startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
