/*
 * Turns gravity readings into per-event angle changes for a parallax effect. start registers one
 * sensor listener and clears the filter state. Each event is low-pass filtered, turned into a
 * rotation and a tilt angle in degrees, and compared with the angles from the previous event. The
 * clamped, possibly swapped deltas go to the listener and stay readable in dgX and dgY until stop
 * unregisters.
 */
package com.selnevio.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorParallax {
    /**
     * Last angle change in degrees sent to the listener, after clamping and the landscape swap.
     */
    public double dgX;
    public double dgY;
    private double gX;
    private double gY;
    private double gZ;
    private double[] gravity = new double[3];
    /**
     * Rotation and tilt from the previous event, in degrees; start resets both to zero.
     */
    private double[] lastGravity = new double[2];
    private boolean isLandscape = true;

    private Context context;
    private SensorManager sensorManager;

    private SensorParallaxListener listener;

    public final static float SHAKE_SENSIBILITY_DEFAULT = 2.8f;
    /**
     * Weight kept from the old filtered value; start sets it by which sensor it managed to
     * register.
     */
    private float alpha = 0.8f;

    public SensorParallax(Context context, SensorParallaxListener listener) {
        this.listener = listener;
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private SensorEventListener moveSensor = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            // Exponential smoothing: with alpha 0.8, a filtered 0 and a reading of 10 give 2, then
            // 3.6 after a second reading of 10.
            gX = alpha * gX + (1.0f - alpha) * event.values[0];
            gY = alpha * gY + (1.0f - alpha) * event.values[1];
            gZ = alpha * gZ + (1.0f - alpha) * event.values[2];

            double rot = Math.atan2(gX, gZ) * 180 / Math.PI;
            double tilt = Math.atan2(gY, Math.sqrt(gX * gX + gZ * gZ)) * 180 / Math.PI;

            // Normalising a copy to unit length lets the nY > 0.99 check below mean nearly straight
            // up or down, while the filter keeps its state in m/s².
            double gNorm = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
            double nX = gX, nY = gY, nZ = gZ;
            if (gNorm != 0) {
                nX = gX / gNorm;
                nY = gY / gNorm;
                nZ = gZ / gNorm;
            }

            // Rotation is the angle in the X–Z plane; when Z is zero it keeps the value from the
            // raw filtered components.
            if (nZ != 0) {
                rot = Math.atan2(nX, nZ) * 180 / Math.PI;
            }

            double xy = Math.sqrt(nX * nX + nZ * nZ);
            // Tilt is the elevation of Y above the X–Z plane and stays 0 when that projection has
            // zero length.
            tilt = 0;
            if (xy != 0) {
                tilt = Math.atan2(nY, xy) * 180 / Math.PI;
            }

            dgX = rot - lastGravity[0];
            dgY = tilt - lastGravity[1];


            // Near vertical the X–Z projection is tiny and rotation swings wildly, so the
            // horizontal delta is dropped there.
            if (nY > 0.99) {
                dgX = 0;
            }


            // A jump beyond 180 degrees means the angle wrapped around: rotation going from 179 to
            // -179 gives -358, which becomes 0 instead of a near full-turn jump.
            if (dgX > 180)
                dgX = 0;
            if (dgX < -180)
                dgX = 0;
            if (dgY > 180)
                dgY = 0;
            if (dgY < -180)
                dgY = 0;


            // In landscape the screen axes are turned, so the two deltas trade places before
            // sending.
            if (isLandscape) {
                double t = dgY;
                dgY = dgX;
                dgX = t;
            }

            // Stored only after the deltas are computed, so the next event measures against this
            // one.
            lastGravity[0] = rot;
            lastGravity[1] = tilt;

            if (listener != null)
                listener.onChangeListener((float) dgX, (float) dgY);
        }
    };


    public void start() {

        // The gravity sensor already separates out gravity, so light smoothing (0.8) is enough; if
        // registering it fails, the accelerometer is used with 0.99 so that device movement is
        // smoothed out far more.
        boolean success = sensorManager.registerListener(
                moveSensor,
                sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
                SensorManager.SENSOR_DELAY_FASTEST);

        if (success)
            alpha = 0.8f;
        else {
            sensorManager.registerListener(moveSensor, sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_FASTEST);
            alpha = 0.99f;
        }
        // Clearing the filter and previous angles makes each start begin from zero instead of
        // values left by an earlier session.
        gX = 0;
        gY = 0;
        gZ = 0;
        dgX = 0;
        dgY = 0;
        lastGravity[0] = 0;
        lastGravity[1] = 0;
    }

    public void stop() {
        sensorManager.unregisterListener(moveSensor);
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    /**
     * Called once per sensor event with the horizontal and vertical deltas in degrees, already
     * swapped when in landscape.
     */
    public interface SensorParallaxListener {
        public void onChangeListener(float x, float y);
    }

}
