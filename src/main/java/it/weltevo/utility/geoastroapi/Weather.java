/*
 * Holds one current condition and five forecast entries, filled in place from a service JSON
 * object. readFromJson expects a current_condition object and a forecast array of at least five
 * items. A missing required key throws JSONException partway, after earlier fields have already
 * been overwritten. The integer constants are condition codes to compare with the id fields.
 */
package it.weltevo.utility.geoastroapi;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weather {
	
    /**
     * The codes are grouped by hundreds, as the names show: 2xx thunderstorm, 3xx drizzle, 5xx
     * rain, 6xx snow, 7xx haze and similar, 800 clear, 801 to 804 clouds, and 900 upward extreme
     * or other conditions.
     */
    public final static int THUNDERSTORM_RAIN = 201;
    public final static int TROPICAL_STORM = 901;
    public final static int FEW_CLOUDS = 801;
    public final static int CLEAR = 800;
    public final static int SNOW_LIGTH = 600;
    public final static int HAZE = 721;
    public final static int SMOKE = 711;
    public final static int DRIZZLE_LIGHT_RAIN = 310;
	public final static int THUNDERSTORM_LIGHT_RAIN = 200;
	public final static int THUNDERSTORM = 211;
	public final static int THUNDERSTORM_HEAVY_RAIN = 202;
	public final static int THUNDERSTORM_LIGHT = 210;
	public final static int THUNDERSTORM_HEAVY = 212;
	public final static int THUNDERSTORM_RAGGED = 221;
	public final static int THUNDERSTORM_LIGHT_DRIZZLE = 230;
	public final static int THUNDERSTORM_DRIZZLE = 231;
	public final static int THUNDERSTORM_HEAVY_DRIZZLE = 232;
	public final static int DRIZZLE_LIGHT = 300;
	public final static int DRIZZLE = 301;
	public final static int DRIZZLE_HEAVY = 302;
	public final static int DRIZZLE_RAIN = 311;
	public final static int DRIZZLE_HEAVY_RAIN = 312;
	public final static int DRIZZLE_SHOWER = 321;
	public final static int RAIN_LIGTH = 500;
	public final static int RAIN_MODERATE = 501;
	public final static int RAIN_HEAVY = 502;
	public final static int RAIN_VERY_HEAVY = 503;
	public final static int RAIN_EXTREME = 504;
	public final static int RAIN_FREEZING = 511;
	public final static int RAIN_LIGTH_SHOWER = 520;
	public final static int RAIN_SHOWER = 521;
	public final static int RAIN_HEAVY_SHOWER = 522;
	public final static int SNOW = 601;
	public final static int SNOW_HEAVY = 602;
	public final static int SNOW_SLEET = 611;
	public final static int SNOW_SHOWER = 621;
	public final static int FOG = 741;
	public final static int SCATTERED_CLOUDS = 802;
	public final static int BROKEN_CLOUDS = 803;
	public final static int OVERCAST_CLOUDS = 804;
	public final static int TORNADO = 900;
	public final static int HURRICANE = 902;
	public final static int COLD = 903;
	public final static int HOT = 904;
	public final static int WINDY = 905;
	public final static int HAIL = 906;
	public final static int SAND = 731;
	public final static int MIST = 701;
	

	
	
	public WeatherCurrentCondition current = new WeatherCurrentCondition();
	/**
	 * Always five entries, created in the constructor and reused by readFromJson, so indexes 0 to
	 * 4 are never null.
	 */
	public WeatherForecast[] forecast = new WeatherForecast[5];

	public Weather()
	{
		for(int i = 0; i< 5; i++)
			forecast[i] = new WeatherForecast();
	}
    
    
    public void readFromJson(JSONObject json) throws JSONException {
    	//current
        JSONObject jc = json.getJSONObject("current_condition");
        current.id = jc.getInt("id");
        current.name = jc.getString("name");
        current.description = jc.getString("description");
        current.temp = jc.getDouble("temp");
        current.pressure = jc.getDouble("pressure");
        current.humidity = jc.getDouble("humidity");
        // When the service sends null for the daily range, the previous values are kept, initially
        // the class defaults.
        if(jc.isNull("temp_min") == false)
        	current.temp_min = jc.getDouble("temp_min");
        if(jc.isNull("temp_max") == false)
        	current.temp_max = jc.getDouble("temp_max");
        current.wind_speed = jc.getDouble("wind_speed");
        current.wind_deg = jc.getDouble("wind_deg");

		// Multiplying by 3.6 turns 5 m/s into 18 km/h; forecast wind speeds below are kept as
		// received.
		if(current.wind_speed != null)
		{
	        //convert mps to kmph
			current.wind_speed *= 3.6;
		}
        
        //forecast        
        JSONArray forecasts = json.getJSONArray("forecast");
        // Exactly five entries are read: extra array items are ignored, and fewer than five
        // throws.
        for(int i = 0; i < 5; i++)
        {
        	JSONObject jf = forecasts.getJSONObject(i);
	        forecast[i].id = jf.getInt("id");
	        forecast[i].name = jf.getString("name");
	        forecast[i].description = jf.getString("description");
	        forecast[i].temp = jf.getDouble("temp");
	        forecast[i].pressure = jf.getDouble("pressure");
	        forecast[i].humidity = jf.getDouble("humidity");
	        forecast[i].temp_min = jf.getDouble("temp_min");
	        forecast[i].temp_max = jf.getDouble("temp_max");
	        forecast[i].wind_speed = jf.getDouble("wind_speed");
	        forecast[i].wind_deg = jf.getDouble("wind_deg");
	        // The timestamp is in seconds and Date expects milliseconds, hence the factor of 1000.
	        forecast[i].date = new Date(jf.getLong("timestamp")*1000);
        }
    }
}
