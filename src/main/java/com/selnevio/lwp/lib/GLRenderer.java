package com.selnevio.lwp.lib;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL surface, each frame, the device orientation, the pans and the double taps on to
 * the native renderer library, which draws the scene; keeps the manual scrolling flag.
 */
public class GLRenderer implements GLSurfaceView.Renderer {

	static {
		System.loadLibrary("glwallpaper");
	}

	private boolean manualScrolling = false;
	/** Shortest time between two frames in milliseconds; 0 means no cap. */
	private volatile long frameInterval = 0;
	private long lastFrame;

	public void setManualScrolling(boolean manualScrolling) {
		this.manualScrolling = manualScrolling;
	}

	public boolean isManualScrolling() {
		return manualScrolling;
	}

	void setFPS(int fps) {
		// Integer milliseconds: 45 fps gives 22 ms, about 45.5 frames a second. Above 1000 fps the
		// interval is 0, which means no cap.
		frameInterval = fps > 0 ? 1000 / fps : 0;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		surfaceCreated();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		surfaceChanged(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// lastFrame starts at 0, so the first frame never waits. Frames start at least
		// frameInterval apart, and drawing time counts toward that gap.
		long wait = lastFrame + frameInterval - SystemClock.uptimeMillis();
		if (wait > 0) {
			SystemClock.sleep(wait);
		}
		lastFrame = SystemClock.uptimeMillis();
		drawFrame();
	}

	private native void surfaceCreated();

	private native void surfaceChanged(int width, int height);

	private native void drawFrame();

	public native void setOrientation(float x, float y, float z, int shake);

	public native void panLeft();

	public native void panRight();

	public native void doubleTap(float x, float y);
}
