/*
 * Refreshes weather for the last known position at most once per interval, on a background thread.
 * update starts a fetch only when the interval has passed since the previous start. The fetch
 * parses into a fresh Weather, swaps it in only on success, and then tells the listener. Failure
 * shortens the next interval to five minutes, and success restores thirty.
 */
package it.weltevo.utility.geoastroapi;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import it.weltevo.utility.location.LastKnowPosition;
import it.weltevo.utility.net.HttpsUntrustedRequest;

import org.json.JSONObject;

public class WeatherInfo {
	

    
    
    public final static long OFFSET_TIME = 30*60*1000; //30min
	public final static long OFFSET_TIME_SHORT = 5*60*1000; //5min
    
	public Weather weather = new Weather();
	private long offsetTime = OFFSET_TIME;
	private WeatherInfoListener listener = null;
	private Location lastLocation;
	private long lastUpdate;
	private boolean error = false;
	private String authCode;
	private Context context;
	
	public WeatherInfo(Context _context, WeatherInfoListener _listener, String _authCode) {
		this.context = _context;
		this.listener = _listener;
    	this.authCode = _authCode;
    }
	
	public WeatherInfo(Context _context, String _authCode) {
		this(_context, null, _authCode);
    }
	
	
	public void update()
	{
		// lastUpdate starts at 0, so the first call always fetches. It is set right after the
		// thread starts, so calls made during a running fetch start no other.
		if(System.currentTimeMillis() > lastUpdate + offsetTime)
		{
			new Thread(new Runnable() {
				   @Override
				   public void run() {
					   lastLocation = LastKnowPosition.get(context);
					   updateWeather();
					   
					   if(listener != null)
					   {
			        		if(error)
			        		{
			        			listener.onUpdateWeatherInfoError(WeatherInfo.this);
			        			// The interval changes only when a listener is set; without one it
			        			// keeps its current value.
			        			shortTickTime();
			        		}
			        		else
			        		{
			        			listener.onUpdateWeatherInfo(WeatherInfo.this);
			        			resetOffsetTime();
			        		}
					   }
				   }
			 }).start();
			
			lastUpdate = System.currentTimeMillis();
		}
	}
	
	
	private void updateWeather()
	{
		String address = "https://geoastroapi.example/api/weather";
		
        // Cleared first so a failure from an earlier run does not carry over.
        error = false;
        try
        {
        	HttpsUntrustedRequest request = new HttpsUntrustedRequest(address, "POST");
			request.addParams("auth_code", authCode);
			request.addParams("lat", String.valueOf(lastLocation.getLatitude()));
			request.addParams("lng", String.valueOf(lastLocation.getLongitude()));
			
			String response = request.exec();
        	JSONObject json = new JSONObject(response);
			Weather read = new Weather();
			read.readFromJson(json.getJSONObject("weather"));
			// Assigned only after a complete parse, so a failed parse leaves the previous weather
			// in place.
			weather = read;
        }
        catch(Exception ex)
        {
        	Log.e("LWP", "errore: " + ex.getLocalizedMessage());
        	error = true;
        }
	}
	
	

    public long getOffsetTime()
    {
    	return offsetTime;
    }
    
    
    public void resetOffsetTime()
    {
    	offsetTime = OFFSET_TIME;
    }
    
    
    public void shortTickTime()
    {
    	offsetTime = OFFSET_TIME_SHORT;
    }
}
