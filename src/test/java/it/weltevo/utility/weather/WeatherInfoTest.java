/*
 * Checks that WeatherInfo.update tells its listener, within 10 s, a current condition that is
 * cloudy, not patchy and 20 °C, and that the factory's provider reports condition 0.
 */
package it.weltevo.utility.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import it.weltevo.utility.ConversionUtility;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WeatherInfoTest {

	@Test
	public void updateTellsTheListenerACloudyTwentyDegreeCondition() throws InterruptedException {
		BlockingQueue<WeatherInfo> told = new ArrayBlockingQueue<>(1);
		WeatherInfo info = new WeatherInfo(null, told::add);
		info.update();
		WeatherCondition condition = told.poll(10, TimeUnit.SECONDS).getCurrentCondition();
		assertEquals(Weather.CLOUDY, condition.condition);
		assertFalse(condition.patchy);
		assertEquals(20f, condition.temperatureCelsius, 0f);
		// 20 * 9 / 5 + 32 = 68, and converting back gives 20 again.
		assertEquals(68f, condition.temperatureFahrenheit, 1e-4f);
		assertEquals(20f, ConversionUtility.fahrenheitToCelsius(condition.temperatureFahrenheit), 1e-4f);
		assertEquals(0, new WeatherProviderFactory().getWeatherProvider().getWeatherCondition().condition);
	}
}
