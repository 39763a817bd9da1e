/*
 * Timer task whose every run repaints the MainCanvas synchronously through refresh.
 */
package PrivoNo;

import java.util.TimerTask;

final class MainRepaintTask extends TimerTask {

    private MainCanvas canvas;

    public MainRepaintTask(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
    }
}
