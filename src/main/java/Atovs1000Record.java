/*
 * Decodes one 500-value record of scaled 16-bit integers from a satellite sounding retrieval into
 * profiles, interpolated values, summary vectors and Swing display tables. Data enters through
 * addDataBuffer, either directly or through the three-argument constructor. That method copies the
 * values and sets the contains-data flag, and every other method reads fixed positions from the
 * private copy. In the raw buffer Short.MIN_VALUE marks a missing value. The private array
 * builders decode values (divide by 64 for temperatures, exp(v/1024) for water vapor) into float
 * arrays that use -999.99 for missing and blank any level whose pressure exceeds
 * getSurfacePressure. The profile, vstats and getDataValue methods build on those arrays and on
 * PressureLevels, while getDataGroupData chains the parameter, level and brightness temperature
 * tables for display.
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
 * A DataGroup backed by one fixed-layout buffer. Every accessor except the name, type and
 * contains-data getters reads buffer, so buffer must be loaded before any of them is called.
 */
public class Atovs1000Record
    extends DataGroup
{
    /**
     * Private copy of the record; each field sits at a fixed index (for example 23 and 24 for
     * position, 44 to 85 for retrieved temperatures), and Short.MIN_VALUE at any index means that
     * field is missing.
     */
    private short[]             buffer;
    private int                data_group_type;
    /**
     * Used as the retrieval profile name and table heading; getProfileData compares profile names
     * against it to pick the "Retrieval" label.
     */
    private String              data_group_name;

    /**
     * True once addDataBuffer has seen at least one non-missing value; the profile builders and
     * getDataGroupData return null profiles or a "not available" notice when it is false.
     */
    private boolean contains_data;

	/**
	 * Creates a group and fills it from the given data buffer.
	 * @param data - 500 element array containing data
	 * @param name - group description
	 * @param type - group type
	 */
	public Atovs1000Record(short[] data, String name, int type)
	{
		data_group_name = name;
                data_group_type = type;
		// addDataBuffer copies the data and sets contains_data, so the group is fully usable once
		// this constructor returns; data needs at least 500 elements.
		addDataBuffer(data);
	}


	/**
	 * Creates an empty group; the data is added later through addDataBuffer.
	 */
	 public Atovs1000Record(String name, int type)
	 {
		// buffer stays null here, so any accessor that reads it throws until addDataBuffer is
		// called.
		contains_data = false;
		data_group_name  = name;
                data_group_type = type;
	 }

	 /**
	  * Name and type keep their Java defaults (null and 0), and buffer is null until addDataBuffer
	  * runs.
	  */
	 public Atovs1000Record()
	 {
		contains_data = false;
	 }

	 /**
	  * The buffer in this collection contains more than one argument.  Rather
	  * than use a wrapper class, the data is set(or reset(?)) through this
	  * method.  FixMe: Do something better.
	  * @param data - 500 element array containing data
	  */
	 public void addDataBuffer(short[] data)
	 {
		// Reset first so that a replacement buffer is judged only on its own values, not on data
		// loaded earlier.
		contains_data = false;

                // A new array is made on each call, so the record never shares the caller's array
                // and later changes to that array do not reach it.
                buffer = new short[500];
		// Exactly the first 500 elements are read: a shorter array throws
		// ArrayIndexOutOfBoundsException, and elements past 500 are ignored.
		for(int x = 0; x < 500; x++)
                    {
                      buffer[x] = data[x];

                      // A single non-missing value anywhere in the 500 is enough to set the flag;
                      // a buffer that is all Short.MIN_VALUE leaves it false.
                      if(buffer[x] != Short.MIN_VALUE)
                        contains_data = true;
		    }
	 }

         /**
          * Returns the flag that indicates if this DataGroup contains data.
          * @return contains_data - The return value will be true if at least one
          * value in the buffer is not missing.
          */
         public boolean containsData() {
           return contains_data;
         }

         public int getGroupType() {
           return data_group_type;
         }

         public String getGroupDescription() {
           return data_group_name;
         }

         public String getExtraGroupInfo() {
           return "";
         }

         public float getLatitude() {
           // Stored in 1/128 degree units, so a raw 5120 gives 40.0; no missing check is made, so
           // a raw Short.MIN_VALUE comes out as -256.0.
           return (float)buffer[23] / (float)128.0;
         }

         public float getLongitude() {
           // Same 1/128 scaling as latitude, read from index 24.
           return (float)buffer[24] / (float)128.0;
         }

         /**
          * Builds month/day/year from three packed fields: year from index 18, month from the last
          * two digits of index 25, and day from the hundreds of index 26.
          */
         public String getDateString() {
           short year = buffer[18];
           int month = (int)buffer[25] % 100;
           // Index 26 packs day*100 + hour, so integer division by 100 keeps the day;
           // getTimeString takes the hour from the same field with % 100.
           int day  = (int)buffer[26] / 100;
           String s = "" + month + "/";
           // Only the day is zero-padded, the month is not: a raw 514 at index 26 gives day 5 and
           // writes "05".
           if(day < 10)
             s = s + "0";
           s = s + day + "/" + year;
           return s;
         }
		 /**
		  * Packs the same fields into one sortable integer, year*10000 + month*100 + day; month 7,
		  * day 5 adds 705 to year*10000.
		  */
		 public int getDate() { return ((int)buffer[18] * 100 * 100) + ((int)buffer[25] % 100 * 100) + (int)buffer[26] / 100; }

         public String getTimeString() {
           // Hour is the low two digits of index 26 and index 27 packs minutes*100 + seconds. For
           // example 1514 and 305 give hour 14, minute 3 and second 5, formatted as "14:03:05".
           int hour = (int)buffer[26] % 100;
           int mins = (int)buffer[27] / 100;
           int secs = (int)buffer[27] % 100;
           String s = "" + hour + ":";
           if(hour < 10)
             s = "0" + s;
           if(mins < 10)
             s = s + "0" + mins + ":";
           else
             s = s + mins + ":";
           if(secs < 10)
             s = s + "0" + secs;
           else
             s = s + secs;
           return s;
         }
		 /**
		  * Index 27 already holds minutes*100 + seconds, so it is added whole: hour 14 with 305
		  * gives 140305.
		  */
		 public int getTime() { return ((int)buffer[26] % 100 * 100 * 100) + (int)buffer[27]; }

         /**
          * Maps the terrain code at index 29: 0 Sea, 1 Land, 2 Coast, 10 Ice, 11 Snow; any other
          * code, missing included, shows "(invalid value)".
          */
         public String getTerrainString() {
           String s;
           if(buffer[29] == 0)
             s = "Sea";
           else if(buffer[29] == 1)
             s = "Land";
           else if(buffer[29] == 2)
             s = "Coast";
           else if(buffer[29] == 10)
             s = "Ice";
           else if(buffer[29] == 11)
             s = "Snow";
           else
             s = "(invalid value)";
           return s;
         }
		 public int getTerrain() { return (int)buffer[29]; }
		 public boolean hasSeaNonseaValue() { return true; }
		 /**
		  * Returns 0 only for terrain code 0 (Sea); land, coast, ice, snow, missing and unknown
		  * codes all give 1.
		  */
		 public int getSeaNonseaValue() {

		   int value = 0;
		   if(getTerrain() != 0)
		     value = 1;

		   return value;
		 }

         /**
          * The group reports that it carries no QC flag; getQCFlag returns true regardless of the
          * buffer.
          */
         public boolean hasQCFlag() {return false;}

         public boolean getQCFlag() {return true;}

	 public boolean hasCloudFlag()
	 {
		return true;
	 }

	 /**
	  * Classifies the raw value at index 440 into 0, 1 or 2 by thresholds; a raw 15 gives 1 and a
	  * raw 35 gives 2, while a missing value returns Short.MIN_VALUE.
	  */
	 public int getCloudFlag()
	 {
	 	/*	0 - no cloud, 1 - up to 20, 2 - more than 20, Short.MIN_VALUE - missing	*/
                int cloud_value = Short.MIN_VALUE;
                if(buffer[440] != Short.MIN_VALUE)
                {
                  // Dividing by 1.0 only converts to float, so the thresholds are compared against
                  // the raw stored number, not the 1/100 scaling used for the Cloud Amount row in
                  // getDataStrings.
                  float cloud_amt = (float)buffer[440] / (float)1.0;
                  if(cloud_amt <= 0)
                    cloud_value = 0;
                  else if(cloud_amt > 0 && cloud_amt <= 20)
                    cloud_value = 1;
                  else if(cloud_amt > 20)
                    cloud_value = 2;
          	}

		return (cloud_value);
	 }

         public boolean hasDayNightFlag() { return true; }

         /**
          * Returns 0 only when index 30 is 0; 1, a missing value or any other code all return 1,
          * while getDayNight labels anything besides 0 and 1 as invalid.
          */
         public int getDayNightFlag() {
           int flag = Short.MIN_VALUE;
           int day_night;
           if(buffer[30] == 0)
             day_night = 0;
           else
             day_night = 1;
           return day_night;
         }

         /**
          * Same index 30 as getDayNightFlag, but as a label: 0 "Night", 1 "Day", anything else
          * "(invalid value)".
          */
         public String getDayNight() {
           String s;
           if(buffer[30] == 0)
             s = "Night";
           else if(buffer[30] == 1)
             s = "Day";
           else
             s = "(invalid value)";
           return s;
         }

	 /**
	  * The model level at index 324 is capped at 40, so a raw 45 returns 40; Short.MIN_VALUE
	  * passes through unchanged because min keeps the smaller value, which lets callers test for
	  * missing.
	  */
	 private int getSurfaceLevel()
	 {
		/* Get the surface level */
           return Math.min(buffer[324], 40);
	 }


         /**
          * Returns the pressure at the surface level, or Short.MIN_VALUE if the
          * surface level is missing.
          */
         public float getSurfacePressure() {
           // Stays Short.MIN_VALUE (as a float, -32768.0) when the surface level is missing; every
           // surface mask in this class checks for exactly that value.
           float surface_pres = (float)Short.MIN_VALUE;
           int surface_level = getSurfaceLevel();
           if(surface_level != Short.MIN_VALUE)
            {
              PressureLevels pres = new PressureLevels();
              // PressureLevels is indexed by 1-based level here, matching the p+1 and p+24 offsets
              // the profile builders use.
              surface_pres = pres.getPressure(surface_level);
            }
            return surface_pres;
         }


         /**
          * Returns a Vector containing four entries, 0=group description,
          * 1=surface pressure, 2=surface temp, 3=sea/ice/land flag.
          * @return Vector
          */
         public Vector getSurfaceData() {
           // Entries in order: description, surface pressure, surface temperature, terrain code;
           // missing numbers are Short.MIN_VALUE as Float.
           Vector surface_data = new Vector(4);
           surface_data.add(getGroupDescription());
           float surface_pres = getSurfacePressure();
           // Zero or negative pressures are folded into the same missing marker as a missing
           // surface level.
           if(surface_pres <= (float)0)
             surface_pres = (float)Short.MIN_VALUE;
           surface_data.add(new Float(surface_pres));
           float surface_temp = (float)Short.MIN_VALUE;
           if(surface_pres != (float)Short.MIN_VALUE)
           {
            // The surface level is 1-based while getRetrievedTempValue takes a 0-based index,
            // hence the -1; with the level capped at 40, the index is at most 39, inside the 42
            // temperatures.
            surface_temp = getRetrievedTempValue(getSurfaceLevel() - 1);
            // A temperature at or below 0 K, including the -999.99 missing marker, is stored as
            // Short.MIN_VALUE.
            if(surface_temp > (float)0)
               surface_data.add(new Float(surface_temp));
            else
               surface_data.add(new Float((float)Short.MIN_VALUE));
           }
           else
             surface_data.add(new Float((float)Short.MIN_VALUE));
           // The raw terrain code from index 29 is passed on, not the text from getTerrainString.
           int surface_type = getTerrain();
           surface_data.add(new Integer(surface_type));
           return surface_data;
         }

         /**
          * Index 0 is the retrieval and index 1 the first guess; getProfileTypes and the three
          * profile builders use the same order, and getProfileData pairs their arrays by that
          * index.
          */
         public String[] getProfileNames() {
           String[] prof_names = new String[2];
           prof_names[0] = getGroupDescription();
           prof_names[1] = "1st Guess";
           return prof_names;
         }
         public int[] getProfileTypes() {
           int[] prof_types = new int[2];
           prof_types[0] = RETRIEVAL;
           prof_types[1] = FIRST_GUESS;
           return prof_types;
         }

         /**
          * Returns a two-element array, retrieval then first guess; either element is null when
          * there is no data or when no level survives filtering.
          */
         public Profile[] getTemperatureProfiles() {
           Profile[] profiles = new Profile[2];
           if(!containsData()) {
             for(int x=0; x<2; x++)
               profiles[x] = null;
           }
           else {
             // The 42 temperature levels map to PressureLevels levels 1 to 42 through p+1.
             int num_pres = 42;
             PressureLevels levels = new PressureLevels();
             float surface_pres = getSurfacePressure();
             String name = getGroupDescription();
             profiles[0] = new Profile(0, name, 0, Color.black, 1, 0);
             float retrieved_temps[] = getRetrievedTemps();
             for(int p=0; p<num_pres; p++) {
               // Skips the -999.99 marker, which covers both missing values and levels blanked
               // below the surface by getRetrievedTemps.
               if(retrieved_temps[p] != -999.99f)
                 profiles[0].addItem(levels.getPressure(p+1), retrieved_temps[p]);
             }
             profiles[0].setSurfacePressure(surface_pres);
             profiles[0].trimProfile();
             // An empty profile becomes null so callers test for null rather than for an empty
             // profile.
             if(profiles[0].getNumberOfPoints() == 0)
               profiles[0] = null;
             // The leading spaces in this name are removed later by getProfileData's trim.
             profiles[1] = new Profile(0, "   1st Guess", 0, Color.black, 1, 0);
             float guess_temps[] = getRetrievedGuessTemps();
             for(int p=0; p<num_pres; p++) {
               // Guess values are kept only if above 0, which drops -999.99 and any nonpositive
               // value.
               if(guess_temps[p] > 0f)
                 profiles[1].addItem(levels.getPressure(p+1), guess_temps[p]);
             }
             profiles[1].setSurfacePressure(surface_pres);
             profiles[1].trimProfile();
             if(profiles[1].getNumberOfPoints() == 0)
               profiles[1] = null;
	          }
           return profiles;
         }

         /**
          * Builds the retrieved and the 1st guess dewpoint profiles from the
          * water vapor values.
          * @return Profile[] - The method will always return a 2 element array, but
          * elements may be null.
          */
         public Profile[] getDewpointProfiles() {
           Profile[] profiles = new Profile[2];
           if(!containsData()) {
             for(int x=0; x<2; x++)
               profiles[x] = null;
           }
           else {
             // The 19 moisture levels map to pressure levels 24 to 42 through p+24; p=0 reads
             // level 24 and p=18 level 42.
             int num_pres = 19;
             PressureLevels levels = new PressureLevels();
             float surface_pres = getSurfacePressure();
             float surface_dewpoint = getSurfaceLevel();
             String name = getGroupDescription();
             profiles[0] = new Profile(0, name, 0, Color.black, 1, 1);
             float retrieved_dewpts[] = getRetrievedDewpoints();
             for(int p=0; p<num_pres; p++) {
               // Skips -999.99; entries 17 and 18 are always -999.99 from getRetrievedWaterVapor,
               // so at most 17 points can be added.
               if(retrieved_dewpts[p] != -999.99f)
                 profiles[0].addItem(levels.getPressure(p+24), retrieved_dewpts[p]);
             }
             profiles[0].setSurfacePressure(surface_pres);
             profiles[0].trimProfile();
             if(profiles[0].getNumberOfPoints() == 0)
              	profiles[0] = null;
             profiles[1] = new Profile(0, "   1st Guess", 0, Color.black, 1, 1);
             float guess_dewpts[] = getRetrievedGuessDewpoints();
             for(int p=0; p<num_pres; p++) {
               // Any value above -999.99 is kept here, so unlike the first guess temperatures,
               // negative dewpoint values are not dropped.
               if(guess_dewpts[p] > -999.99f)
                 profiles[1].addItem(levels.getPressure(p+24), guess_dewpts[p]);
             }
             profiles[1].setSurfacePressure(surface_pres);
             profiles[1].trimProfile();
             if(profiles[1].getNumberOfPoints() == 0)
               profiles[1] = null;
           }
           return profiles;
         }

         /**
          * Same construction as getDewpointProfiles, but the points are the decoded mixing ratios,
          * exp(raw/1024), rather than dewpoints.
          */
         public Profile[] getWaterVaporProfiles() {
           Profile[] profiles = new Profile[2];
           if(!containsData()) {
             for(int x=0; x<2; x++)
               profiles[x] = null;
           }
           else {
             int num_pres = 19;
             PressureLevels levels = new PressureLevels();
             float surface_pres = getSurfacePressure();
             String name = getGroupDescription();
             profiles[0] = new Profile(0, name, 0, Color.black, 1, 1);
             float retrieved_wv[] = getRetrievedWaterVapor();
             for(int p=0; p<num_pres; p++) {
               // Skips -999.99, which covers missing values, levels below the surface and the
               // always blanked entries 17 and 18.
               if(retrieved_wv[p] != -999.99f)
                 profiles[0].addItem(levels.getPressure(p+24), retrieved_wv[p]);
             }
             profiles[0].setSurfacePressure(surface_pres);
             profiles[0].trimProfile();
             if(profiles[0].getNumberOfPoints() == 0)
               profiles[0] = null;
             profiles[1] = new Profile(0, "   1st Guess", 0, Color.black, 1, 1);
             float guess_wv[] = getRetrievedGuessWVapors();
             for(int p=0; p<num_pres; p++) {
               if(guess_wv[p] > -999.99f)
                 profiles[1].addItem(levels.getPressure(p+24), guess_wv[p]);
             }
             profiles[1].setSurfacePressure(surface_pres);
             profiles[1].trimProfile();
             if(profiles[1].getNumberOfPoints() == 0)
               profiles[1] = null;
           }
           return profiles;
         }

         /**
          * Gets the data for the given data type at the given pressure level.
          * @param data_type - type of data.
          * @param pressure - Data level in pressure in millibars.
          * @return float - Returns the requested data value. Returns Short.MIN_VALUE
          * if the pressure is below the surface, if the given data type is not
          * available for this data set, or if there is no data at the given pressure.
          */
         public float getDataValue(int data_type, float pressure) {
           // Stays Short.MIN_VALUE when the requested pressure lies below the surface or the type
           // is 6, 7 or 8.
           float return_value = (float)Short.MIN_VALUE;

           float surface_pres = getSurfacePressure();
           // Pressure grows toward the ground, so pressure <= surface means at or above the
           // surface; with no known surface no level is excluded.
           if(surface_pres == (float)Short.MIN_VALUE || pressure <= surface_pres) {
            /* Data types 6, 7 and 8 are not available from this data set */
            if(data_type == 6 || data_type == 7 || data_type == 8)
              return_value =  (float)Short.MIN_VALUE;
            else if(data_type == 0 || data_type == 3) {
              PressureLevels levels = new PressureLevels();
              float[] pres = levels.getPressures();
              float[] temp_data = getRetrievedTemps();
              // Type 0 reads the retrieved temperatures and type 3 the first guess, both on the 42
              // pressures from getPressures.
              if(data_type == 3)
                temp_data = getRetrievedGuessTemps();
              return_value = EdgeUtils.interpolateTemperature(pressure, temp_data, pres);
            }
            else {
              PressureLevels levels = new PressureLevels();
              float[] pres = levels.getWVPressures();
              float[] wv_data = getRetrievedWaterVapor();
              // Types 4 and 5 use the first guess; every other type that reaches this branch (1, 2
              // or any unlisted value) uses the retrieval.
              if(data_type == 4 || data_type == 5)
                wv_data = getRetrievedGuessWVapors();
              /* Water vapor data must be converted to dewpoint temperature
               * before interpolation can occur. */
              for(int x=0; x<wv_data.length; x++) {
                // Converts in place; getRetrievedWaterVapor and getRetrievedGuessWVapors build a
                // new array on every call, so no stored data is changed.
                if(wv_data[x] != -999.99f)
                  wv_data[x] = EdgeUtils.convertToDewPoint(wv_data[x], pres[x]);
              }

              // Interpolates in dewpoint space over the 19 moisture pressures from getWVPressures.
              return_value = EdgeUtils.interpolateTemperature(pressure, wv_data, pres);

              /*
               * The rest of interpolation is done as dewpoint, but conversion to mixing ratio is
               * required now, since we want the raw data to match the value on the graphs.
               */
              if(return_value != (float)Short.MIN_VALUE && (data_type == 1 || data_type == 4))
                return_value = EdgeUtils.convertToMixingRatio(pressure, return_value);
            }
           }
           return return_value;
         }


         /**
          * Returns two Vectors, the first for the retrieval and the second for
          * the 1st guess, each holding these arrays:
          *  		0 - array of pressure levels (42)
          *		1 - array of temperatures (42)
          *		2 - array of water vapor press levels (19)
          *		3 - array of dewpoints (19)
          * Pressure levels below the surface are set to -999.99.
          */
         public Vector[] getDataForVstats(int index) {
           // The index argument is not read; the result depends only on the buffer.
           Vector[] vstats_data = new Vector[2];
           vstats_data[0] = new Vector(4);
           vstats_data[1] = new Vector(4);

           PressureLevels p_levels = new PressureLevels();
           float[] pressures  = p_levels.getPressures();        //42 pres levels
           float[] wvp_levels = p_levels.getWVPressures();      //19 pres levels

           int surface_level = getSurfaceLevel();
           // Without a known surface level the pressure arrays are returned unmasked, although the
           // value arrays may still be masked by getSurfacePressure.
           if(surface_level != Short.MIN_VALUE){
             float surface_pressure = p_levels.getPressure(surface_level);

             for(int x=0; x<pressures.length; x++)
             {
                // A larger pressure lies deeper than the surface: with a surface of 850 mb, the
                // 925 and 1000 mb levels (if present) become -999.99.
                if(pressures[x] > surface_pressure)
                  pressures[x] = -999.99f;
             }

             for(int x=0; x<wvp_levels.length; x++) {
               if(wvp_levels[x] > surface_pressure)
                 wvp_levels[x] = -999.99f;
              }
           }

           float temps[] = getRetrievedTemps();
           float dewpoints[] = getRetrievedDewpoints();
           // The two Vectors hold the same pressures and wvp_levels array objects, so changing one
           // Vector's pressure array also changes the other.
           vstats_data[0].add(pressures);
           vstats_data[0].add(temps);
           vstats_data[0].add(wvp_levels);
           vstats_data[0].add(dewpoints);

           temps = getRetrievedGuessTemps();
           dewpoints = getRetrievedGuessDewpoints();
           vstats_data[1].add(pressures);
           vstats_data[1].add(temps);
           vstats_data[1].add(wvp_levels);
           vstats_data[1].add(dewpoints);

           return vstats_data;
         }

         /**
          * Each call builds a new PressureLevels; these two helpers supply the pressures that
          * every surface mask below compares against.
          */
         private float[] getPressureLevels() {
           PressureLevels p_levels = new PressureLevels();
           return (p_levels.getPressures()); //42 pres levels
         }
         private float[] getMoisturePressureLevels() {
           PressureLevels p_levels = new PressureLevels();
           return (p_levels.getWVPressures()); //19 pres levels
         }

         /**
          * Decodes buffer indices 44 to 85 in 1/64 K units; a raw 17280 gives 270.0.
          */
         private float[] getRetrievedTemps() {
           int num_pres = 42;
           float[] temps = new float[num_pres];
           float[] pressures = getPressureLevels();
           float surface_pres = getSurfacePressure();

           for(int x=0; x<temps.length; x++) {
             if(buffer[x+44] == Short.MIN_VALUE)
               temps[x] = -999.99f;
             else
               temps[x] = (float)buffer[x+44]/64;

             // The surface mask runs after decoding, so it overrides valid values at levels deeper
             // than the surface.
             if((surface_pres != (float)Short.MIN_VALUE) && (pressures[x] > surface_pres))
               temps[x] = -999.99f;
           }

           return temps;
         }

         /**
          * Gets the retrieved temperature, at the given level, in Kelvins.
          * @param index - Level. Index should be with in this array; 0-41.
          * @return the temperature, or -999.99 if it is missing
          */
         private float getRetrievedTempValue(int index) {
           float temp = -999.99f;
           if(buffer[index+44] != Short.MIN_VALUE)
             temp = ((float)buffer[index+44] / (float)64);

           return temp;
         }

         /**
          * Decodes indices 238 to 256 as exp(raw/1024): a raw 0 gives 1.0 and a raw 2048 gives
          * about 7.389.
          */
         private float[] getRetrievedWaterVapor() {
           int num_levels = 19;
           float surface_pres = getSurfacePressure();
           float[] wv = new float[num_levels];
           float[] pressures = getMoisturePressureLevels();
           for(int x=0; x<wv.length; x++)
           {
             if(buffer[x+238] == Short.MIN_VALUE)
               wv[x] = -999.99f;
             else
               wv[x] = (float)Math.exp(buffer[x+238]/1024.0);

             if((surface_pres != (float)Short.MIN_VALUE) && (pressures[x] > surface_pres))
               wv[x] = -999.99f;
           }
           // Entries 17 and 18 are always blanked, whatever the buffer holds, so they never reach
           // dewpoints, profiles, interpolation or vstats.
           wv[17] = -999.99f;
           wv[18] = -999.99f;

           return wv;
         }

         /**
          * In order to do the interpolation of data, we only hold dewpoint temperatures
          * in the retrieved dewpoint profile, so we combine the mixing ratio profile
          * with the pressure profile in order to convert the values to dewpoints.
          * @return float[] - Dewpoint temperatures, in Kelvins. Returns -999.99 for
          * invalid values.
          */
         private float[] getRetrievedDewpoints() {
           // Converts each mixing ratio with its moisture pressure; -999.99 entries pass through
           // unconverted.
           float[] dewpoints = new float[19];
           float[] water_vapors = getRetrievedWaterVapor();
           float[] pressures = getMoisturePressureLevels();

           float surface_pres = getSurfacePressure();
           for(int x=0; x<dewpoints.length; x++) {
             if(water_vapors[x] == -999.99f)
               dewpoints[x] = -999.99f;
             else
               dewpoints[x] = EdgeUtils.convertToDewPoint(water_vapors[x], pressures[x]);
             // Repeats the surface mask on the pressure array it reads itself, so the result does
             // not depend on the masking done in getRetrievedWaterVapor.
             if((surface_pres != (float)Short.MIN_VALUE) && (pressures[x] > surface_pres))
               dewpoints[x] = -999.99f;
           }
           return dewpoints;
         }

         /**
          * 35 brightness temperatures from indices 86 to 120 in 1/64 K units, one per HIRS and
          * AMSU-A channel row in buildBrightnessTemperatureTable.
          */
         private float[] getRetrievedBTemps() {
           float[] brightness_temps = new float[35];
           for(int x=0; x<brightness_temps.length; x++) {
             if(buffer[x+86] == Short.MIN_VALUE)
               brightness_temps[x] = -999.99f;
             else
               brightness_temps[x] = (float)buffer[x+86]/64;
           }
           return brightness_temps;
           }

         /**
          * First guess temperatures at indices 330 to 371, decoded and masked the same way as
          * getRetrievedTemps.
          */
         private float[] getRetrievedGuessTemps() {
           int num_pres = 42;
           float[] guess_temps = new float[num_pres];
           float[] pressures = getPressureLevels();
           float surface_pres = getSurfacePressure();
           for(int x=0; x<guess_temps.length; x++) {
             if(buffer[x+330] == Short.MIN_VALUE)
               guess_temps[x] = -999.99f;
             else
               guess_temps[x] = (float)buffer[x+330]/64;

             if((surface_pres != (float)Short.MIN_VALUE) && (pressures[x] > surface_pres))
               guess_temps[x] = -999.99f;

           }

           return guess_temps;
         }

         /**
          * First guess mixing ratios at indices 372 to 390, decoded as exp(raw/1024), masked below
          * the surface, with entries 17 and 18 always blanked.
          */
         private float[] getRetrievedGuessWVapors() {
           int num_levels = 19;
           float surface_pres = getSurfacePressure();
           float[] guess_wv = new float[num_levels];
           float[] pressures = getMoisturePressureLevels();
           for(int x=0; x<guess_wv.length; x++)
           {
             if(buffer[x+372] == Short.MIN_VALUE)
               guess_wv[x] = -999.99f;
             else
               guess_wv[x] = (float)Math.exp(buffer[x+372]/(double)1024);
             if((surface_pres != (float)Short.MIN_VALUE) && (pressures[x] > surface_pres))
               guess_wv[x] = -999.99f;

           }
           guess_wv[17] = -999.99f;
           guess_wv[18] = -999.99f;

           return guess_wv;
         }

         /**
          * Same conversion as getRetrievedDewpoints, applied to the first guess mixing ratios.
          */
         private float[] getRetrievedGuessDewpoints() {
           float[] dewpoints = new float[19];
           float[] water_vapors = getRetrievedGuessWVapors();
           float[] pressures = getMoisturePressureLevels();

           float surface_pres = getSurfacePressure();
           for(int x=0; x<dewpoints.length; x++) {
             if(water_vapors[x] == -999.99f)
               dewpoints[x] = -999.99f;
             else
               dewpoints[x] = EdgeUtils.convertToDewPoint(water_vapors[x], pressures[x]);

             if((surface_pres != (float)Short.MIN_VALUE) && (pressures[x] > surface_pres))
               dewpoints[x] = -999.99f;
           }
           return dewpoints;
         }

         /**
          * First guess brightness temperatures at indices 391 to 425, 1/64 K units.
          */
         private float[] getRetrievedGuessBTemps() {
           float[] guess_brightness_temps = new float[35];
           for(int x=0; x<guess_brightness_temps.length; x++) {
             if(buffer[x+391] == Short.MIN_VALUE)
               guess_brightness_temps[x] = -999.99f;
             else
               guess_brightness_temps[x] = (float)buffer[x+391]/64;
           }
           return guess_brightness_temps;
         }

         /**
          * Brightness temperatures without limb correction at indices 161 to 195, 1/64 K units.
          */
         private float[] getNonLimbCorrectedTemps() {
           float[] no_limb_correct = new float[35];
           for(int x=0; x<no_limb_correct.length; x++) {
             if(buffer[x+161] == Short.MIN_VALUE)
               no_limb_correct[x] = -999.99f;
             else
               no_limb_correct[x] = (float)buffer[x+161]/64;
           }
           return no_limb_correct;
         }

         /**
          * Five limb-corrected values at indices 460 to 464, shown as the MHS rows.
          */
         private float[] getLimbCorrectedAmsuB() {
           float[] amsub_limb_correct = new float[5];
           for(int x=0; x<amsub_limb_correct.length; x++) {
             if(buffer[x+460] == Short.MIN_VALUE)
               amsub_limb_correct[x] = -999.99f;
             else
               amsub_limb_correct[x] = (float)buffer[x+460]/64;
           }
           return amsub_limb_correct;
         }

         /**
          * Five non-limb-corrected values at indices 465 to 469.
          */
         private float[] getNonLimbCorrectedAmsuB() {
	   float[] amsub_no_limb_correct = new float[5];
	   for(int x=0; x<amsub_no_limb_correct.length; x++) {
	     if(buffer[x+465] == Short.MIN_VALUE)
	       amsub_no_limb_correct[x] = -999.99f;
	     else
	       amsub_no_limb_correct[x] = (float)buffer[x+465]/64;
	    }
	    return amsub_no_limb_correct;
         }

         /**
          * Only entries 2 to 4 come from the buffer, at indices 310 to 312; entries 0 and 1 are
          * always -999.99.
          */
         private float[] getGuessAmsuB() {
           float[] guess_amsub = new float[5];
           guess_amsub[0] = -999.99f;
           guess_amsub[1] = -999.99f;
           for(int x=2; x<guess_amsub.length; x++) {
             if(buffer[x+308] == Short.MIN_VALUE)
               guess_amsub[x] = -999.99f;
             else
               guess_amsub[x] = (float)buffer[x+308]/64;
           }
           return guess_amsub;
         }

         public float getTPW() {
           // Total precipitable water in 1/128 units at index 259, rounded through twoDigits; no
           // missing check is applied here, unlike the matching row in getDataStrings.
           return EdgeUtils.twoDigits((float)buffer[259]/(float)128.0);
         }

         /**
          * Five entries: description, cloud top pressure, cloud top temperature, cloud amount and
          * an aerosol Boolean, with Short.MIN_VALUE marking missing numbers.
          */
         public Vector getCloudTopData() {
           Vector cloud_top_data = new Vector(5);
           cloud_top_data.add(getGroupDescription());
           float cloud_top_pres = (float)buffer[439] / (float)1.0;
           // A stored 1250 or -777 is treated as no value, matching the "Clear" and "Missing"
           // labels in getDataStrings; a raw Short.MIN_VALUE already equals the marker.
           if(cloud_top_pres == 1250f || cloud_top_pres == -777f)
             cloud_top_pres = (float)Short.MIN_VALUE;
           cloud_top_data.add(new Float(cloud_top_pres));
           float cloud_top_temp = (float)Short.MIN_VALUE;
           if(buffer[438] != Short.MIN_VALUE)
           	 cloud_top_temp = (float)buffer[438] / (float)64.0;
           // A decoded 0 K or a stored -777 also becomes the marker, so only a real temperature
           // reaches the Vector.
           if(cloud_top_temp == 0 || buffer[438] == -777)
             cloud_top_temp = (float)Short.MIN_VALUE;
           cloud_top_data.add(new Float(cloud_top_temp));
           // The raw value is used without the 1/100 scaling that the Cloud Amount row applies; 0
           // and -777 become the marker.
           float cloud_amount = (float)buffer[440] / (float)1.0;
           if(cloud_amount == 0 || cloud_amount == -777f)
             cloud_amount = (float)Short.MIN_VALUE;
           cloud_top_data.add(new Float(cloud_amount));
           boolean aerosol = false;
           // Any positive raw value at index 445 counts as aerosol; zero, -777 and missing all
           // give false.
           if(buffer[445] > 0)
             aerosol = true;
           cloud_top_data.add(new Boolean(aerosol));

           return cloud_top_data;
         }

         /**
          * Returns an empty Vector when there is no data; otherwise it holds one five-string entry
          * of description, latitude, longitude, date and time with a " Z" suffix.
          */
         public Vector getGroupCollocationInfo() {
            Vector group_info = new Vector();
            if(containsData()) {
              Vector info = new Vector(5);
              info.add(getGroupDescription());
              info.add("" + EdgeUtils.twoDigits(getLatitude()));
              info.add("" + EdgeUtils.twoDigits(getLongitude()));
              info.add(getDateString());
              info.add(getTimeString() + " Z");
              group_info.add(info);
            }
            return group_info;
          }

         /**
          * Builds one Vector per profile name, each holding the group description, a label, and
          * the temperature, dewpoint and water vapor profiles (any of which may be null).
          */
         public Vector[] getProfileData() {
            String data_group = getGroupDescription();
            String[] names = getProfileNames();
            Profile t_profiles[] = getTemperatureProfiles();
            Profile d_profiles[] = getDewpointProfiles();
            Profile wv_profiles[] = getWaterVaporProfiles();

            Vector[] results = new Vector[names.length];
            for(int x=0; x<names.length; x++) {
              results[x] = new Vector(5);
              results[x].add(data_group);
              // getProfileNames puts the description at index 0, so that entry is labeled
              // "Retrieval".
              if(names[x].equals(data_group))
                names[x] = "Retrieval";
              // Removes the leading spaces of "   1st Guess".
              names[x] = names[x].trim();
              results[x].add(names[x]);
              if(t_profiles[x] != null) {
                float pres=0f;
                for(int p=0; p<t_profiles[x].getNumberOfPoints(); p++) {
                  pres = t_profiles[x].getPressure(p);
                  // Truncates, does not round, by magnitude: 0.715 becomes 0.71, 7.25 becomes 7.2
                  // and 850.6 becomes 850. The profiles are built new by each builder call, so
                  // only these copies are changed.
                  if(pres < 1)
                    pres = (float)((int)(pres*100))/100f;
                  else if(pres < 10)
                    pres = (float)((int)(pres*10))/10f;
                  else
                    pres = (float)((int)pres)/1f;
                  t_profiles[x].setPressure(p, pres);
                }
	      }
              results[x].add(t_profiles[x]);
              if(d_profiles[x] != null) {
                float pres=0f;
                for(int p=0; p<d_profiles[x].getNumberOfPoints(); p++) {
                  pres = d_profiles[x].getPressure(p);
                  if(pres < 1)
                    pres = (float)((int)(pres*100))/100f;
                  else if(pres < 10)
                    pres = (float)((int)(pres*10))/10f;
                  else
                    pres = (float)((int)pres)/1f;
                  d_profiles[x].setPressure(p, pres);
                }
	      }
              results[x].add(d_profiles[x]);
              if(wv_profiles[x] != null) {
                float pres=0f;
                for(int p=0; p<wv_profiles[x].getNumberOfPoints(); p++) {
                  pres = wv_profiles[x].getPressure(p);
                  if(pres < 1)
                    pres = (float)((int)(pres*100))/100f;
                	else if(pres < 10)
                	  pres = (float)((int)(pres*10))/10f;
                	else
                	  pres = (float)((int)pres)/1f;
                	wv_profiles[x].setPressure(p, pres);
                }
              }
              results[x].add(wv_profiles[x]);
            }
            return results;
         }

         /**
          * Builds the components that display the raw data of this group.
          * @return Vector
          */
         public Vector getDataGroupData() {
           // Returns the components to display in order: blank and heading labels, then either a
           // not-available notice or the parameter, level and brightness temperature components.
           Vector data = new Vector();
           data.add(new JLabel(" "));
           data.add(new JLabel("<html><font size=+1><bold>" + getGroupDescription() +
                               "</bold></font></html>"));
           data.add(new JLabel(" "));

           // The notice is shown when no value in the buffer was present.
           if(!contains_data) {
             data.add(new JLabel(" "));
             data.add(new JLabel("Satellite Not Available"));
             data.add(new JLabel(" "));
             data.add(new JLabel("The selected satellite was not matched to the other"));
             data.add(new JLabel("satellite/radiosondes in this collocation."));
           }
           else {
             // Each builder returns a Vector of components whose elements are appended one by one,
             // keeping each builder's own label and panel order.
             Vector param_data = buildParameterTable();
             for(int x=0; x<param_data.size(); x++)
               data.add(param_data.elementAt(x));

             Vector level_data = buildLevelDataTable();
             for(int x=0; x<level_data.size(); x++)
               data.add(level_data.elementAt(x));

             Vector rad_data = buildBrightnessTemperatureTable();
             for(int x=0; x<rad_data.size(); x++)
              data.add(rad_data.elementAt(x));
           }

           return data;
         }

         private Vector buildParameterTable() {
            Vector param_data = new Vector();
            // Both column names are empty, and the table is added without a header, so only the
            // label and value cells show.
            Vector column_names = new Vector();
            column_names.add("");
            column_names.add("");
            Vector data = new Vector();
            /* Get data */
            String[][] data_strings = getDataStrings();
            for(int x=0; x<data_strings.length; x++) {
              Vector entry = new Vector(2);
              String param = data_strings[x][0];
              entry.add(param);
              entry.add(data_strings[x][1]);
              data.add(entry);
            }
            // Each row Vector holds a label and a value string taken from getDataStrings.
            JTable param_table = new JTable(data, column_names);
            param_table.setShowHorizontalLines(false);
            param_table.setShowVerticalLines(false);
            // With auto-resize off, JTable keeps the preferred column widths set next instead of
            // stretching columns to the panel width.
            param_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            EdgeUtils.adjustTableColumnPreferredWidths(param_table, 10);
            JPanel panel = new JPanel();
            panel.setBackground(Color.white);
            panel.setLayout(new FlowLayout(FlowLayout.LEFT));
            panel.add(param_table);

            param_data.add(panel);
            return param_data;
         }

         private String[][] getDataStrings() {
           // The table has exactly 131 rows, and the sequence below fills indices 0 to 130 with
           // nothing to spare; adding a row requires raising this count or the last write goes out
           // of bounds.
           final int num_items = 131;
           String[][] data_strings = new String[num_items][2];
           for(int x=0; x<data_strings.length; x++) {
             // Every row starts as a blank label with "not available", so a row whose value is
             // missing keeps that text.
             data_strings[x][0] = " ";
             data_strings[x][1] = "not available";
           }
           // pos advances by exactly one per row whether the value is present or not, so the later
           // rows never shift when a field is missing.
           int pos = 0;

           // This row always reads "not available"; no buffer index is consulted.
           data_strings[pos][0] = "Quality Flag";
           data_strings[pos++][1] = "not available";
           data_strings[pos][0] = "";
           data_strings[pos++][1] = "";

           data_strings[pos][0] = "Satellite Number";
           if(buffer[1] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[1];
           else pos++;
           data_strings[pos][0] = "Data Frame";
           if(buffer[2] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[2];
           else pos++;
           data_strings[pos][0] = "Retrieval Grid Point";
           if(buffer[22] != Short.MIN_VALUE)
            data_strings[pos++][1] = "" + buffer[22];
           else pos++;
           data_strings[pos][0] = "Beginning/Ending Orbit";
           if(buffer[3] != Short.MIN_VALUE && buffer[4] != Short.MIN_VALUE)
            data_strings[pos++][1] = "" + buffer[3] + " / " + buffer[4];
           else pos++;
           data_strings[pos][0] = "Retrieval Date";
           data_strings[pos++][1] = getDateString();
           data_strings[pos][0] = "Retrieval Time";
           data_strings[pos++][1] = getTimeString();
           data_strings[pos][0] = "Latitude/Longitude";
           if(buffer[23] != Short.MIN_VALUE && buffer[24] != Short.MIN_VALUE)
            data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[23] / (float)128) +
	       " / " + EdgeUtils.twoDigits(buffer[24] / (float)128);
            else pos++;
           data_strings[pos][0] = " ";
           data_strings[pos++][1] = " ";
           data_strings[pos][0] = "Surface Elevation";
           if(buffer[10] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[10] + " m";
           else pos++;

           data_strings[pos][0] = " ";
           data_strings[pos++][1] = " ";
           data_strings[pos][0] = "Spot Confidence";
           if(buffer[21] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[21];
           else pos++;

           data_strings[pos][0] = "Precip Flag";
           // Only codes 0 and 1 get a label; any other code, missing included, leaves "not
           // available".
           if(buffer[28] == 0)
             data_strings[pos++][1] = "No Precip";
           else if(buffer[28] == 1)
             data_strings[pos++][1] = "Precipitating";
           else pos++;
           data_strings[pos][0] = "Terrain Type";
           data_strings[pos++][1] = getTerrainString();
           data_strings[pos][0] = "Day/Night Flag";
           if(buffer[30] == 0)
             data_strings[pos++][1] = "Night";
           else if(buffer[30] == 1)
             data_strings[pos++][1] = "Day";
           else pos++;
           data_strings[pos][0] = "Test/Production Version Number";
           if(buffer[31] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[31];
           else pos++;
           data_strings[pos][0] = "Processing Flag";
           if(buffer[32] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[32];
           else pos++;
           data_strings[pos][0] = "Geographic Bin Number";
           if(buffer[35] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[35];
           else pos++;
           data_strings[pos][0] = "Solar Zenith Angle";
           if(buffer[33] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[33] / (float)128) + " deg";
           else pos++;
           data_strings[pos][0] = "Satellite (local) Zenith Angle";
           if(buffer[34] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[34] / (float)128) + " deg";
           else pos++;
           data_strings[pos][0] = "Solar Azimuth Angle";
           if(buffer[36] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[36] / (float)128) + " deg";
           else pos++;
           data_strings[pos][0] = "HIRS Spot Number";
           if(buffer[37] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[37];
           else pos++;
           data_strings[pos][0] = "Orbital Node";
           if(buffer[38] == 0)
             data_strings[pos++][1] = "Ascending";
           else if(buffer[38] == 1)
             data_strings[pos++][1] = "Descending";
           else pos++;
           data_strings[pos][0] = "Superadiabatic Flag";
           if(buffer[39] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[39];
           else pos++;
           data_strings[pos][0] = "Observation Quality";
           if(buffer[40] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[40];
           else pos++;
           data_strings[pos][0] = "Retrieval Flag";
           // Only the four listed codes are labeled; any other value leaves "not available".
           if(buffer[41] == 0)
             data_strings[pos++][1] = "Clear";
           else if(buffer[41] == 32)
             data_strings[pos++][1] = "Cloudy";
           else if(buffer[41] == 48)
             data_strings[pos++][1] = "No HIRS";
           else if(buffer[41] == 16)
             data_strings[pos++][1] = "N-Star";
           else pos++;
           data_strings[pos][0] = "Filter Test Value";
           if(buffer[42] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[42];
           else pos++;
           data_strings[pos][0] = "Channel Combination Flag";
           if(buffer[43] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + buffer[43];
           else pos++;
           data_strings[pos][0] = "Tropopause Temperature";
           if(buffer[257] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[257] / (float)64) + " deg K";
           else pos++;
           data_strings[pos][0] = "Tropopause Pressure";
           if(buffer[258] != Short.MIN_VALUE)
             data_strings[pos++][1] = "" + EdgeUtils.oneDigit(buffer[258] / (float)1) + " mb";
           else pos++;
           data_strings[pos][0] = "Total Precip Water";
           if(buffer[259] != Short.MIN_VALUE)
             data_strings[pos][1] = "" + EdgeUtils.twoDigits(buffer[259] / (float)128);
           // Fifteen layer values from indices 260 to 274 in 1/128 units; only the first row
           // carries the label.
           for(int y=0; y<15; y++) {
	     pos++;
	     if(y==0)
	       data_strings[pos][0] = "Layer Precip Water";
	     else
	       data_strings[pos][0] = " ";
	     if(buffer[260+y] != Short.MIN_VALUE)
	       data_strings[pos][1] = "" + EdgeUtils.twoDigits(buffer[260+y] / (float)128);
	    }
	    // Fifteen layer mean virtual temperatures from indices 275 to 289 in 1/64 units.
	    for(int y=0; y<15; y++) {
	      pos++;
	      if(y==0)
		data_strings[pos][0] = "Layer Mean Virt Temp";
	      else
		data_strings[pos][0] = " ";
	      if(buffer[275+y] != Short.MIN_VALUE)
            	data_strings[pos][1] = "" + EdgeUtils.twoDigits(buffer[275+y] / (float)64);
            }
            // Twenty layer thicknesses from indices 290 to 309, shown unscaled as floats.
            for(int y=0; y<20; y++) {
              pos++;
              if(y==0)
                data_strings[pos][0] = "Layer Thicknesses";
              else
                data_strings[pos][0] = " ";
              if(buffer[290+y] != Short.MIN_VALUE)
                data_strings[pos][1] = "" + (float)buffer[290+y] / (float)1;
            }
            // pos still points at the last thickness row, so it is advanced before the blank
            // separator.
            pos++;
            data_strings[pos][0] = " ";
            data_strings[pos++][1] = " ";
            data_strings[pos][0] = "Sea Surface Temperature";
            if(buffer[322] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[322] / (float)64);
            else pos++;
            data_strings[pos][0] = "Derived Skin Temp";
            if(buffer[323] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[323] / (float)64);
            else pos++;
            data_strings[pos][0] = "Surface Model Level";
            if(buffer[324] != Short.MIN_VALUE)
              data_strings[pos][1] = "" + buffer[324];
            PressureLevels levels = new PressureLevels();
            // Appends the pressure of that model level; a raw 30 gives "30  (" followed by
            // levels.getPressure(30) and " mb)".
            data_strings[pos][1] += "  (" + levels.getPressure(buffer[324]) + " mb)";
            pos++;
            data_strings[pos][0] = "Retrieved Surface Temp";
            if(buffer[325] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[325] / (float)64);
            else pos++;
            data_strings[pos][0] = "WVapor Corr HIRS Chan 8";
            if(buffer[326] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[326] / (float)64);
            else pos++;
            data_strings[pos][0] = "Surf Temp Est HIRS Chan 8";
            if(buffer[327] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[327] / (float)64);
            else pos++;
            data_strings[pos][0] = "Surf Temp Est HIRS Chan 18";
            if(buffer[328] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[328] / (float)64);
            else pos++;
            data_strings[pos][0] = "Surf Temp Est HIRS Chan 19";
            if(buffer[329] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[329] / (float)64);
            else pos++;
            data_strings[pos][0] = " ";
            data_strings[pos++][1] = " ";
            data_strings[pos][0] = "NCEP Fcst Potential Temp";
            // Each forecast value uses its own scale: 1/64 for temperatures, 1/256 for relative
            // humidity, 1/10 for pressures and 1/100 for the time difference.
            if(buffer[426] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" +
            		  EdgeUtils.twoDigits(buffer[426] / (float)64);
            else pos++;
            data_strings[pos][0] = "NCEP Fcst Rel Humidity";
            if(buffer[427] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[427] / (float)256);
            else pos++;
            data_strings[pos][0] = "NCEP Fcst Surface Temp";
            if(buffer[428] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[428] / (float)64);
            else pos++;
            data_strings[pos][0] = "Adj NCEP Fcst Surf Pressure";
            if(buffer[429] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.oneDigit(buffer[429] / (float)10) + " mb";
            else pos++;
            data_strings[pos][0] = "Forecast Pressure";
            if(buffer[430] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.oneDigit(buffer[430] / (float)10) + " mb";
            else pos++;
            data_strings[pos][0] = "Pot Temp time - Fcst Time";
            if(buffer[431] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[431] / (float)100;
            else pos++;
            data_strings[pos][0] = "Time Diff (Sat - Fcst)";
            if(buffer[435] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[435];
            else pos++;
            data_strings[pos][0] = "Stability Fcst Increment";
            if(buffer[436] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[436];
            else pos++;
            data_strings[pos][0] = "Stability Departure";
            // The three departure values share a scale of 1/512.
            if(buffer[432] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[432] / (float)512);
            else pos++;
            data_strings[pos][0] = "Lower Depature";
            if(buffer[433] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[433] / (float)512);
            else pos++;
            data_strings[pos][0] = "Upper Departure";
            if(buffer[434] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[434] / (float)512);
            else pos++;
            data_strings[pos][0] = " ";
            data_strings[pos++][1] = " ";
            data_strings[pos][0] = "Cloud Liquid Water";
            if(buffer[437] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[437];
            else pos++;
            data_strings[pos][0] = "Cloud Top Temperature";
            if(buffer[438] != Short.MIN_VALUE) {
              // Cloud top temperature is scaled by 1/64 here; 0 shows as Clear and a stored -777
              // as Missing.
              float value = (float)buffer[438] / (float)64;
              if(value == 0f)
                data_strings[pos++][1] = "Clear";
              else if(buffer[438] == -777)
                data_strings[pos++][1] = "Missing";
              else
                data_strings[pos++][1] = "" + EdgeUtils.twoDigits(value);
            }
            else pos++;
            data_strings[pos][0] = "Cloud Top Pressure";
            if(buffer[439] != Short.MIN_VALUE) {
              // A stored 1250 shows as "Clear" and -777 as "Missing"; getCloudTopData treats both
              // as missing.
              if(buffer[439] == 1250f)
                data_strings[pos++][1] = "Clear";
              else if(buffer[439] == -777f)
                data_strings[pos++][1] = "Missing";
              else
                data_strings[pos++][1] = "" + buffer[439];
            }
            else pos++;
            data_strings[pos][0] = "Cloud Amount";
            if(buffer[440] != Short.MIN_VALUE) {
              // Scaled by 1/100 for display, unlike getCloudFlag and getCloudTopData, which use
              // the raw value. The -777 check reads the raw value.
              float value = (float)buffer[440] / (float)100;
              if(value == 0f)
                data_strings[pos++][1] = "Clear";
              else if(buffer[440] == -777)
                data_strings[pos++][1] = "Missing";
              else
                data_strings[pos++][1] = "" + EdgeUtils.twoDigits(value);
            }
            else pos++;
            data_strings[pos][0] = "Aerosol Amount";
            if(buffer[445] != Short.MIN_VALUE) {
              // Scaled by 1/100; a stored -777 shows as "Missing".
              float value = (float)buffer[445] / (float)100;
              if(buffer[445] == -777)
                data_strings[pos++][1] = "Missing";
              else
                data_strings[pos++][1] = "" + EdgeUtils.twoDigits(value);
            }
            else pos++;
            data_strings[pos][0] = "Total Ozone";
            if(buffer[441] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[441];
            else pos++;
            data_strings[pos][0] = "TPW (300mb to 500mb)";
            if(buffer[442] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[442] / (float)128);
            else pos++;
            data_strings[pos][0] = "TPW (500mb to 700mb)";
            if(buffer[443] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[443] / (float)128);
            else pos++;
            data_strings[pos][0] = "TPW (700mb to 1000mb)";
            if(buffer[444] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[444] / (float)128);
            else pos++;
            data_strings[pos][0] = " ";
            data_strings[pos++][1] = " ";
            data_strings[pos][0] = "Polar Redundancy Flag";
            if(buffer[446] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[446];
            else pos++;
            data_strings[pos][0] = "Outgoing Longwave Radiation";
            if(buffer[447] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.oneDigit(buffer[447] / (float)10);
            else pos++;
            data_strings[pos][0] = "Layer Cooling Rate (10mb to 240mb)";
            if(buffer[448] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[448] / (float)1000);
            else pos++;
            data_strings[pos][0] = "Layer Cooling Rate (240mb to 500mb)";
            if(buffer[449] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[449] / (float)1000);
            else pos++;
            data_strings[pos][0] = "Layer Cooling Rate (500mb to 700mb)";
            if(buffer[450] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[450] / (float)1000);
            else pos++;
            data_strings[pos][0] = "Layer Cooling Rate (700mb to 1000mb)";
            if(buffer[451] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + EdgeUtils.twoDigits(buffer[451] / (float)1000);
            else pos++;
            data_strings[pos][0] = " ";
            data_strings[pos++][1] = " ";
            data_strings[pos][0] = "Cloud Comparison Flag";
            if(buffer[452] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[452];
            else pos++;
            data_strings[pos][0] = "Library Search Closeness (pho)";
            if(buffer[453] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[453];
            else pos++;
            data_strings[pos][0] = "Superadiabatic Level";
            if(buffer[454] != Short.MIN_VALUE)
	      data_strings[pos++][1] = "" + buffer[454];
            else pos++;
            data_strings[pos][0] = "HIRS/AMSU-A Gross Temp Flag";
            if(buffer[455] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[455];
            else pos++;
            data_strings[pos][0] = "Channel Avail Flags (HIRS 1-16)";
            if(buffer[456] != Short.MIN_VALUE) {
              // toBinaryString sign-extends the short to an int, so the 32-character pad and
              // substring(16) always leave the low 16 bits: 5 becomes "0000000000000101".
              String s = Integer.toBinaryString(buffer[456]);
              for(int y=s.length(); y<32; y++) s = "0" + s;
              s = s.substring(16);
              data_strings[pos++][1] = s;
            }
            else pos++;
            data_strings[pos][0] = "Chan Avail Flags (H17-20, A1-12)";
            if(buffer[457] != Short.MIN_VALUE) {
              String s = Integer.toBinaryString(buffer[457]);
              for(int y=s.length(); y<32; y++) s = "0" + s;
              s = s.substring(16);
              data_strings[pos++][1] = s;
            }
            else pos++;
            data_strings[pos][0] = "Chan Avail Flags (A13-15, B1-5)";
            if(buffer[458] != Short.MIN_VALUE) {
              String s = Integer.toBinaryString(buffer[458]);
              for(int y=s.length(); y<32; y++) s = "0" + s;
              s = s.substring(16);
              data_strings[pos++][1] = s;
            }
            else pos++;
            data_strings[pos][0] = " ";
            data_strings[pos++][1] = " ";
            data_strings[pos][0] = "Collocated AMSU-B Spot Number";
            if(buffer[459] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[459];
            else pos++;
            data_strings[pos][0] = "Ozone Quality Flag";
            // This is row 130, the last of the 131 allocated; a further row would throw
            // ArrayIndexOutOfBoundsException.
            if(buffer[470] != Short.MIN_VALUE)
              data_strings[pos++][1] = "" + buffer[470];
            else pos++;

            return data_strings;
          }

         /**
          * Builds a table with six columns, one row per pressure level.
          * Missing data, indicated by a value of Short.MIN_VALUE, is changed
          * to a space character.
          */
         public Vector buildLevelDataTable() {
           // Returns two labels and one panel; missing cells are a space, and values here are
           // decoded straight from the buffer with no surface masking, unlike the profile arrays.
           Vector level_data = new Vector();
           level_data.add(new JLabel(" "));
           level_data.add(new JLabel("<html><font size=+1><bold>Level Data</bold></font></html>"));
           Vector columnNames = new Vector();
           columnNames.add("Pressure");
           // The column names hold a newline; each column is given the MultiLineHeaderRenderer
           // below.
           columnNames.add("Atmospheric" + "\n" + "Temperature");
           columnNames.add("1st Guess" + "\n" + "Temperature");
           columnNames.add("Water Vapor" + "\n" + "Mixing Ratio");
           columnNames.add("1st Guess" + "\n" + "WVMR");
           columnNames.add("Geopotential" + "\n" + "Height");
           Vector data = new Vector();
           PressureLevels p_levels = new PressureLevels();
           for(int x=0; x<42; x++) {
             Vector value = new Vector(6);
             // Row x shows the pressure of 1-based level x+1, the same mapping the temperature
             // profiles use.
             value.add("" + EdgeUtils.twoDigits(p_levels.getPressure(x+1)));
             // Retrieved temperatures from indices 44 to 85 and first guess temperatures from 330
             // to 371, both in 1/64 K units.
             if(buffer[44+x] != Short.MIN_VALUE)
               value.add("" + EdgeUtils.twoDigits((float)buffer[44+x] / (float)64));
             else value.add(" ");
             if(buffer[330+x] != Short.MIN_VALUE)
            	 value.add("" + EdgeUtils.twoDigits((float)buffer[330+x] / (float)64));
             else value.add(" ");
             // Moisture exists only from row 23 on: 215+23 = 238, the first index
             // getRetrievedWaterVapor reads, so row 23 is pressure level 24. Unlike that method,
             // the last two rows are not blanked.
             if(x >= 23 && buffer[215+x] != Short.MIN_VALUE)
               value.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[215+x] / 1024.0)));
             else value.add(" ");
             // First guess mixing ratio from 349+23 = 372 onward, matching
             // getRetrievedGuessWVapors.
             if(x >= 23 && buffer[349+x] != Short.MIN_VALUE)
               value.add("" + EdgeUtils.fourDigits((float)Math.exp(buffer[349+x] / 1024.0)));
             else value.add(" ");
             // Geopotential heights at indices 196 to 237; the first 20 rows are whole units and
             // the rest are stored in tenths, so a raw 5500 in row 25 shows 550.0.
             if(buffer[196+x] != Short.MIN_VALUE) {
               if(x < 20)
                 value.add("" + EdgeUtils.oneDigit((float)buffer[196+x] / (float)1));
               else
            	   value.add("" + EdgeUtils.oneDigit((float)buffer[196+x] / (float)10));
             }
             else value.add(" ");
             data.add(value);
           }
           JTable level_table = new JTable(data, columnNames);
           level_table.setShowHorizontalLines(true);
           level_table.setShowVerticalLines(true);
           level_table.setGridColor(Color.gray);
           level_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
           // One renderer instance is shared by every column header.
           MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
           Enumeration en = level_table.getColumnModel().getColumns();
           while(en.hasMoreElements()) {
             ((TableColumn)en.nextElement()).setHeaderRenderer(renderer);
           }
           EdgeUtils.adjustTableColumnPreferredWidths(level_table, 5);
           JPanel table_panel = new JPanel();
           table_panel.setBackground(Color.white);
           table_panel.setLayout(new BorderLayout());
           // A JTable shows its header automatically only inside a JScrollPane, so the header is
           // placed above the table by hand.
           table_panel.add(level_table.getTableHeader(), BorderLayout.PAGE_START);
           table_panel.add(level_table, BorderLayout.CENTER);
           JPanel panel = new JPanel();
           panel.setBackground(Color.white);
           panel.setLayout(new FlowLayout(FlowLayout.LEFT));
           panel.add(table_panel);
           level_data.add(panel);
           return level_data;

         }

         /**
          * Rows: 20 HIRS channels, a blank row, 15 AMSU-A channels, another blank row, then 5 MHS
          * rows, 42 in all, with limb-corrected, uncorrected and first guess columns.
          */
         public Vector buildBrightnessTemperatureTable() {
           Vector t_level_data = new Vector();
           t_level_data.add(new JLabel(" "));
           t_level_data.add(new JLabel("<html><font size=+1><bold>Brightness Temperatures</bold></font></html>"));
           Vector columnNames = new Vector();
           columnNames.add("Level");
           columnNames.add("Limb Corr" + "\n" + "BTemp");
           columnNames.add("Non-Limb Corr" + "\n" + "BTemp");
           columnNames.add("1st Guess" + "\n" + "BTemp");

           // The 35 labels line up index for index with the 35-element brightness temperature
           // arrays.
           String[] levels = {"HIRS 1", "HIRS 2", "HIRS 3", "HIRS 4", "HIRS 5", "HIRS 6",
                              "HIRS 7", "HIRS 8", "HIRS 9", "HIRS 10", "HIRS 11", "HIRS 12",
                              "HIRS 13", "HIRS 14", "HIRS 15", "HIRS 16", "HIRS 17", "HIRS 18",
                              "HIRS 19","HIRS 20", "AMSU-A 1","AMSU-A 2","AMSU-A 3","AMSU-A 4",
                              "AMSU-A 5", "AMSU-A 6", "AMSU-A 7", "AMSU-A 8", "AMSU-A 9", "AMSU-A 10",
                              "AMSU-A 11", "AMSU-A 12", "AMSU-A 13", "AMSU-A 14", "AMSU-A 15"};

           float[] b_temps = getRetrievedBTemps();
           float[] no_limb_correct = getNonLimbCorrectedTemps();
           float[] guess = getRetrievedGuessBTemps();

           Vector level_data = new Vector();
           for(int x=0; x<levels.length; x++) {
             Vector value = new Vector(4);
             value.add(levels[x]);
             if(b_temps[x] != -999.99f)
               value.add("" + EdgeUtils.twoDigits(b_temps[x]));
             else value.add(" ");
             if(no_limb_correct[x] != -999.99f)
               value.add("" + EdgeUtils.twoDigits(no_limb_correct[x]));
             else value.add(" ");
             if(guess[x] != -999.99f)
               value.add("" + EdgeUtils.twoDigits(guess[x]));
             else value.add(" ");
             level_data.add(value);
             // Index 19 is HIRS 20 and index 34 is AMSU-A 15, so a blank row follows each
             // instrument group.
             if(x == 19 || x == 34) {
               Vector blank = new Vector(4);
               blank.add(" "); blank.add(" "); blank.add(" "); blank.add(" ");
               level_data.add(blank);
             }
           }
           // The MHS rows are filled from the AMSU-B arrays; the first guess column is blank for
           // MHS 1 and 2 because getGuessAmsuB leaves those entries missing.
           float[] amsub = getLimbCorrectedAmsuB();
           float[] no_limb_amsub = getNonLimbCorrectedAmsuB();
           float[] guess_amsub = getGuessAmsuB();

           String[] mhs_names = {"MHS 1", "MHS 2", "MHS 3", "MHS 4", "MHS 5"};
           for(int z=0; z<mhs_names.length; z++) {
             Vector value = new Vector(4);
             value.add(mhs_names[z]);
             if(amsub[z] != -999.99f)
              value.add("" + EdgeUtils.twoDigits(amsub[z]));
             else value.add(" ");
             if(no_limb_amsub[z] != -999.99f)
              value.add("" + EdgeUtils.twoDigits(no_limb_amsub[z]));
             else value.add(" ");
             if(guess_amsub[z] != -999.99f)
              value.add("" + EdgeUtils.twoDigits(guess_amsub[z]));
             else value.add(" ");
             level_data.add(value);
           }

           // Displayed like the level table: grid lines, multi-line headers, fixed widths and a
           // hand-placed header.
           JTable level_table = new JTable(level_data, columnNames);
           level_table.setShowHorizontalLines(true);
           level_table.setShowVerticalLines(true);
           level_table.setGridColor(Color.gray);
           level_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
           MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
           Enumeration en = level_table.getColumnModel().getColumns();
           while(en.hasMoreElements()) {
             ((TableColumn)en.nextElement()).setHeaderRenderer(renderer);
           }
           EdgeUtils.adjustTableColumnPreferredWidths(level_table, 5);
           JPanel table_panel = new JPanel();
           table_panel.setBackground(Color.white);
           table_panel.setLayout(new BorderLayout());
           table_panel.add(level_table.getTableHeader(), BorderLayout.PAGE_START);
           table_panel.add(level_table, BorderLayout.CENTER);
           JPanel panel = new JPanel();
           panel.setBackground(Color.white);
           panel.setLayout(new FlowLayout(FlowLayout.LEFT));
           panel.add(table_panel);
           t_level_data.add(panel);
           return t_level_data;
         }
};
