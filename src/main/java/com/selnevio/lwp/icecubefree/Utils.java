/*
 * Static helpers that forward a message to Android's log at warn, info, debug or error level under
 * the shared tag, and do nothing while Settings.LOG_ENABLED is false.
 */
package com.selnevio.lwp.icecubefree;

import android.util.Log;

public class Utils {
	public static void w(final String message) {
		if (Settings.LOG_ENABLED) {
			// Null messages are skipped rather than passed to Log.
			if (message != null) {
				Log.w(Settings.LOG_TAG, message);
			}
		}
	}

	public static void i(final String message) {
		if (Settings.LOG_ENABLED) {
			if (message != null) {
				Log.i(Settings.LOG_TAG, message);
			}
		}
	}

	public static void d(final String message) {
		if (Settings.LOG_ENABLED) {
			if (message != null) {
				Log.d(Settings.LOG_TAG, message);
			}
		}
	}

	public static void e(final String message) {
		if (Settings.LOG_ENABLED) {
			if (message != null) {
				Log.e(Settings.LOG_TAG, message);
			}
		}
	}

}
