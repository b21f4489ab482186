package com.selnevio.lwp.lib;

import android.content.Context;
import android.view.GestureDetector;

/**
 * The gesture detector that a GLEngine feeds its touch events; flings and double taps reach the
 * listener.
 */
public class GLGestureDetector extends GestureDetector {

	/**
	 * Build it on a thread with a Looper; GestureDetector makes its Handler there.
	 */
	public GLGestureDetector(Context context, GLGestureListener listener) {
		super(context, listener);
	}
}
