package PrivoNo;

/**
 * Reloads the default ad on both menu panels every 30 seconds; exceptions are swallowed so the
 * loop keeps running.
 */
final class AdMenuRefresher implements Runnable {

    private final PuzzleCanvas2 menu;

    AdMenuRefresher(PuzzleCanvas2 menu) {

        this.menu = menu;

    }

    public final void run() {

        while (true) {
            try {

                PuzzleCanvas2.getFirstPanel(menu).loadDefaultAd();
                PuzzleCanvas2.getSecondPanel(menu).loadDefaultAd();
                Thread.sleep(30000);
            }
            catch (Exception ex) {
            }
        }
    }

}
