/*
 * Holds one default weather reading (cloudy, 20 °C, 40 humidity) and hands itself to an optional
 * listener on a background thread when update is called; no new data is loaded.
 */
package it.weltevo.utility.weather;

import android.content.Context;

import it.weltevo.utility.ConversionUtility;

public class WeatherInfo {
  private static final String PREFERENCE_FILE = "MPLWP";

  private Context context;
  private WeatherCondition weatherCondition;
  private WeatherInfoListener listener = null;

  public WeatherInfo(final Context context, final WeatherInfoListener listener) {
    super();

    this.context = context;
    this.listener = listener;

    weatherCondition = new WeatherCondition();
    weatherCondition.condition = Weather.CLOUDY;
    weatherCondition.patchy = false;
    weatherCondition.temperatureCelsius = 20;
    // Fahrenheit is derived from the 20 °C default, so both temperature fields start in step.
    weatherCondition.temperatureFahrenheit = ConversionUtility.celsiusToFahrenheit(
      weatherCondition.temperatureCelsius);
    weatherCondition.umidity = 40;
  }

  public WeatherInfo(final Context context) {
    this(context, null);
  }

  /**
   * Each call starts a new thread, so the listener runs off the caller's thread; with no listener
   * the thread ends at once.
   */
  public void update() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (listener != null)
          listener.onUpdateWeatherInfo(WeatherInfo.this);
      }
    }).start();
  }

  public WeatherCondition getCurrentCondition() {
    return weatherCondition;
  }
}
