/*
 * Boots the phone, sets menuIndex to 0, sends key codes -3 then -5, and waits until the MIDlet
 * reports destroyed.
 */
package PrivoNo;

import org.junit.Test;

/**
 * The menu's Exit ends the MIDlet.
 */
public class ExitTest {

    @Test
    public void exitDestroysTheMidlet() throws Exception {
        Phone.boot();
        Phone.set(Phone.menu(), "menuIndex", 0);
        Phone.key(-3);
        Phone.key(-5);
        Phone.waitFor(() -> Phone.destroyed());
    }
}
