package PrivoNo;

/**
 * Flashes the left arrow: frame 1, repaint, wait 100 ms, repaint again, then reset the frame to 0.
 */
final class BlinkTask implements Runnable {

    private final PuzzleCanvas3 game;

    BlinkTask(PuzzleCanvas3 game) {
        this.game = game;
    }

    public final void run() {
        try {
            game.leftArrowFrame = 1;
            game.refresh();
            Thread.sleep(100);
            game.refresh();
            game.leftArrowFrame = 0;
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

}
