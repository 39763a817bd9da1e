package PrivoNo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on: the puzzle's moves and selection, the record store and the text
 * layout.
 */
public class RulesTest {

    private static JigsawCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        Phone.boot();
        game = Phone.startGame();
    }

    @Test
    public void onlyATileBesideTheBlankMovesAndASlowSolveKeepsTheBest() throws Exception {
        Method select = JigsawCanvas.class.getDeclaredMethod("handleSelection");
        select.setAccessible(true);
        int[] order = { 1, 2, 3, 15, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 4 };
        Phone.set(game, "tileOrder", order);
        JigsawCanvas.moveCount = 0;
        // Cell 3 ends the first row; the blank in cell 4 starts the next. Cell 8 is not beside
        // the blank, and cell 4 is the blank itself.
        for (int cell : new int[] { 3, 8, 4 }) {
            Phone.set(game, "selectedMenu", cell);
            select.invoke(game);
        }
        assertArrayEquals(new int[] { 1, 2, 3, 15, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 4 }, order);
        assertEquals(0, JigsawCanvas.moveCount);

        RecordStorage.setValue("HighScore", "2");
        JigsawCanvas.highScore = 2;
        JigsawCanvas.moveCount = 4;
        Phone.set(game, "tileOrder", new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 14 });
        Phone.set(game, "selectedMenu", 15);
        select.invoke(game);
        assertEquals(5, JigsawCanvas.moveCount);
        assertEquals("2", RecordStorage.getValue("HighScore"));
        final ResultCanvas result = Phone.waitForScreen(ResultCanvas.class);
        // A tap on the back image leaves without also acting on VIEW RESULT.
        Phone.tap(170, 215);
        Phone.menu();
        assertEquals(0, Phone.get(result, "showResult"));
        game = Phone.startGame();
    }

    @Test
    public void everyShuffleCanBeSolved() throws Exception {
        Method shuffle = JigsawCanvas.class.getDeclaredMethod("generateRandomOrder");
        shuffle.setAccessible(true);
        JigsawCanvas board = new JigsawCanvas(PuzzleMidlet.Jigsaw);
        for (int round = 0; round < 20; round++) {
            int[] order = new int[15];
            Phone.set(board, "tileOrder", order);
            shuffle.invoke(board);
            // Three columns wide, only an even count of inversions among the tiles (the blank,
            // 15, left out) slides back into order.
            int inversions = 0;
            for (int a = 0; a < 15; a++) {
                for (int b = a + 1; b < 15; b++) {
                    if (order[a] != 15 && order[b] != 15 && order[a] > order[b]) {
                        inversions++;
                    }
                }
            }
            assertEquals(0, inversions % 2);
        }
    }

    @Test
    public void upFromTheTopAndDownFromTheBottomReachTheBannerAndWrap() throws Exception {
        // Up from cell 2 lands on 0, below the range, and wraps to the bottom banner.
        selectAndPress(2, -1, 16);
        // Down from the banner wraps to the first cell.
        selectAndPress(16, -2, 1);
        // Down from cell 14 steps onto the banner.
        selectAndPress(14, -2, 16);
    }

    @Test
    public void recordStorageReadsOverwritesAndAdds() throws Exception {
        assertEquals("", RecordStorage.getValue("absent"));
        RecordStorage.setValue("level", "1");
        int records = count();
        RecordStorage.setValue("level", "2");
        assertEquals("2", RecordStorage.getValue("level"));
        assertEquals(records, count());
        RecordStorage.setValue("sound", "on");
        assertEquals(records + 1, count());
        assertEquals("on", RecordStorage.getValue("sound"));
    }

    @Test
    public void textWrapsWithinTheWidthAndAtItsMarks() throws Exception {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String[] lines = GameUtil.wrapText(GameUtil.adMessage, font, 156);
        assertTrue(lines.length > 3);
        for (String line : lines) {
            assertTrue(line, font.stringWidth(line) <= 151);
        }
        assertArrayEquals(new String[] { "Alpha", "Beta gamma delta" },
                GameUtil.wrapText("Alpha #Beta gamma delta", font, 156));
        assertArrayEquals(new String[] { "Alpha", "Beta gamma delta" },
                GameHelpScreen.wrapText("Alpha !Beta gamma delta", font, 156));
        // A mark after a later word keeps the space before it, and is not seen again near the end.
        String[] marked = { "One two", "Three fo" };
        assertArrayEquals(marked, GameUtil.wrapText("One two #Three fo", font, 156));
        assertArrayEquals(marked, GameHelpScreen.wrapText("One two !Three fo", font, 156));

        ScrollableText text = new ScrollableText(156, 130);
        text.setText(GameUtil.adMessage);
        text.scrollUp();
        assertEquals(0, text.scrollOffset);
        for (int i = 0; i < 20; i++) {
            text.scrollDown();
        }
        int content = text.lines.length * (text.lineSpacing + text.font.getHeight());
        assertEquals(content - text.visibleHeight, text.scrollOffset);
        text.setText("Short");
        text.scrollDown();
        assertEquals(0, text.scrollOffset);
        text.setText("One two #Three fo");
        assertArrayEquals(marked, text.lines);
        text.setText("");
        text.scrollDown();
        assertEquals(0, text.scrollOffset);
    }

    private static void selectAndPress(int cell, int key, final int expected) throws Exception {
        Phone.set(game, "selectedMenu", cell);
        Phone.key(key);
        Phone.waitFor(() -> Phone.get(game, "selectedMenu").equals(expected));
    }

    private static int count() throws Exception {
        RecordStore store = RecordStore.openRecordStore("counter", true);
        int records = store.getNumRecords();
        store.closeRecordStore();
        return records;
    }
}
