/*
 * Plain holder for one forecast entry filled by Weather.readFromJson, with the date converted from
 * a seconds timestamp.
 */
package it.weltevo.utility.geoastroapi;

import java.util.Date;

public class WeatherForecast {
	public int id;
    public String name;
    public String description;
    
    public double temp;
    public double pressure;
    public double humidity;
    public double temp_min;
    public double temp_max;
    
    public double wind_speed;
    public double wind_deg;
    public Date date;
}
