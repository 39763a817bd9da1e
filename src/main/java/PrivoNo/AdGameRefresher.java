/*
 * Runs forever, asking both MainCanvas ad boards to loadDefaultAd every 30 seconds; exceptions,
 * including an interrupt, are swallowed and the loop goes on.
 */
package PrivoNo;

final class AdGameRefresher implements Runnable {

    private final MainCanvas game;

    AdGameRefresher(MainCanvas game) {
        this.game = game;
    }

    public final void run() {

        while (true) {
            try {
                MainCanvas.getPrimaryBoard(game).loadDefaultAd();

                MainCanvas.getSecondaryBoard(game).loadDefaultAd();

                Thread.sleep(30000);
            }
            catch (Exception ex) {
            }
        }
    }

}
