/*
 * Wraps one 400-value short array holding a single GOES retrieval and exposes it through the
 * DataGroup accessors: position, date and time, temperature and dewpoint profiles, values
 * interpolated at a requested pressure, and Swing tables for display. Readers decode fixed buffer
 * offsets, treat -32768 as missing and divide by a fixed scale (10 for pressure, 100 for
 * temperatures, 128 for latitude and longitude). The private temperature and dewpoint readers all
 * call getPressureLevels and getSurfacePressure and blank any level whose pressure exceeds the
 * surface pressure. The profile, interpolation and statistics methods therefore all see the same
 * masking. The buffer is null until addDataBuffer runs, either from the three-argument constructor
 * or from a later call.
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

public class GoesRecord extends DataGroup
{

  /**
   * Raw record of exactly 400 values once addDataBuffer has run, with -32768 marking a missing
   * value; offsets 3 and 4 hold position, 5 to 8 date and time, 17 to 88 four sets of 18
   * brightness temperatures, and six 40-level arrays start at 116, 157, 198, 239, 280 and 321.
   */
  private short[] buffer;
  private int data_group_type;
  private String data_group_name;
  /**
   * True when at least one of the 400 buffered values differs from -32768; it gates the profile
   * builders, the collocation info and the table display.
   */
  private boolean contains_data;

  /**
   * Dewpoints at pressures below this value are left out of both dewpoint profiles, while a level
   * at exactly 200 is kept.
   */
  private float TOP_MOISTURE_PRESSURE = 200f;


  /**
   * Constructs a GOES DataGroup object from a specified buffer of values and a data group name.
   */
  public GoesRecord( short[] buf, String group_name, int group_type )
  {
    // Name and type are set here because addDataBuffer only touches the buffer and contains_data.
    data_group_name = group_name;
    data_group_type = group_type;
    addDataBuffer( buf );
  }

  /**
   * Leaves buffer null, so containsData is false and any accessor that reads the buffer throws
   * NullPointerException until addDataBuffer is called.
   */
  public GoesRecord( String group_name, int group_type )
  {
    contains_data = false;
    data_group_name = group_name;
    data_group_type = group_type;
  }

  /**
   * Also leaves the name null and the type at 0, the int field default.
   */
  public GoesRecord()
  {
    contains_data = false;
  }


  /**
   * Copies the first 400 values into a fresh array, so later changes to the caller's array are not
   * seen; values past index 399 are ignored, and a buf shorter than 400 throws
   * ArrayIndexOutOfBoundsException partway through the copy.
   */
  public void addDataBuffer( short[] buf )
  {
    // Reset first so that an all-missing buffer clears a flag left true by an earlier buffer.
    contains_data = false;
    buffer = new short[ 400 ];
    for ( int i = 0; i < 400; i++ )
    {
      buffer[i] = buf[i];
      if ( buffer[i] != -32768 ) contains_data = true;
    }
  }


  public boolean containsData()
  {
    return contains_data;
  }


  public int getGroupType()
  {
    return data_group_type;
  }


  public String getGroupDescription()
  {
    return data_group_name;
  }


  public String getExtraGroupInfo()
  {
    return "";
  }


  public float getLatitude()
  {
    // Stored as degrees times 128, so 4864 reads as 38.0; a missing value reads as -256.0 rather
    // than as a sentinel.
    return buffer[3]/128f;
  }


  public float getLongitude()
  {
    return buffer[4]/128f;
  }


  public String getDateString()
  {
    // Offset 5 holds the year and offset 6 packs month*100+day, so 704 gives month 7 and day 4 and
    // the string starts "7/04/"; the month is not zero-padded but the day is.
    short year       = buffer[5];
    int   month      = buffer[6]/100;
    int   day_of_mon = buffer[6] % 100;

    String date_str = month + "/";
    if ( day_of_mon < 10 ) date_str += "0";
    date_str += day_of_mon + "/" + year;

    return date_str;
  }


  public int getDate()
  {
    // Packs year*10000 plus the month/day value into one int, so 704 becomes the last four digits
    // 0704 and a later date gives a larger number.
    return buffer[5]*10000 + buffer[6];
  }


  public String getTimeString()
  {
    // Only the last two digits of offset 7 are used as the hour; offset 8 packs minute*100+second.
    int hour   =  buffer[7] % 100;
    int minute = buffer[8]/100;
    int second = buffer[8] % 100;

    String time_str = "";
    time_str += hour   + ":";
    // Padding is spliced in as the string grows: with hour 5 and offset 8 equal to 304 it passes
    // through "5:", "05:", "05:0", "05:03:", "05:03:0" and ends as "05:03:04".
    if ( hour   < 10 ) time_str = "0"  +time_str;
    if ( minute < 10 ) time_str = time_str + "0";
    time_str += minute + ":";
    if ( second < 10 ) time_str = time_str + "0";
    time_str += second;

    return time_str;
  }


  public int getTime()
  {
    // Same packing as getTimeString, as one HHMMSS int: hour 5 with 304 gives 5*10000+304 = 50304.
    return (buffer[7] % 100)*10000 + buffer[8];
  }


  public String getTerrainString()
  {
    return "";
  }


  public int getTerrain()
  {
    return -32768;
  }


  public boolean hasSeaNonseaValue()
  {
    return false;
  }


  public int getSeaNonseaValue()
  {
    return -32768;
  }


  public boolean hasQCFlag()
  {
    return false;
  }


  /**
   * Constant true, which is why buildParameterTable always shows Pass for the quality flag;
   * hasQCFlag returning false tells callers not to rely on it.
   */
  public boolean getQCFlag()
  {
    return true;
  }


  public boolean hasCloudFlag()
  {
    return false;
  }


  public int getCloudFlag()
  {
    return 0;
  }


  public boolean hasDayNightFlag()
  {
    return true;
  }


  /**
   * DayNightFlag is based on solar zenith angle being at most 90 degrees
   */
  public int getDayNightFlag()
  {
    int day_night_flag = 0;
    // Offset 90 is the solar zenith angle in hundredths of a degree, so a stored 9000 or less
    // gives 1; a missing value reads as -327.68 and also yields 1.
    if ( buffer[90]/100f <= 90f ) day_night_flag = 1;
    return day_night_flag;
  }


  public float getSurfacePressure()
  {
    float surf_pressure = -999.99f;
    float[] pressure = getPressureLevels();
    // Scans from index 39 down to 0 and overwrites on every present level, so the result is the
    // present pressure with the lowest index: with level 0 missing, level 1 at 1000.0 and level 2
    // at 950.0 it returns 1000.0. If all 40 are missing it returns -999.99, which turns off the
    // below-surface masking elsewhere.
    for ( int lev = pressure.length-1; lev >= 0; lev-- )
    {
      if ( pressure[lev] != -999.99f ) surf_pressure = pressure[lev];
    }
    return surf_pressure;
  }


  public Vector getSurfaceData()
  {

    // Four entries: the description, two Float -32768 markers and the Integer terrain value, which
    // is also -32768 here.
    Vector surfaceData = new Vector(4);

    surfaceData.add( getGroupDescription() );
    surfaceData.add( new Float(-32768) );

    // surface height not available
    surfaceData.add( new Float(-32768) );
    // terrain not available
    int terrainVal = getTerrain();
    surfaceData.add( new Integer(terrainVal) );

    return surfaceData;

  }


   public Vector getCloudTopData()
   {
     // Five entries: the description, three Float -32768 markers and false.
     Vector cloudTopData = new Vector( 5 );
     cloudTopData.add( getGroupDescription() );

     // cloud top not available from this record
     cloudTopData.add( new Float(-32768) );
     cloudTopData.add( new Float(-32768) );
     cloudTopData.add( new Float(-32768) );
     cloudTopData.add( new Boolean(false) );

     return cloudTopData;
   }


  public String[] getProfileNames()
  {
    // Index order matches getProfileTypes and the arrays from the profile getters, with 0 the
    // retrieval and 1 the first guess; getProfileData compares entry 0 to the description to
    // relabel it.
    String[] profileName = new String[2];

    profileName[0] = getGroupDescription();
    profileName[1] = "   1st Guess";

    return profileName;
  }


  public int[] getProfileTypes()
  {
    int[] profileType = new int[2];

    profileType[0] = RETRIEVAL;
    profileType[1] = FIRST_GUESS;

    return profileType;
  }


  public Profile[] getTemperatureProfiles()
  {
    Profile[] tempProfile = new Profile[2];

    // Without data both entries stay null, so callers must handle null profiles.
    if ( !containsData() )
    {
      for( int t = 0; t < 2; t++ )
        tempProfile[t] = null;
    }
    else
    {
      String name = getGroupDescription();
      tempProfile[0] = new Profile( 0, name, 0, Color.black, 1, 0 );
      float[] pres  = getPressureLevels();
      float[] temps = getRetrievedTemps();
      // Walks levels from 39 down to 0 and skips the -999.99 marker, which also covers levels
      // blanked as below the surface.
      for ( int lev = temps.length-1; lev >= 0; lev-- )
      {
        if ( temps[lev] != -999.99f )
          tempProfile[0].addItem( pres[lev], temps[lev] );
      }

      tempProfile[0].trimProfile();
      // A profile left with no points is returned as null rather than empty.
      if ( tempProfile[0].getNumberOfPoints() == 0 ) tempProfile[0] = null;

      // 1st guess temps
      tempProfile[1] = new Profile( 0, "   1st Guess", 0, Color.black, 1, 0 );
      float[] guess_temps = getRetrievedGuessTemps();
      for ( int lev = guess_temps.length-1; lev >= 0; lev-- )
      {
        // First-guess temperatures are kept only when above 0, which rejects the -999.99 marker
        // along with any non-positive value.
        if ( guess_temps[lev] > 0f )
          tempProfile[1].addItem( pres[lev], guess_temps[lev] );
      }

      tempProfile[1].trimProfile();
      if ( tempProfile[1].getNumberOfPoints() == 0 ) tempProfile[1] = null;
    }

    return tempProfile;
  }


  /**
   * Builds the same retrieval and first-guess pair as getTemperatureProfiles but from the dewpoint
   * arrays, dropping any level whose pressure is under TOP_MOISTURE_PRESSURE; profiles with no
   * points come back null, and both are null without data.
   */
  public Profile[] getDewpointProfiles()
  {
    Profile[] dewpProfile = new Profile[2];
    for( int t = 0; t < dewpProfile.length; t++ )
      dewpProfile[t] = null;

    if ( containsData() )
    {
      String name = getGroupDescription();
      dewpProfile[0] = new Profile( 0, name, 0, Color.black, 1, 1 );
      float[] pres    = getPressureLevels();
      float[] dewpts = getRetrievedDewpoints();
      for ( int lev = dewpts.length-1; lev >= 0; lev-- )
      {
        // A level at 150.0 is skipped even with a valid dewpoint, while one at 200.0 is kept.
        if ( dewpts[lev] != -999.99f && pres[lev] >= TOP_MOISTURE_PRESSURE )
          dewpProfile[0].addItem( pres[lev], dewpts[lev] );
      }

      dewpProfile[0].trimProfile();
      if ( dewpProfile[0].getNumberOfPoints() == 0 ) dewpProfile[0] = null;

      // 1st guess dewpts
      dewpProfile[1] = new Profile( 0, "   1st Guess", 0, Color.black, 1, 1 );
      float[] guess_dewpts = getRetrievedGuessDewpoints();
      for ( int lev = guess_dewpts.length-1; lev >= 0; lev-- )
      {
        if ( guess_dewpts[lev] > -999.99f && pres[lev] >= TOP_MOISTURE_PRESSURE )
          dewpProfile[1].addItem( pres[lev], guess_dewpts[lev] );
      }

      dewpProfile[1].trimProfile();
      if ( dewpProfile[1].getNumberOfPoints() == 0 ) dewpProfile[1] = null;
    }

    return dewpProfile;
  }


  /**
   * No water-vapor data is decoded for this record, so both entries are always null, and
   * getProfileData adds them as null.
   */
  public Profile[] getWaterVaporProfiles()
  {
    Profile[] wvProfile = new Profile[2];

    for( int t = 0; t < wvProfile.length; t++ )
      wvProfile[t] = null;

    return wvProfile;
  }


  /**
   * Returns -32768 when press is greater than the surface pressure or when data_type is 6, 7 or 8;
   * codes 0 and 3 interpolate temperatures (3 from the first guess), and every other code
   * interpolates dewpoints (4 and 5 from the first guess), with 1 and 4 converted to mixing ratio.
   * When no surface pressure is known the level check is skipped.
   */
  public float getDataValue( int data_type, float press )
  {
    float data_value = -32768f;

    float surf_press = getSurfacePressure();
    // With a surface of 1000.0, a request at 1013.0 returns -32768 without reading the data
    // arrays.
    if ( surf_press == -999.99f || press <= surf_press )
    {
      // get the arrays of data
      float[] pressure = getPressureLevels();

      // data types 6, 7 and 8 are not available from this record
      if ( data_type == 6 ||
           data_type == 7 ||
           data_type == 8 )
      {
        data_value = -32768f;
      }
      else if ( data_type == 0 ||
           data_type == 3 )
      {
        float[] temp = getRetrievedTemps();
        if ( data_type == 3 ) temp = getRetrievedGuessTemps();

       	// list gets made from bottom to top, but must be searched from top to bottom
       	float[] levels = new float[temp.length];
       	float[] p = new float[pressure.length];
       	for ( int t=0; t < temp.length; t++ )
       	{
       		// Both arrays are reversed together so index t in levels still pairs with index t in
       		// p: with 40 levels, levels[0] is temp[39] and p[0] is pressure[39].
       		levels[t] = temp[(temp.length-1)-t];
       		p[t] = pressure[(pressure.length-1)-t];
       	}
        data_value = EdgeUtils.interpolateTemperature( press, levels, p );
      }
      else
      {
        // Codes 1, 2, 4, 5 and any code not handled above land here and read dewpoints.
        float[] dewpt = getRetrievedDewpoints();
        // Types 4 and 5 read the 1st guess dewpoints.
        if ( data_type == 4 || data_type == 5 ) dewpt = getRetrievedGuessDewpoints();

       	// list gets made from bottom to top, but must be searched from top to bottom
       	float[] levels = new float[dewpt.length];
       	float[] p = new float[pressure.length];
       	for ( int t=0; t < dewpt.length; t++ )
       	{
       		levels[t] = dewpt[(dewpt.length-1)-t];
       		p[t] = pressure[(pressure.length-1)-t];
       	}
        data_value = EdgeUtils.interpolateTemperature( press, levels, p );
        // Conversion is skipped when interpolation returned -32768, so a missing value stays
        // -32768 instead of being passed to the mixing-ratio formula.
        if ( data_value != -32768f && ( data_type == 1 ||
             data_type == 4 ) )
          data_value = EdgeUtils.convertToMixingRatio( press, data_value );
      }
    }

    return data_value;

  }


 /**
   * Puts data from the current GoesRecord in a vector of vectors. Info is provided for observed (index=0) and guess soundings (index=1).
   * Each sounding receives a vector containing pressure, temp, pressure, dewpoint.
   */
  public Vector[] getDataForVstats( int data_type )
  {
  	Vector[] dataVector = new Vector[2];
  	dataVector[0] = new Vector(4);
  	dataVector[1] = new Vector(4);

  	float[] pressure = getPressureLevels();
  	// One reversed pressure array is built, and the same instance is added four times across both
  	// vectors, so a caller that edits one pressure array changes all four.
  	float[] p = new float[pressure.length];
  	for ( int t = 0; t < pressure.length; t++ )
  		p[t] = pressure[(pressure.length-1)-t];

  	// These readers already blank levels below the surface pressure, so the statistics see the
  	// same -999.99 masking as the profiles.
  	float[] temps = getRetrievedTemps();
  	float[] levels = new float[temps.length];
  	for ( int t = 0; t < temps.length; t++ )
  		levels[t] = temps[(temps.length-1)-t];

  	float[] dewpt = getRetrievedDewpoints();
  	float[] levels2 = new float[dewpt.length];
  	for ( int t = 0; t < dewpt.length; t++ )
  		levels2[t] = dewpt[(dewpt.length-1)-t];

  	dataVector[0].add(p);
  	dataVector[0].add(levels);
  	dataVector[0].add(p);
  	dataVector[0].add(levels2);

  	float[] temps2 = getRetrievedGuessTemps();
  	float[] levels3 = new float[temps2.length];
  	for ( int t = 0; t < temps2.length; t++ )
  		levels3[t] = temps2[(temps2.length-1)-t];

  	float[] dewpt2 = getRetrievedGuessDewpoints();
  	float[] levels4 = new float[dewpt2.length];
  	for ( int t = 0; t < dewpt2.length; t++ )
  		levels4[t] = dewpt2[(dewpt2.length-1)-t];

  	dataVector[1].add(p);
  	dataVector[1].add(levels3);
  	dataVector[1].add(p);
    dataVector[1].add(levels4);

  	return dataVector;
  }


  //*** getPressureLevels
  private float[] getPressureLevels()
  {
  	// Level i comes from offset 116+i in tenths, so 8525 reads as 852.5; missing values become
  	// -999.99, the marker the other level readers compare against.
  	float[] pressure = new float[40];
  	for ( int i = 0; i < 40; i++ )
  	{
      if ( buffer[116+i] == -32768 )
  		  pressure[i] = -999.99f;
  		else
  		  pressure[i] = buffer[116+i]/10f;
  	}
  	return pressure;
  }


  //*** getRetrievedTemps
  private float[] getRetrievedTemps()
  {
  	// Level i comes from offset 157+i in hundredths, so 2931 reads as 29.31.
  	float[] retr_temps = new float[40];
  	float[] pressure = getPressureLevels();
  	float surf_pressure = getSurfacePressure();
  	for ( int i = 0; i < 40; i++ )
  	{
      if ( buffer[157+i] == -32768 )
  		  retr_temps[i] = -999.99f;
  		else
  		  retr_temps[i] = buffer[157+i]/100f;
  		// Applied after decoding, so a present value under the surface is still replaced: with a
  		// surface of 1000.0, a level at 1013.0 becomes -999.99. A level with missing pressure
  		// (-999.99) is never greater and so is not masked.
  		if ( surf_pressure != -999.99f && pressure[i] > surf_pressure ) retr_temps[i] = -999.99f;
  	}
  	return retr_temps;
  }


  //*** getRetrievedDewpts
  private float[] getRetrievedDewpoints()
  {
  	// Same decoding and masking as getRetrievedTemps, from offsets 198 to 237.
  	float[] retr_dewpts = new float[40];
  	float[] pressure = getPressureLevels();
  	float surf_pressure = getSurfacePressure();
  	for ( int i = 0; i < 40; i++ )
  	{
      if ( buffer[198+i] == -32768 )
  		  retr_dewpts[i] = -999.99f;
  		else
  		  retr_dewpts[i] = buffer[198+i]/100f;
  		if ( surf_pressure != -999.99f && pressure[i] > surf_pressure ) retr_dewpts[i] = -999.99f;
  	}
  	return retr_dewpts;
  }


  //*** getRetrievedGuessTemps
  private float[] getRetrievedGuessTemps()
  {
  	// Offsets 280 to 319, decoded and masked as in getRetrievedTemps.
  	float[] retr_temps = new float[40];
  	float[] pressure = getPressureLevels();
  	float surf_pressure = getSurfacePressure();
  	for ( int i = 0; i < 40; i++ )
  	{
      if ( buffer[280+i] == -32768 )
  		  retr_temps[i] = -999.99f;
  		else
  		  retr_temps[i] = buffer[280+i]/100f;
  		if ( surf_pressure != -999.99f && pressure[i] > surf_pressure ) retr_temps[i] = -999.99f;
  	}
  	return retr_temps;
  }


  //*** getRetrievedGuessWVaps ( returns an empty array )
  private float[] getRetrievedGuessWVapors()
  {
  	float[] retr_wvaps = new float[19];

  	return retr_wvaps;
  }


  //*** getRetrievedGuessDewpts
  private float[] getRetrievedGuessDewpoints()
  {
  	// Offsets 321 to 360, decoded and masked as in getRetrievedTemps.
  	float[] retr_dewpts = new float[40];
  	float[] pressure = getPressureLevels();
  	float surf_pressure = getSurfacePressure();
  	for ( int i = 0; i < 40; i++ )
  	{
      if ( buffer[321+i] == -32768 )
  		  retr_dewpts[i] = -999.99f;
  		else
  		  retr_dewpts[i] = buffer[321+i]/100f;
  		if ( surf_pressure != -999.99f && pressure[i] > surf_pressure ) retr_dewpts[i] = -999.99f;
  	}
  	return retr_dewpts;
  }


  //*** getObservedBTemps
  //*** all brightness temps not currently used
  private float[] getObservedBTemps()
  {
  	float[] obs_b_temps = new float[18];
  	for ( int i = 0; i < 18; i++ )
  	{
  	  // The index 18+i-1 puts channel i at offset 17+i, covering offsets 17 to 34, the same values
  	  // the Observed column of buildBrightnessTemperatureTable reads at row+17.
  	  if ( buffer[18+i-1] == -32768 )
  		  obs_b_temps[i] = -999.99f;
  		else
  		  obs_b_temps[i] = buffer[18+i-1]/100f;
  	}
  	return obs_b_temps;
  }


  //*** getBiasCorrectedBTemps
  //*** All brightness temps not currently used
  private float[] getBiasCorrectedBTemps()
  {
  	float[] bias_corrected_b_temps = new float[18];
  	for ( int i = 0; i < 18; i++ )
  	{
  	  // Offsets 35 to 52, the values of the bias-corrected column in the brightness table.
  	  if ( buffer[36+i-1] == -32768 )
  		  bias_corrected_b_temps[i] = -999.99f;
  		else
  		  bias_corrected_b_temps[i] = buffer[36+i-1]/100f;
  	}
  	return bias_corrected_b_temps;
  }


  //*** getFirstGuessBTemps
  //*** All brightness temps not currently used
  private float[] getFirstGuessBTemps()
  {
  	float[] first_guess_b_temps = new float[18];
  	for ( int i = 0; i < 18; i++ )
  	{
  	  // Offsets 53 to 70, the values of the first-guess column in the brightness table.
  	  if ( buffer[54+i-1] == -32768 )
  		  first_guess_b_temps[i] = -999.99f;
  		else
  		  first_guess_b_temps[i] = buffer[54+i-1]/100f;
  	}
  	return first_guess_b_temps;
  }


  //*** getSoundingBTemps
  //*** All brightness temps not currently used
  private float[] getSoundingBTemps()
  {
  	float[] sounding_b_temps = new float[18];
  	for ( int i = 0; i < 18; i++ )
  	{
  	  // Offsets 71 to 88, the values of the sounding column in the brightness table.
  	  if ( buffer[72+i-1] == -32768 )
  		  sounding_b_temps[i] = -999.99f;
  		else
  		  sounding_b_temps[i] = buffer[72+i-1]/100f;
  	}
  	return sounding_b_temps;
  }


  /**
   * Computes two saturation vapor pressures with exponential fits that both equal 6.11 at t =
   * 273.16, so t is expected in kelvin. Each is turned into a mixing ratio with 622*e/(press-e),
   * which is in g/kg when e and press share units, and wv picks whichever of the two lies closer
   * to it.
   */
  private double convertToMixingRatio( float press, double t, float wv )
  {
    double mixRatio;
    double temp = t;

    double vaporPressLiq = 6.1100*Math.exp( 21.8740*(temp - 273.16)/(temp - 7.66) );
    double mixRatioLiq = (622*vaporPressLiq)/(press - vaporPressLiq);

    double vaporPressIce = 6.1100*Math.exp( 17.2690*(temp - 273.16)/(temp - 35.86) );
    double mixRatioIce = (622*vaporPressIce)/(press - vaporPressIce);

    // On a tie the ice value is returned, because the strict less-than fails.
    if ( Math.abs( mixRatioLiq - wv ) < Math.abs( mixRatioIce - wv ) )
      mixRatio = mixRatioLiq;
    else
  	  mixRatio = mixRatioIce;

    return mixRatio;
  }


  /**
   * Returns an empty vector when there is no data; otherwise one row of five strings: the
   * description, latitude and longitude formatted by EdgeUtils.twoDigits, the month/day/year date,
   * and the time with " Z" appended.
   */
  public Vector getGroupCollocationInfo()
  {
    Vector collocationInfo = new Vector();

    if ( containsData() )
    {
      Vector station = new Vector( 5 );
  	  station.add( getGroupDescription() );

  	  String tmpStr = "";
  	  tmpStr += EdgeUtils.twoDigits( getLatitude() );
  	  station.add( tmpStr );

  	  tmpStr = "";
  	  tmpStr += EdgeUtils.twoDigits( getLongitude() );
  	  station.add( tmpStr );

  	  station.add( getDateString() );
  	  station.add( getTimeString() + " Z" );

  	  collocationInfo.add( station );
	  }

    return collocationInfo;
  }


  /**
   * Returns one vector per profile name, each holding the description, a label, and the
   * temperature, dewpoint and water-vapor profiles in that order, with null profiles added as
   * null. The profile getters build new Profile objects on each call, so the pressure truncation
   * below changes only the objects returned here.
   */
  public Vector[] getProfileData()
  {
  	String name = getGroupDescription();
  	String[] profileName = getProfileNames();
  	Profile[] temperature = getTemperatureProfiles();
  	Profile[] dewpoint = getDewpointProfiles();
  	Profile[] watervap = getWaterVaporProfiles();

  	Vector[] allProfiles = new Vector[profileName.length];

  	for ( int i = 0; i < profileName.length; i++ )
  	{
      allProfiles[i] = new Vector(5);
      allProfiles[i].add( name );

      // Entry 0 equals the description and is relabelled "Retrieval"; entry 1 keeps "1st Guess"
      // with its leading spaces trimmed.
      if ( profileName[i].equals(name) ) profileName[i] = "Retrieval";
      allProfiles[i].add( profileName[i].trim() );

      // trim pressure values
            if ( temperature[i] != null )
      {
        float newPres;
        for ( int t = 0; t < temperature[i].getNumberOfPoints(); t++ )
        {
          float oldPres = temperature[i].getPressure( t );
          // Pressures are truncated, not rounded, to a precision that depends on size: 0.456
          // becomes 0.45, 5.67 becomes 5.6 and 852.7 becomes 852.0.
          if ( oldPres < 1.0f )
            newPres = (int)(oldPres*100f)/100f;
          else if ( oldPres < 10.0f )
            newPres = (int)(oldPres*10f)/10f;
          else
            newPres = (int)oldPres/1f;
          temperature[i].setPressure( t, newPres );
        }
      }
      allProfiles[i].add( temperature[i] );

  	  // Dewpoint pressures get the same size-based truncation as the temperature pressures.
  	  if ( dewpoint[i] != null )
  	  {
  	    float newPres;
  	    for ( int t = 0; t < dewpoint[i].getNumberOfPoints(); t++ )
	      {
	        float oldPres = dewpoint[i].getPressure( t );
          if ( oldPres < 1.0f )
            newPres = (int)(oldPres*100f)/100f;
          else if ( oldPres < 10.0f )
            newPres = (int)(oldPres*10f)/10f;
          else
            newPres = (int)oldPres/1f;
          dewpoint[i].setPressure( t, newPres );
        }

  	  }
      allProfiles[i].add( dewpoint[i] );

      if ( watervap[i] != null )
      {
        float newPres;
        for ( int t = 0; t < watervap[i].getNumberOfPoints(); t++ )
	      {
	        float oldPres = watervap[i].getPressure( t );
          if ( oldPres < 1.0f )
            newPres = (int)(oldPres*100f)/100f;
          else if ( oldPres < 10.0f )
            newPres = (int)(oldPres*10f)/10f;
          else
            newPres = (int)oldPres/1f;
          watervap[i].setPressure( t, newPres );
        }
      }
      allProfiles[i].add( watervap[i] );
    }

    return allProfiles;
  }


  /**
   * Returns all data contained in this GoesRecord as a vector of components.
   * Tables are constructed to contain the most important information
   * Parameter Data
   * Level Data
   * Brightness Temperatures
   */
  public Vector getDataGroupData()
  {
  	// Adds a blank label, the bold description and another blank label, then either five labels
  	// saying no satellite match was made or the parameter, level and brightness components in that
  	// order.
  	Vector dataGroupData = new Vector();

  	dataGroupData.add( new JLabel( " " ) );
  	String tmpStr = "<html><font size=+1><bold>";
 	  tmpStr += getGroupDescription() + "</bold></font></html>";
 	  dataGroupData.add( new JLabel(tmpStr) );
 	  dataGroupData.add( new JLabel( " " ) );

  	// Reads the field directly, and the no-data branch touches no buffer offset, so it also works
  	// for a record that never got a buffer.
  	if ( !contains_data )
  	{
  	  dataGroupData.add( new JLabel( " " ) );
      dataGroupData.add( new JLabel( "Satellite Not Available" ) );
      dataGroupData.add( new JLabel( " " ) );
      dataGroupData.add( new JLabel( "The selected satellite was not matched to the other" ) );
      dataGroupData.add( new JLabel( "satellite/radiosondes in this collocation." ) );
	  }
	  else
	  {
  	  // add parameter information
  	  Vector param_data = buildParameterTable();
  	  for ( int t = 0; t < param_data.size(); t++ )
  	  {
  	  	Object data_to_add = param_data.elementAt(t);
  	    dataGroupData.add( data_to_add );
  	  }

      // now add level data
      Vector level_data = buildLevelDataTable();
      for ( int t = 0; t < level_data.size(); t++ )
        dataGroupData.add( level_data.elementAt(t) );

      // now add brightness temps
      Vector bright_temps = buildBrightnessTemperatureTable();
      for ( int t = 0; t < bright_temps.size(); t++ )
        dataGroupData.add( bright_temps.elementAt(t) );
    }

    return dataGroupData;
  }


  /**
   * Builds a two-column name/value JTable with empty headers from fixed offsets and returns it
   * inside one left-aligned white panel. A row shows "not available" when its offset holds -32768;
   * scaled rows divide by 100 and show two decimals, while flags and counts show the raw integer.
   */
  private Vector buildParameterTable()
  {
  	Vector parameter_data = new Vector();

  	Vector column_names = new Vector();
  	column_names.add( "" );
  	column_names.add( "" );

  	Vector row_data = new Vector();

  	// QC
  	Vector temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Quality Flag" );
  	if ( getQCFlag() )
  	  temp_row_data.add( "Pass" );
  	else
  	  temp_row_data.add( "Fail" );
  	row_data.add( temp_row_data );

  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( " " );
  	temp_row_data.add( " " );
  	row_data.add( temp_row_data );

   	// Satellite
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Satellite" );
  	// Code 1 shows East, 2 shows West, and any other value, including -32768, shows not available.
  	if ( buffer[397] == 1 )
  	  temp_row_data.add( "East" );
    else if ( buffer[397] == 2 )
	    temp_row_data.add( "West" );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	 // Data Frame
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Data Frame" );
  	if ( buffer[398] != -32768 )
  	  temp_row_data.add( "" + buffer[398] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// User Modification Flag
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "User Modification Flag" );
  	if ( buffer[1] != -32768 )
  	  temp_row_data.add( "" + buffer[1] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Serial ID Number
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Serial ID Number" );
  	if ( buffer[2] != -32768 )
  	  temp_row_data.add( "" + buffer[2] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Channel Flags 1-6
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Channel Flags 1-6" );
  	if ( buffer[9] != -32768 )
  	  temp_row_data.add( "" + buffer[9] );
    else
      temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Channel Flags 7-12
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Channel Flags 7-12" );
  	if ( buffer[10] != -32768 )
  	  temp_row_data.add( "" + buffer[10] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Channel Flags 13-18
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Channel Flags 13-18" );
  	if ( buffer[11] != -32768 )
  	  temp_row_data.add( "" + buffer[11] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Quality Test Flags 1-5
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Quality Test Flags 1-5" );
  	if ( buffer[12] != -32768 )
  	  temp_row_data.add( "" + buffer[12] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Quality Test Flags 6-10
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Quality Test Flags 6-10" );
  	if ( buffer[13] != -32768 )
  	  temp_row_data.add( "" + buffer[13] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Skin Temp Chan Selection Flag
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Skin Temp Chan Selection Flag" );
  	if ( buffer[14] != -32768 )
  	  temp_row_data.add( "" + buffer[14] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Recursive Filter Flag
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Recursive Filter Flag" );
  	if ( buffer[15] != -32768 )
  	  temp_row_data.add( "" + buffer[15] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Detector Number
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Detector Number" );
  	if ( buffer[16] != -32768 )
  	  temp_row_data.add( "" + buffer[16] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// blank line
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( " " );
  	temp_row_data.add( " " );
  	row_data.add( temp_row_data );

  	// Bi-directional Reflectance
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Bi-directional Reflectance" );
  	// Offsets 89, 90, 91 and 96 to 104 are stored in hundredths, so 4512 shows as 45.12.
  	if ( buffer[89] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[89]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Solar Zenith Angle
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Solar Zenith Angle" );
  	if ( buffer[90] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[90]/100f) );
    else
	    temp_row_data.add( "not available" );
	row_data.add( temp_row_data );

  	// Local Zenith Angle
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Local Zenith Angle" );
  	if ( buffer[91] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[91]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Conv Available Pot Energy
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Conv Available Pot Energy" );
  	// Dividing by 1f only turns the short into a float for EdgeUtils.oneDigit; the value is not
  	// scaled.
  	if ( buffer[92] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.oneDigit(buffer[92]/1f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Retrieval Type
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Retrieval Type" );
  	if ( buffer[95] != -32768 )
  	  temp_row_data.add( "" + buffer[95] );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Skin Temperature
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Skin Temperature" );
  	if ( buffer[96] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[96]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Total Precipitable Water
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Total Precipitable Water" );
  	if ( buffer[97] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[97]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Lifted Index
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Lifted Index" );
  	if ( buffer[98] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[98]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Guess TPW
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Guess TPW" );
  	if ( buffer[99] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[99]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Guess Lifted Index
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Guess Lifted Index" );
  	if ( buffer[100] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[100]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// add blank line
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( " " );
  	temp_row_data.add( " " );
  	row_data.add( temp_row_data );

  	// Precipitable Water (1000-900 mb)
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Precipitable Water (1000-900 mb)" );
  	if ( buffer[101] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[101]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Precipitable Water (900-700 mb)
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Precipitable Water (900-700 mb)" );
  	if ( buffer[102] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[102]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Precipitable Water (700-300 mb)
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Precipitable Water (700-300 mb)" );
  	if ( buffer[103] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[103]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );

  	// Long Wave Flux
  	temp_row_data = new Vector( 2 );
  	temp_row_data.add( "Long Wave Flux" );
  	if ( buffer[104] != -32768 )
  	  temp_row_data.add( "" + EdgeUtils.twoDigits(buffer[104]/100f) );
    else
	    temp_row_data.add( "not available" );
  	row_data.add( temp_row_data );


	  // finally, create the table
  	JTable param_table = new JTable( row_data, column_names );
  	// Auto-resize is off so Swing does not stretch the columns to fill the panel.
  	param_table.setShowHorizontalLines( false );
  	param_table.setShowVerticalLines( false );
  	param_table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

  	EdgeUtils.adjustTableColumnPreferredWidths( param_table, 10 );

    // add the table to a panel
 		JPanel param_pane = new JPanel();
 		param_pane.setBackground( Color.white );
    param_pane.setLayout( new FlowLayout(FlowLayout.LEFT) );
    // The table goes into the panel without a JScrollPane, so Swing does not show its header row.
    param_pane.add( param_table );
    parameter_data.add( param_pane );

    return parameter_data;
  }


  /**
   * Returns the level data as a vector of J-Components.
   */
  public Vector buildLevelDataTable()
  {
    // Returns a spacer label, a bold title and a panel holding a six-column grid of all 40 levels,
    // with missing cells shown as a single space; it reads the buffer without checking
    // contains_data.
    Vector level_data_table = new Vector();

    level_data_table.add( new JLabel( " " ) );
    String tmpStr = "<html><font size=+1><bold>";
 	  tmpStr += "Level Data</bold></font></html>";
 	  level_data_table.add( new JLabel(tmpStr) );

    Vector column_names = new Vector();
    column_names.add( "Pressure" );
    column_names.add( "Temperature" );
    column_names.add( "1st Guess\nTemperature" );
    column_names.add( "Dewpoint\nTemperature" );
    column_names.add( "1st Guess\nDwpt Temp" );
    column_names.add( "Geopotential\nHeight" );

    Vector row_data = new Vector();

    // Rows run from level 40 down to 1, so array index 39 is the top row; each offset is one less
    // than the array's start plus row, so row r reads index r-1, and row 40 reads pressure at
    // offset 155.
    for ( int row = 40; row >= 1; row-- )
    {
      Vector temp_row = new Vector( 6 );

      // add pressure
      String tmp_pressure = "";
      if ( buffer[115+row] != -32768 )
        tmp_pressure += EdgeUtils.oneDigit( buffer[115+row]/10f );
      else
        tmp_pressure += " ";
      temp_row.add( tmp_pressure );

      // add retrieved obs temp
      String tmp_retr_obs_temp = "";
      if ( buffer[156+row] != -32768 )
        tmp_retr_obs_temp += EdgeUtils.twoDigits( buffer[156+row]/100f );
      else
        tmp_retr_obs_temp += " ";
      temp_row.add( tmp_retr_obs_temp );

      // add retrieved 1st guess temp
      String tmp_retr_guess_temp = "";
      if ( buffer[279+row] != -32768 )
        tmp_retr_guess_temp += EdgeUtils.twoDigits(buffer[279+row]/100f);
      else
        tmp_retr_guess_temp += " ";
      temp_row.add( tmp_retr_guess_temp );

      // add retrieved dewpt temp
      String tmp_retr_dewpt_temp = "";
      if ( buffer[197+row] != -32768 )
        tmp_retr_dewpt_temp += EdgeUtils.twoDigits(buffer[197+row]/100f);
      else
        tmp_retr_dewpt_temp += " ";
      temp_row.add( tmp_retr_dewpt_temp );

      // add retrieved guess dewpt temp
      String tmp_retr_guess_dewpt_temp = "";
      if ( buffer[320+row] != -32768 )
        tmp_retr_guess_dewpt_temp += EdgeUtils.twoDigits(buffer[320+row]/100f);
      else
        tmp_retr_guess_dewpt_temp += " ";
      temp_row.add( tmp_retr_guess_dewpt_temp );

      // add geopotential height
      String tmp_gph = "";
      // Geopotential height is shown as the raw stored integer from offsets 239 to 278, with no
      // scaling.
      if ( buffer[238+row] != -32768 )
        tmp_gph += buffer[238+row];
      else
        tmp_gph += " ";
      temp_row.add( tmp_gph );

      // finally, add the entire row
      row_data.add( temp_row );
    }


    JTable level_data = new JTable( row_data, column_names );
    level_data.setShowHorizontalLines( true );
    level_data.setShowVerticalLines( true );
    level_data.setGridColor( Color.gray );
    level_data.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

    // use custom header renderer to display column headers on multiple lines
    MultiLineHeaderRenderer header_renderer = new MultiLineHeaderRenderer();
    // One renderer instance is shared by all six columns.
    Enumeration enum1 = level_data.getColumnModel().getColumns();
    while ( enum1.hasMoreElements() )
      ((TableColumn)enum1.nextElement()).setHeaderRenderer( header_renderer );

    EdgeUtils.adjustTableColumnPreferredWidths( level_data, 5 );

    // have to watch out for multi-lined header in table
    JPanel leveldata_pane = new JPanel();
    leveldata_pane.setBackground( Color.white );
    leveldata_pane.setLayout( new BorderLayout() );
    // Because the table is not inside a JScrollPane its header is not shown on its own, so it is
    // placed at the top of the BorderLayout ("First" is PAGE_START) above the table.
    leveldata_pane.add( level_data.getTableHeader(), "First" );
    leveldata_pane.add( level_data, "Center" );

    // add everything to main panel
    JPanel main_pane = new JPanel();
    main_pane.setBackground( Color.white );
    main_pane.setLayout( new FlowLayout(FlowLayout.LEFT) );
    main_pane.add( leveldata_pane );

    level_data_table.add( main_pane );

    return level_data_table;
  }


  /**
   * Returns table(s) containing brightness temperature data.
   */
   public Vector buildBrightnessTemperatureTable()
   {
     // Builds an 18-row table with a level number and four brightness-temperature columns, wrapped
     // in panels the same way as buildLevelDataTable.
     Vector bright_temp_table = new Vector();

     bright_temp_table.add( new JLabel( " " ) );
     String tmpStr = "<html><font size=+1><bold>";
  	  tmpStr += "Brightness Temperatures</bold></font></html>";
  	  bright_temp_table.add( new JLabel(tmpStr) );

     Vector column_names = new Vector();
     column_names.add( "Level" );
     column_names.add( "Observed\n(TBO)" );
     column_names.add( "Bias Corrected\n(TBB)" );
     column_names.add( "1st Guess\n(TBC)" );
     column_names.add( "Sounding\n(TBR)" );

     Vector row_data = new Vector();

     for ( int row = 0; row < 18; row++ )
     {
       Vector temp_row = new Vector( 5 );

       // add level number ( not part of data record )
       String tmp_level_num = "";
       tmp_level_num += ( row + 1 );
       temp_row.add( tmp_level_num );

       // add observed value
       String tmp_obs = "";
       // row+17 covers offsets 17 to 34; the other three columns start at 35, 53 and 71, each 18
       // apart, and all show hundredths with two decimals.
       if ( buffer[row+17] != -32768 )
         tmp_obs += EdgeUtils.twoDigits( buffer[row+17]/100f );
       else
         tmp_obs += " ";
       temp_row.add( tmp_obs );

       // add bias corrected value
       String tmp_bias_cor = "";
       if ( buffer[row+35] != -32768 )
         tmp_bias_cor += EdgeUtils.twoDigits( buffer[row+35]/100f );
       else
         tmp_bias_cor += " ";
       temp_row.add( tmp_bias_cor );

       // add 1st guess value
       String tmp_first_guess = "";
       if ( buffer[row+53] != -32768 )
         tmp_first_guess += EdgeUtils.twoDigits( buffer[row+53]/100f );
       else
         tmp_first_guess += " ";
       temp_row.add( tmp_first_guess );

       // add sounding value
       String tmp_sounding = "";
       if ( buffer[row+71] != -32768 )
         tmp_sounding += EdgeUtils.twoDigits( buffer[row+71]/100f );
       else
         tmp_sounding += " ";
       temp_row.add( tmp_sounding );

       // finally, add the entire row
       row_data.add( temp_row );
     }


   JTable bright_temp = new JTable( row_data, column_names );
   bright_temp.setShowHorizontalLines( true );
   bright_temp.setShowVerticalLines( true );
   bright_temp.setGridColor( Color.gray );
   bright_temp.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

   MultiLineHeaderRenderer header_renderer = new MultiLineHeaderRenderer();
   Enumeration enum1 = bright_temp.getColumnModel().getColumns();
   while ( enum1.hasMoreElements() )
     ((TableColumn)enum1.nextElement()).setHeaderRenderer( header_renderer );

   EdgeUtils.adjustTableColumnPreferredWidths( bright_temp, 5 );

   // have to watch out for multi-lined header in table
   JPanel bright_temp_pane = new JPanel();
   bright_temp_pane.setBackground( Color.white );
   bright_temp_pane.setLayout( new BorderLayout() );
   // The header is placed by hand for the same reason as in buildLevelDataTable.
   bright_temp_pane.add( bright_temp.getTableHeader(), "First" );
   bright_temp_pane.add( bright_temp, "Center" );

   // add everything to main panel
   JPanel main_pane = new JPanel();
   main_pane.setBackground( Color.white );
   main_pane.setLayout( new FlowLayout(FlowLayout.LEFT) );
   main_pane.add( bright_temp_pane );

   bright_temp_table.add( main_pane );

   return bright_temp_table;
 }


}
