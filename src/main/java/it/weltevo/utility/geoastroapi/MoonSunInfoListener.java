/*
 * Callback that MoonSunInfo calls from its worker thread after each successful update.
 */
package it.weltevo.utility.geoastroapi;

public interface MoonSunInfoListener {
	void onUpdateMoonSunInfo(MoonSunInfo data);
}
