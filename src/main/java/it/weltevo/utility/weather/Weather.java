/*
 * Weather condition codes as int constants, each 10 above the one before, so a code's position in
 * the list follows from its value.
 */
package it.weltevo.utility.weather;

public class Weather {
  /**
   * Codes run from 10010 for CLEAR to 10160 for HEAVY_SLEET; inserting or reordering a line shifts
   * every later value.
   */
  public static final int CLEAR = 10010;
  public static final int CLOUDY = CLEAR + 10;
  public static final int OVERCAST = CLOUDY + 10;
  public static final int FOG = OVERCAST + 10;
  public static final int LIGHT_RAIN = FOG + 10;
  public static final int RAIN = LIGHT_RAIN + 10;
  public static final int HEAVY_RAIN = RAIN + 10;
  public static final int LIGHT_HAIL = HEAVY_RAIN + 10;
  public static final int HAIL = LIGHT_HAIL + 10;
  public static final int HEAVY_HAIL = HAIL + 10;
  public static final int LIGHT_SNOW = HEAVY_HAIL + 10;
  public static final int SNOW = LIGHT_SNOW + 10;
  public static final int HEAVY_SNOW = SNOW + 10;
  public static final int LIGHT_SLEET = HEAVY_SNOW + 10;
  public static final int SLEET = LIGHT_SLEET + 10;
  public static final int HEAVY_SLEET = SLEET + 10;
}
