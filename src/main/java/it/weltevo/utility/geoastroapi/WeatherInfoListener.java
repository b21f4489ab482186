/*
 * Callbacks WeatherInfo calls from its worker thread after a successful or failed fetch.
 */
package it.weltevo.utility.geoastroapi;

public interface WeatherInfoListener {
	void onUpdateWeatherInfo(WeatherInfo data);
	void onUpdateWeatherInfoError(WeatherInfo data);
}
