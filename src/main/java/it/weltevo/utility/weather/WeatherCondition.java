/*
 * Mutable weather reading; WeatherInfo sets condition to a Weather code.
 */
package it.weltevo.utility.weather;

public class WeatherCondition {
  public boolean patchy;
  public int condition;
  public float umidity;
  public float temperatureCelsius;
  public float temperatureFahrenheit;
}
