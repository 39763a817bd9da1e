package PrivoNo;

import java.util.TimerTask;

/**
 * Timer tick of the shuffle preview: advances its counter and refreshes the canvas.
 */
final class ShuffleRepaintTask extends TimerTask {

    private ShuffleCanvas canvas;

    public ShuffleRepaintTask(ShuffleCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        ShuffleCanvas.tickCount++;
        canvas.refresh();
    }
}
