/*
 * Abstract source of a WeatherCondition, obtained through WeatherProviderFactory.
 */
package it.weltevo.utility.weather;

public abstract class WeatherProvider {
  public abstract WeatherCondition getWeatherCondition();
}
