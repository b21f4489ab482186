/*
 * Provider returning a fresh WeatherCondition with fields left at zero/false.
 */
package it.weltevo.utility.weather;

public class WeatherProviderGoogle extends WeatherProvider {
  @Override
  public WeatherCondition getWeatherCondition() {
    return new WeatherCondition();
  }
}
