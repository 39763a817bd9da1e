/*
 * Plays a short shuffle animation before the jigsaw. The constructor loads the image for
 * MainCanvas.selectedItem, works out tile size and board position, and starts a timer with a
 * ShuffleRepaintTask. Each paint draws the 15 tiles in the order held by tileOrder, then draws a
 * fresh random order for the next paint. The static tickCount, reset here, decides when paint
 * hands the display to a new JigsawCanvas stored in the MIDlet.
 */
package PrivoNo;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shows the selected item image cut into a 5-row by 3-column grid of tiles. The tiles are
 * reshuffled after every paint, and once tickCount exceeds 5 the display switches to a new
 * JigsawCanvas.
 */
public final class ShuffleCanvas extends Canvas {

    private Timer timer;

    private int screenHeight = GameUtil.screenHeight;

    private int screenWidth = GameUtil.screenWidth;

    private Image backgroundImage;

    private PuzzleMidlet midlet;

    private boolean sizeSupported;

    private int tileHeight;

    private int tileWidth;

    private int boardX;

    private int boardY;

    private int rows;

    private int cols;

    /**
     * Static, so every instance shares it; the constructor resets it to 0.
     */
    static int tickCount = 0;

    /**
     * Holds frame numbers 1 to 15, counted from 1, in row-major board order; paint subtracts 1 to
     * get the sprite frame.
     */
    private int tileOrder[] = null;

    private Image tilesImage;

    private Sprite tileSprite;

    protected final void sizeChanged(int w, int h) {
        // Only the exact GameUtil screen size counts as supported; the new size is stored either
        // way.
        if (w == GameUtil.screenWidth && h == GameUtil.screenHeight) {
            sizeSupported = true;
        }
        else {
            sizeSupported = false;
        }
        screenHeight = h;
        screenWidth = w;
    }

    public ShuffleCanvas(PuzzleMidlet m) {
        boolean[] checkscreenarray = { true, true };
        rows = 5;
        cols = 3;
        tileOrder = new int[cols * rows];
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);

        System.out.println("1");
        setFullScreenMode(true);
        // The fields start from the GameUtil values, so this check is true at construction, and
        // sizeChanged may clear it later.
        if (screenWidth == GameUtil.screenWidth
                && screenHeight == GameUtil.screenHeight) {
            sizeSupported = true;
            System.out.println("2");
        }
        else {
            sizeSupported = false;
        }
        midlet = m;
        try {
            // selectedItem is offset by one, so item 0 loads item1.png.
            String temp_filename = "/res/item/item"
                    + (MainCanvas.selectedItem + 1) + ".png";
            System.out.println("LoadImage " + temp_filename);
            tilesImage = Image.createImage(temp_filename);
            backgroundImage = Image.createImage("/res/background.png");
        }
        catch (Exception ex) {
            System.out.println(ex.toString());
        }
        // The image is split evenly into 5 rows and 3 columns; a 150 by 200 image gives tiles 50
        // pixels wide and 40 tall.
        tileHeight = tilesImage.getHeight() / rows;
        System.out.println(tileHeight);
        tileWidth = tilesImage.getWidth() / cols;
        System.out.println(tileWidth);

        // Centres the board horizontally; with that 150-pixel board on a 176-pixel screen, boardX
        // is 13.
        boardX = (screenWidth - (cols * tileWidth)) / 2;
        System.out.println(boardX);
        boardY = 5;
        System.out.println(boardY);

        tileSprite = new Sprite(tilesImage, tileWidth, tileHeight);
        System.out.println("9");

        if (timer == null) {
            timer = new Timer();
            // First run after 1000 ms, then every 500 ms.
            timer.schedule(new ShuffleRepaintTask(this), 1000, 500);
        }
        System.out.println("10");
        // Starts in solved order, with tile i in slot i - 1, until the first paint shuffles it.
        for (int i = 1; i < 16; i++) {
            tileOrder[i - 1] = i;
        }

        tickCount = 0;
    }

    /**
     * Paints the game screen
     */

    public final void paint(Graphics g) {
        if (sizeSupported) {
            int k = 0;
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

            int y = boardY;
            for (int i = 0; i < rows; i++) {
                int x = boardX;
                for (int j = 0; j < cols; j++) {
                    System.out.println("k =" + k);
                    tileSprite.setFrame(tileOrder[k] - 1);
                    tileSprite.setPosition(x, y);
                    tileSprite.paint(g);
                    x += tileWidth;
                    k++;
                }

                y += tileHeight;
            }

            // Shuffling after drawing means the next repaint shows a new arrangement.
            shuffleTiles();
            if (tickCount > 5) {
                midlet.puzzleScreen = new JigsawCanvas(midlet);
                Display.getDisplay(midlet).setCurrent(midlet.puzzleScreen);
            }
        }
        else {

            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0, 0, 0);
            g.drawString("SIZE NOT SUPORTED", screenWidth / 2, screenHeight / 2,
                    Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Refreshes the game screen
     */
    public final void refresh() {
        repaint();
        serviceRepaints();
    }

    /**
     * Refills the tile order with a random permutation of the numbers 1 to 15
     */
    private void shuffleTiles() {
        int Index = 0;
        boolean flage = true;
        boolean flage1 = false;
        for (int i = 1; i < 16; i++) {
            // Zeroing the slots first keeps the previous order out of the duplicate check below.
            tileOrder[i - 1] = 0;
        }
        while (flage) {
            int RandomNumberArray = 0;
            int RandomTiles = 16;
            int RandomNumber = 1;
            Random random = new Random();
            // Draws a candidate from 1 to 15, with a new Random made on each try.
            RandomNumber = 1 + ((Math.abs(random.nextInt()) % 15));
            System.out.println("RandomNumber =" + RandomNumber);
            // A draw already in tileOrder is discarded and retried, and Index moves on only for a
            // new value.
            for (int j = 0; j < 15; j++) {
                if (tileOrder[j] == RandomNumber) {
                    flage1 = true;
                    break;
                }
            }
            if (flage1) {
                flage1 = false;

            }
            else {

                RandomNumberArray = RandomNumber;
                tileOrder[Index] = RandomNumberArray;
                System.out.println("i =" + Index);
                System.out.println("RandomNumberArray =" + tileOrder[Index]);
                Index++;
            }
            // Index past 14 means all 15 slots are filled.
            if (Index > 14) {
                System.out.println("i =" + Index);
                flage = false;
                break;
            }
        }
    }

    protected final void keyPressed(int arg0) {

    }

    protected final void pointerPressed(int x, int y) {

    }

}
