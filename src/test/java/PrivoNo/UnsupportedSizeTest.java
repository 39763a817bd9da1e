package PrivoNo;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * On a screen other than 176x220 the splash says so, and a key ends the MIDlet.
 */
public class UnsupportedSizeTest {

    @Test
    public void splashShowsTheNoticeAndAKeyEndsTheMidlet() throws Exception {
        Phone.boot("--resizableDevice", "240", "320");
        SplashCanvas splash = Phone.waitForScreen(SplashCanvas.class);
        List<String> text = new ArrayList<String>();
        Phone.paint(splash, text);
        assertTrue(text.contains("SIZE NOT SUPORTED"));
        Phone.key(-5);
        Phone.waitFor(() -> Phone.destroyed());
    }
}
