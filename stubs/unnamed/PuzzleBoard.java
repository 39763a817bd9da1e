package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK's banner fetcher. There is no ad network here, so every request hands
 * the listener its bundled banner.
 */
public class PuzzleBoard {

    private final Repaintable listener;

    public PuzzleBoard(MIDlet midlet, int zoneId, int width, int height, String params,
            Repaintable listener) {
        this.listener = listener;
    }

    public void update() {
        listener.loadDefaultAd();
    }

    public void loadDefaultAd() {
        listener.loadDefaultAd();
    }
}
