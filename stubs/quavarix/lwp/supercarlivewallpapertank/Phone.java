// Stand-in for the phone that hosts the wallpaper: it starts the service and its engine, plays the
// GL thread with a GL10 that does nothing, tilts, turns and taps as Android does.
// Alone: mvn -q test -Dtest=Phone -Dsteps="5 touch turn" (a number tilts to that x acceleration).
package quavarix.lwp.supercarlivewallpapertank;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService.AndroidWallpaperEngine;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    /**
     * Every int-returning GL call gives 0 and every other call gives null, while a real GL10 draws
     * on the GPU and returns real values.
     */
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
    LiveWallpaper service;
    AndroidWallpaperEngine engine;
    GLSurfaceView.Renderer renderer;
    SensorManager sensors;
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    LiveWallpaperScreen screen;
    int width = 480, height = 800;

    Phone start() {
        service = Robolectric.setupService(LiveWallpaper.class);
        sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        engine = (AndroidWallpaperEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onResume();
        renderer = (GLSurfaceView.Renderer) service.getLiveWallpaper().getGraphics();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, width, height);
        screen = (LiveWallpaperScreen) ((LiveWallpaperStarter) service.getLiveWallpaper().getApplicationListener()).getScreen();
        return this;
    }

    void tilt(float x) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, 0}).build());
    }

    void turn() {
        int w = width;
        width = height;
        height = w;
        renderer.onSurfaceChanged(gl, width, height);
    }

    void touch(int action) {
        int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
        if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
            // Every touch lands at (100, 100) with down and event times of 0, unlike a real
            // screen, which reports where and when the finger touched.
            engine.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
        }
    }

    /** Renders one frame; answers the frame it drew and its delay in ms. */
    int[] frame() {
        int drawn = screen.frame;
        long before = SystemClock.uptimeMillis();
        renderer.onDrawFrame(gl);
        return new int[] {drawn, (int) (SystemClock.uptimeMillis() - before)};
    }

    /** Taps: down before the frame, up after it. */
    int[] tap() {
        touch(MotionEvent.ACTION_DOWN);
        int[] drawn = frame();
        touch(MotionEvent.ACTION_UP);
        return drawn;
    }

    @Test
    public void run() {
        start();
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) continue;
            if (step.equals("turn")) turn();
            else if (!step.equals("touch")) tilt(Float.parseFloat(step));
            int[] f = step.equals("touch") ? tap() : frame();
            System.out.println(step + " frame " + f[0] + " " + f[1] + " ms" + (screen.rotated ? " landscape" : ""));
        }
    }
}
