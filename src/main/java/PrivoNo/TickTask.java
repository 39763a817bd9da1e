package PrivoNo;

import java.util.TimerTask;

/**
 * Timer tick that advances the shared move counter.
 */
final class TickTask extends TimerTask {

    private ResultCanvas canvas;

    public TickTask(ResultCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        // moveCount is static, so every scheduled instance adds to the same total.
        ResultCanvas.moveCount++;
        canvas.refresh();
    }
}
