package PrivoNo;

/**
 * Flashes the right arrow: frame 1, repaint, wait 100 ms, reset the frame to 0, then repaint
 * again.
 */
final class HighlightTask implements Runnable {

    private final MainCanvas game;

    HighlightTask(MainCanvas game) {
        this.game = game;
    }

    public final void run() {
        try {
            game.rightArrowFrame = 1;
            game.refresh();
            Thread.sleep(100);
            game.rightArrowFrame = 0;
            game.refresh();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

}
