/*
 * Tracks which part of the day to show and how far a sunrise or sunset has progressed. The caller
 * fills the public offset fields with seconds since midnight. update either derives phase and
 * level from the current clock or forces a fixed phase according to type, and move steps the
 * levels for an animated cycle.
 */
package it.weltevo.utility.geoastroapi;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DayTracker{
	
	public final static int DAY_TRACKER_CURRENT_TIME = 0;
	public final static int DAY_TRACKER_DAY_ALWAIS = 1;
	public final static int DAY_TRACKER_NIGHT_ALWAIS = 2;
	public final static int DAY_TRACKER_SUNSET_ALWAIS = 3;
	
	
	public final static int DAYPHASE_DAY = 0;
	public final static int DAYPHASE_NIGHT = 1;
	public final static int DAYPHASE_SUNSET = 2;
	public final static int DAYPHASE_SUNRISE = 3;

	
    public int sunriseOffset, sunsetOffset, twilightBeginOffset, twilightEndOffset, sunsetEndOffset, sunsetBeginOffset;
	
    public float DAYPHASE_VEL = 0.01f; // 1%
    public int type = DAY_TRACKER_CURRENT_TIME;
    public int phase = DAYPHASE_DAY;
	public float sunsetLevel = 0.0f;
	public float sunriseLevel = 0.0f;
    
    
    public void update()
    {
		if(type == DAY_TRACKER_CURRENT_TIME)
		{
			Calendar now = new GregorianCalendar();
			int now_offset = now.get(Calendar.HOUR_OF_DAY) * 60 * 60 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
			
			
			// Outside the open interval between twilight begin and twilight end is night. Example:
			// twilight begin 21600 (06:00), sunrise 25200 (07:00) and now 23400 give a sunrise
			// level of 0.5.
			if(now_offset > twilightBeginOffset && now_offset < twilightEndOffset)
			{
				if(now_offset > twilightBeginOffset && now_offset <= sunriseOffset)
				{
					phase = DAYPHASE_SUNRISE;
					sunriseLevel = (float)(now_offset - twilightBeginOffset) / (float)(sunriseOffset - twilightBeginOffset);
				}
				else
					if(now_offset > sunsetBeginOffset && now_offset <= sunsetEndOffset)
					{
			        	phase = DAYPHASE_SUNSET;
			        	sunsetLevel = (float)(now_offset - sunsetBeginOffset) / (float)(sunsetEndOffset - sunsetBeginOffset);
					}
					else
						if(now_offset > sunsetEndOffset && now_offset < twilightEndOffset)
						{
				        	phase = DAYPHASE_SUNSET;
				        	// Sunset level runs from 0 to 1 between sunset begin and sunset end,
				        	// then from 1 to 2 through the rest of twilight.
				        	sunsetLevel = 1 + (float)(now_offset - sunsetEndOffset) / (float)(twilightEndOffset-sunsetEndOffset);
						}
						else
						{
				        	phase = DAYPHASE_DAY;
						}
			}
			else
			{
	        	phase = DAYPHASE_NIGHT;
			}
		}
		else if(type == DAY_TRACKER_DAY_ALWAIS)
        {
        	phase = DAYPHASE_DAY;
        }
        else if(type == DAY_TRACKER_SUNSET_ALWAIS)
        {
	    	phase = DAYPHASE_SUNSET;
	    	sunsetLevel = 1.0f;
        }
        else
        {
	    	phase = DAYPHASE_NIGHT;
        }
    }
    
    
    public void move()
    {
	    // Sunrise advances at half speed and then hands over to sunset. Any other phase, day and
	    // night included, advances the sunset level. At 0.01 per call, sunset takes about 200
	    // calls to pass 2, and sunrise about 200 calls to pass 1.
	    if(phase == DAYPHASE_SUNRISE)
	    {
	    	sunriseLevel+=DAYPHASE_VEL/2;
		    if(sunriseLevel > 1.0)
		    {
		    	sunriseLevel = 0;
		    	sunsetLevel = 0;
		    	phase = DAYPHASE_SUNSET;
		    }
	    }
	    else
    	{
	    	sunsetLevel+=DAYPHASE_VEL;
		    if(sunsetLevel > 2.0)
		    {
		    	sunriseLevel = 0;
		    	sunsetLevel = 0;
		    	phase = DAYPHASE_SUNRISE;
		    }
    	}
    }
}
