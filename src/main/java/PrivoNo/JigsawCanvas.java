/*
 * Runs one sliding-puzzle game on a 3-column, 5-row grid cut from the chosen item image, with ad
 * banners and an exit prompt. The constructor loads the images, shuffles tileOrder and corrects
 * its parity, starts a 500 ms timer and two background threads (board refresh and default-ad
 * loading), and reads the stored high score. Keys and touches move one selection index,
 * selectedMenu, in which 1..15 are grid cells and 16 is the bottom banner; fire, or a tap on a
 * cell, slides that tile into an adjacent blank. Tile value 15 is the blank, and a solved board
 * stores the move count if it beats the best and opens the result screen. The exit prompt appears
 * only once topAdImage has loaded, and then it takes over key and touch input.
 */
package PrivoNo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.PuzzleBoard;
import unnamed.Repaintable;

public final class JigsawCanvas extends Canvas implements Repaintable {

	/**
	 * Created only while null, so the constructor schedules at most one repeating task per canvas.
	 */
	private Timer timer;
	private int screenHeight = GameUtil.screenHeight;
	private int screenWidth = GameUtil.screenWidth;
	private int timeLimit = 30;
	private int animCounter = 0;
	/**
	 * tileOrder[k] is the tile number shown in cell k, counted row by row; values run 1..15, tile
	 * n is drawn from sprite frame n - 1, and 15 is the blank that is never drawn.
	 */
	private int[] tileOrder = new int[15];
	private int tileCount = 15; // 3x5 number of puzzle pieces.
	private int selectionStep = 3; // tileCount / rows

	/**
	 * URLs opened for the top and bottom banner; setAdContent, loadDefaultAd and TopAdLoader write
	 * them, and they are set to empty together with the bundled image.
	 */
	String adUrl = "";
	String bottomAdUrl = "";
	/**
	 * selectedMenu 0 is the top banner, 1..tileCount are the cells and tileCount + 1 is the bottom
	 * banner; menuMin and menuMax bound it and are set in the constructor.
	 */
	private int selectedMenu = 1, menuMin, menuMax;
	/**
	 * Element 0 lets the selection reach the top banner and element 1 the bottom one; with these
	 * values the range is 1..16.
	 */
	private boolean[] menuRangeFlags = { false, true };

	private Image backgroundImage;

	/**
	 * Package-visible so TopAdLoader can fill them from its thread; topAdImage also gates the exit
	 * prompt and the bottom touch strip.
	 */
	Image topAdImage = null, bottomAdImage = null;
	private PuzzleMidlet midlet;

	/**
	 * Pixels by which the bottom banner is pushed below the screen edge and the top highlight
	 * above it.
	 */
	private int bannerOffset = 10;
	private PuzzleBoard cacheOne = null, cacheTwo = null;

	/**
	 * False when the canvas size differs from GameUtil's fixed size; painting then shows only a
	 * message, and input goes to the ad-settings path instead of the game.
	 */
	private boolean sizeSupported;

	/**
	 * Tile size is the puzzle image split into rows x columns; boardX centres the grid
	 * horizontally and boardY is a fixed top margin.
	 */
	private int tileHeight, tileWidth, boardX, boardY;
	/**
	 * Static, so they belong to the class rather than to one canvas; moveCount is reset whenever
	 * the player leaves for the main screen.
	 */
	static int moveCount, highScore;

	private int rows = 5, columns = 3;
	private Image puzzleImage;
	private Sprite tileSprite;

	/**
	 * Exit-prompt state: menuVisible shows the prompt and reroutes left, right and fire, and
	 * exactly one of goSelected and skipSelected is true at any time.
	 */
	private boolean goSelected = true, skipSelected = false, menuVisible = false;

	/**
	 * Prompt text, wrapped in the constructor to screenWidth - 20.
	 */
	private String[] helpLines;
	/**
	 * Y just below the last prompt text line, rewritten by every drawMenu; pointerPressed tests
	 * the buttons against the value from the latest paint, and 200 is used before the first one.
	 */
	private int menuBottom = 200;
	private Font menuFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Rebuilt on every key or touch while the size is unsupported.
	 */
	static Hashtable configHashTable;

	/**
	 * The platform calls this when the canvas size changes; the game stays enabled only at exactly
	 * GameUtil's width and height, and the new size is stored for painting.
	 */
	protected final void sizeChanged(int w, int h) {
		if (w == GameUtil.screenWidth && h == GameUtil.screenHeight)
			sizeSupported = true;
		else
			sizeSupported = false;

		screenHeight = h;
		screenWidth = w;
	}

	public JigsawCanvas(PuzzleMidlet midlet) {

		System.out.println("1");

		setFullScreenMode(true);

		// screenWidth and screenHeight were initialised from GameUtil, so this test fails only if
		// sizeChanged has already stored another size.
		if (screenWidth == GameUtil.screenWidth
				&& screenHeight == GameUtil.screenHeight) {
			sizeSupported = true;
			System.out.println("2");
		} else {
			sizeSupported = false;
		}

		this.midlet = midlet;
		// Both boards are updated every 30 s by AdPuzzleRefresher through getCacheOne and
		// getCacheTwo.
		cacheOne = new PuzzleBoard(this.midlet, AboutTexts.buildNumber,
				getWidth(), getHeight(), AboutTexts.aboutLine5, this);
		cacheTwo = new PuzzleBoard(this.midlet, AboutTexts.buildNumber,
				getWidth(), getHeight(), AboutTexts.aboutLine5, this);

		new Thread(new AdPuzzleRefresher(this)).start();
		System.out.println("3");

		try {
			// The chosen item index starts at 0 while the image files are numbered from 1, so item
			// 0 loads item1.png.
			int itemIndex = MainCanvas.selectedItem + 1;
			String path = "/res/item/item" + itemIndex + ".png";
			System.out.println("LoadImage " + path);
			puzzleImage = Image.createImage(path);
			backgroundImage = Image.createImage("/res/background.png");
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		System.out.println("4");

		// Integer division cuts the image into tiles; for example a 180 x 300 image gives 60 x 60
		// tiles, and on a 240-wide screen boardX = (240 - 180) / 2 = 30.
		tileHeight = puzzleImage.getHeight() / rows;
		System.out.println(tileHeight);
		tileWidth = puzzleImage.getWidth() / columns;
		System.out.println(tileWidth);

		boardX = ((screenWidth - (columns * tileWidth)) / 2);
		System.out.println(boardX);

		boardY = 5;
		System.out.println(boardY);

		// Sprite frames are cut left to right, top to bottom, so frame n - 1 is the tile whose
		// solved cell holds n.
		tileSprite = new Sprite(puzzleImage, tileWidth, tileHeight);
		System.out.println("9");

		if (timer == null) {
			timer = new Timer();
			// Runs ScreenRefreshTask every 500 ms, starting after 500 ms.
			timer.schedule(new ScreenRefreshTask(this), 500L, 500L);
		}

		System.out.println("10");
		// With the flags as set, menuMin is 1 and menuMax is tileCount + 1 = 16, so keys cycle
		// over the cells and the bottom banner but not the top one.
		if (menuRangeFlags[0])
			menuMin = 0;
		else
			menuMin = 1;

		if (menuRangeFlags[1])
			menuMax = tileCount + 1;
		else
			menuMax = tileCount;

		System.out.println("11");

		// Supplies the bundled banner image when no ad has arrived, and that is what makes the
		// exit prompt reachable.
		new Thread(new TopAdLoader(this)).start();

		generateRandomOrder();
		helpLines = GameUtil.wrapText(GameUtil.adMessage, menuFont,
				(screenWidth - 20));

		moveCount = 0;

		// An empty stored value means no score yet and becomes 0, which handleSelection treats as
		// having no best; a non-numeric value leaves highScore as it was.
		String highScoreStr = RecordStorage.getValue("HighScore");
		if (highScoreStr.length() == 0) {
			highScore = 0;
			System.out.println("HighScore : " + highScore);
		} else
			try {
				highScore = Integer.parseInt(highScoreStr);
				System.out.println("HighScore : " + highScore);
			} catch (NumberFormatException nfe) {
			}
	}

	public final void paint(Graphics graphics) {

		if (sizeSupported) {

			//Load background image
			graphics.setColor(255, 255, 255);
			graphics.fillRect(0, 0, screenWidth, screenHeight);

			graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT|Graphics.TOP);

			// While a banner image is still null, its dereference throws and the rest of this
			// block is skipped; the catch lets the back button and the tiles still paint.
			try {
				// Yellow frame behind the top banner when it is selected, drawn from -bannerOffset
				// so that its top 10 px fall off screen.
				if (selectedMenu == 0) {
					graphics.setColor(246, 234, 46);
					graphics.fillRect(
							0,
							-bannerOffset,
							topAdImage.getWidth(),
							topAdImage.getHeight() + 2);
				}

				// Highlight for the bottom banner (selection 16), image-sized and starting 2 px
				// above the image's shifted y.
				if (selectedMenu == tileCount + 1) {
					graphics.setColor(246, 234, 46);
					graphics.fillRect(
							0,
							screenHeight
									- bottomAdImage.getHeight()
									- 2
									+ bannerOffset, bottomAdImage.getWidth(),
							bottomAdImage.getHeight());
				}

				graphics.drawImage(bottomAdImage,
								       0,
									screenHeight-bottomAdImage.getHeight()+bannerOffset,
									   0);
			} catch (Exception ex) {
			}

			//Back button
			graphics.drawImage(SplashCanvas.backImage, screenWidth - SplashCanvas.backImage.getWidth(),
							screenHeight - SplashCanvas.backImage.getHeight(), Graphics.LEFT
									| Graphics.TOP);
			//Paint tiles

			int y, x, k;
			// k walks the cells row by row, so cell k sits at row k / columns and column k %
			// columns, matching tileOrder's layout and selectedMenu = k + 1.
			k = 0;
			y = boardY;

			//paint 2D level array
			for (int i = 0; i < rows; i++) {

				x = boardX;

				for (int j = 0; j < columns; j++) {

					System.out.println("k =" + k);

					// Value tileCount is the blank, so its cell keeps showing the background.
					if (tileOrder[k] - 1 != tileCount - 1) {
						tileSprite.setFrame(tileOrder[k] - 1);
						tileSprite.setPosition(x, y);
						tileSprite.paint(graphics);
					}

					// A solid black rectangle covers the selected cell, hiding its tile.
					if (k + 1 == selectedMenu) {
						graphics.setColor(0, 0, 0);
						graphics.fillRect(x, y, tileWidth, tileHeight);
					}

					x += tileWidth;
					k++;
				}

				y += tileHeight;

			}

		} else {
			graphics.setColor(255, 255, 255);
			graphics.fillRect(0, 0, screenWidth, screenHeight);
			graphics.setColor(0, 0, 0);
			graphics.drawString("SIZE NOT SUPORTED", screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER|Graphics.TOP);
		}

		// Drawn last so that the prompt overlays the board; it needs topAdImage because it draws
		// that image.
		if (topAdImage != null && menuVisible) {
			drawMenu(graphics);
		}
	}

	// Ad prompt with Go and Skip buttons
	private void drawMenu(Graphics g) {
		g.setColor(0, 0, 0);
		// Black outer box with a 2 px white inner box, both reaching from screenHeight / 2 - 100
		// down to about 50 px below the previous menuBottom, so the box height follows the text
		// from the last paint.
		g.fillRect(5, screenHeight / 2 - 100, screenWidth - 10, menuBottom + 50
				- (screenHeight / 2 - 100));
		g.setColor(0xFFFFFF);
		g.fillRect(7, screenHeight / 2 - 98, screenWidth - 14, menuBottom + 46
				- (screenHeight / 2 - 98));
		g.drawImage(topAdImage, screenWidth / 2, screenHeight / 2 - 90,
				Graphics.HCENTER | Graphics.TOP);

		g.setColor(0);
		g.setFont(menuFont);
		// Text starts at a fixed y of 30, whatever the box position; menuBottom then records where
		// the buttons go.
		int yPos = 30;
		for (int i = 0; i < helpLines.length; i++) {
			g.drawString(helpLines[i], screenWidth / 2, yPos,
					Graphics.HCENTER | Graphics.TOP);
			yPos += menuFont.getHeight() + 2;
		}
		menuBottom = yPos;

		// The chosen button is filled magenta with white text and the other is only outlined; Go
		// spans x 10..70 and Skip screenWidth - 72..screenWidth - 12, each 25 px tall from yPos +
		// 5.
		if (goSelected) {
			g.setColor(0xFF00FF);
			g.fillRect(10, yPos + 5, 60, 25);
			g.setColor(0xFFFFFF);
			g.drawString("Go", 15, yPos + 8, 0);
		} else {
			g.setColor(0);
			g.drawRect(10, yPos + 5, 60, 25);
			g.drawString("Go", 15, yPos + 8, 0);
		}

		if (skipSelected) {
			g.setColor(0xFF00FF);
			g.fillRect(screenWidth - 72, yPos + 5, 60, 25);
			g.setColor(0xFFFFFF);
			g.drawString("Skip", screenWidth - 67, yPos + 8, 0);
		} else {
			g.setColor(0);
			g.drawRect(screenWidth - 72, yPos + 5, 60, 25);
			g.drawString("Skip", screenWidth - 67, yPos + 8, 0);
		}
	}

	//repaint canvas
	public final void refresh() {

		// serviceRepaints blocks until the queued paint has run, so state changed before the call
		// is on screen when it returns.
		repaint();
		serviceRepaints();

	}

	/**
	 * Fills tileOrder with a random permutation of 1..15 by rejection: a draw that is already
	 * present is dropped and redrawn. The array must start as zeros; on a second call every value
	 * is taken and the loop never ends. An order that cannot be slid back is then made solvable.
	 */
	private void generateRandomOrder() {

		int i = 0;
		boolean repeatedFlag = false;
		boolean isRunnable = true;

		while (isRunnable) {

			Random rand;
			int min = 1;
			int max = tileCount;
			int filterNum = max - min + 1;
			// Folds the draw into min..max, here 1..15.
			int RandomNumber = min
					+ (Math.abs((rand = new Random()).nextInt()) % filterNum);
			System.out.println("RandomNumber =" + RandomNumber);

			// Unfilled slots are still 0 and never match a draw, so they block no value.
			for (int l = 0; l < tileCount; l++) {
				if (tileOrder[l] == RandomNumber) {
					repeatedFlag = true;
					break;
				}
			}
			if (repeatedFlag) {
				repeatedFlag = false;
			} else {
				tileOrder[i] = RandomNumber;
				System.out.println("i =" + i);
				System.out.println("RandomNumberArray =" + tileOrder[i]);
				i++;
			}
			if (i > tileCount - 1) {
				System.out.println("i =" + i);
				isRunnable = false;
			}
		}

		// Three columns wide, an odd count of inversions among the tiles (the blank left out)
		// cannot be solved, so two tiles side by side are then swapped.
		int inversions = 0;
		for (int a = 0; a < tileCount; a++) {
			for (int b = a + 1; b < tileCount; b++) {
				if (tileOrder[a] != tileCount && tileOrder[b] != tileCount
						&& tileOrder[a] > tileOrder[b]) {
					inversions++;
				}
			}
		}
		if (inversions % 2 != 0) {
			// The swap must not include the blank, or the parity would stay the same: slots 2 and
			// 3 are used when the blank is in slot 0 or 1, otherwise slots 0 and 1. Swapping two
			// adjacent non-blank values changes the inversion count by exactly one.
			int first = (tileOrder[0] == tileCount || tileOrder[1] == tileCount) ? 2 : 0;
			int temp = tileOrder[first];
			tileOrder[first] = tileOrder[first + 1];
			tileOrder[first + 1] = temp;
		}

	}

	protected final void keyPressed(int keyCode) {

		if (sizeSupported) {
			switch (keyCode) {

			// Up moves back one row, and 1, 2 and 3 all land on 0, which wraps to menuMax; for
			// example 5 goes to 2 and 1 goes to 0, then 16.
			case -1: // up
				if (selectedMenu == 1) {
					selectedMenu -= selectionStep - 2;
				} else if (selectedMenu == 2) {
					selectedMenu -= selectionStep - 1;
				} else {
					selectedMenu -= selectionStep;
				}
				if (selectedMenu < menuMin)
					selectedMenu = menuMax;
				System.out.println("selectedMenu =" + selectedMenu);
				break;

			// Down moves on one row, 14 and 15 go straight to the bottom banner 16, and 16 wraps:
			// 16 + 3 = 19 > 16 becomes menuMin, 1.
			case -2: // down
				if (selectedMenu == tileCount - 1) {
					selectedMenu += selectionStep - 1;
				} else if (selectedMenu == tileCount) {
					selectedMenu += selectionStep - 2;
				} else {
					selectedMenu += selectionStep;
				}
				if (selectedMenu > menuMax)
					selectedMenu = menuMin;
				System.out.println("selectedMenu =" + selectedMenu);
				break;

			// Outside the prompt, left and right step by one cell and wrap between menuMin and
			// menuMax, crossing row ends, for example 4 to 3.
			case -3: // left
				if (menuVisible) {
					if (!goSelected) {
						goSelected = true;
						skipSelected = false;
					}
				} else {
					selectedMenu--;
					if (selectedMenu < menuMin)
						selectedMenu = menuMax;
					System.out.println("selectedMenu =" + selectedMenu);
				}
				break;

			case -4: // right
				if (menuVisible) {
					if (!skipSelected) {
						goSelected = false;
						skipSelected = true;
					}
				} else {
					selectedMenu++;
					if (selectedMenu > menuMax)
						selectedMenu = menuMin;
					System.out.println("selectedMenu =" + selectedMenu);
				}
				break;

			// In the prompt, Go opens adUrl and Skip does not; both reset moveCount and return to
			// the main screen, leaving the puzzle.
			case -5: // fire
				if (menuVisible) {
					if (goSelected) {
						menuVisible = false;
						PuzzleMidlet.Jigsaw.iOpenUrl(adUrl);
						moveCount = 0;
						midlet.showMainScreen();
					} else {
						menuVisible = false;
						moveCount = 0;
						midlet.showMainScreen();
					}
				} else
					handleSelection();
				break;

			// With a banner image loaded, back only opens the exit prompt; without one it leaves
			// at once.
			case -7: // Right soft key / Back
				System.out.println(" ShowMenu " + topAdImage);
				if (topAdImage != null) {
					menuVisible = true;
					break;
				}

				moveCount = 0;
				midlet.showMainScreen();
			}
			refresh();
		}
		if (!sizeSupported) {

			// A fresh settings table is built on every key and handed to a new manager, whose
			// showAtEnd is called each time.
			configHashTable = new Hashtable();

			// Call functions to set or alter parameters
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable
					.put("supportedScreens",
							"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds", "true");
			VservManager vservManagerObject = new VservManager(midlet,
					configHashTable);
			vservManagerObject.showAtEnd();
		}
	}

	//handle FIRE button
	private void handleSelection() {

		// Banner selections open their URL through the platform; a failed request is only logged,
		// and the board is left as it was.
		if (selectedMenu == 0) {
			try {
				midlet.platformRequest(adUrl);
			} catch (Exception ex) {
				System.out.println("Add");
			}
			return;
		}
		if (selectedMenu == tileCount + 1) {
			try {
				midlet.platformRequest(bottomAdUrl);
			} catch (Exception ex) {
				System.out.println("Add");
			}
			return;
		}

		boolean isMoved;
		int temp;
		isMoved = false;

		boolean allPlacedRight = false;
		int counter = 0;

		// Only a non-blank cell can move. The four neighbour tests stop at the board edges; for
		// selectedMenu 5 (index 4, row 1, column 1) they check index 1 above, 7 below, 3 left and
		// 5 right, and the first one holding the blank is swapped and counted as one move.
		if (tileOrder[selectedMenu-1] - 1 != tileCount - 1) {
			if (selectedMenu - columns > 0
					&& tileOrder[selectedMenu - columns - 1] - 1 == tileCount - 1) {
				temp = tileOrder[selectedMenu - columns - 1];
				tileOrder[selectedMenu - columns - 1] = tileOrder[selectedMenu-1];
				 tileOrder[selectedMenu-1] = temp;
				 moveCount++;
				 isMoved = true;
			} 
			if (selectedMenu + columns < tileCount + 1 
					 && !isMoved && tileOrder[selectedMenu + columns-1] - 1 == tileCount - 1) {
				 temp = tileOrder[selectedMenu + columns-1];
				 tileOrder[selectedMenu + columns-1] = tileOrder[selectedMenu-1];
				 tileOrder[selectedMenu-1] = temp;
				 moveCount++;
				 isMoved = true;
			} 
			if ((selectedMenu - 1) % columns != 0 && 
					!isMoved && tileOrder[selectedMenu - 1-1] - 1 == tileCount - 1) {
				 temp = tileOrder[selectedMenu - 1-1];
				 tileOrder[selectedMenu - 1-1] = tileOrder[selectedMenu-1];
				 tileOrder[selectedMenu-1] = temp;
				 moveCount++;
				 isMoved = true;
			} 
			if (selectedMenu % columns != 0 && 
					!isMoved && tileOrder[selectedMenu] - 1 == tileCount - 1) {
							if(!isMoved)
			 		{
						 temp = tileOrder[selectedMenu];
						 tileOrder[selectedMenu] = tileOrder[selectedMenu-1];
						 tileOrder[selectedMenu-1] = temp;
						 moveCount++;
					  }
			}
 		}
		 
		// Counts cells holding their own number; the order is a permutation, so 14 correct cells
		// mean the 15th is correct too, and the board is solved.
		for(int i=0; i < tileCount; i++){
			if(tileOrder[i] == i+1){
				 counter++;
			}
			if(counter == tileCount-1){
			   System.out.println("GAME OVER");
			   allPlacedRight=true;
			}
		}

		if (allPlacedRight){
			// Fewer moves is better, and 0 means no score yet, so the first win is stored in every
			// case.
			if (highScore >= moveCount || highScore == 0)
		    {
			  highScore = moveCount;
			  RecordStorage.setValue("HighScore", "" + highScore);
		    }
		// Builds a new result screen and shows it in place of this canvas.
		this.midlet.resultScreen = new ResultCanvas(this.midlet);
		Display.getDisplay(this.midlet).setCurrent(this.midlet.resultScreen);
		}

	}

	private void handleTouch(int x, int y) {
		int calculateScreenX = 0, calculateScreenY = 0;
		int tempCalculateScreenX = 0, tempCalculateScreenY = 0;

		int temp = tileWidth;
		int temp1 = tileHeight;

		System.out.println("temp :" + temp);
		calculateScreenX = boardX;
		calculateScreenY = boardY;

		System.out
				.println("X :" + x + "\n" + "Y :" + y);

		System.out.println("CalculateScreenX :" + calculateScreenX + "\n"
				+ "CalculateScreenY :" + calculateScreenY);

		int xDistance = x - calculateScreenX;
		int yDistance = y - calculateScreenY;

		System.out.println("XDistance :" + xDistance + "\n" + "YDistance :"
				+ yDistance);

		// Column and row are the 1-based ceiling of the offset divided by the tile size: with 40
		// px tiles, an offset of 85 gives 2 + 1 = 3 and 80 gives exactly 2, so a touch on a
		// boundary belongs to the cell before it.
		tempCalculateScreenX = xDistance / temp;
		tempCalculateScreenY = yDistance / temp1;

		System.out
				.println("TempCalculateScreenX Before : " + tempCalculateScreenX
						+ "\n" + "TempCalculateScreenY Before :"
						+ tempCalculateScreenY);

		if (xDistance % temp != 0)
			tempCalculateScreenX++;
		if (yDistance % temp1 != 0)
			tempCalculateScreenY++;

		System.out.println("TempCalculateScreenX " + tempCalculateScreenX + "\n"
				+ "TempCalculateScreenY :" + tempCalculateScreenY);

		// k counts cells 1..15 in the same row-major order as selectedMenu; the x > boardX and y >
		// boardY tests drop touches left of or above the grid, and indices past the grid match no
		// cell.
		int k = 1;

		for (int i = 1; i <= rows; i++) {

			for (int j = 1; j <= columns; j++) {

				if (i == tempCalculateScreenY && j == tempCalculateScreenX
						&& x > boardX && y > boardY) {
					selectedMenu = k;
					handleSelection();
				}
				k++;
			}
		}

		// Bottom banner / back button
		if (topAdImage != null && ((y > (screenHeight - topAdImage.getHeight()) && y < (screenHeight - SplashCanvas.backImage
				.getHeight()))
				|| (x < (screenWidth - SplashCanvas.backImage.getWidth()) && y > (screenHeight - topAdImage
						.getHeight())))) {

			// A touch in the bottom strip, left of the back button, selects the bottom banner and
			// fires it. The strip height is read from topAdImage; until it loads there is no strip.
			selectedMenu = tileCount + 1;
			keyPressed(-5);
		} else if ((y <= 0 || topAdImage == null || y >= topAdImage.getHeight())
				&& x > (screenWidth - SplashCanvas.backImage.getWidth())
				&& y > (screenHeight - SplashCanvas.backImage.getHeight())) {
			// When there is no banner image, or the touch is not in the top banner's height, a
			// touch on the back image's corner acts like the back key.
			keyPressed(-7);
		}

		// Repaints after every touch on the board, whether or not a tile moved.
		refresh();
	}

	/**
	 * While the prompt is shown, touches only hit-test its two buttons in the y band menuBottom +
	 * 5..menuBottom + 30 from the last drawMenu, and touches elsewhere do nothing; otherwise the
	 * touch goes to the board.
	 */
	protected final void pointerPressed(int x, int y) {

		if (sizeSupported) {

			System.out.println("menu X = " + x + " y = " + y);

			if (menuVisible) {
				if (y >= menuBottom + 5 && y <= menuBottom + 30 && x > 10
						&& x < 70) {
					menuVisible = false;
					PuzzleMidlet.Jigsaw.iOpenUrl(adUrl);
					moveCount = 0;
					midlet.showMainScreen();
				} else if (y >= menuBottom + 5 && y <= menuBottom + 30
						&& x > screenWidth - 72 && x < screenWidth - 12) {
					menuVisible = false;
					moveCount = 0;
					midlet.showMainScreen();
				}
			} else
				handleTouch(x, y);

			refresh();
		}
		if (!sizeSupported) {

			// Same settings table as in keyPressed, rebuilt on every touch while the size is
			// unsupported.
			configHashTable = new Hashtable();

			// Call functions to set or alter parameters
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable
					.put("supportedScreens",
							"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds", "true");
			VservManager vservManagerObject = new VservManager(midlet,
					configHashTable);
			vservManagerObject.showAtEnd();
		}
	}

	/**
	 * Only repaints; moves happen on press.
	 */
	protected final void pointerReleased(int x, int y) {

		if (sizeSupported) {

			refresh();
		}
	}

	protected final void pointerDragged(int x, int y) {

	}

	/**
	 * Expects an image at element 0 and its URL at element 1, and uses that one ad for both
	 * banners; if an element fails, the fields assigned before it keep their new values.
	 */
	public final void setAdContent(Vector ad) {

		try {
			topAdImage = (Image) ad.elementAt(0);
			adUrl = (String) ad.elementAt(1);
			bottomAdImage = (Image) ad.elementAt(0);
			bottomAdUrl = (String) ad.elementAt(1);

		} catch (Exception ex) {
		}
	}

	/**
	 * Puts the bundled image in both banner slots with empty URLs; if loading fails, the stack
	 * trace is printed and the fields keep their old values.
	 */
	public final void loadDefaultAd() {
		try {

			bottomAdImage = topAdImage = Image.createImage("/res/topadd.png");
			adUrl = "";
			bottomAdUrl = "";

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * These static accessors let AdPuzzleRefresher reach the private boards.
	 */
	static PuzzleBoard getCacheOne(JigsawCanvas icanvas) {
		return icanvas.cacheOne;
	}

	static PuzzleBoard getCacheTwo(JigsawCanvas icanvas) {
		return icanvas.cacheTwo;
	}

}
