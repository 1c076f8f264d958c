/*
 * Starts the wjIrc MIDlet headless and checks the splash by rendering it off-screen and looking
 * for pixel colors. The tests cover the step count stored across a restart, counting that stops
 * with stopLoading, and the bar's green fill for given step counts.
 */
package irc;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class SplashTest {
    static wjIrc midlet;

    // the splash once shown, other than old (setCurrent is asynchronous)
    static SplashScreen current(Object old) throws Exception {
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            Object d = Display.getDisplay(midlet).getCurrent();
            if (d instanceof SplashScreen && d != old) return (SplashScreen) d;
        }
        throw new AssertionError("no splash shown");
    }

    @BeforeClass
    public static void start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "irc.wjIrc"});
        midlet = (wjIrc) MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Draws into an off-screen image of the screen's size and masks off alpha so pixels compare as
     * 0xRRGGBB.
     */
    static int[] paint(SplashScreen ss) {
        int w = ss.getWidth(), h = ss.getHeight();
        Image img = Image.createImage(w, h);
        ss.paint(img.getGraphics());
        int[] px = new int[w * h];
        img.getRGB(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) px[i] &= 0xFFFFFF;
        return px;
    }

    static boolean has(int[] px, int color) {
        for (int i = 0; i < px.length; i++) if (px[i] == color) return true;
        return false;
    }

    @Test
    public void startWaitsThenStoresStepsForTheBar() throws Exception {
        SplashScreen first = current(null);
        int[] px = paint(first);
        assertTrue(has(px, 0xFFFF40) && has(px, 0xA000));
        assertTrue(has(px, 0xFFFF10) && has(px, 0xF08000));
        assertFalse(has(px, 0x808080));
        // Waits so steps accumulate before destroyApp stores their count; the restarted splash
        // must then draw gray 0x808080 and drop 0xFFFF10.
        Thread.sleep(700);
        midlet.destroyApp(true);
        midlet.startApp();
        px = paint(current(first));
        assertTrue(has(px, 0x808080) && has(px, 0xC0C0E0));
        assertFalse(has(px, 0xFFFF10));
    }

    @Test
    public void loadingCountsStepsUntilStopped() throws Exception {
        SplashScreen ss = new SplashScreen(0);
        ss.startLoading();
        Thread.sleep(1200);
        int n = ss.stopLoading();
        assertTrue(n > 1);
        Thread.sleep(300);
        // A later call must return the same count, showing counting stopped.
        assertEquals(n, ss.stopLoading());
    }

    // steps counted against maxstep 10: the last green column of the bar's top row, and the next
    static void fill(int steps, int parts, int next) {
        SplashScreen ss = new SplashScreen(10);
        for (int i = 0; i < steps; i++) SplashScreen.incrementCount(ss);
        // left reproduces the bar layout: 11 units centered, shifted half a unit left; the pixel
        // just before it is the gray frame.
        int w = ss.getWidth(), unit = w / 15, left = (w - 11 * unit) / 2 - unit / 2;
        int row = ss.getHeight() - Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getHeight() - 1;
        int[] px = paint(ss);
        // The fill ends parts tenths into 12 units, e.g. parts 5 lands 6 units past left.
        int end = row * w + left + 12 * unit * parts / 10;
        assertEquals(0x808080, px[row * w + left - 1]);
        assertEquals(0x00E040, px[row * w + left]);
        assertEquals(0x00E040, px[end]);
        assertEquals(next, px[end + 1]);
    }

    @Test
    public void barFillsByCompletedStepsWithinItsFrame() {
        // Against maxstep 10: 0 steps gives no fill, 6 gives 5 tenths, one short, as only
        // completed steps count, and 15 is capped at a full bar followed by black, not 0x202020.
        fill(0, 0, 0x202020);
        fill(6, 5, 0x202020);
        fill(15, 10, 0x000000);
    }
}
