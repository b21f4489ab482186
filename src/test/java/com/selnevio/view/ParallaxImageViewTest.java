/*
 * Builds a ParallaxImageView on the Robolectric application with a 40 by 40 bitmap, lays it out at
 * 100 by 100, starts it and feeds it sensor events through the shadow sensor manager. A Canvas
 * subclass records the translate that onDraw makes, which the tests read as where the picture is
 * drawn. One test uses a gravity sensor. The other has only an accelerometer and uses a shadow
 * that refuses to register for a null sensor.
 */
package com.selnevio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ParallaxImageViewTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The view gets this same SensorManager service, so sensors added here and events sent here
	 * reach it.
	 */
	private final ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));

	/** Records where the picture is drawn. */
	private static class Offset extends Canvas {
		float x, y;

		@Override
		public void translate(float dx, float dy) {
			// Keeps only the latest translate; if a draw translated twice, only the second would
			// be recorded.
			x = dx;
			y = dy;
		}
	}

	private ParallaxImageView view() {
		ParallaxImageView view = new ParallaxImageView(context, null);
		view.setBackground(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		// Gives the view a 100 by 100 size before drawing, since no real layout pass runs here.
		view.layout(0, 0, 100, 100);
		drawn(view); // shown before any tilt arrives
		return view;
	}

	private Offset drawn(ParallaxImageView view) {
		Offset canvas = new Offset();
		view.onDraw(canvas);
		return canvas;
	}

	private void tilt(Sensor sensor, float x, float y, float z) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { x, y, z }).build());
	}

	/** A shown view, started on a device whose only motion sensor is the given one. */
	private ParallaxImageView startedWith(Sensor sensor) {
		sensors.addSensor(sensor);
		ParallaxImageView view = view();
		view.start();
		// The view is the first listener, so get(0) is the view; the assert checks that it
		// registered for the given sensor.
		assertTrue(sensors.hasListener(sensors.getListeners().get(0), sensor));
		return view;
	}

	@Test
	public void aTiltReportedByTheGravitySensorMovesThePicture() {
		Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
		ParallaxImageView view = startedWith(gravity);
		assertEquals(0f, drawn(view).x, 0f);

		// One reading at rest, straight down the z axis, then a tilted one. The asserts only need
		// the picture to have moved off zero on both axes, by more than 0.01.
		tilt(gravity, 0, 0, SensorManager.GRAVITY_EARTH);
		tilt(gravity, 4, 2, 8);
		Offset moved = drawn(view);
		assertNotEquals(0f, moved.x, 0.01f);
		assertNotEquals(0f, moved.y, 0.01f);

		view.stop();
		// stop must unregister the view from every sensor, leaving no listener behind.
		assertTrue(sensors.getListeners().isEmpty());
	}

	/** As on a device, registering for a sensor the device lacks fails. */
	@Implements(SensorManager.class)
	public static class RefusingMissingSensors extends ShadowSensorManager {
		@Implementation
		@Override
		protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate) {
			// The stock shadow accepts a null sensor; this one returns false, as a device does.
			// That way the missing gravity sensor leads the view to the accelerometer.
			return sensor != null && super.registerListener(listener, sensor, rate);
		}
	}

	@Test
	@Config(shadows = RefusingMissingSensors.class)
	public void withoutAGravitySensorTheAccelerometerMovesThePicture() {
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		ParallaxImageView view = startedWith(accelerometer);

		tilt(accelerometer, 4, 2, 8);
		assertNotEquals(0f, drawn(view).x, 0.001f);
	}
}
