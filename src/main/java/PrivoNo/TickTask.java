package PrivoNo;

import java.util.TimerTask;

/**
 * Timer tick that advances the shared tick counter.
 */
final class TickTask extends TimerTask {

    private ResultCanvas canvas;

    public TickTask(ResultCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        // tickCount is static, so every scheduled instance adds to the same total.
        ResultCanvas.tickCount++;
        canvas.refresh();
    }
}
