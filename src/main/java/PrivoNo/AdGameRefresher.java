package PrivoNo;

/**
 * Reloads the default ad on both game boards every 30 seconds; exceptions are swallowed so the
 * loop never ends.
 */
final class AdGameRefresher implements Runnable {

    private final PuzzleCanvas3 game;

    AdGameRefresher(PuzzleCanvas3 game) {
        this.game = game;
    }

    public final void run() {

        while (true) {
            try {
                PuzzleCanvas3.getPrimaryBoard(game).loadDefaultAd();

                PuzzleCanvas3.getSecondaryBoard(game).loadDefaultAd();

                Thread.sleep(30000);
            }
            catch (Exception ex) {
            }
        }
    }

}
