package it.weltevo.utility.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LastKnowPosition {

	/**
	 * The newest fix that any enabled location provider still holds, or null when none has one.
	 */
	public static Location get(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			// Only enabled providers are asked. On equal times the fix from the earlier provider
			// stays.
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		return newest;
	}
}
