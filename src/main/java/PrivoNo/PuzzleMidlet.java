/*
 * Runs the MIDlet lifecycle for the puzzle app and routes startup through VservManager before the
 * game's own screens. startApp fills the shared static configHashTable with start settings and
 * calls showAtStart. showEndAd does the same with end settings and calls showAtEnd. pauseApp and
 * startApp defer to the main-app hooks only once VservManager.startMainApp is true.
 * constructorMainApp records the instance in Jigsaw, shows the splash canvas, builds the main
 * canvas and copies JAD properties into AboutTexts, so it must run before showMainScreen is
 * called.
 */
package PrivoNo;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PuzzleMidlet extends MIDlet {

    private SplashCanvas splashCanvas;
    private MainCanvas mainScreen;
    JigsawCanvas puzzleScreen;
    ShuffleCanvas shuffleScreen;
    ResultCanvas resultScreen;
    /**
     * Set in constructorMainApp, giving other classes a static handle on the running instance.
     */
    public static PuzzleMidlet Jigsaw;
    /**
     * Rebuilt from scratch by startApp and showEndAd, so each call replaces the table the previous
     * call built.
     */
    static Hashtable configHashTable;
    static boolean isStartInstanceRunning = false;

    protected void startMainApp() {
    }

    protected void pauseMainApp() {
    }

    /**
     * mainScreen is null until constructorMainApp has run; SplashCanvas.paint calls this once its
     * sequence reaches tick 11.
     */
    final void showMainScreen() {
        Display.getDisplay(this).setCurrent(mainScreen);
    }

    /**
     * destroyApp is empty in this class, so this call only comes before the end table is built and
     * handed to VservManager.
     */
    final void showEndAd() {
        destroyApp(false);
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "12238");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vservProvider = new VservManager(this, configHashTable);
        vservProvider.showAtEnd();
    }

    /**
     * Any exception from platformRequest is caught and dropped, so the caller gets no signal that
     * the URL failed to open.
     */
    public void iOpenUrl(String _url) {
        System.out.println("oepn URL" + _url);
        try {
            platformRequest(_url);
        } catch (Exception e) {
        }
    }

    /**
     * Until VservManager.startMainApp becomes true, pause events are ignored rather than forwarded
     * to pauseMainApp.
     */
    protected void pauseApp() {
        if (VservManager.startMainApp == false) {
            return;
        } else {
            pauseMainApp();
        }
    }

    /**
     * The splash is shown before mainScreen exists; its timer needs eleven 500 ms ticks, about 5.5
     * s, before calling showMainScreen, which relies on mainScreen being set by then.
     */
    public void constructorMainApp() {
        Jigsaw = this;
        splashCanvas = new SplashCanvas(this);
        Display.getDisplay(this).setCurrent(splashCanvas);
        mainScreen = new MainCanvas(this);
        try {

            AboutTexts.aboutLine1 = getAppProperty("MIDlet-Name");
            AboutTexts.aboutLine2 = "Version " + getAppProperty("MIDlet-Version");
            AboutTexts.aboutLine4 = getAppProperty("MIDlet-Vendor");
            getAppProperty("SMID");
            AboutTexts.aboutLine5 = getAppProperty("STATS");
            getAppProperty("IA-X-appID");
            getAppProperty("WWWD");
        } catch (Exception e) {
        }
    }

    protected void startApp() {
        if (VservManager.startMainApp == true) {
            startMainApp();
        } else {
            // Keeps a repeated startApp call, such as a resume before the main app is enabled,
            // from building and showing the start sequence again; nothing in this class resets the
            // flag.
            if (PuzzleMidlet.isStartInstanceRunning == true) {
                return;
            }
            PuzzleMidlet.isStartInstanceRunning = true;

            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("staticAdTemplate", "staticAd_start.txt");
            configHashTable.put("zoneId", "12238");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("showAds", "true");
            VservManager vservProvider = new VservManager(this, configHashTable);
            vservProvider.showAtStart();
        }
    }

    protected void destroyApp(boolean unconditional) {
    }
}
