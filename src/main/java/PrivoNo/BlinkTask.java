package PrivoNo;

/**
 * Flashes the left arrow: frame 1, repaint, wait 100 ms, reset the frame to 0, then repaint again.
 */
final class BlinkTask implements Runnable {

    private final MainCanvas game;

    BlinkTask(MainCanvas game) {
        this.game = game;
    }

    public final void run() {
        try {
            game.leftArrowFrame = 1;
            game.refresh();
            Thread.sleep(100);
            game.leftArrowFrame = 0;
            game.refresh();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

}
