/*
 * Runs the app's front screen: a carousel menu, the help, disclaimer and about pages, and a
 * three-thumbnail gallery that starts a game. The state field decides which view paint draws and
 * which handler receives keys and taps. menuIndex picks the carousel image, selectedItem picks the
 * gallery thumbnail, and selectedMenu records whether an ad band (0 or menuItemCount + 1) or the
 * body has focus. The constructor loads images, builds two PuzzleBoard objects and the
 * sub-screens, starts AdGameRefresher and AdScaleLoader threads, and schedules a timer that calls
 * refresh. setAdContent and loadDefaultAd set the ad images and URLs that paint and the click
 * paths read.
 */
package PrivoNo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.PuzzleBoard;
import unnamed.Repaintable;

/**
 * Main menu canvas. The state field picks which of menu, help, disclaimer, about or gallery paints and
 * takes input; selectedMenu marks whether an ad band or the menu body is focused.
 */
public final class MainCanvas extends Canvas implements Repaintable {

    /**
     * State codes 1 to 5. GameHelpScreen sets state back to stateMenu directly, so these values are
     * shared with the sub-screens.
     */
    int stateMenu = 1;
    private int stateHelp = 2;
    private int stateDisclaimer = 3;
    private int stateAbout = 4;
    private int stateGallery = 5;
    private Timer repaintTimer;
    int state = stateMenu;
    private int screenHeight = GameUtil.screenHeight;
    int screenWidth = GameUtil.screenWidth;
    private int menuItemHeight = 30;
    private int scrollOffset;
    private int menuItemCount;
    String topAdUrl;
    String bottomAdUrl;
    /**
     * 0 means the top ad has focus, menuItemCount + 1 (6) means the bottom ad, and 1 means the
     * body. In this class only pointer taps change it.
     */
    private int selectedMenu = 1;
    /**
     * Index into menuImages, kept in 0 to menuItemCount - 1 by wrapping on the left and right
     * keys.
     */
    private int menuIndex = 0;
    private boolean buttonEnabled[] = {true,
        true
    };
    private Image menuImages[];
    private Image leftArrowImages[];
    private Image rightArrowImages[];
    private Image thumbImages[];
    private Image backgroundImage;
    Image topAdImage;
    Image bottomAdImage;
    PuzzleMidlet midlet;
    int clickCount;
    private PuzzleBoard primaryBoard;
    private PuzzleBoard secondaryBoard;
    private final GameHelpScreen helpScreen;
    private final DisclaimerScreen disclaimerScreen;
    private final AboutScreen aboutScreen;
    private boolean sizeSupported;
    /**
     * Frame index into rightArrowImages; that array holds two images, so only 0 and 1 are valid.
     */
    int rightArrowFrame;
    int leftArrowFrame;
    /**
     * Gallery thumbnail index, 0 to 2. Because it is static, it keeps its value across MainCanvas
     * instances.
     */
    public static int selectedItem;
    /**
     * 10 percent of the screen height, computed in the constructor and used as the target height
     * when scaling the default ad.
     */
    private int adHeight;
    /**
     * Rebuilt on every key or tap while the screen size is unsupported.
     */
    static Hashtable configHashTable;

    /**
     * Any size other than GameUtil's fixed one makes paint show only a notice and makes key and
     * pointer input skip normal handling.
     */
    protected final void sizeChanged(int width, int height) {
        if (width == GameUtil.screenWidth && height == GameUtil.screenHeight) {
            sizeSupported = true;
        } else {
            sizeSupported = false;
        }
        // The size is stored even when unsupported, so the notice in paint is centered on the real
        // screen.
        screenHeight = height;
        screenWidth = width;
    }

    public MainCanvas(PuzzleMidlet midlet) {
        scrollOffset = 0;
        menuItemCount = 5;
        topAdImage = null;
        bottomAdImage = null;
        rightArrowFrame = 0;
        leftArrowFrame = 0;
        menuImages = new Image[menuItemCount];
        leftArrowImages = new Image[2];
        rightArrowImages = new Image[2];
        thumbImages = new Image[3];
        topAdUrl = "";
        bottomAdUrl = "";
        // Full-screen mode is set before getHeight and getWidth are read, so they report the whole
        // display.
        setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();
        adHeight = GameUtil.getPercentage(screenHeight, 10);
        if (screenWidth == GameUtil.screenWidth && screenHeight == GameUtil.screenHeight) {
            sizeSupported = true;
        } else {
            sizeSupported = false;
        }
        clickCount = 0;
        this.midlet = midlet;
        // Two boards are built with the same arguments; getPrimaryBoard and getSecondaryBoard give
        // package code access to them.
        primaryBoard = new PuzzleBoard(midlet, AboutTexts.buildNumber, getWidth(), getHeight(), AboutTexts.aboutLine5, this);
        secondaryBoard = new PuzzleBoard(midlet, AboutTexts.buildNumber, getWidth(), getHeight(), AboutTexts.aboutLine5, this);
        new Thread(new AdGameRefresher(this)).start();
        helpScreen = new GameHelpScreen(this);
        disclaimerScreen = new DisclaimerScreen(this);
        aboutScreen = new AboutScreen(this);
        // A failed load is only printed, and the slots after it stay null. menuItemHeight below
        // relies on menuImages[0] having loaded.
        try {
            menuImages[0] = Image.createImage("/res/menu/start.png");
            menuImages[1] = Image.createImage("/res/menu/disclaimer.png");
            menuImages[2] = Image.createImage("/res/menu/help.png");
            menuImages[3] = Image.createImage("/res/menu/about.png");
            menuImages[4] = Image.createImage("/res/menu/exit.png");
            leftArrowImages[0] = Image.createImage("/res/ArrowleftGreen.png");
            leftArrowImages[1] = Image.createImage("/res/ArrowleftRed.png");
            rightArrowImages[0] = Image.createImage("/res/ArrowrightGreen.png");
            rightArrowImages[1] = Image.createImage("/res/ArrowrightRed.png");
            thumbImages[0] = Image.createImage("/res/ItemThumb/item1.png");
            thumbImages[1] = Image.createImage("/res/ItemThumb/item2.png");
            thumbImages[2] = Image.createImage("/res/ItemThumb/item3.png");
            backgroundImage = Image.createImage("/res/background.png");
        } catch (Exception exception) {
            System.out.println(exception.toString());
        }
        menuItemHeight = menuImages[0].getHeight();
        // One timer per canvas: MainRepaintTask runs first after 10 ms and then every 500 ms.
        if (repaintTimer == null) {
            repaintTimer = new Timer();
            repaintTimer.schedule(new MainRepaintTask(this), 10L, 500L);
        }
        // Passes the same 10 percent height that was stored in adHeight.
        new Thread(new AdScaleLoader(this, GameUtil.getPercentage(screenHeight, 10))).start();
    }

    public final void paint(Graphics g) {
        // On an unsupported size, only a centered notice is drawn.
        if (!sizeSupported) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0, 0, 0);
            g.drawString("SIZE NOT SUPORTED", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
            return;
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        // The focus boxes read the ad images' sizes. While an image is still null, the exception
        // ends this block, and the state content below is still drawn.
        try {
            if (state != stateGallery) {
                // The top-ad focus box is 2 pixels taller than the image, so it shows as a yellow
                // rule under the ad.
                if (selectedMenu == 0) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, 0, topAdImage.getWidth(), topAdImage.getHeight() + 2);
                }
                // The bottom-ad focus box starts 2 pixels above the image, leaving a yellow rule
                // over the ad.
                if (selectedMenu == menuItemCount + 1) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, screenHeight - bottomAdImage.getHeight() - 2, bottomAdImage.getWidth(), bottomAdImage.getHeight());
                }
                if (bottomAdImage != null) {
                    g.drawImage(bottomAdImage, 0, screenHeight - bottomAdImage.getHeight(), 0);
                }
                if (topAdImage != null) {
                    g.drawImage(topAdImage, 0, 0, 0);
                }
            } else {
                if (selectedMenu == 0) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, 0, topAdImage.getWidth(), topAdImage.getHeight() + 2);
                }
                if (selectedMenu == menuItemCount + 1) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, screenHeight - bottomAdImage.getHeight() - 2, bottomAdImage.getWidth(), bottomAdImage.getHeight());
                }
                if (bottomAdImage != null) {
                    // Anchoring the ad by its bottom edge at screenHeight puts it in the same
                    // place as the offset used in the non-gallery branch.
                    g.drawImage(bottomAdImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                }
                if (topAdImage != null) {
                    g.drawImage(topAdImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                }
            }
        } catch (Exception ex) {
        }
        if (state == stateMenu) {
            // The arrows and the current item image share a baseline 80 pixels above the bottom.
            // The frame fields choose which of the two arrow images is drawn.
            g.drawImage(leftArrowImages[leftArrowFrame], 5, screenHeight - 80, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(rightArrowImages[rightArrowFrame], screenWidth, screenHeight - 80, Graphics.BOTTOM | Graphics.RIGHT);
            g.drawImage(menuImages[menuIndex], screenWidth / 2, screenHeight - 80, Graphics.BOTTOM | Graphics.HCENTER);
        } else if (state == stateHelp) {
            helpScreen.drawHelp(g);
        } else if (state == stateDisclaimer) {
            disclaimerScreen.drawDisclaimer(g);
        } else if (state == stateAbout) {
            aboutScreen.drawAbout(g);
        } else if (state == stateGallery) {
            // Thumbnails stack from y = 30, each step being the first thumbnail's height plus 5;
            // with height 70 the rows start at 30, 105 and 180. findThumbIndex uses the same
            // layout for hit tests.
            int i = 30;
            for (int j = 0; j < 3; j++) {
                // The selected thumbnail gets a white frame that extends 2 pixels beyond it on
                // each side.
                if (selectedItem == j) {
                    g.setColor(0xffffff);
                    g.fillRect((screenWidth / 2 - thumbImages[j].getWidth() / 2) - 2, i - 2, thumbImages[j].getWidth() + 4, thumbImages[j].getHeight() + 4);
                }
                g.drawImage(thumbImages[j], screenWidth / 2, i, Graphics.TOP | Graphics.HCENTER);
                i += thumbImages[0].getHeight() + 5;
            }

        }
    }

    /**
     * Queues a repaint and blocks in serviceRepaints until it is done, so the screen is current
     * when this returns; the key, tap and timer paths all call it.
     */
    public final void refresh() {
        repaint();
        serviceRepaints();
    }

    /**
     * Serves both the menu and the gallery. For the -5 key, selectedMenu decides whether an ad URL
     * opens or menuIndex or selectedItem is acted on. Every call with a supported size ends in
     * refresh.
     */
    private void handleMenuKey(int i) {
        if (!sizeSupported) {
            return;
        }
        switch (i) {
            case -5:
                // In the gallery, all three thumbnails start the same game screen through
                // startGame.
                if (state == stateGallery) {
                    if (selectedMenu == 0) {
                        try {
                            midlet.platformRequest(topAdUrl);
                        } catch (Exception exception) {
                            System.out.println("Add");
                        }
                    } else if (selectedMenu == 6) {
                        try {
                            midlet.platformRequest(bottomAdUrl);
                        } catch (Exception exception1) {
                            System.out.println("Add");
                        }
                    } else if (selectedItem == 0) {
                        startGame();
                    } else if (selectedItem == 1) {
                        startGame();
                    } else if (selectedItem == 2) {
                        startGame();
                    }
                    break;
                }
                if (selectedMenu == 0) {
                    try {
                        midlet.platformRequest(topAdUrl);
                    } catch (Exception exception2) {
                        System.out.println("Add");
                    }
                } else if (selectedMenu == 6) {
                    try {
                        midlet.platformRequest(bottomAdUrl);
                    } catch (Exception exception3) {
                        System.out.println("Add");
                    }
                } else if (menuIndex == 0) {
                    state = stateGallery;
                } else if (menuIndex == 1) {
                    state = stateDisclaimer;
                } else if (menuIndex == 2) {
                    state = stateHelp;
                } else if (menuIndex == 3) {
                    state = stateAbout;
                } else if (menuIndex == 4) {
                    System.gc();
                    PuzzleMidlet.Jigsaw.showEndAd();
                }
                break;

            // -4 steps right, wrapping from 4 to 0, and -3 steps left, wrapping from 0 to 4; each
            // also starts a one-off HighlightTask or BlinkTask thread.
            case -4:
                menuIndex++;
                if (menuIndex > menuItemCount - 1) {
                    menuIndex = 0;
                }
                new Thread(new HighlightTask(this)).start();
                break;

            case -3:
                menuIndex--;
                if (menuIndex < 0) {
                    menuIndex = menuItemCount - 1;
                }
                new Thread(new BlinkTask(this)).start();
                break;

            // -2 and -1 cycle selectedItem through 0 to 2 in the menu as well as the gallery, so
            // the gallery opens with the last choice already selected.
            case -2:
                selectedItem++;
                if (selectedItem > 2) {
                    selectedItem = 0;
                }
                break;

            case -1:
                selectedItem--;
                if (selectedItem < 0) {
                    selectedItem = 2;
                }
                break;
        }
        refresh();

    }

    /**
     * With an ad focused on a text screen, the fire key opens its URL here and is then still passed
     * to that screen's handler; the menu and gallery open it in handleMenuKey.
     */
    protected final void keyPressed(int i) {
        if (sizeSupported) {
            // Only screens other than the menu and gallery open the ad here; those two open it in
            // handleMenuKey, so one key press never opens it twice.
            if (i == -5 && state != stateMenu && state != stateGallery) {
                if (selectedMenu == 0) {
                    try {
                        System.out.println("click URL " + topAdUrl);
                        midlet.platformRequest(topAdUrl);
                    } catch (Exception exception) {
                        System.out.println("Add");
                    }
                } else if (selectedMenu == 6) {
                    try {
                        System.out.println("click URL " + bottomAdUrl);
                        midlet.platformRequest(bottomAdUrl);
                    } catch (Exception exception1) {
                        System.out.println("Add");
                    }
                }
            }
            // The key then goes to the handler for the current state, and refresh repaints right
            // away, so a state change shows at once.
            if (state == stateMenu || state == stateGallery) {
                handleMenuKey(i);
            } else if (state == stateHelp) {
                helpScreen.handleKeyCode(i);
            } else if (state == stateDisclaimer) {
                disclaimerScreen.handleKeyCode(i);
            } else if (state == stateAbout) {
                aboutScreen.handleKeyCode(i);
            }
            refresh();
        }
        // While the size is unsupported, any key instead builds an ad configuration and shows an
        // end ad.
        if (!sizeSupported) 
		{
        
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vad = new VservManager(midlet, configHashTable);
        vad.showAtEnd();
		 
		 }
    }

    /**
     * Creates a new ShuffleCanvas on each call and shows it. state is reset so that coming back to
     * this canvas shows the menu, not the gallery.
     */
    private void startGame() {
        midlet.shuffleScreen = new ShuffleCanvas(midlet);
        Display.getDisplay(midlet).setCurrent(midlet.shuffleScreen);
        state = stateMenu;
    }

    protected final void pointerPressed(int x, int y) {
        if (sizeSupported) {
            // The top and bottom bands are checked before state, so a tap there opens an ad URL on
            // every screen. Both bands use topAdImage's height, so topAdImage must be set before
            // taps arrive.
            if (y < topAdImage.getHeight()) {
                System.out.println("Top ADS");
                selectedMenu = 0;
                try {
                    System.out.println("click URL " + topAdUrl);
                    midlet.platformRequest(topAdUrl);
                } catch (Exception exception) {
                    System.out.println("Add");
                }
            } else
            if (y >= screenHeight - topAdImage.getHeight()) {
                System.out.println("Bottum ADS");
                // Marks bottom ad focus (6).
                selectedMenu = menuItemCount + 1;
                try {
                    System.out.println("click URL " + topAdUrl);
                    midlet.platformRequest(bottomAdUrl);
                } catch (Exception exception1) {
                    System.out.println("Add");
                }
            } else
            if (state == stateMenu) {
                if (sizeSupported) {
                    // Menu hit zones run from screenHeight - 145 to screenHeight - 80, the 65
                    // pixels above the shared baseline; on a 320-pixel screen that is y from 175
                    // to 240. Both arrow zones use the left arrow image's width.
                    if (y > screenHeight - 145 && y < screenHeight - 80 && x < leftArrowImages[0].getWidth()) {
                        System.out.println("press left arrow");
                        selectedMenu = 1;
                        handleMenuKey(-3);
                    } else if (y > screenHeight - 145 && y < screenHeight - 80 && x > screenWidth - leftArrowImages[0].getWidth()) {
                        System.out.println("press right arrow");
                        selectedMenu = 1;
                        handleMenuKey(-4);
                    } else if (y > screenHeight - 145 && y < screenHeight - 80 && x > screenWidth / 2 - menuImages[0].getWidth() / 2 && x < screenWidth / 2 + menuImages[0].getWidth() / 2) {
                        System.out.println("press ok key ");
                        selectedMenu = 1;
                        handleMenuKey(-5);
                    }
                    System.out.println("selectedMenu = " + selectedMenu);
                }
            } else
            if (state == stateHelp) {
                // On the text screens, taps are only logged here; those screens' own handlePointer
                // runs on release.
                if (y < topAdImage.getHeight()) {
                    System.out.println("Top ADS");
                } else
                if (y >= helpScreen.bottomLimit - topAdImage.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            } else
            if (state == stateDisclaimer) {
                if (y < topAdImage.getHeight()) {
                    System.out.println("Top ADS");
                } else
                if (y >= disclaimerScreen.height - topAdImage.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            } else
            if (state == stateAbout) {
                if (y < topAdImage.getHeight()) {
                    System.out.println("Top ADS");
                } else
                if (y >= aboutScreen.height - topAdImage.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            } else
            if (state == stateGallery) {
                // A first tap on a thumbnail selects it, and a second tap on the selected one acts
                // as the fire key. selectedMenu is set to 1 first, so that key starts the game and
                // does not open an ad.
                int k1;
                if ((k1 = findThumbIndex(x, y)) != -1) {
                    selectedMenu = 1;
                    if (selectedItem == k1) {
                        handleMenuKey(-5);
                    }
                    selectedItem = k1;
                }
            }
            refresh();
        }
        if (!sizeSupported) 
		{
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        VservManager vad = new VservManager(midlet, configHashTable);
        vad.showAtEnd();
		}
    }

    /**
     * Returns the index of the thumbnail under (i, j), or -1. Rows start at y = 30 and advance by
     * the first thumbnail's height plus 5, as in paint. Each hit box is the first thumbnail's
     * width wide and a fixed 75 pixels tall.
     */
    private int findThumbIndex(int i, int j)
    {
        int k = 30;
        for(int l = 0; l < 3; l++)
        {
            if(i > screenWidth / 2 - thumbImages[0].getWidth() / 2 && i < screenWidth / 2 + thumbImages[0].getWidth() / 2 && j > k && j < k + 75)
                return l;
            k += thumbImages[0].getHeight() + 5;
        }

        return -1;
    }


    /**
     * The text screens get taps on release, so their back and ad zones act after pointerPressed
     * has run for the same tap.
     */
    protected final void pointerReleased(int i, int j) {
        if (!sizeSupported) {
            return;
        }
        if (state != stateMenu) {
            if (state == stateHelp) {
                helpScreen.handlePointer(i, j);
            } else if (state == stateDisclaimer) {
                disclaimerScreen.handlePointer(i, j);
            } else if (state == stateAbout) {
                aboutScreen.handlePointer(i, j);
            }
        }
        refresh();
    }

    /**
     * Drags are ignored.
     */
    protected final void pointerDragged(int i, int j) {
    }

    /**
     * Element 0 is read as the image and element 1 as the URL, and both the top and bottom ads
     * take that same pair. An exception leaves the fields assigned before it and skips the rest.
     */
    public final void setAdContent(Vector vector) {
        try {
            topAdImage = (Image) vector.elementAt(0);
            topAdUrl = (String) vector.elementAt(1);
            bottomAdImage = (Image) vector.elementAt(0);
            bottomAdUrl = (String) vector.elementAt(1);
        } catch (Exception exception) {
        }
    }

    /**
     * Both ads start from /res/add.png, then only topAdImage is scaled to screen width by
     * adHeight, and both URLs are set to empty. If the load fails, the ad fields keep their
     * previous values.
     */
    public final void loadDefaultAd() {
        try {
            bottomAdImage = topAdImage = Image.createImage("/res/add.png");
            topAdImage = GameUtil.scaleImage(topAdImage, screenWidth, adHeight);
            topAdUrl = "";
            bottomAdUrl = "";
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    /**
     * Static accessors that hand package code the boards built in the constructor.
     */
    static PuzzleBoard getPrimaryBoard(MainCanvas canvas) {
        return canvas.primaryBoard;
    }

    static PuzzleBoard getSecondaryBoard(MainCanvas canvas) {
        return canvas.secondaryBoard;
    }

}
