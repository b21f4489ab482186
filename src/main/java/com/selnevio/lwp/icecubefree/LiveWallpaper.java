/*
 * Runs a live wallpaper service whose Engine turns stored preferences and accelerometer readings
 * into calls on the renderer and on the native setpreferences method. Each Engine's constructor
 * subscribes to preference changes, gets the sensor service, builds a gesture detector and picks a
 * screen class. Any preference change reruns loadPreferences, which parses the values, maps
 * performance to a frame rate, forces defaults without premium and pushes the result to native
 * code. Between onResume and onPause, accelerometer events are remapped to the display rotation
 * and sent to the renderer with a shake flag.
 */
package com.selnevio.lwp.icecubefree;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.selnevio.lwp.lib.GLGestureDetector;
import com.selnevio.lwp.lib.GLGestureListener;
import com.selnevio.lwp.lib.GLLiveWallpaper;

@SuppressWarnings("deprecation")
public class LiveWallpaper extends GLLiveWallpaper {
	
	/////////////////////////////////////////////////////////////////////
	// Settings
	/////////////////////////////////////////////////////////////////////
	private static final boolean DEBUG = false;
	private static final boolean useMultisampling = false;
	public static String TAG = "LCM";
	public static final String PREFERENCES_FILE = "LWP";
	/**
	 * Compared with the squared acceleration in units of g, so 2.8 corresponds to a magnitude of
	 * about 1.67 g, the square root of 2.8.
	 */
	public static final float SHAKE_SENSIBILITY_DEFAULT = 2.8f;
	//
	public static final int SCREEN_CLASS_SMALL = 0;
	public static final int SCREEN_CLASS_NORMAL = 1;
	public static final int SCREEN_CLASS_LARGE = 2;
	//////////////////////////////////////////////////////////////////////

	// Time of the last detected shake
	public long lastShakeUpdate;

	/**
	 * Each new Engine overwrites this shared field, and loadPreferences reads through it rather
	 * than through the listener's argument.
	 */
	private SharedPreferences preferences;
	
	// Screen class 
 	private int screen_class = SCREEN_CLASS_NORMAL;
 
	
	public LiveWallpaper() {
		Utils.d("glwallpaper - create LiveWallpaper");
	}
	
	
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new Engine();
	}
	
	/**
	 * Implemented in native code. The library that provides it must already be loaded, or the call
	 * throws UnsatisfiedLinkError.
	 */
	public native static void setpreferences(int sceneid, int panType, int iceType, int showGas,int fps, int screen_class);
	
	
	/////////////////////////////////////////////////////////
	// Complex Engine -> Set new preferences or rules
	///////////////////////////////////////////////////////// 

	class Engine extends GLEngine
			implements SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {
		 
		SensorManager sensorManager;
		GestureDetector gestureDetector;
		// G force
		private Display display;
		private int orientation;
		/**
		 * One row per Display rotation, 0 to 3. The columns are the sign for x, the sign for y,
		 * the source index for x and the source index for y. For ROTATION_90 this gives x =
		 * -values[1] and y = values[0].
		 */
		private int[][] axisSwap = { { 1, 1, 0, 1 }, // ROTATION_0
				{ -1, 1, 1, 0 }, // ROTATION_90
				{ -1, -1, 0, 1 }, // ROTATION_180
				{ 1, -1, 1, 0 } // ROTATION_270
		};
		
		private float x, y, z;
		private float mAccel;
        private float mAccelCurrent;
        private float mAccelLast;
        private float accelerationSquared;
        private int shake;
        private long actualTime;
        private float shakeSensibility = SHAKE_SENSIBILITY_DEFAULT;
        
		public Engine() {
			// Listener
			preferences = getSharedPreferences(PREFERENCES_FILE,
					MODE_PRIVATE);
			preferences.registerOnSharedPreferenceChangeListener(this);
			
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			
			// Gesture controller
			gestureDetector = new GLGestureDetector(getApplicationContext(),
					new GLGestureListener(this));
		    
			// The mask keeps only the size bits. Sizes other than large, normal and small, such as
			// extra large, fall to the final branch and count as normal.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				// on a large screen device ...
				Utils.d("screen class: LARGE");
				screen_class = SCREEN_CLASS_LARGE ;
			}
			else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				// on a normal screen device ...
				Utils.d("screen class: NORMAL");
				screen_class = SCREEN_CLASS_NORMAL ;
			}
			else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
				// on a small screen device ...
				Utils.d("screen class: SMALLS");
				screen_class = SCREEN_CLASS_SMALL ;
			}
			else
			{
				Utils.d("screen class: UNDEFINED -> NORMAL");
				screen_class = SCREEN_CLASS_NORMAL ;
			}
		}
		

		@Override
		public void onPause() {	
			super.onPause();
			Utils.d("onPause - unregister sensor listener");
			// Sensor events arrive only between onResume and this call, which unregisters the
			// engine from every sensor.
			sensorManager.unregisterListener(this);
		}

		@Override
		public void onResume() {
			super.onResume();
			Utils.d("onResume - register sensor listener");
			 sensorManager.registerListener(this,
	                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
	                    SensorManager.SENSOR_DELAY_NORMAL);
		}

		@Override
		public void onDestroy() {				
			super.onDestroy();
			// Undoes the registration made in the constructor, so the destroyed engine gets no
			// more preference callbacks.
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			gestureDetector.onTouchEvent(event);
		}

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
			// The changed key is ignored; every change reloads all values.
			loadPreferences();
		}
		
		@Override
		protected void loadPreferences() {
			// LOAD PREFERENCES HERE
			int sceneid = Integer.parseInt(preferences.getString("sceneid", String.valueOf(0)));
			// These values are stored as strings and then parsed, so a non-numeric string makes
			// parseInt throw NumberFormatException.
			int panType = Integer.parseInt(preferences.getString("panType", String.valueOf(0)));
			int iceType = Integer.parseInt(preferences.getString("iceType", String.valueOf(0)));
			
			shakeSensibility = preferences.getFloat("shake_sensibility", SHAKE_SENSIBILITY_DEFAULT);
			int showGas           = preferences.getBoolean("showGas", true) ? 1 : 0;
 
			
			int performance=Integer.parseInt(preferences.getString("performance", String.valueOf(0)));
			
		    // Only panType 2 turns on manual scrolling in the renderer.
		    renderer.setManualScrolling(panType == 2);
		    
			// Performance 0 maps to 0, 1 maps to 45 and 2 maps to 35; any other value leaves FPS
			// at 0.
			int FPS = 0;
			if(performance == 0)
			{
				FPS = 0;
			}
			if(performance == 1)
			{
				FPS = 45;
			}
			if(performance == 2)
			{
				FPS = 35;
			} 
			// Without premium only the default settings are used
			boolean isPremium = preferences.getBoolean("IS_PREMIUM", false);
			// Only sceneid, iceType and showGas are reset. panType, FPS and shake sensibility keep
			// the stored choices.
			if(!isPremium){
				sceneid = 0;
				iceType = 0;
				showGas = 1;
			}
			
			this.setFPS(FPS);
			
 
			Utils.d("fps: "+FPS);
			Utils.d("Shake sensibility: "+shakeSensibility);
			
			
			// screen_class was set in the constructor, so it reflects the configuration when this
			// Engine was created, not any later change.
			setpreferences(sceneid, panType, iceType, showGas,
					FPS, screen_class);
			
		}

		// Accelerometer callbacks
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			
			if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        {
			float[] values = event.values;
		
			// Remap coordinates according to the screen orientation
			WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			// The rotation is read on every event, so the axis remapping follows orientation
			// changes without a separate listener.
			display = windowManager.getDefaultDisplay();
			orientation = display.getRotation();
			x = axisSwap[orientation][0]*values[axisSwap[orientation][2]];
			y = axisSwap[orientation][1]*values[axisSwap[orientation][3]];
			// z needs no remapping, because screen rotation turns about the axis that z points
			// along.
			z = values[2];
			
			// Get the G force
			shake=isShaked(x, y, z);
			
			if (renderer != null) {
				renderer.setOrientation(x, y, z, shake);
			}
        }
			
		}
		
		
		// Check if the phone has been shaked
		private int isShaked(float x, float y, float z)
	    {	
	        shake = 0;
	        // The squared magnitude divided by g squared; no square root is taken. For example, a
	        // reading of 2 g on one axis gives 4.
	        accelerationSquared = (x * x + y * y + z * z)
	                    / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
	        actualTime = System.currentTimeMillis();
	        // Readings below the threshold return 0 and leave lastShakeUpdate unchanged.
	        if (accelerationSquared >= shakeSensibility)
	        {
	            // Every reading over the threshold resets lastShakeUpdate. For a shake with
	            // readings at 0, 150 and 300 ms, only the first can report 1, because each later
	            // reading falls within 200 ms of the one before.
	            if (actualTime - lastShakeUpdate < 200)
	            {
	                // Ignore for 200ms
	            	shake = 0;
	            }else{
	            	shake = 1;
	            }
	            lastShakeUpdate = actualTime;
	        }
			return shake;  
	    }
		
		private int isShakedByAccelerationChange(float x, float y, float z)
	    {	
	        //Update our shake recognition variables.
	         mAccelLast = mAccelCurrent;
	         mAccelCurrent = (float) Math.sqrt(x*x + y*y + z*z);
	         float delta = mAccelCurrent - mAccelLast;
	         mAccel = mAccel * 0.9f + delta; //perform low-cut filter
	         
			 return mAccel > 5f ? 1 : 0;  
	    }
	}
}
