/*
 * Shows the end-of-puzzle screen: the puzzle picture cut into a 3 by 5 grid of sprite tiles with a
 * VIEW RESULT bar, and once that is chosen, the best and current move counts kept by JigsawCanvas.
 * A vertical menu of top ad, VIEW RESULT and bottom ad is moved by keyPressed, wrapping between
 * firstMenu and lastMenu. pointerReleased maps taps onto the same entries and then replays a
 * select press through keyPressed. The constructor loads the images, sizes the grid, starts a
 * repeating timer and two background threads, and resets the static tickCount that paint reads. Ad
 * images and URLs arrive through setAdData or loadDefaultAd, and on any screen size other than
 * GameUtil's, key presses and pointer releases go to the ad manager instead.
 */
package PrivoNo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.PuzzleBoard;
import unnamed.Repaintable;

public final class ResultCanvas extends Canvas implements Repaintable
{
    private Timer timer;
    private int screenHeight;
    private int screenWidth;
    /**
     * Both entries are enabled at construction, which makes firstMenu 0 and lastMenu menuBase + 1,
     * giving menu indices 0 to 2.
     */
    private boolean[] menuEnabled;
    /**
     * Package-visible, unlike most fields, so other classes in this package can read or set the ad
     * URLs and images directly.
     */
    String topAdUrl;
    String bottomAdUrl;
    private Image backgroundImage;
    Image topAdImage;
    Image bottomAdImage;
    private Image resultImage;
    private PuzzleMidlet midlet;
    private boolean sizeSupported;
    /**
     * Pixels by which each ad strip is pushed past the screen edge: the top ad is drawn at y = -10
     * and the bottom ad 10 px below its flush position.
     */
    private int slideOffset;
    private PuzzleBoard firstPanel;
    private PuzzleBoard secondPanel;
    private int cellHeight;
    private int cellWidth;
    /**
     * Index of the VIEW RESULT entry; menuBase + 1 is the bottom-ad entry used by paint,
     * keyPressed and pointerReleased.
     */
    private int menuBase;
    private int gridLeft;
    private int gridTop;
    private int gridRows;
    private int gridColumns;
    /**
     * Sprite frame shown in each grid cell, read row by row; it is filled in order, so the tiles
     * reassemble the whole picture.
     */
    private int[] tileOrder;
    private Image puzzleImage;
    private Sprite tileSprite;
    private Font font;
    private int selectedMenu;
    /**
     * 0 draws the tile grid with the VIEW RESULT bar, 1 draws the score text; within this class
     * only a select on entry 1 sets it to 1.
     */
    private int showResult;
    private int firstMenu;
    private int lastMenu;
    private String viewResultLabel;
    /**
     * Static, so it is shared by every instance; each new canvas resets it to 0 at the end of its
     * constructor.
     */
    static int tickCount;
    static Hashtable configHashTable;

    /**
     * Only the exact size from GameUtil counts as supported. Any other size switches paint to
     * the message and input to the ad manager.
     */
    protected final void sizeChanged(final int screenWidth, final int screenHeight) {
        if (screenWidth == GameUtil.screenWidth && screenHeight == GameUtil.screenHeight) {
            this.sizeSupported = true;
        }
        else {
            this.sizeSupported = false;
        }
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }
    
    public ResultCanvas(final PuzzleMidlet midlet) {
        super();
        this.screenHeight = GameUtil.screenHeight;
        this.screenWidth = GameUtil.screenWidth;
        this.menuEnabled = new boolean[] { true, true };
        this.topAdUrl = "";
        this.bottomAdUrl = "";
        this.topAdImage = null;
        this.bottomAdImage = null;
        this.slideOffset = 10;
        this.firstPanel = null;
        this.secondPanel = null;
        this.menuBase = 1;
        this.gridRows = 5;
        this.gridColumns = 3;
        // 3 columns by 5 rows give 15 slots, which matches the fixed bound of the fill loop
        // further down.
        this.tileOrder = new int[this.gridColumns * this.gridRows];
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.selectedMenu = 1;
        this.showResult = 0;
        this.viewResultLabel = "VIEW RESULT";
        System.out.println("1");
        this.setFullScreenMode(true);
        // The same test as sizeChanged, because that callback is not guaranteed to run before the
        // first paint.
        if (this.screenWidth == GameUtil.screenWidth && this.screenHeight == GameUtil.screenHeight) {
            this.sizeSupported = true;
            System.out.println("2");
        }
        else {
            this.sizeSupported = false;
        }
        String resourceName = null;
        this.midlet = midlet;
        try {
            // The item index is zero-based, so selectedItem 0 loads "/res/item/item1.png". All
            // three loads share one try, so a failure on one skips the loads after it.
            resourceName = "/res/item/item" + (MainCanvas.selectedItem + 1) + ".png";
            System.out.println("LoadImage " + resourceName);
            this.puzzleImage = Image.createImage(resourceName);
            this.backgroundImage = Image.createImage("/res/background.png");
            this.resultImage = Image.createImage("/res/result/Well-done.png");
        }
        catch (Exception ex) {
            System.out.println(ex.toString());
        }
        // With both entries enabled the wrap range is 0 to 2; disabling the first moves the lower
        // bound to 1, and disabling the second drops the upper bound to menuBase.
        if (this.menuEnabled[0]) {
            this.firstMenu = 0;
        }
        else {
            this.firstMenu = 1;
        }
        if (this.menuEnabled[1]) {
            this.lastMenu = this.menuBase + 1;
        }
        else {
            this.lastMenu = this.menuBase;
        }
        this.firstPanel = new PuzzleBoard(this.midlet, AboutTexts.buildNumber, this.getWidth(), this.getHeight(), AboutTexts.aboutLine5, this);
        this.secondPanel = new PuzzleBoard(this.midlet, AboutTexts.buildNumber, this.getWidth(), this.getHeight(), AboutTexts.aboutLine5, this);
        // Integer division drops any remainder: a 100 px wide image gives 33 px cells and a 99 px
        // grid. An image of 180 by 300 on a 240 by 320 screen gives 60 by 60 cells, gridLeft (240
        // - 180) / 2 = 30 and gridTop (320 - 300) / 2 = 10.
        this.cellHeight = this.puzzleImage.getHeight() / this.gridRows;
        System.out.println(this.cellHeight);
        this.cellWidth = this.puzzleImage.getWidth() / this.gridColumns;
        System.out.println(this.cellWidth);
        this.gridLeft = (this.screenWidth - this.gridColumns * this.cellWidth) / 2;
        System.out.println(this.gridLeft);
        this.gridTop = (this.screenHeight - this.gridRows * this.cellHeight) / 2;
        System.out.println(this.gridTop);
        // Sprite frames are numbered left to right, top to bottom over the image, so frame n is
        // the tile in row n / 3 and column n % 3.
        this.tileSprite = new Sprite(this.puzzleImage, this.cellWidth, this.cellHeight);
        System.out.println("9");
        if (this.timer == null) {
            this.timer = new Timer();
            // First tick after 1 second, then one every 2 seconds, for as long as the timer lives.
            this.timer.schedule(new TickTask(this), 1000L, 2000L);
        }
        System.out.println("10");
        for (int i = 0; i < 15; ++i) {
            this.tileOrder[i] = i;
        }
        new Thread(new AdMenuRefresher(this)).start();
        new Thread(new AdImageLoader(this)).start();
        this.showResult = 0;
        ResultCanvas.tickCount = 0;
    }
    
    public final void paint(final Graphics graphics) {
        if (this.sizeSupported) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            graphics.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            if (this.showResult == 0) {
                // Local copy advanced row by row; after the loop it holds this.gridTop + 5 *
                // cellHeight, the bottom edge of the grid, and positions the VIEW RESULT bar.
                int gridTop = this.gridTop;
                int n = 0;
                int i = 0;
                while (i < this.gridRows) {
                    for (int left = this.gridLeft, j = 0; j < this.gridColumns; ++j, ++n) {
                        System.out.println("k =" + n);
                        this.tileSprite.setFrame(this.tileOrder[n]);
                        this.tileSprite.setPosition(left, gridTop);
                        this.tileSprite.paint(graphics);
                        left += this.cellWidth;
                    }
                    gridTop += this.cellHeight;
                    ++i;
                }
                // The centred overlay is drawn only while tickCount is below 4.
                if (ResultCanvas.tickCount < 4) {
                    graphics.drawImage(this.resultImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                // Yellow frame 2 px larger than the black bar on each side, drawn first so the bar
                // covers its centre and only a border shows.
                if (this.selectedMenu == 1) {
                    graphics.setColor(246, 234, 46);
                    graphics.fillRect(this.gridLeft - 2, gridTop - this.font.getHeight() - 2, this.puzzleImage.getWidth() + 8, this.font.getHeight() + 4);
                }
                graphics.setColor(0, 0, 0);
                // The bar sits just above the grid's bottom edge, over the lower part of the last
                // tile row; it starts at gridLeft while the label is centred on the screen width.
                graphics.fillRect(this.gridLeft, gridTop - this.font.getHeight(), this.puzzleImage.getWidth() + 4, this.font.getHeight());
                graphics.setFont(this.font);
                graphics.setColor(255, 255, 255);
                graphics.drawString(this.viewResultLabel, this.screenWidth / 2, gridTop - this.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
            }
            else {
                // Shows the scores kept by JigsawCanvas, not this class's tickCount. topAdImage,
                // once loaded, positions the last line.
                graphics.setFont(this.font);
                graphics.setColor(0);
                graphics.drawString("Your Best Score is :", this.screenWidth / 2, this.screenHeight / 2 - 3 * this.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("" + JigsawCanvas.highScore + " attempts", this.screenWidth / 2, this.screenHeight / 2 - 2 * this.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("Your Current Score is :", this.screenWidth / 2, this.screenHeight / 2 - this.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("" + JigsawCanvas.moveCount + " attempts", this.screenWidth / 2, this.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("Press Back to Play Again", this.screenWidth / 2, this.screenHeight - (this.topAdImage == null ? 0 : this.topAdImage.getHeight()) - this.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
            }
            // Until an ad image is set, drawImage and getWidth on the null images throw, and the
            // catch skips the ad strips and highlights, while the back button below is still
            // drawn.
            try {
                if (this.selectedMenu == 0) {
                    graphics.setColor(246, 234, 46);
                    graphics.fillRect(0, -this.slideOffset, this.topAdImage.getWidth(), this.topAdImage.getHeight() + 2);
                }
                if (this.selectedMenu == this.menuBase + 1) {
                    graphics.setColor(246, 234, 46);
                    // The highlight moves down by slideOffset along with the ad image, so it stays
                    // aligned with the visible part of the strip.
                    graphics.fillRect(0, this.screenHeight - this.bottomAdImage.getHeight() - 2 + this.slideOffset, this.bottomAdImage.getWidth(), this.bottomAdImage.getHeight());
                }
                graphics.drawImage(this.bottomAdImage, 0, this.screenHeight - this.bottomAdImage.getHeight() + this.slideOffset, 0);
                graphics.drawImage(this.topAdImage, 0, -this.slideOffset, 0);
            }
            catch (Exception ex) {}
            graphics.drawImage(SplashCanvas.backImage, this.screenWidth - SplashCanvas.backImage.getWidth(), this.screenHeight - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        else {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(0, 0, 0);
            graphics.drawString("SIZE NOT SUPORTED", this.screenWidth / 2, this.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }
    
    public final void refresh() {
        // serviceRepaints blocks until the queued paint has run, so the screen matches the new
        // state when refresh returns.
        this.repaint();
        this.serviceRepaints();
    }
    
    protected final void keyPressed(final int n) {
        if (this.sizeSupported) {
            // -1 and -2 wrap around: with the range 0 to 2, up from 0 gives -1, below firstMenu,
            // so it jumps to 2, and down from 2 gives 3, which wraps to 0.
            if (this.sizeSupported) {
                // raw device key codes: -1 up, -2 down, -5 select, -7 right soft key
                switch (n) {
                    case -1: {
                        System.out.println("selectedMenu =" + this.selectedMenu);
                        --this.selectedMenu;
                        if (this.selectedMenu < this.firstMenu) {
                            this.selectedMenu = this.lastMenu;
                        }
                        System.out.println(this.selectedMenu + "--" + this.lastMenu);
                        break;
                    }
                    case -2: {
                        System.out.println("selectedMenu =" + this.selectedMenu);
                        ++this.selectedMenu;
                        if (this.selectedMenu > this.lastMenu) {
                            this.selectedMenu = this.firstMenu;
                        }
                        System.out.println(this.selectedMenu + "--" + this.firstMenu);
                        break;
                    }
                    case -5: {
                        if (this.selectedMenu == 0) {
                            try {
                                // Both ad entries open their URL through the platform; a failed
                                // request is only printed and the canvas stays as it is.
                                this.midlet.platformRequest(this.topAdUrl);
                            }
                            catch (Exception ex2) {
                                System.out.println("Add");
                            }
                            break;
                        }
                        if (this.selectedMenu == 1) {
                            // Switches paint to the score view; the menu index stays 1, so a later
                            // select sets the same value again.
                            this.showResult = 1;
                            break;
                        }
                        if (this.selectedMenu == this.menuBase + 1) {
                            try {
                                this.midlet.platformRequest(this.bottomAdUrl);
                            }
                            catch (Exception ex3) {
                                System.out.println("Add");
                            }
                            break;
                        }
                        break;
                    }
                    case -7: {
                        // The right soft key leaves this screen for the main screen whatever entry
                        // is selected.
                        this.midlet.showMainScreen();
                        break;
                    }
                }
            }
            // Every key press triggers a repaint, whether or not its code matched a case.
            this.refresh();
        }
        if (!this.sizeSupported) {
            // On an unsupported size the configuration table is rebuilt on every key press and
            // handed to a new ad manager, which shows its end-of-game ad.
            ResultCanvas.configHashTable = new Hashtable();
            ResultCanvas.configHashTable.put("staticAdOnlyOnFailure", "false");
            ResultCanvas.configHashTable.put("zoneId", "YOUR_ZONE_ID");
            ResultCanvas.configHashTable.put("viewMandatory", "true");
            ResultCanvas.configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            ResultCanvas.configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            ResultCanvas.configHashTable.put("staticAdPosition", "0");
            ResultCanvas.configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            ResultCanvas.configHashTable.put("showAds", "true");
            final VservManager vservManager = new VservManager(this.midlet, ResultCanvas.configHashTable);
            
            vservManager.showAtEnd();
        }
    }
    
    protected final void pointerPressed(final int n, final int n2) {
    }
    
    /**
     * Maps the tap to a menu entry, then acts as a select press. A tap in the bottom strip outside
     * the back-button corner selects 0, a tap in the top strip selects menuBase + 1, the corner
     * acts as the right soft key alone, and anywhere else selects VIEW RESULT. The strips wait for
     * topAdImage to load.
     */
    protected final void pointerReleased(final int x, final int y) {
        if (this.sizeSupported) {
            if (this.sizeSupported) {
                // The first test covers the full-width band above the back button's height, and
                // the second covers the band left of the back button down to the screen bottom, so
                // the back corner itself is left out.
                if (this.topAdImage != null && ((x > 0 && x < this.screenWidth && y > this.screenHeight - this.topAdImage.getHeight() && y < this.screenHeight - SplashCanvas.backImage.getHeight()) || (x > 0 && x < this.screenWidth - SplashCanvas.backImage.getWidth() && y > this.screenHeight - this.topAdImage.getHeight() && y < this.screenHeight))) {
                    this.selectedMenu = 0;
                }
                else if (this.topAdImage != null && x > 0 && x < this.screenWidth && y > 0 && y < this.topAdImage.getHeight()) {
                    this.selectedMenu = this.menuBase + 1;
                }
                else if (x > this.screenWidth - SplashCanvas.backImage.getWidth() && y > this.screenHeight - SplashCanvas.backImage.getHeight()) {
                    // keyPressed repaints on its own, so the early return skips the select press
                    // and the extra refresh.
                    this.keyPressed(-7);
                    return;
                }
                else {
                    this.selectedMenu = 1;
                }
            }
            // Runs after every branch but the back-button one, and acts on whatever selectedMenu
            // then holds.
            this.keyPressed(-5);
            this.refresh();
        }
        // Same ad-manager fallback as keyPressed, so pointer releases on an unsupported size
        // behave like key presses.
        if (!this.sizeSupported) {
            ResultCanvas.configHashTable = new Hashtable();
            ResultCanvas.configHashTable.put("staticAdOnlyOnFailure", "false");
            ResultCanvas.configHashTable.put("zoneId", "YOUR_ZONE_ID");
            ResultCanvas.configHashTable.put("viewMandatory", "true");
            ResultCanvas.configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            ResultCanvas.configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            ResultCanvas.configHashTable.put("staticAdPosition", "0");
            ResultCanvas.configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            ResultCanvas.configHashTable.put("showAds", "true");
            final VservManager vservManager = new VservManager(this.midlet, ResultCanvas.configHashTable);
            vservManager.showAtEnd();
        }
    }
    
    protected final void pointerDragged(final int n, final int n2) {
    }
    
    /**
     * Element 0 must be an Image and element 1 a String URL; both ad slots get the same pair. A
     * short vector or a wrong type throws and is swallowed, keeping whatever was assigned before
     * the failure: one element sets only topAdImage.
     */
    public final void setAdData(final Vector vector) {
        try {
            this.topAdImage = (Image)vector.elementAt(0);
            this.topAdUrl = (String)vector.elementAt(1);
            this.bottomAdImage = (Image)vector.elementAt(0);
            this.bottomAdUrl = (String)vector.elementAt(1);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Fallback when no ad data arrives: both strips share one packaged image and select opens an
     * empty URL. If loading fails, the trace is printed and the previous ad fields are kept.
     */
    public final void loadDefaultAd() {
        try {
            this.bottomAdImage = this.topAdImage = Image.createImage("/res/topadd.png");
            this.topAdUrl = "";
            this.bottomAdUrl = "";
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Static accessors that take the canvas as an argument, so other classes can reach the private
     * panels without instance methods.
     */
    static PuzzleBoard getFirstPanel(final ResultCanvas canvas) {
        return canvas.firstPanel;
    }
    
    static PuzzleBoard getSecondPanel(final ResultCanvas canvas) {
        return canvas.secondPanel;
    }
}
