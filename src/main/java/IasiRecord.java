/*
 * Wraps one record of 1500 short values and decodes it on demand into location, time, quality and
 * cloud flags, surface values, vertical profiles and Swing display components. The buffer is
 * filled once by addDataBuffer. Every accessor then re-reads fixed offsets from it and scales the
 * raw integers: it divides by 10, 64, 100, 128 or 1000, or takes exp of value/1024. Raw missing
 * values of -32768 become -999.99 or -32768 in the results. Temperature profiles use the fixed
 * 100-level grid from getPressureLevels and moisture profiles use the one from
 * getEffectivePressureLevels; levels deeper than the surface pressure are blanked. The display
 * methods build JTable panels from the same offsets.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Every decoding method reads the buffer, so a record made with either constructor that takes no
 * array must have addDataBuffer called before any accessor that touches buffer.
 */
public class IasiRecord extends DataGroup
{
  /**
   * Raw record of exactly 1500 values, indexed by fixed offsets: 3 to 8 hold position, date and
   * time, 12 to 33 hold scan geometry, surface and QC fields, 274 onward hold cloud layer data,
   * and 100-value blocks from 299 to 1398 hold per-level data.
   */
  private short[]  buffer;
  private int      data_group_type; // HRS, AVHRR, etc.
  private String   data_group_name; // HRS, AVHRR, etc.
  /**
   * True once at least one buffer value differs from the -32768 missing marker; stays false while
   * no buffer has been added.
   */
  private boolean  contains_data;
  /**
   * Moisture profiles keep only levels at or above this pressure value; on the effective grid the
   * first kept index is 55 (206.4), because index 54 is 195.6.
   */
  private float TOP_MOISTURE_PRESSURE = 200.0f;
  /**
   * Sets the names first, then decodes through addDataBuffer, so data must hold at least 1500
   * values.
   */
  public IasiRecord(short[] data, String data_group_name, int data_group_type){
    this.data_group_name = data_group_name;
    this.data_group_type = data_group_type;
    addDataBuffer(data);
  }
  /**
   * Leaves buffer null until addDataBuffer runs.
   */
  public IasiRecord(String data_group_name, int data_group_type){
    contains_data = false;
    this.data_group_name = data_group_name;
    this.data_group_type = data_group_type;
  }
  public IasiRecord(){
    contains_data = false;
  }
  /**
   * Copies the first 1500 entries into a new array, so later changes to the caller's array do not
   * reach this record; extra entries are ignored, and a shorter array throws
   * ArrayIndexOutOfBoundsException part way through the copy.
   */
  public void addDataBuffer(short[] data){
    // Reset first so that replacing a buffer with one holding only -32768 values clears an earlier
    // true.
    contains_data = false;
    buffer = new short[1500];
    for (int i = 0; i < 1500; i++){
      buffer[i] = data[i];
      if (buffer[i] != -32768)contains_data = true;
    }
  }
  public boolean containsData(){
    return contains_data;
  }
  public int getGroupType(){
    return data_group_type;
  }
  public String getGroupDescription(){
    return data_group_name;
  }
  public String getExtraGroupInfo(){
    return "";
  }
  /**
   * The cast applies to buffer[3] before the division, so the division is in float: a raw 5120
   * gives 40.0 and -11520 gives -90.0.
   */
  public float getLatitude(){
    return (float) buffer[3]/128;
  }
  /**
   * Same scale as latitude: a raw -23040 gives -180.0.
   */
  public float getLongitude(){
    return (float) buffer[4]/128;
  }
  /**
   * buffer[5] is used as the year unchanged, and buffer[6] packs month*100 + day; the month is not
   * padded, the day is padded to two digits, and the parts are joined month/day/year.
   */
  public String getDateString(){
    short year = buffer[5];
    int month = buffer[6]/100;
    int day = buffer[6]%100;
    String day_month = ""+month+"/";
    if (day < 10)day_month = day_month + "0";
    day_month = day_month + day + "/" + year;
    return day_month;
  }
  /**
   * buffer[5] is widened to int before multiplying, so year*10000 cannot overflow a short; adding
   * the packed month and day gives one integer whose digits run year, month, day and sort in time
   * order.
   */
  public int getDate(){
    return (int) buffer[5]*10000 + buffer[6];
  }
  /**
   * Only the last two digits of buffer[7] are used as the hour; buffer[8] packs minutes*100 +
   * seconds, so buffer[7] = 9 and buffer[8] = 507 give "09:05:07".
   */
  public String getTimeString(){
    int hour = buffer[7]%100;
    int min = buffer[8]/100;
    int sec = buffer[8]%100;
    String hour_min_sec = ""+hour+":";
    // The padding is prepended while the string still holds only the hour and its colon, so it
    // lands in front of the hour.
    if (hour < 10)hour_min_sec = "0" + hour_min_sec;
    
    if (min < 10) hour_min_sec = hour_min_sec + "0" + min + ":";
    else hour_min_sec = hour_min_sec + min + ":";
    if (sec < 10)hour_min_sec = hour_min_sec + "0" + sec;
    else hour_min_sec = hour_min_sec + sec;
    return hour_min_sec;
  }
  public int getTime(){
    // Packs the same fields as hour*10000 + minutes*100 + seconds; 9 and 507 give 90507.
    return (buffer[7]%100)*10000+buffer[8];
  }
  public String getTerrainString(){
    // The raw code in buffer[29] is also what getDataStrings shows as "MW Surface Class".
    return ""+ buffer[29];
  }
  public int getTerrain(){
    return (int) buffer[29];
  }
  public boolean hasSeaNonseaValue(){
    return true;
  }
  public int getSeaNonseaValue(){
    // Returns 0 only for terrain code 2; every other code, including the missing marker -32768,
    // gives 1.
    int low_quality_sea_value = 0;
    
    if (getTerrain() != 2){
      low_quality_sea_value = 1;
    }
    return low_quality_sea_value;
  }
  public boolean hasQCFlag(){
    return true;
  }
  public boolean getQCFlag(){
    boolean pass = true;
    // The short is widened to double for the comparison; the flag passes only when buffer[33] is
    // exactly 0, so a missing -32768 fails.
    if (buffer[33] != 0.0)pass = false;
    return pass;
  }
  public boolean hasCloudFlag(){
    return true;
  }
  public int getCloudFlag(){
    // -32768 = no flag, 0 = clear, 1 = partly cloudy, 2 = cloudy.
    int cloud_value = -32768;
    // buffer[274] is the layer count, and per-layer cover values start at buffer[283]. For 2
    // layers with raw covers 10 and 15 the sum is 25, giving 2; for 10 and a missing value the sum
    // is 10, giving 1.
    short num_cloud_layers = buffer[274];
    // Zero layers count as clear. A negative count, such as the missing marker, takes the else
    // branch, but its loop never runs, so the sum stays 0 and the result is also clear.
    if (num_cloud_layers == 0){
      cloud_value = 0;
    }else{
      // The per-layer values are summed raw, without the /100 scaling used for display, so the
      // thresholds below compare against raw units.
      float max_cloud_cover = (float) 0.0;
      for (int icloud = 0; icloud < num_cloud_layers; icloud++){
        if (buffer[283+icloud] != -32768){
          max_cloud_cover = max_cloud_cover + (float) buffer[283+icloud];
        }
      }
      // A negative total matches none of these branches and leaves the no-flag value.
      if (max_cloud_cover == 0.0){
        cloud_value = 0;
      }else if ((max_cloud_cover > (float) 0.0) &&
                (max_cloud_cover <= (float) 20.0)){
        cloud_value = 1;
      }else if (max_cloud_cover > (float) 20.0){
        cloud_value = 2;
      }
    }
    
    return cloud_value;
  }
  public boolean hasDayNightFlag(){
    return true;
  }
  public int getDayNightFlag(){
    // -32768 = no flag, 1 = day, 0 = night.
    int day_night_value = -32768;
    // Use the solar zenith angle.
    if (buffer[22] != -32768){
      // Same /128 scale as latitude: a raw 11520 gives exactly 90.0, which counts as night because
      // the test is strictly below 90.
      float solar_zenith_angle = (float) buffer[22]/128;
      if (solar_zenith_angle < (float) 90.0){
        day_night_value = 1;
      }else{
        day_night_value = 0;
      }
    }
    return day_night_value;
  }
  
  public float getSurfacePressure(){
    // A raw 10132 gives 1013.2. The missing result -999.99 is the marker that the profile and
    // interpolation methods test for, and they then apply no surface cutoff.
    float surface_pressure = (float) -999.99;
    if (buffer[25] != -32768) surface_pressure = (float) buffer[25]/10;
    return surface_pressure;
  }
  public Vector getSurfaceData(){
    // Callers read the four entries by position: name, surface pressure, skin temperature (all but
    // the name as Float), then terrain as Integer.
    Vector surface_data = new Vector(4);
    // Name of this instrument.
    surface_data.add(getGroupDescription());
    // Surface pressure
    surface_data.add(new Float(getSurfacePressure()));
    // Skin Temperature.
    float skin_temperature = (float) -999.99;
    // Skin temperature is scaled by 64, so a raw 17600 gives 275.0; a missing value stays -999.99.
    if (buffer[26] != -32768) skin_temperature = (float) buffer[26]/64;
    surface_data.add(new Float(skin_temperature));
    // Terrain.
    int terrain = getTerrain();
    surface_data.add(new Integer(terrain));
    return surface_data;
  }
  public Vector getCloudTopData(){
    // Only the first cloud layer is used (buffer[275] for pressure, buffer[283] for cover).
    // Cloud-top temperature is always -32768 and the trailing flag is always false; missing inputs
    // give -32768 here, not -999.99.
    Vector cloud_data = new Vector(5);
    // Name of this instrument.
    cloud_data.add(getGroupDescription());
    // Cloud-top Pressure.
    float cloud_pressure = -32768;
    if (buffer[275] != -32768)cloud_pressure = (float) buffer[275]/10;
    cloud_data.add(new Float(cloud_pressure));
    // Cloud-top Temperature.
    cloud_data.add(new Float((float) -32768));
    // Fractional cloud cover.
    float fractional_cloud_cover = -32768;
    // Cover is scaled by 100 here, so a raw 45 gives 0.45, while getCloudFlag compares unscaled
    // sums.
    if (buffer[283] != -32768)fractional_cloud_cover = (float) buffer[283]/100;
    cloud_data.add(new Float(fractional_cloud_cover));
    // Cloud Flag.
    cloud_data.add(new Boolean(false));
    
    return cloud_data;
  }
  public String[] getProfileNames(){
    // Index order 0 retrieval, 1 MIT, 2 first guess matches getProfileTypes and every profile
    // array built below; getProfileData sizes its output from this array's length.
    String[] profile_names = new String[3];
    // Name of this instrument.
    profile_names[0] = getGroupDescription();
    // MIT
    profile_names[1] = "MIT";
    // First Guess.
    profile_names[2] = "First Guess";
    return profile_names;
  }
  public int[] getProfileTypes(){
    int[] profile_types = new int[3];
    // Name of this instrument.
    profile_types[0] = RETRIEVAL;
    // MIT
    profile_types[1] = MIT;
    // First Guess.
    profile_types[2] = FIRST_GUESS;
    return profile_types;
  }
  public Profile[] getTemperatureProfiles(){
    // Each of the three slots is filled from its own reader (retrieved, MIT, first guess) on the
    // standard grid. A point is added only when its value is not -999.99, which the readers use
    // both for missing raw values and for levels deeper than the surface.
    Profile[] profiles = new Profile[3];
    if (!containsData()){
      for (int i = 0; i < profiles.length; i++)profiles[i] = null;
    }else{
      // Do the surface pressure.
      float surface_press = getSurfacePressure();
      // Do the "Retrieved" profile.
      String profile_name = getGroupDescription();
      // The display names for MIT and first guess carry leading spaces; getProfileData trims them
      // again.
      profiles[0] = new Profile(0,
                                profile_name,0,
                                Color.black,1,0);
      // The pressure and value arrays both have 100 entries in the same level order, so one index
      // pairs each value with its pressure.
      float[] pressures    = getPressureLevels();
      float[] temperatures = getRetrievedTemps();
      for (int ipoint = 0; ipoint < temperatures.length; ipoint++){
        if (temperatures[ipoint] != (float) -999.99){
          profiles[0].addItem(pressures[ipoint], temperatures[ipoint]);
        }
      }
      // Surface pressure is set only after all points are added and may be -999.99 when missing;
      // trimProfile runs last for each profile.
      profiles[0].setSurfacePressure(surface_press);
      profiles[0].trimProfile();
      // Do the "MIT" profile.
      profile_name = "   MIT";
      profiles[1] = new Profile(0,
                                profile_name,0,
                                Color.black,1,0);
      temperatures = getMITTemps();
      for (int ipoint = 0; ipoint < temperatures.length; ipoint++){
        if (temperatures[ipoint] != (float) -999.99){
          profiles[1].addItem(pressures[ipoint], temperatures[ipoint]);
        }
      }
      profiles[1].setSurfacePressure(surface_press);
      profiles[1].trimProfile();
      // Do the "First Guess" profile.
      profile_name = "   1st Guess";
      profiles[2] = new Profile(0,
                                profile_name,0,
                                Color.black,1,0);
      temperatures = getFGTemps();
      for (int ipoint = 0; ipoint < temperatures.length; ipoint++){
        if (temperatures[ipoint] != (float) -999.99){
          profiles[2].addItem(pressures[ipoint], temperatures[ipoint]);
        }
      }
      profiles[2].setSurfacePressure(surface_press);
      profiles[2].trimProfile();
    }
    return profiles;
  }
  public Profile[] getDewpointProfiles(){
    // Same layout as the temperature profiles, but dewpoints are placed on the effective grid,
    // only at pressures of at least TOP_MOISTURE_PRESSURE, and the last constructor argument is 1
    // instead of 0.
    Profile[] profiles = new Profile[3];
    profiles[0] = null;
    if (!containsData()){
      for (int i = 0; i < profiles.length; i++)profiles[i] = null;
    }else{
      // Do the surface pressure.
      float surface_press = getSurfacePressure();
      // Do the "Retrieved" profile.
      String profile_name = getGroupDescription();
      profiles[0] = new Profile(0,
                                profile_name,0,
                                Color.black,1,1);
      // The effective grid is fetched once and reused for the MIT and first-guess loops below.
      float[] pressures    = getEffectivePressureLevels();
      float[] temperatures = getRetrievedDewpoints();
      for (int ipoint = 0; ipoint < temperatures.length; ipoint++){
        // A valid dewpoint at index 54 (195.6) is still dropped, while index 55 (206.4) is kept.
        if ((temperatures[ipoint] != (float) -999.99)&&
            (pressures[ipoint] >= TOP_MOISTURE_PRESSURE)){
          profiles[0].addItem(pressures[ipoint], temperatures[ipoint]);
        }
      }
      profiles[0].setSurfacePressure(surface_press);
      profiles[0].trimProfile();
      // Do the "MIT" profile.
      profile_name = "   MIT";
      profiles[1] = new Profile(0,
                                profile_name,0,
                                Color.black,1,1);
      temperatures = getMITDewpoints();
      for (int ipoint = 0; ipoint < temperatures.length; ipoint++){
        if ((temperatures[ipoint] != (float) -999.99)&&
            (pressures[ipoint] >= TOP_MOISTURE_PRESSURE)){
          profiles[1].addItem(pressures[ipoint], temperatures[ipoint]);
        }
      }
      profiles[1].setSurfacePressure(surface_press);
      profiles[1].trimProfile();
      // Do the "First Guess" profile.
      profile_name = "   1st Guess";
      profiles[2] = new Profile(0,
                                profile_name,0,
                                Color.black,1,1);
      temperatures = getFGDewpoints();
      for (int ipoint = 0; ipoint < temperatures.length; ipoint++){
        if ((temperatures[ipoint] != (float) -999.99)&&
            (pressures[ipoint] >= TOP_MOISTURE_PRESSURE)){
          profiles[2].addItem(pressures[ipoint], temperatures[ipoint]);
        }
      }
      profiles[2].setSurfacePressure(surface_press);
      profiles[2].trimProfile();
    }
    return profiles;
  }
  public Profile[] getWaterVaporProfiles(){
    // All slots start null and the method returns early without data. Unlike the temperature and
    // dewpoint methods, a profile left with no points after trimming is replaced by null, so
    // callers can get a mix of null and non-null entries.
    Profile[] profiles = new Profile[3];
    for (int i = 0; i < profiles.length; i++)profiles[i] = null;
    if (!containsData())return profiles;
    // Do the surface pressure.
    float surface_press = getSurfacePressure();
    // Do the "Retrieved" profile.
    String profile_name = getGroupDescription();
    profiles[0] = new Profile(0,
                              profile_name,0,
                              Color.black,1,1);
    // Values are the exp-decoded mixing ratios, paired with effective-grid pressures and cut at
    // TOP_MOISTURE_PRESSURE like the dewpoints.
    float[] mixing_ratios = getRetrievedWaterVapor();
    float[] pressures     = getEffectivePressureLevels();
    for (int ipoint = 0; ipoint < mixing_ratios.length; ipoint++){
      if ((mixing_ratios[ipoint] != (float) -999.99)&&
          (pressures[ipoint] >= TOP_MOISTURE_PRESSURE)){
        profiles[0].addItem(pressures[ipoint], mixing_ratios[ipoint]);
      }
    }
    profiles[0].setSurfacePressure(surface_press);
    profiles[0].trimProfile();
    // The emptiness check comes after trimProfile, so a profile whose points are all removed by
    // trimming also becomes null.
    if (profiles[0].getNumberOfPoints() == 0)profiles[0] = null;
    // Do the "MIT" profile.
    profile_name = "   MIT";
    profiles[1] = new Profile(0,
                              profile_name,0,
                              Color.black,1,1);
    mixing_ratios = getMITWaterVapor();
    for (int ipoint = 0; ipoint < mixing_ratios.length; ipoint++){
      if ((mixing_ratios[ipoint] != (float) -999.99)&&
          (pressures[ipoint] >= TOP_MOISTURE_PRESSURE)){
        profiles[1].addItem(pressures[ipoint], mixing_ratios[ipoint]);
      }
    }
    profiles[1].setSurfacePressure(surface_press);
    profiles[1].trimProfile();
    if (profiles[1].getNumberOfPoints() == 0)profiles[1] = null;
    // Do the "First Guess" profile.
    profile_name = "   1st Guess";
    profiles[2] = new Profile(0,
                              profile_name,0,
                              Color.black,1,1);
    mixing_ratios = getFGWaterVapor();
    for (int ipoint = 0; ipoint < mixing_ratios.length; ipoint++){
      if ((mixing_ratios[ipoint] != (float) -999.99)&&
          (pressures[ipoint] >= TOP_MOISTURE_PRESSURE)){
        profiles[2].addItem(pressures[ipoint], mixing_ratios[ipoint]);
      }
    }
    profiles[2].setSurfacePressure(surface_press);
    profiles[2].trimProfile();
    if (profiles[2].getNumberOfPoints() == 0)profiles[2] = null;
    return profiles;
  }
  
  public float getDataValue(int data_identifier, float level){
    // Returns -32768 when no value applies: for a level deeper than the surface, for identifiers 6
    // to 8, or when interpolation itself yields -32768.
    float data_value = (float) -32768;
    // Go no higher than surface
    float surface_press = getSurfacePressure();
    // A missing surface pressure (-999.99) disables the depth limit; otherwise, with a surface of
    // 1013.2, a request at 1050 returns -32768.
    if ((surface_press == (float) -999.99)||(level <= surface_press)){
      // Vstats-specific variables (cloud-top identifiers).
      if ((data_identifier == 6)||
          (data_identifier == 7)||
          (data_identifier == 8)){
        data_value = (float) -32768;
      // Temperature profiles.
      }else if ((data_identifier == 0)||
                (data_identifier == 3)){
        // Identifier 0 interpolates retrieved temperatures and 3 interpolates first-guess
        // temperatures, both on the standard grid.
        float[] lev_pres = getPressureLevels();
        float[] lev_temp = getRetrievedTemps();
        if (data_identifier == 3) lev_temp = getFGTemps();
        data_value = EdgeUtils.interpolateTemperature(level, lev_temp, lev_pres);
      }else{
        // Every other identifier lands here, including ones not listed, such as 9; identifiers 4
        // and 5 use the first guess and all others use the retrieved water vapor.
        float[] lev_pres = getEffectivePressureLevels();
        float[] lev_dew  = getRetrievedWaterVapor();
        if ((data_identifier == 4)||
            (data_identifier == 5))
          lev_dew  = getFGWaterVapor();
        // Each level is converted to dewpoint at its own effective pressure, and -999.99 markers
        // are left in place. The arrays are new on each call, so overwriting them here does not
        // affect other methods.
        for (int i = 0; i < lev_dew.length; i++){
          if (lev_dew[i] != (float) -999.99)
          lev_dew[i] = EdgeUtils.convertToDewPoint(lev_dew[i],lev_pres[i]);
        }
        data_value = EdgeUtils.interpolateTemperature(level, lev_dew, lev_pres);
        // Identifiers 1 and 4 turn the interpolated dewpoint back into a mixing ratio at the
        // requested level; 2, 5 and any unlisted identifier return the dewpoint itself.
        if (data_value != (float) -32768){
          if ((data_identifier == 1)||
              (data_identifier == 4))
            data_value = EdgeUtils.convertToMixingRatio(level, data_value);
        }
      }
    }
    return data_value;
  }
  public Vector[] getDataForVstats(int data_type_of_interest){
    // Returns three vectors (retrieved, MIT, first guess), each holding four arrays in fixed
    // order: standard pressures, temperatures, effective pressures and dewpoints. The buffer is
    // read without checking containsData, and the two pressure arrays are the same objects in all
    // three vectors.
    Vector[] vstats_data = new Vector[3];
    vstats_data[0] = new Vector(4);
    vstats_data[1] = new Vector(4);
    vstats_data[2] = new Vector(4);
    // Do "Retrieved" profiles.
    float[] fov_level_pressures      = getPressureLevels();
    float[] fov_level_dewpressures   = getEffectivePressureLevels();
    float[] fov_level_temperatures   = getRetrievedTemps();
    float[] fov_level_dewpoints      = getRetrievedDewpoints();
    // Add the data to structures for calculation.
    // level pressures.
    vstats_data[0].add(fov_level_pressures);
    vstats_data[0].add(fov_level_temperatures);
    vstats_data[0].add(fov_level_dewpressures);
    vstats_data[0].add(fov_level_dewpoints);
    // Do "MIT" profiles.
    fov_level_temperatures   = getMITTemps();
    fov_level_dewpoints      = getMITDewpoints();
    // Add the data to structures for calculation.
    // level pressures.
    vstats_data[1].add(fov_level_pressures);
    vstats_data[1].add(fov_level_temperatures);
    vstats_data[1].add(fov_level_dewpressures);
    vstats_data[1].add(fov_level_dewpoints);
    // Do "First Guess" profiles.
    fov_level_temperatures   = getFGTemps();
    fov_level_dewpoints      = getFGDewpoints();
    // Add the data to structures for calculation.
    // level pressures.
    vstats_data[2].add(fov_level_pressures);
    vstats_data[2].add(fov_level_temperatures);
    vstats_data[2].add(fov_level_dewpressures);
    vstats_data[2].add(fov_level_dewpoints);
    return vstats_data;
  }
  
  private float[] getPressureLevels(){
    // The grid has 100 levels of rising pressure, from 0.016 at the top to 1100.0. Index i pairs
    // with the temperatures at buffer offsets 499+i, 599+i and 699+i, and a new array is built on
    // every call, so callers may modify it.
    float[] pressure_levels = new float[100];
    pressure_levels[0] = 0.016f;
    pressure_levels[1] = 0.038f;
    pressure_levels[2] = 0.076f;
    pressure_levels[3] = 0.136f;
    pressure_levels[4] = 0.224f;
    pressure_levels[5] = 0.345f;
    pressure_levels[6] = 0.506f;
    pressure_levels[7] = 0.713f;
    pressure_levels[8] = 0.975f;
    pressure_levels[9] = 1.297f;
    pressure_levels[10] = 1.687f;
    pressure_levels[11] = 2.152f;
    pressure_levels[12] = 2.7f;
    pressure_levels[13] = 3.339f;
    pressure_levels[14] = 4.077f;
    pressure_levels[15] = 4.92f;
    pressure_levels[16] = 5.877f;
    pressure_levels[17] = 6.956f;
    pressure_levels[18] = 8.165f;
    pressure_levels[19] = 9.511f;
    pressure_levels[20] = 11.0f;
    pressure_levels[21] = 12.6f;
    pressure_levels[22] = 14.4f;
    pressure_levels[23] = 16.4f;
    pressure_levels[24] = 18.5f;
    pressure_levels[25] = 20.9f;
    pressure_levels[26] = 23.4f;
    pressure_levels[27] = 26.1f;
    pressure_levels[28] = 29.1f;
    pressure_levels[29] = 32.2f;
    pressure_levels[30] = 35.6f;
    pressure_levels[31] = 39.2f;
    pressure_levels[32] = 43.1f;
    pressure_levels[33] = 47.1f;
    pressure_levels[34] = 51.5f;
    pressure_levels[35] = 56.1f;
    pressure_levels[36] = 60.9f;
    pressure_levels[37] = 66.1f;
    pressure_levels[38] = 71.5f;
    pressure_levels[39] = 77.2f;
    pressure_levels[40] = 83.2f;
    pressure_levels[41] = 89.5f;
    pressure_levels[42] = 96.1f;
    pressure_levels[43] = 103.0f;
    pressure_levels[44] = 110.2f;
    pressure_levels[45] = 117.7f;
    pressure_levels[46] = 125.6f;
    pressure_levels[47] = 133.8f;
    pressure_levels[48] = 142.3f;
    pressure_levels[49] = 151.2f;
    pressure_levels[50] = 160.4f;
    pressure_levels[51] = 170.0f;
    pressure_levels[52] = 180.0f;
    pressure_levels[53] = 190.3f;
    pressure_levels[54] = 200.9f;
    pressure_levels[55] = 212.0f;
    pressure_levels[56] = 223.4f;
    pressure_levels[57] = 235.2f;
    pressure_levels[58] = 247.4f;
    pressure_levels[59] = 259.9f;
    pressure_levels[60] = 272.9f;
    pressure_levels[61] = 286.2f;
    pressure_levels[62] = 300.0f;
    pressure_levels[63] = 314.1f;
    pressure_levels[64] = 328.6f;
    pressure_levels[65] = 343.6f;
    pressure_levels[66] = 358.9f;
    pressure_levels[67] = 374.7f;
    pressure_levels[68] = 390.8f;
    pressure_levels[69] = 407.4f;
    pressure_levels[70] = 424.4f;
    pressure_levels[71] = 441.8f;
    pressure_levels[72] = 459.7f;
    pressure_levels[73] = 477.9f;
    pressure_levels[74] = 496.6f;
    pressure_levels[75] = 515.7f;
    pressure_levels[76] = 535.2f;
    pressure_levels[77] = 555.1f;
    pressure_levels[78] = 575.5f;
    pressure_levels[79] = 596.3f;
    pressure_levels[80] = 617.5f;
    pressure_levels[81] = 639.1f;
    pressure_levels[82] = 661.1f;
    pressure_levels[83] = 683.6f;
    pressure_levels[84] = 706.5f;
    pressure_levels[85] = 729.8f;
    pressure_levels[86] = 753.6f;
    pressure_levels[87] = 777.7f;
    pressure_levels[88] = 802.3f;
    pressure_levels[89] = 827.3f;
    pressure_levels[90] = 852.7f;
    pressure_levels[91] = 878.6f;
    pressure_levels[92] = 904.8f;
    pressure_levels[93] = 931.5f;
    pressure_levels[94] = 958.5f;
    pressure_levels[95] = 986.0f;
    pressure_levels[96] = 1013.9f;
    pressure_levels[97] = 1042.2f;
    pressure_levels[98] = 1070.9f;
    pressure_levels[99] = 1100.0f;
    return pressure_levels;
  }
  
  private float getPressureLevelValue(int pres_lev){
    float pressure_level_value = (float) -999.99;
    float[] pressure_levels = getPressureLevels();
    pressure_level_value = pressure_levels[pres_lev];
    return pressure_level_value;
  }
  
  private float[] getEffectivePressureLevels(){
    // Each entry lies between its neighbours on the standard grid (0.009 is below 0.016, 0.025 is
    // between 0.016 and 0.038, and 1085.3 is between 1070.9 and 1100.0). It pairs with the
    // moisture values at offsets 799+i, 899+i and 999+i.
    float[] effective_pressure_levels = new float[100];
    effective_pressure_levels[0] = 0.009f;
    effective_pressure_levels[1] = 0.025f;
    effective_pressure_levels[2] = 0.055f;
    effective_pressure_levels[3] = 0.104f;
    effective_pressure_levels[4] = 0.177f;
    effective_pressure_levels[5] = 0.28f;
    effective_pressure_levels[6] = 0.42f;
    effective_pressure_levels[7] = 0.604f;
    effective_pressure_levels[8] = 0.837f;
    effective_pressure_levels[9] = 1.128f;
    effective_pressure_levels[10] = 1.483f;
    effective_pressure_levels[11] = 1.91f;
    effective_pressure_levels[12] = 2.416f;
    effective_pressure_levels[13] = 3.009f;
    effective_pressure_levels[14] = 3.696f;
    effective_pressure_levels[15] = 4.485f;
    effective_pressure_levels[16] = 5.384f;
    effective_pressure_levels[17] = 6.401f;
    effective_pressure_levels[18] = 7.544f;
    effective_pressure_levels[19] = 8.821f;
    effective_pressure_levels[20] = 10.2f;
    effective_pressure_levels[21] = 11.8f;
    effective_pressure_levels[22] = 13.5f;
    effective_pressure_levels[23] = 15.4f;
    effective_pressure_levels[24] = 17.4f;
    effective_pressure_levels[25] = 19.7f;
    effective_pressure_levels[26] = 22.1f;
    effective_pressure_levels[27] = 24.7f;
    effective_pressure_levels[28] = 27.6f;
    effective_pressure_levels[29] = 30.6f;
    effective_pressure_levels[30] = 33.9f;
    effective_pressure_levels[31] = 37.4f;
    effective_pressure_levels[32] = 41.1f;
    effective_pressure_levels[33] = 45.1f;
    effective_pressure_levels[34] = 49.3f;
    effective_pressure_levels[35] = 53.7f;
    effective_pressure_levels[36] = 58.5f;
    effective_pressure_levels[37] = 63.5f;
    effective_pressure_levels[38] = 68.7f;
    effective_pressure_levels[39] = 74.3f;
    effective_pressure_levels[40] = 80.1f;
    effective_pressure_levels[41] = 86.3f;
    effective_pressure_levels[42] = 92.7f;
    effective_pressure_levels[43] = 99.5f;
    effective_pressure_levels[44] = 106.5f;
    effective_pressure_levels[45] = 113.9f;
    effective_pressure_levels[46] = 121.6f;
    effective_pressure_levels[47] = 129.7f;
    effective_pressure_levels[48] = 138.0f;
    effective_pressure_levels[49] = 146.7f;
    effective_pressure_levels[50] = 155.8f;
    effective_pressure_levels[51] = 165.2f;
    effective_pressure_levels[52] = 175.0f;
    effective_pressure_levels[53] = 185.1f;
    effective_pressure_levels[54] = 195.6f;
    effective_pressure_levels[55] = 206.4f;
    effective_pressure_levels[56] = 217.6f;
    effective_pressure_levels[57] = 229.2f;
    effective_pressure_levels[58] = 241.2f;
    effective_pressure_levels[59] = 253.6f;
    effective_pressure_levels[60] = 266.3f;
    effective_pressure_levels[61] = 279.5f;
    effective_pressure_levels[62] = 293.0f;
    effective_pressure_levels[63] = 307.0f;
    effective_pressure_levels[64] = 321.3f;
    effective_pressure_levels[65] = 336.0f;
    effective_pressure_levels[66] = 351.2f;
    effective_pressure_levels[67] = 366.7f;
    effective_pressure_levels[68] = 382.7f;
    effective_pressure_levels[69] = 399.1f;
    effective_pressure_levels[70] = 415.9f;
    effective_pressure_levels[71] = 433.1f;
    effective_pressure_levels[72] = 450.7f;
    effective_pressure_levels[73] = 468.7f;
    effective_pressure_levels[74] = 487.2f;
    effective_pressure_levels[75] = 506.1f;
    effective_pressure_levels[76] = 525.4f;
    effective_pressure_levels[77] = 545.1f;
    effective_pressure_levels[78] = 565.2f;
    effective_pressure_levels[79] = 585.8f;
    effective_pressure_levels[80] = 606.8f;
    effective_pressure_levels[81] = 628.2f;
    effective_pressure_levels[82] = 650.1f;
    effective_pressure_levels[83] = 672.3f;
    effective_pressure_levels[84] = 695.0f;
    effective_pressure_levels[85] = 718.1f;
    effective_pressure_levels[86] = 741.6f;
    effective_pressure_levels[87] = 765.6f;
    effective_pressure_levels[88] = 790.0f;
    effective_pressure_levels[89] = 814.8f;
    effective_pressure_levels[90] = 840.0f;
    effective_pressure_levels[91] = 865.6f;
    effective_pressure_levels[92] = 891.6f;
    effective_pressure_levels[93] = 918.1f;
    effective_pressure_levels[94] = 944.9f;
    effective_pressure_levels[95] = 972.2f;
    effective_pressure_levels[96] = 1000.0f;
    effective_pressure_levels[97] = 1028.0f;
    effective_pressure_levels[98] = 1056.5f;
    effective_pressure_levels[99] = 1085.3f;
    return effective_pressure_levels;
  }
  
  private float[] getRetrievedTemps(){
    float[] pressure_level_values = new float[100];
    float[] pressure_levels = getPressureLevels();
    float surface_pressure = getSurfacePressure();
    // The loop bound is 1500/15 = 100, one pass per level, reading offsets 499 to 598; each value
    // is decoded by /64, so a raw 17280 gives 270.0.
    for (int pres_lev = 0; pres_lev < buffer.length/15; pres_lev++){
      short short_value = buffer[pres_lev+499];
      // The cast wraps 32768 to -32768, so this tests the same missing marker as the other
      // methods.
      if (short_value == (short) 32768){
        pressure_level_values[pres_lev] = (float) -999.99;
      }else{
        pressure_level_values[pres_lev] = (float)short_value / 64;
      }
      // Levels deeper than the surface are blanked: with a surface of 1013.2, indices 96 to 99
      // (1013.9 and deeper) become -999.99.
      if ((surface_pressure != (float) -999.99)&&
          (pressure_levels[pres_lev] > surface_pressure))
        pressure_level_values[pres_lev] = (float) -999.99;
    }
    return pressure_level_values;
  }
  
  private float[] getMITTemps(){
    // Same decoding and surface cut as getRetrievedTemps, reading the 100 values at offsets 599 to
    // 698.
    float[] pressure_level_values = new float[100];
    float[] pressure_levels = getPressureLevels();
    float surface_pressure = getSurfacePressure();
    for (int pres_lev = 0; pres_lev < buffer.length/15; pres_lev++){
      short short_value = buffer[pres_lev+599];
      if (short_value == (short) 32768){
        pressure_level_values[pres_lev] = (float) -999.99;
      }else{
        pressure_level_values[pres_lev] = (float)short_value / 64;
      }
      if ((surface_pressure != (float) -999.99)&&
          (pressure_levels[pres_lev] > surface_pressure))
        pressure_level_values[pres_lev] = (float) -999.99;
    }
    return pressure_level_values;
  }
  private float[] getFGTemps(){
    // Same decoding and surface cut as getRetrievedTemps, reading the 100 values at offsets 699 to
    // 798.
    float[] pressure_level_values = new float[100];
    float[] pressure_levels = getPressureLevels();
    float surface_pressure = getSurfacePressure();
    for (int pres_lev = 0; pres_lev < buffer.length/15; pres_lev++){
      short short_value = buffer[pres_lev+699];
      if (short_value == (short) 32768){
        pressure_level_values[pres_lev] = (float) -999.99;
      }else{
        pressure_level_values[pres_lev] = (float)short_value / 64;
      }
      if ((surface_pressure != (float) -999.99)&&
          (pressure_levels[pres_lev] > surface_pressure))
        pressure_level_values[pres_lev] = (float) -999.99;
    }
    return pressure_level_values;
  }
  private float[] getRetrievedWaterVapor(){
    // Reads offsets 799 to 898 and decodes each as exp(value/1024): 0 gives 1.0, -1024 gives about
    // 0.368 and 2048 gives about 7.389.
    float[] pressure_level_values = new float[100];
    float[] pressure_levels = getEffectivePressureLevels();
    float surface_pressure = getSurfacePressure();
    for (int pres_lev = 0; pres_lev < buffer.length/15; pres_lev++){
      int short_value = (int) buffer[pres_lev+799];
      if (short_value == -32768){
        pressure_level_values[pres_lev] = (float) -999.99;
      }else{
        pressure_level_values[pres_lev] = (float) Math.exp(((double)short_value / 1024));
      }
      // The cut uses the effective grid: a surface of 1013.2 keeps 1000.0 at index 96 and blanks
      // from 1028.0 at index 97.
      if ((surface_pressure != (float) -999.99)&&
          (pressure_levels[pres_lev] > surface_pressure))
        pressure_level_values[pres_lev] = (float) -999.99;
    }
    return pressure_level_values;
  }
  private float[] getMITWaterVapor(){
    // Same exp decoding and surface cut as getRetrievedWaterVapor, reading offsets 899 to 998.
    float[] pressure_level_values = new float[100];
    float[] pressure_levels = getEffectivePressureLevels();
    float surface_pressure = getSurfacePressure();
    for (int pres_lev = 0; pres_lev < buffer.length/15; pres_lev++){
      int short_value = (int) buffer[pres_lev+899];
      if (short_value == -32768){
        pressure_level_values[pres_lev] = (float) -999.99;
      }else{
        pressure_level_values[pres_lev] = (float) Math.exp(((double)short_value / 1024));
      }
      if ((surface_pressure != (float) -999.99)&&
          (pressure_levels[pres_lev] > surface_pressure))
        pressure_level_values[pres_lev] = (float) -999.99;
    }
    return pressure_level_values;
  }
  private float[] getFGWaterVapor(){
    // Same exp decoding and surface cut as getRetrievedWaterVapor, reading offsets 999 to 1098.
    float[] pressure_level_values = new float[100];
    float[] pressure_levels = getEffectivePressureLevels();
    float surface_pressure = getSurfacePressure();
    for (int pres_lev = 0; pres_lev < buffer.length/15; pres_lev++){
      int short_value = (int) buffer[pres_lev+999];
      if (short_value == -32768){
        pressure_level_values[pres_lev] = (float) -999.99;
      }else{
        pressure_level_values[pres_lev] = (float) Math.exp(((double)short_value / 1024));
      }
      if ((surface_pressure != (float) -999.99)&&
          (pressure_levels[pres_lev] > surface_pressure))
        pressure_level_values[pres_lev] = (float) -999.99;
    }
    return pressure_level_values;
  }
  private float[] getRetrievedDewpoints(){
    // Converts each valid retrieved mixing ratio to a dewpoint with EdgeUtils.convertToDewPoint at
    // its effective pressure; -999.99 entries, including those already cut at the surface, stay
    // -999.99.
    float[] dewpoint_level_values = new float[100];
    float[] dewpoint_pressure_level_values = getRetrievedWaterVapor();
    float[] dewpoint_levels = getEffectivePressureLevels();
    float surface_pressure = getSurfacePressure();
    for (int pres_lev = 0; pres_lev < dewpoint_pressure_level_values.length; pres_lev++){
      if (dewpoint_pressure_level_values[pres_lev] == (float) -999.99){
        dewpoint_level_values[pres_lev] = (float) -999.99;
      }else{
        dewpoint_level_values[pres_lev] = EdgeUtils.convertToDewPoint(dewpoint_pressure_level_values[pres_lev],dewpoint_levels[pres_lev]);
      }
      if ((surface_pressure != (float) -999.99)&&
          (dewpoint_levels[pres_lev] > surface_pressure))
        dewpoint_level_values[pres_lev] = (float) -999.99;
    }
    return dewpoint_level_values;
  }
  private float[] getMITDewpoints(){
    // Same conversion as getRetrievedDewpoints, applied to the MIT mixing ratios.
    float[] dewpoint_level_values = new float[100];
    float[] dewpoint_pressure_level_values = getMITWaterVapor();
    float[] dewpoint_levels = getEffectivePressureLevels();
    float surface_pressure = getSurfacePressure();
    for (int pres_lev = 0; pres_lev < dewpoint_pressure_level_values.length; pres_lev++){
      if (dewpoint_pressure_level_values[pres_lev] == (float) -999.99){
        dewpoint_level_values[pres_lev] = (float) -999.99;
      }else{
        dewpoint_level_values[pres_lev] = EdgeUtils.convertToDewPoint(dewpoint_pressure_level_values[pres_lev],dewpoint_levels[pres_lev]);
      }
      if ((surface_pressure != (float) -999.99)&&
          (dewpoint_levels[pres_lev] > surface_pressure))
        dewpoint_level_values[pres_lev] = (float) -999.99;
    }
    return dewpoint_level_values;
  }
  private float[] getFGDewpoints(){
    // Same conversion as getRetrievedDewpoints, applied to the first-guess mixing ratios.
    float[] dewpoint_level_values = new float[100];
    float[] dewpoint_pressure_level_values = getFGWaterVapor();
    float[] dewpoint_levels = getEffectivePressureLevels();
    float surface_pressure = getSurfacePressure();
    for (int pres_lev = 0; pres_lev < dewpoint_pressure_level_values.length; pres_lev++){
      if (dewpoint_pressure_level_values[pres_lev] == (float) -999.99){
        dewpoint_level_values[pres_lev] = (float) -999.99;
      }else{
        dewpoint_level_values[pres_lev] = EdgeUtils.convertToDewPoint(dewpoint_pressure_level_values[pres_lev],dewpoint_levels[pres_lev]);
      }
      if ((surface_pressure != (float) -999.99)&&
          (dewpoint_levels[pres_lev] > surface_pressure))
        dewpoint_level_values[pres_lev] = (float) -999.99;
    }
    return dewpoint_level_values;
  }
  public Vector getGroupCollocationInfo(){
    // The result is empty without data; otherwise it holds one row of five strings: name, latitude
    // and longitude through twoDigits, date, and time followed by " Z".
    Vector collocation_info = new Vector();
    if (containsData()){
      Vector collocation_info_singleton = new Vector(5);
      // Name of this instrument.
      collocation_info_singleton.add(getGroupDescription());
      // Latitude.
      collocation_info_singleton.add(""+EdgeUtils.twoDigits(getLatitude()));
      // Longitude.
      collocation_info_singleton.add(""+EdgeUtils.twoDigits(getLongitude()));
      // Date.
      collocation_info_singleton.add(getDateString());
      // Time.
      collocation_info_singleton.add(getTimeString()+" Z");
      collocation_info.add(collocation_info_singleton);
    }
    return collocation_info;
  }
  
  public Vector[] getProfileData(){
    // Builds one vector per profile index (0 retrieval, 1 MIT, 2 first guess). ret_profiles,
    // mit_profiles and gue_profiles hold the temperature, dewpoint and water vapor profiles
    // respectively, and each vector gets the name, a label and then those three profiles, any of
    // which may be null.
    String instrument_name = getGroupDescription();
    String[] profile_names = getProfileNames();
    Profile[] ret_profiles = getTemperatureProfiles();
    Profile[] mit_profiles = getDewpointProfiles();
    Profile[] gue_profiles = getWaterVaporProfiles();
    Vector[] all_profiles = new Vector[profile_names.length];
    for (int i = 0; i < profile_names.length; i++){
      all_profiles[i] = new Vector(5);
      all_profiles[i].add(instrument_name);
      // Only the retrieval entry has the group description as its name, so it is relabelled
      // "Retrieval"; this changes the local array only, because getProfileNames builds a new one
      // each call.
      if (profile_names[i].equals(instrument_name))profile_names[i] = "Retrieval";
      all_profiles[i].add(profile_names[i].trim());
      // Temperature profiles.
      if (ret_profiles[i] != null){
        for (int ilev = 0; ilev < ret_profiles[i].getNumberOfPoints(); ilev++){
          float pressure = ret_profiles[i].getPressure(ilev);
          // Pressures are truncated toward zero, in place, to two decimals below 1, one decimal
          // below 10 and whole numbers otherwise: 0.016 becomes 0.01, 4.077 becomes 4.0 and 151.2
          // becomes 151.0.
          if (pressure < 1){
            pressure = ((float) ((int) (pressure*100)))/100;
          }else if (pressure < 10){
            pressure = ((float) ((int) (pressure*10)))/10;
          }else{
            pressure = ((float) ((int) pressure))/1;
          }
          ret_profiles[i].setPressure(ilev,pressure);
        }
      }
      all_profiles[i].add(ret_profiles[i]);
      // Dewpoint profiles.
      if (mit_profiles[i] != null){
        for (int ilev = 0; ilev < mit_profiles[i].getNumberOfPoints(); ilev++){
          float pressure = mit_profiles[i].getPressure(ilev);
          // Same truncation as for the temperature profiles, applied to the dewpoint profile.
          if (pressure < 1){
            pressure = ((float) ((int) (pressure*100)))/100;
          }else if (pressure < 10){
            pressure = ((float) ((int) (pressure*10)))/10;
          }else{
            pressure = ((float) ((int) pressure))/1;
          }
          mit_profiles[i].setPressure(ilev,pressure);
        }
      }
      all_profiles[i].add(mit_profiles[i]);
      // Water vapor profiles.
      if (gue_profiles[i] != null){
        for (int ilev = 0; ilev < gue_profiles[i].getNumberOfPoints(); ilev++){
          float pressure = gue_profiles[i].getPressure(ilev);
          // Same truncation again, applied to the water vapor profile.
          if (pressure < 1){
            pressure = ((float) ((int) (pressure*100)))/100;
          }else if (pressure < 10){
            pressure = ((float) ((int) (pressure*10)))/10;
          }else{
            pressure = ((float) ((int) pressure))/1;
          }
          gue_profiles[i].setPressure(ilev,pressure);
        }
      }
      all_profiles[i].add(gue_profiles[i]);
    }
    
    return all_profiles;
  }
  public Vector getDataGroupData(){
    // Returns components in the order they should be stacked: spacer, bold header, spacer, then
    // either five explanation labels when there is no data or the parameter table panel followed
    // by the level data heading and table. The no-data path never reads the buffer.
    Vector data_group_data = new Vector();
    String header_string = "";
    
    data_group_data.add(new JLabel(" "));
    header_string = "<html><font size=+1><bold>"+getGroupDescription()+"</bold></font></html>";
    JLabel instrument_label = new JLabel(header_string);
    data_group_data.add(instrument_label);
    data_group_data.add(new JLabel(" "));
    
    if (!contains_data){
      data_group_data.add(new JLabel(" "));
      data_group_data.add(new JLabel("Satellite Not Available"));
      data_group_data.add(new JLabel(" "));
      data_group_data.add(new JLabel("The selected satellite was not matched to the other"));
      data_group_data.add(new JLabel("satellite/radiosondes in this collocation."));
    }else{
      // Build the parameter table.
      Vector parameter_table_components = buildParameterTable();
      for (int itabcomp = 0; itabcomp < parameter_table_components.size(); itabcomp++){
        data_group_data.add(parameter_table_components.elementAt(itabcomp));
      }
      // Build the level data table.
      Vector level_data_table_components = buildLevelDataTable();
      for (int itabcomp = 0; itabcomp < level_data_table_components.size(); itabcomp++){
        data_group_data.add(level_data_table_components.elementAt(itabcomp));
      }
    }
    
    return data_group_data;
  }
  
  private Vector buildParameterTable(){
    // Returns a one-element vector holding a panel. The two empty header strings give the table
    // two columns; the table sits directly in a FlowLayout panel, not a scroll pane, so no header
    // is shown.
    Vector components = new Vector();
    
    // Create the column Headers.
    Vector column_headers = new Vector();
    column_headers.add("");
    column_headers.add("");
    // Create the rows.
    Vector all_rows = new Vector();
    String[][] data_strings = getDataStrings();
    for (int irow = 0; irow < data_strings.length; irow++){
      Vector single_row = new Vector(2);
      single_row.add(data_strings[irow][0]);
      single_row.add(data_strings[irow][1]);
      all_rows.add(single_row);
    }
    JTable table = new JTable(all_rows,column_headers);
    table.setShowHorizontalLines(false);
    table.setShowVerticalLines(false);
    // AUTO_RESIZE_OFF stops Swing from stretching the columns to the container, so the preferred
    // widths set next are kept.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    EdgeUtils.adjustTableColumnPreferredWidths(table,10);
    // Add the table to the component.
    JPanel table_panel = new JPanel();
    table_panel.setBackground(Color.white);
    table_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
    table_panel.add(table);
    components.add(table_panel);
    
    return components;
  }
  
  private String[][] getDataStrings(){
    // Rows start as " " / "not available", and a raw missing field leaves that default in place.
    // The 25 rows match the assignments below exactly (indices 0 to 24), so adding a row means
    // raising both 25s.
    String[][] data_strings = new String[25][2];
    for (int istring = 0; istring < 25; istring++){
      data_strings[istring][0] = " ";
      data_strings[istring][1] = "not available";
    }
    
    int irow = 0;
    data_strings[irow][0] = "Quality Flag";
    if (getQCFlag())data_strings[irow][1] = "Pass";
    else data_strings[irow][1] = "Fail";
    irow++;
    data_strings[irow][0] = "";
    data_strings[irow][1] = "";
    irow++;
    data_strings[irow][0] = "Retrieval QC Flag";
    // Shows the raw QC code, while row 0 shows the pass or fail result derived from the same slot
    // by getQCFlag.
    if (buffer[33] != (short) 32768)data_strings[irow][1] = ""+buffer[33];
    
    irow++;
    data_strings[irow][0] = " ";
    data_strings[irow][1] = " ";
    irow++;
    data_strings[irow][0] = "Data Frame";
    if (buffer[12] != (short) 32768)data_strings[irow][1] = ""+buffer[12];
    irow++;
    data_strings[irow][0] = "Scan Line";
    if (buffer[13] != (short) 32768)data_strings[irow][1] = ""+ buffer[13];
    irow++;
    data_strings[irow][0] = "Field Of View";
    if (buffer[14] != (short) 32768)data_strings[irow][1] = ""+buffer[14];
    
    irow++;
    data_strings[irow][0] = " ";
    data_strings[irow][1] = " ";
    irow++;
    data_strings[irow][0] = "View Angle";
    // Scales in this block: view angle /64, solar zenith /128, satellite height /10, land fraction
    // /100, surface pressure /10, skin temperatures /64 and CO2 /10; surface height, surface class
    // and emissivity are shown raw.
    if (buffer[19] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.twoDigits((float)buffer[19]/64);
    irow++;
    data_strings[irow][0] = "Solar Zenith Angle";
    if (buffer[22] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.twoDigits((float)buffer[22]/128);
    irow++;
    data_strings[irow][0] = "Satellite Height";
    if (buffer[20] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.oneDigit((float)buffer[20]/10);
    irow++;
    data_strings[irow][0] = "Surface Height";
    if (buffer[23] != (short) 32768)data_strings[irow][1] = ""+(int) buffer[23];
    irow++;
    data_strings[irow][0] = "Land Fraction";
    if (buffer[24] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.twoDigits((float)buffer[24]/100);
    irow++;
    data_strings[irow][0] = "MW Surface Class";
    if (buffer[29] != (short) 32768)data_strings[irow][1] = ""+buffer[29];
    irow++;
    data_strings[irow][0] = "Surface Pressure";
    if (buffer[25] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.oneDigit((float)buffer[25]/10);
    irow++;
    data_strings[irow][0] = "Skin Temperature";
    if (buffer[26] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.twoDigits((float)buffer[26]/64);
    irow++;
    data_strings[irow][0] = "MIT Skin Temperature";
    if (buffer[27] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.twoDigits((float)buffer[27]/64);
    irow++;
    data_strings[irow][0] = "1st Guess Skin Temperature";
    if (buffer[28] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.twoDigits((float)buffer[28]/64);
    irow++;
    data_strings[irow][0] = "MW Surface Emissivity";
    if (buffer[30] != (short) 32768)data_strings[irow][1] = ""+buffer[30];
    irow++;
    data_strings[irow][0] = "Column Averaged CO2";
    if (buffer[21] != (short) 32768)data_strings[irow][1] = ""+ EdgeUtils.oneDigit((float)buffer[21]/10);
    
    irow++;
    data_strings[irow][0] = " ";
    data_strings[irow][1] = " ";
    irow++;
    data_strings[irow][0] = "Number Of Cloud Layers";
    if (buffer[274] != (short) 32768)data_strings[irow][1] = ""+buffer[274];
    String cloud_top_pressures = "";
    String cloud_cover         = "";
    // The loop reads the raw layer count, so a missing count of -32768 runs no passes and leaves
    // both strings empty. These empty strings still replace the "not available" defaults in the
    // last two rows.
    for (int ilayer = 0; ilayer < buffer[274]; ilayer++){
      // Layers are joined with " / " and a missing layer shows "na"; a raw cloud-top pressure of
      // 5000 becomes 500.0 before formatting, and a raw cover of 30 becomes 0.30.
      if (ilayer != 0){
        cloud_top_pressures = cloud_top_pressures + " / ";
        cloud_cover         = cloud_cover + " / ";
      }
      if (buffer[275+ilayer] != (short) 32768){
        cloud_top_pressures = cloud_top_pressures + EdgeUtils.oneDigit((float)buffer[275+ilayer]/10);
      }else{
        cloud_top_pressures = cloud_top_pressures + "na";
      }
      if (buffer[283+ilayer] != (short) 32768){
        cloud_cover         = cloud_cover         + EdgeUtils.twoDigits((float)buffer[283+ilayer]/100);
      }else{
        cloud_cover         = cloud_cover         + "na";
      }
    }
    irow++;
    data_strings[irow][0] = " ";
    data_strings[irow][1] = " ";
    irow++;
    data_strings[irow][0] = "Cloud Top Pressures";
    data_strings[irow][1] = cloud_top_pressures;
    irow++;
    data_strings[irow][0] = "Cloud Top Fractional Coverage";
    data_strings[irow][1] = cloud_cover;
    
    return data_strings;
  }
  public Vector buildLevelDataTable(){
    // Builds 100 rows of 11 cells in header order. Row irow reads one value from each 100-value
    // block, at offsets 299+irow through 1299+irow, and a missing value becomes a single space.
    Vector components = new Vector();
    components.add(new JLabel(" "));
    String dgt_str = "<html><font size=+1><bold>Level Data</bold></font></html>";
    components.add(new JLabel(dgt_str));
    
    // Create the column Headers.
    Vector column_headers = new Vector();
    column_headers.add("Pressure");
    column_headers.add("Effective\nPressure");
    column_headers.add("Temperature");
    column_headers.add("MIT\nTemperature");
    column_headers.add("1st Guess\nTemperature");
    column_headers.add("Water Vapor\nMixing Ratio");
    column_headers.add("MIT WVMR");
    column_headers.add("1st Guess\nWVMR");
    column_headers.add("Ice Liquid\nFlag");
    column_headers.add("CO2 Dry\nMixing Ratio");
    column_headers.add("SO2\nMixing Ratio");
    // Create the rows.
    Vector all_rows = new Vector();
    for (int irow = 0; irow < 100; irow++){
      Vector single_row = new Vector(11);
      // Pressures are stored scaled: the first 20 rows divide by 1000 (a raw 16 gives 0.016),
      // later rows by 10 (a raw 1100 gives 110.0). Effective pressure below follows the same rule.
      if (buffer[199+100+irow] != (short) 32768){
        // Pressure
        if (irow < 20) single_row.add(""+EdgeUtils.twoDigits((float)buffer[199+100+irow]/1000));
        else single_row.add(""+EdgeUtils.oneDigit((float)buffer[199+100+irow]/10));
      }else{
        single_row.add(" ");
      }
      if (buffer[199+200+irow] != (short) 32768){
        // Effective Pressure
        if (irow < 20) single_row.add(""+EdgeUtils.twoDigits((float)buffer[199+200+irow]/1000));
        else single_row.add(""+EdgeUtils.oneDigit((float)buffer[199+200+irow]/10));
      }else{
        single_row.add(" ");
      }
      // The temperature columns read the same blocks as getRetrievedTemps, getMITTemps and
      // getFGTemps (499, 599, 699) and use the same /64 scale.
      if (buffer[199+300+irow] != (short) 32768){
        // Temperature
        single_row.add(""+EdgeUtils.twoDigits((float)buffer[199+300+irow]/64));
      }else{
        single_row.add(" ");
      }
      if (buffer[199+400+irow] != (short) 32768){
        // MIT Temperature.
        single_row.add(""+EdgeUtils.twoDigits((float)buffer[199+400+irow]/64));
      }else{
        single_row.add(" ");
      }
      if (buffer[199+500+irow] != (short) 32768){
        // 1st Guess Temperature.
        single_row.add(""+EdgeUtils.twoDigits((float)buffer[199+500+irow]/64));
      }else{
        single_row.add(" ");
      }
      // The mixing ratio columns use the same exp(value/1024) decoding and blocks (799, 899, 999)
      // as the water vapor readers.
      if (buffer[199+600+irow] != (short) 32768){
        // Water Vapor Mixing Ratio.
        single_row.add(""+EdgeUtils.fourDigits((float) Math.exp(((double)buffer[199+600+irow]/1024))));
      }else{
        single_row.add(" ");
      }
      if (buffer[199+700+irow] != (short) 32768){
        // MIT Water Vapor Mixing Ratio.
        single_row.add(""+EdgeUtils.fourDigits((float) Math.exp(((double)buffer[199+700+irow]/1024))));
      }else{
        single_row.add(" ");
      }
      if (buffer[199+800+irow] != (short) 32768){
        // 1st Guess Water Vapor Mixing Ratio.
        single_row.add(""+EdgeUtils.fourDigits((float) Math.exp(((double)buffer[199+800+irow]/1024))));
      }else{
        single_row.add(" ");
      }
      // A raw 0 is shown as Water and a raw 1 as Ice.
      if (buffer[199+900+irow] != (short) 32768){
        // Ice Liquid Flag.
        if (buffer[199+900+irow] == 0) single_row.add("Water");
        else if (buffer[199+900+irow] == 1) single_row.add("Ice");
      }else{
        single_row.add(" ");
      }
      // The CO2 and SO2 values are divided by 1, so they appear unscaled, formatted only by
      // twoDigits.
      if (buffer[199+1000+irow] != (short) 32768){
        // CO2 Dry Mixing Ratio.
        single_row.add(""+EdgeUtils.twoDigits((float)buffer[199+1000+irow]/1));
      }else{
        single_row.add(" ");
      }
      if (buffer[199+1100+irow] != (short) 32768){
        // SO2 Mixing Ratio.
        single_row.add(""+EdgeUtils.twoDigits((float)buffer[199+1100+irow]/1));
      }else{
        single_row.add(" ");
      }
      all_rows.add(single_row);
    }
    
    JTable table = new JTable(all_rows,column_headers);
    table.setShowHorizontalLines(true);
    table.setShowVerticalLines(true);
    table.setGridColor(Color.gray);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Set up the multi-line header renderer.
    MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
    Enumeration en = table.getColumnModel().getColumns();
    while (en.hasMoreElements()) {
        ((TableColumn)en.nextElement()).setHeaderRenderer(renderer);
    }
    EdgeUtils.adjustTableColumnPreferredWidths(table,5);
    // Add the table to the component.
    JPanel table_panel = new JPanel();
    table_panel.setBackground(Color.white);
    table_panel.setLayout(new BorderLayout());
    // Add the header.
    table_panel.add(table.getTableHeader(),BorderLayout.PAGE_START);
    table_panel.add(table,BorderLayout.CENTER);
    // The outer left-aligned FlowLayout panel keeps the table block at its preferred size instead
    // of stretching it.
    JPanel table_panel_aligner = new JPanel();
    table_panel_aligner.setBackground(Color.white);
    table_panel_aligner.setLayout(new FlowLayout(FlowLayout.LEFT));
    table_panel_aligner.add(table_panel);
    components.add(table_panel_aligner);

    return components;
  }
  
}
