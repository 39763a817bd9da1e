package PrivoNo;

import java.util.TimerTask;

/**
 * Timer tick that advances the shared move counter.
 */
final class TickTask extends TimerTask {

    private PuzzleCanvas2 gameController;

    public TickTask(PuzzleCanvas2 gameController) {
        this.gameController = gameController;
    }

    public final void run() {
        // moveCount is static, so every scheduled instance adds to the same total.
        PuzzleCanvas2.moveCount++;
        gameController.refresh();
    }
}
