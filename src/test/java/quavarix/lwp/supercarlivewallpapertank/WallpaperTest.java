/*
 * The tests drive the wallpaper through Phone by playing frames, tilting, touching and turning,
 * then checking which frame index was drawn and how long each draw took. JUnit builds a new test
 * instance for every test, so each test starts its own service and engine. The Settings fields are
 * static, though, so a value one test changes is still there in the next test unless it is put
 * back.
 */
package quavarix.lwp.supercarlivewallpapertank;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.badlogic.gdx.graphics.Texture;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The field is initialized once per test instance, which gives each test method a freshly
     * created and resumed wallpaper at 480x800.
     */
    Phone phone = new Phone().start();

    /**
     * This resets only shake and reload, which are the two static settings these tests change.
     */
    @After
    public void putBack() {
        Settings.shake = 1;
        Settings.reload = 1;
    }

    int[] play(int frames) {
        int[] drawn = new int[frames];
        // frame() reads screen.frame before drawing, so each entry is the frame index as that draw
        // began.
        for (int i = 0; i < frames; i++) drawn[i] = phone.frame()[0];
        return drawn;
    }

    /** Tilts right for some frames, then left; answers the delay of the left frame. */
    int shake(int rightFrames) {
        phone.tilt(4);
        play(rightFrames);
        phone.tilt(-5);
        // Index 1 of frame() is the time in milliseconds that this single draw took.
        return phone.frame()[1];
    }

    @Test
    public void start() {
        assertEquals(4096, Settings.textureBg.getWidth());
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 7, 7}, play(9));
    }

    @Test
    public void tilt() {
        phone.tilt(-4);
        assertArrayEquals(new int[] {1, 0, 0}, play(3));
        phone.tilt(3);
        assertArrayEquals(new int[] {0, 0}, play(2));
        phone.tilt(4);
        assertArrayEquals(new int[] {0, 1, 2}, play(3));
        phone.tilt(-3);
        assertArrayEquals(new int[] {3, 4}, play(2));
    }

    @Test
    public void touch() {
        phone.touch(MotionEvent.ACTION_DOWN);
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 0, 0, 0}, play(8));
        phone.touch(MotionEvent.ACTION_UP);
        play(1);
        assertEquals(0, phone.tap()[0]);
        assertArrayEquals(new int[] {1, 2}, play(2));
        assertEquals(3, phone.tap()[0]); // locked
        assertArrayEquals(new int[] {4, 5, 6}, play(3));
        assertEquals(7, phone.tap()[0]);
        assertEquals(6, phone.frame()[0]);
    }

    @Test
    public void shake() {
        assertEquals(46, shake(3));
        // Counting the frame that shake() returned, the 46 ms delay holds for 45 frames and then
        // becomes 64.
        for (int i = 1; i < 45; i++) assertEquals(46, phone.frame()[1]);
        assertEquals(64, phone.frame()[1]);
        // With shake set to 2, a one-frame swing gives 84 ms where the default setting gave 46.
        Settings.shake = 2;
        assertEquals(84, shake(1));
        // Playing 45 frames lets the previous swing's delay run out before the next tilt is
        // measured.
        play(45);
        assertEquals(64, shake(4));
    }

    @Test
    public void orientation() {
        phone.turn();
        phone.frame();
        assertEquals(1200, phone.screen.camera.viewportWidth, 0);
        assertEquals(0, phone.screen.camera.up.y, 1e-6);
        // The landscape viewport width of 1200 must survive a reload that happens while the phone
        // is turned.
        Settings.reload = 2;
        phone.frame();
        assertEquals(1200, phone.screen.camera.viewportWidth, 0);
        phone.turn();
        phone.frame();
        assertEquals(800, phone.screen.camera.viewportWidth, 0);
        assertEquals(1, phone.screen.camera.up.y, 0);
    }

    @Test
    public void reload() {
        // A reload must create a new background texture and then set the flag back to 1.
        Texture before = Settings.textureBg;
        Settings.reload = 2;
        phone.frame();
        assertNotSame(before, Settings.textureBg);
        assertEquals(4096, Settings.textureBg.getWidth());
        assertEquals(1, Settings.reload);
    }
}
