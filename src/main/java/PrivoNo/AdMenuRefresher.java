/*
 * Runs forever, asking both ResultCanvas panels to loadDefaultAd every 30 seconds; exceptions,
 * including an interrupt, are swallowed and the loop goes on.
 */
package PrivoNo;

final class AdMenuRefresher implements Runnable {

    private final ResultCanvas menu;

    AdMenuRefresher(ResultCanvas menu) {

        this.menu = menu;

    }

    public final void run() {

        while (true) {
            try {

                ResultCanvas.getFirstPanel(menu).loadDefaultAd();
                ResultCanvas.getSecondPanel(menu).loadDefaultAd();
                Thread.sleep(30000);
            }
            catch (Exception ex) {
            }
        }
    }

}
