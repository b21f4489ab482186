/*
 * Compile-time constants for the log tag, and flags turning logging and development mode off.
 */
package com.selnevio.lwp.icecubefree;

public class Settings {

	public static final String LOG_TAG = "LCM";
	public static final boolean LOG_ENABLED = false;

	public static final boolean ENABLE_DEV_MODE = false;

}
