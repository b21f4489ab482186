/*
 * Returns a new WeatherProviderGoogle on every call, with no caching.
 */
package it.weltevo.utility.weather;

public class WeatherProviderFactory {
  public WeatherProvider getWeatherProvider() {
    return new WeatherProviderGoogle();
  }
}
