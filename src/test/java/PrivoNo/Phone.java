package PrivoNo;

import static org.junit.Assert.fail;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the suite in MicroEmulator's headless host, in this JVM, and drives it as a person does.
 */
final class Phone {

    private Phone() {
    }

    /** Starts the MIDlet the way the emulator does and waits until constructorMainApp is done. */
    static void boot(String... device) throws Exception {
        final List<String> args = new ArrayList<String>(Arrays.asList(device));
        args.addAll(Arrays.asList("--appclassloader", "system", "--propertiesjad", "Jigsaw.jad",
                "PrivoNo.PuzzleMidlet"));
        Thread host = new Thread(() -> Headless.main(args.toArray(new String[0])));
        host.setDaemon(true);
        host.start();
        waitFor(() -> AboutTexts.aboutLine2 != null);
    }

    static Displayable current() {
        return Display.getDisplay(PuzzleMidlet.Jigsaw).getCurrent();
    }

    static boolean destroyed() {
        return MIDletBridge.getMIDletContext(PuzzleMidlet.Jigsaw) == null;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(PuzzleMidlet.Jigsaw).getDisplayAccess();
    }

    static void key(int code) {
        display().keyPressed(code);
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }

    /** Paints the canvas into an image, noting each string it draws in text. */
    static Image paint(Canvas canvas, final List<String> text) throws Exception {
        J2SEMutableImage image = new J2SEMutableImage(176, 220);
        Graphics2D awt = (Graphics2D) ((BufferedImage) image.getImage()).getGraphics();
        awt.setClip(0, 0, 176, 220);
        Graphics g = new J2SEDisplayGraphics(awt, image) {
            public void drawString(String str, int x, int y, int anchor) {
                text.add(str);
                super.drawString(str, x, y, anchor);
            }
        };
        canvas.getClass().getMethod("paint", Graphics.class).invoke(canvas, g);
        return image;
    }

    /** Waits for the main menu, back from whatever screen the last test left. */
    static MainCanvas menu() throws Exception {
        final MainCanvas menu = waitForScreen(MainCanvas.class);
        waitFor(() -> menu.state == menu.stateMenu);
        return menu;
    }

    /** Start, then the first picture, up to the puzzle with its banner loaded. */
    static JigsawCanvas startGame() throws Exception {
        set(menu(), "menuIndex", 0);
        key(-5);
        key(-5);
        final JigsawCanvas game = waitForScreen(JigsawCanvas.class);
        waitFor(() -> game.topAdImage != null);
        return game;
    }

    /** Waits until the screen shown is of the given class. */
    static <T> T waitForScreen(final Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(current()));
        return type.cast(current());
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(50);
        }
    }

    static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    private static Field field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
