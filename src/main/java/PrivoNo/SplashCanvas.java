/*
 * Shows a splash sequence and then hands control to the midlet's main screen. The constructor
 * loads the images and starts a Timer that runs a SplashRepaintTask every 500 ms. Each paint on a
 * screen of exactly GameUtil's size advances tickCount, moving from a filling progress bar to the
 * splash image and then to showMainScreen. sizeChanged keeps width and height current; on any
 * other size, paint shows a message, and taps and keys can start the end sequence through
 * VservManager.
 */
package PrivoNo;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas
{
    private int height = GameUtil.screenHeight;
    private int width = GameUtil.screenWidth;
    /**
     * Half of the 100 px outline width, so the bar starts at width/2 - 50 and is centred
     * horizontally.
     */
    private int barOffsetX = 50;
    /**
     * Grows in steps of progressStep (4) up to 20; it is drawn at progress * 5 px, so 20 gives the
     * full 100 px bar.
     */
    private int progress = 0;
    private int tickCount;
    private PuzzleMidlet midlet;
    private BitmapFont textRenderer;
    /**
     * Distance from the bottom edge to the bar's top; textOffset does the same for the title text.
     */
    private int barY = 120;
    private int progressStep = 4;
    private int textOffset = 100;
    private static Image splashImage;
    public static Image backImage;
    private Timer timer;
    /**
     * Separate from PuzzleMidlet.configHashTable; rebuilt on each tap or key press that passes the
     * size test.
     */
    static Hashtable configHashTable;

    @Override
    protected final void sizeChanged(int w, int h)
    {
        height = h;
        width = w;
    }

    public SplashCanvas(PuzzleMidlet midlet)
    {
        tickCount = 0;
        setFullScreenMode(true);
        // Read after setFullScreenMode so the stored size reflects full-screen mode rather than
        // GameUtil's values.
        height = getHeight();
        width = getWidth();
        textRenderer = new BitmapFont();
        this.midlet = midlet;
        try
        {
            System.out.println("before loading");
            System.out.println("before loading2");
             splashImage = Image.createImage("/res/Splash/splash.png");
             backImage = Image.createImage("/res/back.png");
            System.out.println("before loading3");
        }
        catch (Exception e)
        {
        }
        if (timer == null)
        {
            timer = new Timer();
            // First run after 10 ms and then every 500 ms; paint cancels the timer at tick 11.
            timer.schedule(new SplashRepaintTask(this), 10, 500);
        }

    }

    public final void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);

        // Only the exact GameUtil size runs the sequence. Any other size shows the message and
        // never advances tickCount.
        if (width == GameUtil.screenWidth && height == GameUtil.screenHeight)
        {
            // Draw progress bar
            {
                g.setColor(255, 0, 0);
                // The fill is drawn before progress is increased, so widths run 0, 20, 40, 60, 80,
                // 100 over ticks 0 to 5.
                g.fillRect(width / 2 - barOffsetX, height - barY, progress * 5, 5);
                g.setColor(0x000000);
                g.drawRect(width / 2 - barOffsetX, height - barY, 100, 5);
            }

            //Draw text
            {
                g.setColor(255, 0, 0);
                // The title comes from aboutLine1, which constructorMainApp sets from MIDlet-Name,
                // placed at the horizontal midpoint and 100 px above the bottom.
                textRenderer.drawText(g, AboutTexts.aboutLine1, (width / 2), height - textOffset, 5, 6);
            }

            if (tickCount < 6)
            {
                // Over ticks 0 to 4 progress goes 4, 8, 12, 16, 20, and on tick 5 it stays at 20.
                if (progress < 20)
                {
                    progress += progressStep;
                }
            }
            else if (tickCount > 5 && tickCount < 11)
            {
                // Drawn after the bar and text, so for ticks 6 to 10 the splash image covers them
                // where it overlaps.
                g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            else if (tickCount == 11 && tickCount > 6)
            {
                // Stopping the timer before switching screens ends the scheduled task so it does
                // not keep running against this canvas.
                if (timer != null)
                {
                    timer.cancel();
                    timer = null;
                }
                midlet.showMainScreen();
            }

            // The counter advances once per paint call, not per timer run, so extra system
            // repaints also move the sequence forward; after tick 11 no branch matches and only
            // the full bar and title are drawn.
            tickCount++;
            System.out.println("TimerCount " + tickCount);
        }
        else
        {
            g.setColor(0xffffff);
            g.fillRect(0, 0, width, height);
            g.setColor(0x000000);
            g.drawString("SIZE NOT SUPORTED", width / 2, height / 2 + 10, Graphics.TOP | Graphics.HCENTER);
        }

    }

    

    protected final void pointerPressed(int x1, int x2)
    {
        // Acts only when both dimensions differ from GameUtil. A mismatch in one dimension alone
        // leaves taps with no effect.
        if (width != GameUtil.screenWidth && height != GameUtil.screenHeight)
        {
            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("zoneId", "12238");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            configHashTable.put("showAds", "true");
            VservManager vservProvider = new VservManager(midlet, configHashTable);
            vservProvider.showAtEnd();
        }
    }

    /**
     * Uses the same test and table as pointerPressed and is reached by any key code.
     */
    protected final void keyPressed(int keyCode)
    {
        if (width != GameUtil.screenWidth && height != GameUtil.screenHeight)
        {
            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("zoneId", "12238");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            configHashTable.put("showAds", "true");
            VservManager vservProvider = new VservManager(midlet, configHashTable);
            vservProvider.showAtEnd();
        }
    }
}
