/*
 * Callback run from update on a worker thread, receiving the WeatherInfo.
 */
package it.weltevo.utility.weather;

public interface WeatherInfoListener {
  public void onUpdateWeatherInfo(WeatherInfo info);
}
