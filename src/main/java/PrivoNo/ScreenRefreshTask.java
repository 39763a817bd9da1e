/*
 * Timer task that calls refresh on the given JigsawCanvas each time it runs.
 */
package PrivoNo;

import java.util.TimerTask;

final class ScreenRefreshTask extends TimerTask {
    private JigsawCanvas screen;

    public ScreenRefreshTask(JigsawCanvas screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.refresh();
    }
}
