/*
 * Runs MoonSunInfo and WeatherInfo under Robolectric against a local HTTPS GeoAstroApiServer, with
 * the device's last known positions set on the shadow LocationManager. Each test starts a server,
 * places the device, calls update and waits on the told queue for the name its listener adds. The
 * expected sun times are recomputed here with commons-suncalc, as the server does. tearDown stops
 * any server still held in the field, so the next test can bind its port again.
 */
package it.weltevo.utility.geoastroapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import geoastroapi.GeoAstroApiServer;

import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.shredzone.commons.suncalc.SunTimes;

/** MoonSunInfo and WeatherInfo against the geoastroapi stand-in, from the device's last fix. */
@RunWith(RobolectricTestRunner.class)
public class GeoAstroApiTest {

	private static final double LAT = 45.46, LNG = 9.19;

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Each listener call adds one name, and the tests poll with a timeout, where null means
	 * nothing was told; add throws once four names wait unread.
	 */
	private final BlockingQueue<String> told = new ArrayBlockingQueue<>(4);
	private GeoAstroApiServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	/** An old fix far away from GPS and a newer one at LAT, LNG from the network. */
	private void placeDevice() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The GPS fix at 0, 0 is older (time 1000) than the network fix (2000), so a result for
		// LAT, LNG shows the newest fix was used.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 0, 0, 1000));
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, LAT, LNG, 2000));
	}

	private static Location fix(String provider, double lat, double lng, long time) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(time);
		return location;
	}

	/**
	 * Turns "HH:mm" into seconds since midnight: "06:45" gives 6 * 3600 + 45 * 60 = 24300.
	 */
	private static int offset(String hours) {
		return Integer.parseInt(hours.substring(0, 2)) * 3600 + Integer.parseInt(hours.substring(3, 5)) * 60;
	}

	/** A MoonSunInfo whose listener reports to told, with its update started. */
	private MoonSunInfo startedMoonSunInfo() {
		MoonSunInfo info = new MoonSunInfo(context, data -> told.add("moonSunInfo"), "key");
		info.update();
		return info;
	}

	private MoonSunInfo updatedMoonSunInfo() throws InterruptedException {
		MoonSunInfo info = startedMoonSunInfo();
		// poll returns null after 20 s with no call, which fails this assertEquals.
		assertEquals("moonSunInfo", told.poll(20, TimeUnit.SECONDS));
		return info;
	}

	@Test
	public void sunAndMoonTimesForTheNewestFixAreFetchedStoredAndTurnedIntoOffsets() throws Exception {
		server = new GeoAstroApiServer("{}");
		placeDevice();
		MoonSunInfo info = updatedMoonSunInfo();

		SunTimes sun = SunTimes.compute().today().at(LAT, LNG).execute();
		assertEquals(DateTimeFormatter.ofPattern("HH:mm").format(sun.getRise()), info.getSunrise());
		assertEquals(DateTimeFormatter.ofPattern("HH:mm").format(sun.getSet()), info.getSunset());
		assertEquals(offset(info.getSunrise()), info.getSunriseOffset());
		// Sunset begin sits 600 s, ten minutes, before sunset: a sunset at 18:30 gives 66600 - 600
		// = 66000.
		assertEquals(offset(info.getSunset()) - 600, info.getSunsetBeginOffset());
		assertEquals(offset(info.getTwilightEnd()), info.getTwilightEndOffset());
		assertTrue(info.getTwilightBeginOffset() < info.getSunriseOffset());
		assertTrue(info.getMoonPhase().matches("waxing|waning"));
		// A fraction of 0.456 gives 46.
		assertEquals(Math.round(info.getMoonIlluminatedFraction() * 100), info.getMoonIlluminatedPercentage());
		assertTrue(info.getMoonrise().matches("\\d\\d:\\d\\d"));

		// A new instance reads the stored times back.
		assertEquals(info.getSunsetEndOffset(), new MoonSunInfo(context, "key").getSunsetEndOffset());
	}

	@Test
	public void withoutAPositionOrFromAServerTheDeviceDoesNotTrustNothingIsStoredOrTold() throws Exception {
		server = new GeoAstroApiServer("{}");
		// No position is placed yet; the assertions expect no call and only defaults.
		assertNothingStoredOrTold();

		server.stop();
		// This key store's certificate is not one the device trusts, so the update fails even with
		// a position placed.
		server = new GeoAstroApiServer("{}", System.getProperty("geoastroapi.untrustedKeystore"));
		placeDevice();
		assertNothingStoredOrTold();
	}

	private void assertNothingStoredOrTold() throws InterruptedException {
		MoonSunInfo info = startedMoonSunInfo();
		// Waits 3 s for a call that must not come; the defaults 07:00, 25200 s and "new moon",
		// with a null last update, then show nothing was stored.
		assertNull(told.poll(3, TimeUnit.SECONDS));
		assertNull(info.getLastUpdate());
		assertEquals("07:00", info.getSunrise());
		assertEquals(7 * 3600, info.getSunriseOffset());
		assertEquals("new moon", info.getMoonPhaseName());
	}

	private WeatherInfo updatedWeatherInfo(String expectedCall) throws InterruptedException {
		WeatherInfo info = new WeatherInfo(context, new WeatherInfoListener() {
			public void onUpdateWeatherInfo(WeatherInfo data) {
				told.add("weather");
			}

			public void onUpdateWeatherInfoError(WeatherInfo data) {
				told.add("error");
			}
		}, "key");
		info.update();
		assertEquals(expectedCall, told.poll(20, TimeUnit.SECONDS));
		return info;
	}

	/** The worker thread shortens the interval just after it has told the listener. */
	private static long shortenedOffset(WeatherInfo info) throws InterruptedException {
		// At most 200 sleeps of 10 ms, about 2 s; if the interval never changes, OFFSET_TIME comes
		// back and the caller's assertion fails.
		for (int i = 0; i < 200 && info.getOffsetTime() == WeatherInfo.OFFSET_TIME; i++) {
			Thread.sleep(10);
		}
		return info.getOffsetTime();
	}

	private static JSONObject condition(int id, double windSpeed) throws JSONException {
		return new JSONObject().put("id", id).put("name", "Clouds").put("description", "few clouds").put("temp", 21.5)
				.put("pressure", 1012).put("humidity", 60).put("temp_min", 18).put("temp_max", 24)
				.put("wind_speed", windSpeed).put("wind_deg", 90);
	}

	@Test
	public void theCurrentWeatherAndFiveForecastsAreRead() throws Exception {
		JSONArray forecast = new JSONArray();
		for (int day = 1; day <= 5; day++) {
			// Forecast day n has wind speed n and a timestamp n times 86400 s after 1800000000.
			forecast.put(condition(Weather.RAIN_LIGTH, day).put("timestamp", 1800000000L + day * 86400L));
		}
		JSONObject current = condition(Weather.FEW_CLOUDS, 10).put("temp_min", JSONObject.NULL);
		server = new GeoAstroApiServer(new JSONObject().put("current_condition", current).put("forecast", forecast).toString());
		placeDevice();
		WeatherInfo info = updatedWeatherInfo("weather");
		assertEquals(Weather.FEW_CLOUDS, info.weather.current.id);
		// The current wind speed of 10 reads as 36.0, ten times 3.6, while the forecast's 5 stays
		// 5.0.
		assertEquals(36.0, info.weather.current.wind_speed, 1e-9);
		// temp_min was set to JSON null in the current condition, yet it is expected to read as
		// 18.0.
		assertEquals(18.0, info.weather.current.temp_min, 1e-9);
		assertEquals(Weather.RAIN_LIGTH, info.weather.forecast[4].id);
		assertEquals(5.0, info.weather.forecast[4].wind_speed, 1e-9);
		// Seconds in the timestamp become milliseconds for Date.
		assertEquals(new Date((1800000000L + 5 * 86400L) * 1000), info.weather.forecast[4].date);
		// A readable answer leaves the interval at OFFSET_TIME.
		assertEquals(WeatherInfo.OFFSET_TIME, info.getOffsetTime());
	}

	@Test
	public void aBadAnswerOrNoServerIsAnErrorAndShortensTheInterval() throws Exception {
		placeDevice();
		// A current_condition with no fields cannot be read, so the error call comes.
		server = new GeoAstroApiServer("{\"current_condition\":{}}");
		assertEquals(WeatherInfo.OFFSET_TIME_SHORT, shortenedOffset(updatedWeatherInfo("error")));

		server.stop();
		// Set to null so tearDown does not stop it a second time; with no server the request fails
		// and takes the same error path.
		server = null;
		assertEquals(WeatherInfo.OFFSET_TIME_SHORT, shortenedOffset(updatedWeatherInfo("error")));
	}
}
