/*
 * Fetches sun and moon times for the device's last known position and caches them in a private
 * SharedPreferences file. It also converts the cached clock strings into seconds-since-midnight
 * offsets. The constructor computes these offsets from the cache, or from built-in defaults before
 * any fetch. update runs the request on a new thread; on success it saves every group, recomputes
 * the offsets, records the time and calls the listener on that thread. The getters read the cache
 * or the computed fields, so they can be called at any time.
 */
package it.weltevo.utility.geoastroapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import it.weltevo.utility.location.LastKnowPosition;
import it.weltevo.utility.net.HttpsUntrustedRequest;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MoonSunInfo {
	
	private static final String PREFERENCE_FILE = "MPLWP";
	/**
	 * May be null, as with the two-argument constructor; successful updates then just refresh the
	 * cache.
	 */
	private MoonSunInfoListener listener = null;
	private Location lastLocation;
	private Calendar lastUpdate;
	private SharedPreferences preferences;
	private String authCode;
	private Context context;
	private int sunrise_offset;
	private int sunset_offset;
	private int twilight_begin_offset;
	private int twilight_end_offset;
	private int sunset_begin_offset;
	private int sunset_end_offset;
	
	public MoonSunInfo(Context _context, MoonSunInfoListener _listener, String _authCode) {
		this.context = _context;
		this.listener = _listener;
    	this.authCode = _authCode;
		preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		// Gives the offset getters and isNight values before the first fetch completes.
		updateSunriseTime();
    }
	
	public MoonSunInfo(Context _context, String _authCode) {
		this(_context, null, _authCode);
    }
	
	
	public void update()
	{
		 new Thread(new Runnable() {
			   @Override
			   public void run() {
				   lastLocation = LastKnowPosition.get(context);
				   
				   // A failed fetch leaves lastUpdate and the cached values unchanged and calls no
				   // listener.
				   if(updateMoonSunInfo())
				   {
					   lastUpdate = new GregorianCalendar();
					   if(listener != null)
					   {
						   listener.onUpdateMoonSunInfo(MoonSunInfo.this);
					   }
				   }
			   }
		 }).start();
	}
	
	
	private boolean updateMoonSunInfo() {
		String address = "https://geoastroapi.example/api/moonSunInfo";
		try
		{
			HttpsUntrustedRequest request = new HttpsUntrustedRequest(address, "POST");
			request.addParams("auth_code", authCode);
			request.addParams("lat", String.valueOf(lastLocation.getLatitude()));
			request.addParams("lng", String.valueOf(lastLocation.getLongitude()));
			
			String response = request.exec();
			
			JSONObject json = new JSONObject(response);
        	if(json.getInt("code") ==  200)
        	{
        		saveMoonSunInfo(json);
        		return true;
        	}
		}
		catch(Exception ex)
		{
		}
		// Reached for a response code other than 200 or for any exception, for example a null
		// location, a network error or a missing JSON key.
		return false;
	}
	
	
	private void saveMoonIlluminatedFraction(JSONObject json) throws JSONException
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("moon_illuminated_percentage", json.getInt("illuminated_percentage"));
		editor.putFloat("moon_illuminated_fraction", (float) json.getDouble("illuminated_fraction"));
		editor.putString("moon_phase", json.getString("phase"));
		editor.putString("moon_phase_name", json.getString("phase_name"));
		editor.commit();
	}
	
	
	private void saveMoonInfo(JSONObject json) throws JSONException {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("moonrise", json.getString("moonrise"));
		editor.putString("moonset", json.getString("moonset"));
		editor.commit();
	}
	
	
	private void saveSunInfo(JSONObject json) throws JSONException {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("sunrise", json.getString("sunrise"));
		editor.putString("sunset", json.getString("sunset"));
		editor.putString("civil_twilight_begin", json.getString("civil_twilight_begin"));
		editor.putString("civil_twilight_end", json.getString("civil_twilight_end"));
		editor.commit();
	}
	
	
	private void saveMoonSunInfo(JSONObject json) throws JSONException
	{
		JSONObject sun = json.getJSONObject("sun");
		JSONObject moon = json.getJSONObject("moon");
		saveSunInfo(sun);
		saveMoonIlluminatedFraction(moon);
		saveMoonInfo(moon);
		// Runs after the saves because it reads the new strings back from preferences.
		updateSunriseTime();
	}
	
	
	public Calendar getLastUpdate()
	{
		return lastUpdate;
	}
	
	
	public int getMoonIlluminatedPercentage()
	{
		return preferences.getInt("moon_illuminated_percentage", 0);
	}
	
	
	public float getMoonIlluminatedFraction()
	{
		return preferences.getFloat("moon_illuminated_fraction", 0);
	}
	
	
	public String getMoonPhase()
	{
		return preferences.getString("moon_phase", "waxing");
	}
	
	
	public String getMoonPhaseName()
	{
		return preferences.getString("moon_phase_name", "new moon");
	}
	
	
	public String getMoonrise()
	{
		return preferences.getString("moonrise", "20:00");
	}
	
	
	public String getMoonset()
	{
		return preferences.getString("moonset", "07:00");
	}
	
	
	public String getSunrise()
	{
		return preferences.getString("sunrise", "07:00");
	}
	
	
	public String getSunset()
	{
		return preferences.getString("sunset", "20:00");
	}
	
	
	public String getTwilightBegin()
	{
		return preferences.getString("civil_twilight_begin", "06:00");
	}
	
	
	public String getTwilightEnd()
	{
		return preferences.getString("civil_twilight_end", "21:00");
	}
	
	
	public boolean isNight()
	{
		Calendar now = new GregorianCalendar();
	    // Counts whole minutes only. Night means strictly before sunrise or strictly after sunset,
	    // so 07:00 with a 07:00 sunrise counts as day.
	    int now_offset = now.get(Calendar.HOUR_OF_DAY) * 60 * 60 + now.get(Calendar.MINUTE) * 60;
	    if(now_offset < sunrise_offset || now_offset > sunset_offset)
    		return true;
	    else
	    	return false;
	}
	
	public int getSunriseOffset()
	{
		return sunrise_offset;
	}
	
	
	public int getSunsetOffset()
	{
		return sunset_offset;
	}
	
	
	public int getTwilightBeginOffset()
	{
		return twilight_begin_offset;
	}
	
	
	public int getTwilightEndOffset()
	{
		return twilight_end_offset;
	}
	
	
	public int getSunsetBeginOffset()
	{
		return sunset_begin_offset;
	}
	
	
	public int getSunsetEndOffset()
	{
		return sunset_end_offset;
	}
	
	
	private void updateSunriseTime()
	{
		// Each time string is read as hours at positions 0-1 and minutes at 3-4, so it must have
		// the HH:MM form.
		int sunrise_hour = Integer.valueOf(getSunrise().substring(0, 2));
        int sunrise_min = Integer.valueOf(getSunrise().substring(3, 5));
        sunrise_offset = sunrise_hour * 60 * 60 + sunrise_min * 60;
        
        int sunset_hour = Integer.valueOf(getSunset().substring(0, 2));
        int sunset_min = Integer.valueOf(getSunset().substring(3, 5));
        sunset_offset = sunset_hour * 60 * 60 + sunset_min * 60;
        sunset_begin_offset = sunset_offset - 10*60;
        
        int twilight_begin_hour = Integer.valueOf(getTwilightBegin().substring(0, 2));
        int twilight_begin_min = Integer.valueOf(getTwilightBegin().substring(3, 5));
        twilight_begin_offset = twilight_begin_hour * 60 * 60 + twilight_begin_min * 60;
        
        int twilight_end_hour = Integer.valueOf(getTwilightEnd().substring(0, 2));
        int twilight_end_min = Integer.valueOf(getTwilightEnd().substring(3, 5));
        twilight_end_offset = twilight_end_hour * 60 * 60 + twilight_end_min * 60;
        
        float percent_twilight = 0.3f;
        // Sunset end lies 30 percent of the way from sunset to twilight end. With the defaults
        // this is 72000 + (75600 - 72000) × 0.3 = 73080, and sunset begin is 71400, on the scale
        // DayTracker compares against.
        sunset_end_offset = (int) (sunset_offset + (twilight_end_offset - sunset_offset) * percent_twilight);
	}
}
