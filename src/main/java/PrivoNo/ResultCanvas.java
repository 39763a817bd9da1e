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

/**
 * Full-screen view of the chosen puzzle image as a 5-row by 3-column tile grid, with a VIEW RESULT
 * bar and top and bottom ad banners. Menu indices are 0 for the top ad, 1 for VIEW RESULT and
 * menuBase + 1 (2) for the bottom ad.
 */
public final class ResultCanvas extends Canvas implements Repaintable
{
    private Timer timer;
    private int screenHeight;
    private int screenWidth;
    private boolean[] menuEnabled;
    String topAdUrl;
    String bottomAdUrl;
    private Image backgroundImage;
    Image topAdImage;
    Image bottomAdImage;
    private Image resultImage;
    private PuzzleMidlet midlet;
    private boolean sizeSupported;
    private int slideOffset;
    private PuzzleBoard firstPanel;
    private PuzzleBoard secondPanel;
    private int cellHeight;
    private int cellWidth;
    private int menuBase;
    private int gridLeft;
    private int gridTop;
    private int gridRows;
    private int gridColumns;
    private int[] tileOrder;
    private Image puzzleImage;
    private Sprite tileSprite;
    private Font font;
    private int selectedMenu;
    private int showResult;
    private int firstMenu;
    private int lastMenu;
    private String viewResultLabel;
    static int moveCount;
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
        // One slot per tile. The fill loop below uses a literal 15, so it must change together
        // with gridRows or gridColumns.
        this.tileOrder = new int[this.gridColumns * this.gridRows];
        // Monospace face, plain style, small size.
        this.font = Font.getFont(32, 0, 8);
        this.selectedMenu = 1;
        this.showResult = 0;
        this.viewResultLabel = "VIEW RESULT";
        System.out.println("1");
        this.setFullScreenMode(true);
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
            final ResultCanvas canvas = this;
            // selectedItem counts from zero and the files from one, so item 0 loads item1.png.
            resourceName = "/res/item/item" + (MainCanvas.selectedItem + 1) + ".png";
            System.out.println("LoadImage " + resourceName);
            canvas.puzzleImage = Image.createImage(resourceName);
            canvas.backgroundImage = Image.createImage("/res/background.png");
            canvas.resultImage = Image.createImage("/res/result/Well-done.png");
        }
        catch (Exception ex) {
            System.out.println(ex.toString());
        }
        final ResultCanvas canvas2 = this;
        // With both entries enabled, selection wraps over 0..2.
        if (canvas2.menuEnabled[0]) {
            canvas2.firstMenu = 0;
        }
        else {
            canvas2.firstMenu = 1;
        }
        if (canvas2.menuEnabled[1]) {
            canvas2.lastMenu = canvas2.menuBase + 1;
        }
        else {
            canvas2.lastMenu = canvas2.menuBase;
        }
        this.firstPanel = new PuzzleBoard(this.midlet, AboutTexts.buildNumber, this.getWidth(), this.getHeight(), AboutTexts.aboutLine5, this);
        this.secondPanel = new PuzzleBoard(this.midlet, AboutTexts.buildNumber, this.getWidth(), this.getHeight(), AboutTexts.aboutLine5, this);
        // Integer division, so a 240x300 image gives cells of 80x60. Sprite rejects an image whose
        // width is not a multiple of cellWidth or whose height is not a multiple of cellHeight, so
        // the image should divide evenly by gridColumns and gridRows.
        this.cellHeight = this.puzzleImage.getHeight() / this.gridRows;
        System.out.println(this.cellHeight);
        this.cellWidth = this.puzzleImage.getWidth() / this.gridColumns;
        System.out.println(this.cellWidth);
        // Centres the grid. A 240-wide screen with 70-pixel cells gives (240 - 210) / 2 = 15.
        this.gridLeft = (this.screenWidth - this.gridColumns * this.cellWidth) / 2;
        System.out.println(this.gridLeft);
        this.gridTop = (this.screenHeight - this.gridRows * this.cellHeight) / 2;
        System.out.println(this.gridTop);
        final ResultCanvas canvas3 = this;
        // Sprite frames are numbered row by row, so frame n is the tile at row n / 3, column n %
        // 3. The identity tileOrder set below therefore draws the image unscrambled.
        canvas3.tileSprite = new Sprite(canvas3.puzzleImage, canvas3.cellWidth, canvas3.cellHeight);
        System.out.println("9");
        final ResultCanvas canvas4 = this;
        if (canvas4.timer == null) {
            canvas4.timer = new Timer();
            // Created only once. First tick after 1 s, then every 2 s.
            canvas4.timer.schedule(new TickTask(canvas4), 1000L, 2000L);
        }
        System.out.println("10");
        // Identity order, tile i in slot i.
        for (int i = 0; i < 15; ++i) {
            this.tileOrder[i] = i;
        }
        // Ads arrive on background threads, so the ad images may still be null during early
        // paints.
        new Thread(new AdMenuRefresher(this)).start();
        new Thread(new AdImageLoader(this)).start();
        this.showResult = 0;
        ResultCanvas.moveCount = 0;
    }
    
    public final void paint(final Graphics graphics) {
        if (this.sizeSupported) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            // Anchor 20 is TOP|LEFT, 3 is HCENTER|VCENTER and 17 is TOP|HCENTER.
            graphics.drawImage(this.backgroundImage, 0, 0, 20);
            if (this.showResult == 0) {
                final Graphics g = graphics;
                final ResultCanvas puzzleCanvas2 = this;
                final int gridLeft = this.gridLeft;
                int gridTop = this.gridTop;
                int n = 0;
                int i = 0;
                while (i < puzzleCanvas2.gridRows) {
                    // n advances once per tile in row-major order, so it indexes tileOrder in the
                    // same order as the sprite frames.
                    for (int left = gridLeft, j = 0; j < puzzleCanvas2.gridColumns; ++j, ++n) {
                        System.out.println("k =" + n);
                        puzzleCanvas2.tileSprite.setFrame(puzzleCanvas2.tileOrder[n]);
                        puzzleCanvas2.tileSprite.setPosition(left, gridTop);
                        puzzleCanvas2.tileSprite.paint(g);
                        left += puzzleCanvas2.cellWidth;
                    }
                    gridTop += puzzleCanvas2.cellHeight;
                    ++i;
                }
                // The centred overlay is drawn only while moveCount is below 4.
                if (ResultCanvas.moveCount < 4) {
                    g.drawImage(puzzleCanvas2.resultImage, puzzleCanvas2.screenWidth / 2, puzzleCanvas2.screenHeight / 2, 3);
                }
                // After the loop, gridTop holds the grid's bottom edge. The label bar covers the
                // last font-height pixels above it, and the highlight extends 2 px beyond the bar
                // on each side.
                if (puzzleCanvas2.selectedMenu == 1) {
                    g.setColor(246, 234, 46);
                    g.fillRect(puzzleCanvas2.gridLeft - 2, gridTop - puzzleCanvas2.font.getHeight() - 2, puzzleCanvas2.puzzleImage.getWidth() + 8, puzzleCanvas2.font.getHeight() + 4);
                }
                g.setColor(0, 0, 0);
                g.fillRect(puzzleCanvas2.gridLeft, gridTop - puzzleCanvas2.font.getHeight(), puzzleCanvas2.puzzleImage.getWidth() + 4, puzzleCanvas2.font.getHeight());
                g.setFont(puzzleCanvas2.font);
                g.setColor(255, 255, 255);
                g.drawString(puzzleCanvas2.viewResultLabel, puzzleCanvas2.screenWidth / 2, gridTop - puzzleCanvas2.font.getHeight(), 17);
            }
            else {
                // Shows the scores kept by JigsawCanvas, not this class's moveCount. topAdImage,
                // once loaded, positions the last line.
                final Graphics g2 = graphics;
                final ResultCanvas puzzleCanvas3 = this;
                g2.setFont(puzzleCanvas3.font);
                g2.setColor(0);
                g2.drawString("Your Best Score is :", puzzleCanvas3.screenWidth / 2, puzzleCanvas3.screenHeight / 2 - 3 * puzzleCanvas3.font.getHeight(), 17);
                g2.drawString("" + JigsawCanvas.highScore + " attempts", puzzleCanvas3.screenWidth / 2, puzzleCanvas3.screenHeight / 2 - 2 * puzzleCanvas3.font.getHeight(), 17);
                g2.drawString("Your Current Score is :", puzzleCanvas3.screenWidth / 2, puzzleCanvas3.screenHeight / 2 - puzzleCanvas3.font.getHeight(), 17);
                g2.drawString("" + JigsawCanvas.moveCount + " attempts", puzzleCanvas3.screenWidth / 2, puzzleCanvas3.screenHeight / 2, 17);
                g2.drawString("Press Back to Play Again", puzzleCanvas3.screenWidth / 2, puzzleCanvas3.screenHeight - (puzzleCanvas3.topAdImage == null ? 0 : puzzleCanvas3.topAdImage.getHeight()) - puzzleCanvas3.font.getHeight(), 17);
            }
            final Graphics g3 = graphics;
            final ResultCanvas puzzleCanvas4 = this;
            // Exceptions are swallowed, so null ad images simply leave the banners undrawn.
            try {
                if (puzzleCanvas4.selectedMenu == 0) {
                    g3.setColor(246, 234, 46);
                    // slideOffset pushes each banner outward. With 10, the top banner starts 10 px
                    // above the screen and the bottom one ends 10 px below it.
                    g3.fillRect(0, -puzzleCanvas4.slideOffset, puzzleCanvas4.topAdImage.getWidth(), puzzleCanvas4.topAdImage.getHeight() + 2);
                }
                if (puzzleCanvas4.selectedMenu == puzzleCanvas4.menuBase + 1) {
                    g3.setColor(246, 234, 46);
                    g3.fillRect(0, puzzleCanvas4.screenHeight - puzzleCanvas4.bottomAdImage.getHeight() - 2 + puzzleCanvas4.slideOffset, puzzleCanvas4.bottomAdImage.getWidth(), puzzleCanvas4.bottomAdImage.getHeight());
                }
                // An anchor of 0 is treated as TOP|LEFT.
                g3.drawImage(puzzleCanvas4.bottomAdImage, 0, puzzleCanvas4.screenHeight - puzzleCanvas4.bottomAdImage.getHeight() + puzzleCanvas4.slideOffset, 0);
                g3.drawImage(puzzleCanvas4.topAdImage, 0, -puzzleCanvas4.slideOffset, 0);
            }
            catch (Exception ex) {}
            graphics.drawImage(SplashCanvas.backImage, this.screenWidth - SplashCanvas.backImage.getWidth(), this.screenHeight - SplashCanvas.backImage.getHeight(), 20);
        }
        else {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(0, 0, 0);
            graphics.drawString("SIZE NOT SUPORTED", this.screenWidth / 2, this.screenHeight / 2, 17);
        }
    }
    
    /**
     * serviceRepaints blocks until the queued paint has run.
     */
    public final void refresh() {
        this.repaint();
        this.serviceRepaints();
    }
    
    /**
     * Up and down wrap within firstMenu..lastMenu, so up from 0 gives 2 and down from 2 gives 0.
     */
    protected final void keyPressed(final int n) {
        if (this.sizeSupported) {
            final ResultCanvas puzzleCanvas2 = this;
            if (puzzleCanvas2.sizeSupported) {
                // raw device key codes: -1 up, -2 down, -5 select, -7 right soft key
                switch (n) {
                    case -1: {
                        final ResultCanvas puzzleCanvas3 = puzzleCanvas2;
                        System.out.println("selectedMenu =" + puzzleCanvas3.selectedMenu);
                        --puzzleCanvas3.selectedMenu;
                        if (puzzleCanvas3.selectedMenu < puzzleCanvas3.firstMenu) {
                            puzzleCanvas3.selectedMenu = puzzleCanvas3.lastMenu;
                        }
                        System.out.println(puzzleCanvas3.selectedMenu + "--" + puzzleCanvas3.lastMenu);
                        break;
                    }
                    case -2: {
                        final ResultCanvas puzzleCanvas4 = puzzleCanvas2;
                        System.out.println("selectedMenu =" + puzzleCanvas4.selectedMenu);
                        ++puzzleCanvas4.selectedMenu;
                        if (puzzleCanvas4.selectedMenu > puzzleCanvas4.lastMenu) {
                            puzzleCanvas4.selectedMenu = puzzleCanvas4.firstMenu;
                        }
                        System.out.println(puzzleCanvas4.selectedMenu + "--" + puzzleCanvas4.firstMenu);
                        break;
                    }
                    case -5: {
                        final ResultCanvas puzzleCanvas5 = puzzleCanvas2;
                        // The URL is empty while the default ad is shown. A failed platformRequest
                        // is only logged.
                        if (puzzleCanvas5.selectedMenu == 0) {
                            try {
                                puzzleCanvas5.midlet.platformRequest(puzzleCanvas5.topAdUrl);
                            }
                            catch (Exception ex2) {
                                System.out.println("Add");
                            }
                            break;
                        }
                        if (puzzleCanvas5.selectedMenu == 1) {
                            // Switches paint to the score view. Nothing in this class sets it back
                            // to 0.
                            puzzleCanvas5.showResult = 1;
                            break;
                        }
                        if (puzzleCanvas5.selectedMenu == puzzleCanvas5.menuBase + 1) {
                            try {
                                puzzleCanvas5.midlet.platformRequest(puzzleCanvas5.bottomAdUrl);
                            }
                            catch (Exception ex3) {
                                System.out.println("Add");
                            }
                            break;
                        }
                        break;
                    }
                    case -7: {
                        puzzleCanvas2.midlet.showMainScreen();
                        break;
                    }
                }
            }
            this.refresh();
        }
        // On an unsupported size, every key press builds a fresh config table and shows the ad
        // manager's end screen.
        if (!this.sizeSupported) {
            (ResultCanvas.configHashTable = new Hashtable<Object, Object>()).put("staticAdOnlyOnFailure", "false");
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
    protected final void pointerReleased(final int n, final int n2) {
        if (this.sizeSupported) {
            final ResultCanvas puzzleCanvas2 = this;
            if (puzzleCanvas2.sizeSupported) {
                if (puzzleCanvas2.topAdImage != null && ((n > 0 && n < puzzleCanvas2.screenWidth && n2 > puzzleCanvas2.screenHeight - puzzleCanvas2.topAdImage.getHeight() && n2 < puzzleCanvas2.screenHeight - SplashCanvas.backImage.getHeight()) || (n > 0 && n < puzzleCanvas2.screenWidth - SplashCanvas.backImage.getWidth() && n2 > puzzleCanvas2.screenHeight - puzzleCanvas2.topAdImage.getHeight() && n2 < puzzleCanvas2.screenHeight))) {
                    puzzleCanvas2.selectedMenu = 0;
                }
                else if (puzzleCanvas2.topAdImage != null && n > 0 && n < puzzleCanvas2.screenWidth && n2 > 0 && n2 < puzzleCanvas2.topAdImage.getHeight()) {
                    puzzleCanvas2.selectedMenu = puzzleCanvas2.menuBase + 1;
                }
                else if (n > puzzleCanvas2.screenWidth - SplashCanvas.backImage.getWidth() && n2 > puzzleCanvas2.screenHeight - SplashCanvas.backImage.getHeight()) {
                    puzzleCanvas2.keyPressed(-7);
                    return;
                }
                else {
                    puzzleCanvas2.selectedMenu = 1;
                }
            }
            // Runs after every branch but the back-button one, and acts on whatever selectedMenu
            // then holds.
            this.keyPressed(-5);
            this.refresh();
        }
        if (!this.sizeSupported) {
            (ResultCanvas.configHashTable = new Hashtable<Object, Object>()).put("staticAdOnlyOnFailure", "false");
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
     * Both banners take elements 0 and 1, so they always show the same ad. If a cast or index
     * fails, fields assigned before the failure keep their new values and the rest keep their old
     * ones.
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
    
    public final void loadDefaultAd() {
        try {
            // One default image serves both banners. The empty URLs are what a select on an ad
            // passes on.
            this.bottomAdImage = this.topAdImage = Image.createImage("/res/topadd.png");
            this.topAdUrl = "";
            this.bottomAdUrl = "";
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Static package-level access to the panels.
     */
    static PuzzleBoard getFirstPanel(final ResultCanvas canvas) {
        return canvas.firstPanel;
    }
    
    static PuzzleBoard getSecondPanel(final ResultCanvas canvas) {
        return canvas.secondPanel;
    }
}
