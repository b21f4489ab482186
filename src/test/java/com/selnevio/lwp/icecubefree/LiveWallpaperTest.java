/*
 * Each test captures System.out into a byte buffer, builds the LiveWallpaper service with
 * Robolectric and adds an accelerometer. It then writes shared preferences and drives the engine's
 * onCreate, visibility, sensor and touch callbacks the way the system would. What the renderer
 * receives shows up as printed lines, and lastLine reads the newest of them. The tests cover how
 * stored settings become the setpreferences line, remapped and shaken accelerometer readings,
 * flings and double taps, and the frame-rate cap.
 */
package com.selnevio.lwp.icecubefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.selnevio.lwp.lib.GLLiveWallpaper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Drives the wallpaper as Android does and reads what reached the native renderer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	/**
	 * Collects all console output of a test. setUp routes System.out here with autoflush on, so
	 * each printed line is in the buffer before the next assert reads it.
	 */
	private final ByteArrayOutputStream renderer = new ByteArrayOutputStream();
	/**
	 * Saved before setUp replaces System.out, so tearDown can restore it even after a failed test.
	 */
	private final PrintStream systemOut = System.out;
	private LiveWallpaper service;
	private GLLiveWallpaper.GLEngine engine;
	private SharedPreferences preferences;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void setUp() {
		System.setOut(new PrintStream(renderer, true));
		service = Robolectric.setupService(LiveWallpaper.class);
		// This is the file the service reads. Commits made before start() decide the first
		// setpreferences line, and the premium test expects later commits to reach the running
		// renderer too.
		preferences = service.getSharedPreferences(LiveWallpaper.PREFERENCES_FILE, Context.MODE_PRIVATE);
		sensors = shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added in setUp, before any engine is created; tilt sends its events from this same
		// sensor object.
		sensors.addSensor(accelerometer);
	}

	@After
	public void tearDown() {
		System.setOut(systemOut);
	}

	private void start() {
		engine = (GLLiveWallpaper.GLEngine) service.onCreateEngine();
		// onCreateEngine only builds the engine. onCreate has to be called by hand, as the system
		// would, because it creates the renderer and calls loadPreferences.
		engine.onCreate(engine.getSurfaceHolder());
	}

	private String lastLine() {
		// trim drops the newline after the last printed line, so the split does not end in an
		// empty element. With no output at all, the array holds a single empty line.
		String[] lines = renderer.toString().trim().split("\n");
		return lines[lines.length - 1];
	}

	@Test
	public void unpaidSettingsReachTheRendererWithTheDefaultsOfThePremiumRule() {
		// Unpaid, the stored sceneid 2, iceType 1 and showGas false are expected back at
		// sceneid=0, iceType=0 and showGas=1. panType 1 passes through, and performance 1 is
		// written as fps=45.
		preferences.edit().putString("sceneid", "2").putString("iceType", "1").putBoolean("showGas", false)
				.putString("panType", "1").putString("performance", "1").commit();
		start();
		assertEquals("setpreferences sceneid=0 panType=1 iceType=0 showGas=1 fps=45 screen_class=1", lastLine());
		// panType 1 leaves manual scrolling off; the next test shows panType 2 turning it on.
		assertFalse(engine.renderer.isManualScrolling());
	}

	@Test
	public void premiumSettingsAndEveryLaterWriteReachTheRenderer() {
		preferences.edit().putBoolean("IS_PREMIUM", true).putString("sceneid", "2").putString("iceType", "1")
				.putBoolean("showGas", false).putString("performance", "2").commit();
		start();
		assertEquals("setpreferences sceneid=2 panType=0 iceType=1 showGas=0 fps=35 screen_class=1", lastLine());

		// Written after start with no new engine, so the next assert depends on the service
		// reacting to the change. Performance 0 shows as fps=0, which is uncapped.
		preferences.edit().putString("panType", "2").putString("performance", "0").commit();
		assertEquals("setpreferences sceneid=2 panType=2 iceType=1 showGas=0 fps=0 screen_class=1", lastLine());
		assertTrue(engine.renderer.isManualScrolling());
	}

	@Test
	public void visibilityTurnsTheSensorListenerOnAndOff() {
		start();
		engine.onVisibilityChanged(true);
		assertTrue(sensors.hasListener((LiveWallpaper.Engine) engine));
		engine.onVisibilityChanged(false);
		assertFalse(sensors.hasListener((LiveWallpaper.Engine) engine));
	}

	@Test
	public void accelerometerEventsAreRemappedForTheRotationWithTheShakeFlag() {
		start();
		engine.onVisibilityChanged(true);
		Display display = ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// With the display turned 90 degrees, the event (1, 2, 3) is expected as x=-2 and y=1,
		// with z unchanged and no shake.
		shadowOf(display).setRotation(Surface.ROTATION_90);

		tilt(1, 2, 3);
		assertEquals("setOrientation x=-2.00 y=1.00 z=3.00 shake=0", lastLine());
	}

	@Test
	public void aShakeIsReportedAboveTheStoredThresholdAndNotAgainWithin200Ms() throws InterruptedException {
		start();
		engine.onVisibilityChanged(true);
		float twoG = 2 * SensorManager.GRAVITY_EARTH;
		tilt(0, 0, twoG);
		// The first 2 g reading counts as a shake. An equal reading straight after does not,
		// because shakes are held off for 200 ms; after a 250 ms sleep the same reading counts
		// again.
		assertTrue(lastLine().endsWith("shake=1"));
		tilt(0, 0, twoG);
		assertTrue(lastLine().endsWith("shake=0"));
		Thread.sleep(250);
		tilt(0, 0, twoG);
		assertTrue(lastLine().endsWith("shake=1"));

		// 2 g squared is 4: below a threshold of 5 it is no shake.
		preferences.edit().putFloat("shake_sensibility", 5f).commit();
		// Waits out the hold-off again, so the shake=0 below can come only from the raised
		// threshold.
		Thread.sleep(250);
		tilt(0, 0, twoG);
		assertTrue(lastLine().endsWith("shake=0"));
	}

	@Test
	public void aFlingPansOnlyInManualScrollingAndADoubleTapReachesTheRenderer() {
		start();
		// A rightward swipe while the stored pan type is not manual, so no panRight may be printed
		// at all.
		swipe(100, 500);
		assertFalse(renderer.toString().contains("panRight"));

		// panType "2" is manual scrolling, stored after start. A swipe from 100 to 500 must then
		// pan right, and one from 500 to 100 must pan left.
		preferences.edit().putString("panType", "2").commit();
		swipe(100, 500);
		assertEquals("panRight", lastLine());
		swipe(500, 100);
		assertEquals("panLeft", lastLine());

		long now = SystemClock.uptimeMillis();
		touch(now, MotionEvent.ACTION_DOWN, 120, 240);
		touch(now + 50, MotionEvent.ACTION_UP, 120, 240);
		// A second down soon after the first tap makes the GestureDetector report the double tap
		// at once, so no closing up event is needed.
		touch(now + 150, MotionEvent.ACTION_DOWN, 120, 240);
		assertEquals("doubleTap x=120.0 y=240.0", lastLine());
	}

	@Test
	public void theFrameRateIsCappedAtThePerformanceSetting() {
		preferences.edit().putString("performance", "1").commit();
		start();
		engine.renderer.onDrawFrame(null);
		long before = SystemClock.uptimeMillis();
		engine.renderer.onDrawFrame(null);
		// The first onDrawFrame sets lastFrame. The second computes wait = lastFrame + 22 - now,
		// where 1000 / 45 is 22 in integer math, and sleeps that long. The exact equality holds
		// because the clock advances only by that sleep between the two uptime reads.
		assertEquals(1000 / 45, SystemClock.uptimeMillis() - before);

		preferences.edit().putString("performance", "0").commit();
		before = SystemClock.uptimeMillis();
		engine.renderer.onDrawFrame(null);
		// Performance 0 makes setFPS store a frameInterval of 0, so wait is not positive and the
		// frame is drawn with no sleep.
		assertEquals(0, SystemClock.uptimeMillis() - before);
		assertEquals("drawFrame", lastLine());
		// Ends the GL thread that the engine's surface view started.
		engine.onDestroy();
	}

	private void swipe(float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		touch(now, MotionEvent.ACTION_DOWN, fromX, 300);
		touch(now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300);
		touch(now + 20, MotionEvent.ACTION_UP, toX, 300);
		// Moves the clock a full second, so the next gesture's down is not joined to this one or
		// taken for a double tap.
		SystemClock.sleep(1000);
	}

	private void touch(long time, int action, float x, float y) {
		// A single-pointer event whose down time equals its event time, with meta state 0; x and y
		// are in view pixels.
		engine.onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	private void tilt(float x, float y, float z) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, z }).build());
	}
}
