package PrivoNo;

import java.util.TimerTask;

/**
 * Timer tick of the shuffle preview: advances its counter and refreshes the canvas.
 */
final class RepaintTask extends TimerTask {

    private PuzzleCanvas canvas;

    public RepaintTask(PuzzleCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        PuzzleCanvas.moveCount++;
        canvas.refresh();
    }
}
