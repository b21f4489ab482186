/*
 * Holds the current weather, starting from fixed defaults (code 800, 25.5 degrees) that stay until
 * Weather.readFromJson overwrites them.
 */
package it.weltevo.utility.geoastroapi;

public class WeatherCurrentCondition {
	public int id = 800;
    public String name = "";
    public String description = "";
    
    public double temp = 25.5;
    public double pressure = 1000.0;
    public double humidity = 50.0;
    public Double temp_min = 18.0;
    public Double temp_max = 25.0;
    
    public Double wind_speed = 5.0;
    public Double wind_deg = 270.0;
    
    public WeatherCurrentCondition()
    {
    	
    }
}
