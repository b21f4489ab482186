/*
 * Converts temperatures between Celsius and Fahrenheit: 100 °C gives 212 °F, and 212 °F gives back
 * 100 °C.
 */
package it.weltevo.utility;

public class ConversionUtility {
	
	
	public static float celsiusToFahrenheit(float temp) {
	    return ( 9f * temp / 5f ) + 32f;
	}
	
	public static float fahrenheitToCelsius(float temp){
	    return ( temp - 32f ) * 5f / 9f;
	}
}
