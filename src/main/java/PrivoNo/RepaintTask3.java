package PrivoNo;

import java.util.TimerTask;

/**
 * Timer task refreshing the canvas on every tick.
 */
final class RepaintTask3 extends TimerTask {

    private PuzzleCanvas3 canvas;

    public RepaintTask3(PuzzleCanvas3 puzzlecanvas1) {
        canvas = puzzlecanvas1;
    }

    public final void run() {
        canvas.refresh();
    }
}
