package PrivoNo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs a person does with the suite, from the splash to the result screen, on one running
 * MIDlet. Each test starts and ends on the main menu.
 */
public class PuzzleMidletTest {

    private static Displayable firstScreen;

    @BeforeClass
    public static void start() throws Exception {
        Phone.boot();
        firstScreen = Phone.current();
    }

    @Test
    public void splashDrawsTheNameThenHandsOverToTheMenu() throws Exception {
        assertTrue(firstScreen instanceof SplashCanvas);
        assertEquals("Jigsaw Puzzle", AboutTexts.aboutLine1);
        Phone.menu();
        // The name, in the bitmap font's glyph colour, centred below the full progress bar.
        Image splash = Phone.paint((SplashCanvas) firstScreen, new ArrayList<String>());
        int[] pixel = new int[1];
        splash.getRGB(pixel, 0, 1, 60, 127, 1, 1);
        assertEquals(0xC80000, pixel[0] & 0xFFFFFF);
        splash.getRGB(pixel, 0, 1, 130, 102, 1, 1);
        assertEquals(0xFF0000, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void menuCyclesAndOpensTheItemShown() throws Exception {
        final MainCanvas menu = Phone.menu();
        Phone.set(menu, "menuIndex", 0);
        Phone.key(-4);
        Phone.key(-5);
        Phone.waitFor(() -> menu.state == 3);
        assertEquals(1, Phone.get(menu, "menuIndex"));
        Phone.key(-7);
        Phone.menu();
        // The arrow taps step the same way: left twice from Disclaimer wraps to Exit.
        Phone.tap(5, 120);
        Phone.tap(5, 120);
        Phone.waitFor(() -> Phone.get(menu, "menuIndex").equals(4));
        Phone.key(-4);
        Phone.waitFor(() -> Phone.get(menu, "menuIndex").equals(0));
    }

    @Test
    public void galleryPicksAPictureAndStartsTheGame() throws Exception {
        final MainCanvas menu = Phone.menu();
        Phone.set(menu, "menuIndex", 0);
        MainCanvas.selectedItem = 0;
        Phone.key(-5);
        Phone.waitFor(() -> menu.state == 5);
        // Fire with the bottom banner focused opens the banner, not the game.
        Phone.tap(88, 215);
        Phone.key(-5);
        Phone.key(-2);
        Phone.waitFor(() -> MainCanvas.selectedItem == 1);
        assertEquals(5, menu.state);
        // After a tap on the top banner, a tap on the picture already picked starts the game.
        Phone.tap(88, 10);
        Phone.tap(88, 150);
        Phone.waitForScreen(ShuffleCanvas.class);
        leave(Phone.waitForScreen(JigsawCanvas.class));
        MainCanvas.selectedItem = 0;
    }

    @Test
    public void shufflePreviewReshufflesThenShowsThePuzzle() throws Exception {
        Phone.set(Phone.menu(), "menuIndex", 0);
        Phone.key(-5);
        Phone.key(-5);
        ShuffleCanvas preview = Phone.waitForScreen(ShuffleCanvas.class);
        final int[] order = (int[]) Phone.get(preview, "tileOrder");
        final int[] seen = order.clone();
        Phone.waitFor(() -> !Arrays.equals(seen, order));
        leave(Phone.waitForScreen(JigsawCanvas.class));
    }

    @Test
    public void fireOrATapSlidesATileIntoTheBlank() throws Exception {
        final JigsawCanvas game = Phone.startGame();
        final int[] order = { 1, 15, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 2 };
        Phone.set(game, "tileOrder", order);
        Phone.set(game, "selectedMenu", 1);
        Phone.key(-5);
        Phone.waitFor(() -> JigsawCanvas.moveCount == 1);
        assertArrayEquals(new int[] { 15, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 2 }, order);
        // The tile now in the second cell, tapped, slides back.
        Phone.tap(88, 25);
        Phone.waitFor(() -> JigsawCanvas.moveCount == 2);
        assertEquals(15, order[1]);
        leave(game);
    }

    @Test
    public void solvingStoresTheBestScoreAndShowsTheResult() throws Exception {
        JigsawCanvas game = Phone.startGame();
        Phone.set(game, "tileOrder", new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 14 });
        Phone.set(game, "selectedMenu", 15);
        Phone.key(-5);
        final ResultCanvas result = Phone.waitForScreen(ResultCanvas.class);
        assertEquals("1", RecordStorage.getValue("HighScore"));
        Phone.waitFor(() -> result.topAdImage != null);
        Phone.key(-5);
        Phone.waitFor(() -> Phone.get(result, "showResult").equals(1));
        List<String> text = new ArrayList<String>();
        Phone.paint(result, text);
        assertEquals("1 attempts", text.get(1));
        assertEquals("1 attempts", text.get(3));
        Phone.key(-7);
        Phone.menu();
    }

    @Test
    public void backAsksGoOrSkipThenLeavesTheGame() throws Exception {
        final JigsawCanvas game = Phone.startGame();
        JigsawCanvas.moveCount = 3;
        Phone.key(-7);
        Phone.waitFor(() -> Phone.get(game, "menuVisible").equals(true));
        Phone.key(-4);
        Phone.key(-5);
        Phone.menu();
        assertEquals(0, JigsawCanvas.moveCount);
        // The back image opens the same prompt.
        final JigsawCanvas next = Phone.startGame();
        Phone.tap(170, 215);
        Phone.waitFor(() -> Phone.get(next, "menuVisible").equals(true));
        leave(next);
    }

    @Test
    public void helpShowsItsText() throws Exception {
        List<String> text = open(2, 2);
        assertTrue(text.get(0).startsWith("This puzzle is a jigsaw puzzle"));
        Phone.key(-7);
        Phone.menu();
    }

    @Test
    public void disclaimerScrollsDownAndBackUp() throws Exception {
        List<String> text = open(1, 3);
        assertTrue(text.get(0).startsWith("All image has been"));
        // The separator under the top banner lies outside the text's clip.
        int[] pixel = new int[1];
        Phone.paint((MainCanvas) Phone.current(), text).getRGB(pixel, 0, 1, 5, 22, 1, 1);
        assertEquals(0xF6EA2E, pixel[0] & 0xFFFFFF);
        final Object scroll = Phone.get(Phone.get(Phone.current(), "disclaimerScreen"), "scrollText");
        Phone.key(-2);
        Phone.waitFor(() -> Phone.get(scroll, "scrollOffset").equals(25));
        Phone.key(-1);
        Phone.waitFor(() -> Phone.get(scroll, "scrollOffset").equals(0));
        Phone.key(-7);
        Phone.menu();
    }

    @Test
    public void aboutShowsNameVersionAndVendor() throws Exception {
        List<String> text = open(3, 4);
        assertEquals(Arrays.asList("Jigsaw Puzzle", "Version 1.0.0", "Developed By", "PrivoNo"),
                text);
        Phone.key(-7);
        Phone.menu();
    }

    @Test
    public void bannersLoadAndATapFocusesOne() throws Exception {
        final MainCanvas menu = Phone.menu();
        Phone.waitFor(() -> menu.topAdImage != null && menu.bottomAdImage != null);
        assertEquals(176, menu.topAdImage.getWidth());
        Phone.tap(88, 10);
        Phone.waitFor(() -> Phone.get(menu, "selectedMenu").equals(0));
        // A tap on the item then opens the item, not the banner again.
        Phone.set(menu, "menuIndex", 1);
        Phone.tap(88, 120);
        Phone.waitFor(() -> menu.state == 3);
        Phone.key(-7);
        Phone.menu();
        // Fire with the bottom banner focused opens the banner, not the item shown.
        Phone.tap(88, 215);
        Phone.key(-5);
        Phone.key(-4);
        Phone.waitFor(() -> Phone.get(menu, "menuIndex").equals(2));
        assertEquals(1, menu.state);
        Phone.set(menu, "selectedMenu", 1);
    }

    @Test
    public void aStoredBestScoreCarriesIntoANewGame() throws Exception {
        Phone.menu();
        assertEquals("", RecordStorage.setValue("HighScore", "7"));
        JigsawCanvas game = Phone.startGame();
        assertEquals(7, JigsawCanvas.highScore);
        leave(game);
    }

    /** Opens the menu entry at index from the menu and returns what the screen draws. */
    private static List<String> open(int index, final int state) throws Exception {
        final MainCanvas menu = Phone.menu();
        Phone.set(menu, "menuIndex", index);
        Phone.key(-5);
        Phone.waitFor(() -> menu.state == state);
        List<String> text = new ArrayList<String>();
        Phone.paint(menu, text);
        assertNotNull(menu.topAdImage);
        return text;
    }

    /** Back, then Skip, from the puzzle to the menu. */
    private static void leave(final JigsawCanvas game) throws Exception {
        Phone.waitFor(() -> game.topAdImage != null);
        Phone.key(-7);
        Phone.key(-4);
        Phone.key(-5);
        Phone.menu();
    }
}
