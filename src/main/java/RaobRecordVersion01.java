/*
 * Decodes one fixed-layout radiosonde record, held as 2000 raw shorts in which -32768 marks a
 * missing word, into scaled values, graphable Profile objects, statistics vectors and Swing
 * tables. The record arrives either through the first constructor or later through addDataBuffer,
 * and every accessor reads that one shared array, so the other constructors leave the object
 * without data until addDataBuffer runs. Fixed offsets select each block: per-level temperatures,
 * water vapors and dewpoints, interpolated forecast values, 18 standard levels and up to 100
 * significant levels. Each block has its own scale, such as /64, tenths plus 273.16, /128 or
 * exp(x/1024). Private getters turn the missing word into -999.99f, and the profile, vstats, drift
 * and table builders combine those arrays, picking one of two sets of pressure tables by a flag
 * word in the record.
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
 * Every public accessor answers from buffer, so results change only when addDataBuffer replaces
 * it; the six-slot arrays built here line up by index with getProfileNames and getProfileTypes.
 */
public class RaobRecordVersion01 extends DataGroup {
    /**
     * Private copy of the record, always 2000 words once set, and null until addDataBuffer runs;
     * -32768 in any word means that value is missing.
     */
    private short []buffer;                 // contains the raw data (in integer form)
    private int data_group_type;
    private String data_group_name;
	/**
	 * True when at least one buffer word differs from -32768; it gates the profile builders, the
	 * collocation info and the detail tables.
	 */
	private boolean contains_data;
	/**
	 * Moisture levels at pressures below this value, that is higher in the sounding, are dropped
	 * from dewpoint and water vapor profiles; a level at exactly 200 is kept.
	 */
	private float TOP_MOISTURE_PRESSURE = 200.0f;

	/**
	 * Builds a ready record; addDataBuffer copies the first 2000 words, so the array passed in
	 * needs at least that many.
	 */
	public RaobRecordVersion01(short []buffer, String data_group_name, int data_group_type) {
        this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;
		addDataBuffer(buffer);
	}

	/**
	 * Leaves buffer null, so any accessor that reads it throws NullPointerException until
	 * addDataBuffer is called.
	 */
	public RaobRecordVersion01(String data_group_name, int data_group_type) {
		contains_data = false;
		this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;
	}

	/**
	 * Name and type keep their defaults (null and 0) and buffer stays null, as with the named
	 * constructor.
	 */
	public RaobRecordVersion01() {
		contains_data = false;
	}

	/**
	 * Copies exactly 2000 words: a shorter source throws ArrayIndexOutOfBoundsException and a
	 * longer one is cut off, and later changes to the source array do not reach this record.
	 * contains_data is reset before the loop, so a buffer of all -32768 words leaves it false.
	 */
	public void addDataBuffer(short []buffer) {
		this.buffer = new short[2000];
		contains_data = false;
		for(int ii = 0; ii < 2000; ii++) {
			this.buffer[ii] = buffer[ii];
			if(this.buffer[ii] != -32768) contains_data = true;
		}


	}

	public boolean containsData() {
		return contains_data;
	}

	/**
	 * A value of 1 in word 10 switches every level lookup to the getNewAtovs pressure tables; any
	 * other value, -32768 included, keeps getPressure and getWVPressure.
	 */
	private boolean usesNewPressureLevels() {
		boolean value = false;
		if(buffer[10] == 1) value = true;
		return value;
	}

    public int getGroupType() {
        return data_group_type;
    }

    /**
     * Used as the first cell of the surface and cloud-top rows; it reads buffer through getRaobID,
     * so a buffer must be set.
     */
    public String getGroupDescription() {
        return "Radiosonde "+getRaobID();
    }

    public String getExtraGroupInfo() {
        return " ("+getInstrumentType()+")";
    }

	/**
	 * Each of words 29 to 31 packs two character codes as first*100 + second, so a word of 6566
	 * yields chars with codes 65 and 66; the six chars form the ID with no trimming.
	 */
	public String getRaobID() {
		char []id = new char[6];
		short tmp = buffer[29];
		id[0] = (char)(tmp / 100);
		id[1] = (char)(tmp % 100);
		tmp = buffer[30];
		id[2] = (char)(tmp / 100);
		id[3] = (char)(tmp % 100);
		tmp = buffer[31];
		id[4] = (char)(tmp / 100);
		id[5] = (char)(tmp % 100);
		return new String(id);
	}	

	/**
	 * Fixed point with 128 steps per unit: a word of 4480 gives 35.0, and negative words give
	 * negative values; longitude uses the same scale.
	 */
	public float getLatitude() {
		float lat = buffer[39] / 128.0f;
		return lat;
	}

	public float getLongitude() {
		float lon = buffer[40] / 128.0f;
		return lon;
	}

	/**
	 * Returned raw, with no scaling and no check for -32768.
	 */
	public int getDistance() {
		return buffer[26];
	}	

	/**
	 * Word 38 holds the time as hhmm; 905 gives hrs 9 and mins 5, both padded to two digits, so
	 * the result is "09:05".
	 */
	public String getTimeString() {
		// rec[38] is time
		int hrs = buffer[38]/100; 

		String hours_str = hrs+"";
		if(hrs < 10) hours_str = "0"+ hours_str;

		int mins = buffer[38] % 100;
		String minutes_str = mins+"";
		if(mins < 10) minutes_str = "0"+ mins;
		
		return hours_str + ":" + minutes_str;
	}

	public int getTime() {
		int hrs = buffer[38]; 
		return hrs * 100;
	}

    /**
     * Buckets the hour from word 38 (hhmm) into four windows: hours 21 to 24 and 0 to 2 give 1, 3
     * to 8 give 2, 9 to 14 give 3, 15 to 20 give 4. For example 2330 gives hour 23 and flag 1, and
     * 0600 gives 6 and flag 2. A missing word gives hour -327, which matches no branch, so the
     * result stays -32768.
     */
    public int getRaobTimeFlag() {
        int hrs;
        int retVal;

        retVal = -32768;

        hrs = buffer[38] / 100;

        if(hrs >= 21 && hrs<=24){
            retVal = 1;
        } else if(hrs >= 0 && hrs<3){
            retVal = 1;
        } else if(hrs >= 3 && hrs<9){
            retVal = 2;
        } else if(hrs >= 9 && hrs<15){
            retVal = 3;
        } else if(hrs >= 15 && hrs<21){
            retVal = 4;
        }

        return retVal;
    }

	/**
	 * The month is not padded but the day is: month 3, day 7, year 15 gives "3/07/2015". Years
	 * below 2000 get 2000 added, so a stored four-digit year such as 2015 passes unchanged.
	 */
	public String getDateString() {
		// rec[36] is the month
		// rec[37] is the day
		short month = buffer[36];
		short day = buffer[37];

		// see if the day is < 10
		// if it is then add a 0
		String s = month + "/";
		if(day < 10) s = s + "0";

		// rec[35] is the year
		int year = buffer[35];
		if(year < 2000) year = year + 2000;

		// 4-digit year
		s = s + day + "/" + year;

		return s;
	}

	/**
	 * Packs the raw words as yyyymmdd with no year correction: 2015, 3, 7 gives 20150307, while a
	 * stored 15 would give 150307.
	 */
	public int getDate() {
		int year = buffer[35];
		int month = buffer[36];
		int day = buffer[37];
		
		int date = year * 10000 + month * 100 + day;
		return date;	// returning yyyymmdd format
	}

	/**
	 * Any code outside 0 to 4, -32768 included, becomes 5, which getTerrainString shows as
	 * "Unknown".
	 */
	public int getTerrain() {
		short terrain = buffer[44];
		if(terrain < 0 || terrain > 4) terrain = 5;
		return terrain;
	}	
	
	public String getTerrainString() {

		String s = "Unknown";
		// getTerrain has already folded out-of-range codes into 5, so only 0 to 4 get a name and 5
		// falls through to the default.
		switch(getTerrain()) {
			case 0: 
				s = "Island Coast";
				break;
			case 1: 
				s = "Mainland Inland";
				break;
			case 2: 
				s = "Mainland Coast";
				break;
			case 3: 
				s = "Island Inland";
				break;
			case 4: 
				s = "Ship";
				break;
			default: // null case covered by "Unknown" above
		}

		return s;

	}

    /**
     * This record type carries no sea/non-sea, QC, cloud or day/night data: each has-method
     * returns false and its getter returns a fixed placeholder, -32768 or true.
     */
    public boolean hasSeaNonseaValue() {
        return false;
    }
	
	public int getSeaNonseaValue() {
		return -32768;
	}

    public boolean hasQCFlag() {
        return false;
    }

	public boolean getQCFlag() {
		return true;
	}

    public boolean hasCloudFlag() {
        return false;
    }

	public int getCloudFlag() {
		return -32768;
	}

    public boolean hasDayNightFlag() {
        return false;
    }

	public int getDayNightFlag() {
		return -32768;
	}

	/**
	 * Three raw network words in the order of the trailing comments, with no missing-value check.
	 */
	public int [] getRaobNetworkFlags() {
		int []flag = new int[3];
		flag[0] = buffer[159]; // suan250
		flag[1] = buffer[160]; // gcos
		flag[2] = buffer[161]; // gruan
		return flag;
	}

	/**
	 * Word 153 is taken unscaled; a missing word gives -32768.0, which getDataValue treats as no
	 * surface limit.
	 */
	public float getSurfacePressure() {
		float value = buffer[153] / 1.0f;	
		return value;
	}

	/**
	 * Row of four entries: description, surface pressure, a fixed missing surface temperature, and
	 * the terrain code 0 to 5.
	 */
	public Vector getSurfaceData() {

		// want the ID, surface pressure, surface temp and land/sea flag
		Vector row = null;
		row = new Vector(4);
		
		// station ID
		row.add(getGroupDescription());

		// surface pressure
		float pressure = getSurfacePressure();
		// Zero or negative pressures, including the missing -32768, are stored as -32768.0.
		if(pressure <= 0.0f) pressure = -32768.0f;
		row.add(new Float(pressure));
		PressureLevels pl = new PressureLevels();		
		pl.getPressureLevel(pressure);	
		if(usesNewPressureLevels()) 
			pl.getNewAtovsTempPressureLevel(pressure);

		// surface temp is not available
		float std_temp = -32768.0f;
		row.add(new Float(std_temp));

		// land, sea, island, coast, ship
		int land_sea = getTerrain();
		row.add(new Integer(land_sea));

		return row;

	}

	/**
	 * Five entries: description, three -32768 placeholders and false, since this record holds no
	 * cloud-top data.
	 */
	public Vector getCloudTopData() {
		Vector row = null;
		row = new Vector(5);
		row.add(getGroupDescription());
		float bad_flag = -32768.0f;
		row.add(new Float(bad_flag));
		row.add(new Float(bad_flag));
		row.add(new Float(bad_flag));
		row.add(new Boolean(false));
		return row;
	}

    public int getInstrumentType() {
        return buffer[43];
    }

    /**
     * The first flag is raw word 11; the second is always 3.
     */
    public int []getRadiationCorrectionFlags() {
        int []flags = new int[2];
        flags[0] = buffer[11];
        flags[1] = 3;
        return flags;
    }

    /**
     * Positions here match getProfileTypes and the six slots of every Profile array built below;
     * the leading spaces indent sub-profiles under the first entry, and getProfileData trims them
     * off.
     */
    public String []getProfileNames() {
        String []names = new String[6];
        names[0] = "Radiosonde";
        names[1] = "   Forecast";
        names[2] = "   Std Observed";
        names[3] = "   Std Radcor";
        names[4] = "   Sig Observed";
        names[5] = "   Sig Radcor";
        return names;
    }

    public int []getProfileTypes() {
        int []types = new int[6];
        types[0] = RETRIEVAL;
        types[1] = FORECAST;
        types[2] = STD_OBSERVED;
        types[3] = STD_RADCOR;
        types[4] = SIG_OBSERVED;
        types[5] = SIG_RADCOR;
        return types;
    }

	/**
	 * Builds six temperature profiles in the order of getProfileNames. Each follows one pattern:
	 * add the valid points, set the surface pressure, trim, and replace a profile left with no
	 * points by null. Without data all six slots are null.
	 */
	public Profile []getTemperatureProfiles() {
		Profile []profiles = new Profile[6];

        if(containsData() == false) {
			for(int ii = 0; ii < profiles.length; ii++) {
				profiles[ii] = null;
			}
		} else {

			// declare a pressure levels object
			PressureLevels pl = new PressureLevels();
			float surface_pressure = getSurfacePressure();

        	// create profile to hold temperature data
			profiles[0] = new Profile(0, "Radiosonde", 0, Color.black, 1, 0);
            float []temperature_values = getTemperatures();
			// 42 temperature levels; level numbers passed to PressureLevels are 1-based, so index
			// 0 asks for level 1. Missing values read as -999.99f and are skipped.
			for(int ii = 0; ii < 42; ii++) {
                if(temperature_values[ii] != -999.99f) {
					float pressure;
					if(usesNewPressureLevels()) pressure = pl.getNewAtovsTempPressure(ii + 1); // +1 because array starts @  0
					else pressure = pl.getPressure(ii + 1);
					profiles[0].addItem(pressure, temperature_values[ii]);
                }
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[0].setSurfacePressure(surface_pressure);
            profiles[0].trimProfile();
            // A profile left with no points after trimming becomes null, so callers see null both
            // for absent data and for empty profiles.
            if(profiles[0].getNumberOfPoints() == 0) profiles[0] = null;


			profiles[1] = new Profile(0, "   Forecast", 0, Color.black, 1, 0);
            float []fcst_temperature_values = getInterpolatedFcstTemperatures();
			for(int ii = 0; ii < 42; ii++) {
                if(fcst_temperature_values[ii] != -999.99f) {
					float pressure;
					if(usesNewPressureLevels()) pressure = pl.getNewAtovsTempPressure(ii + 1); // +1 because array starts @  0
					else pressure = pl.getPressure(ii + 1);
					profiles[1].addItem(pressure, fcst_temperature_values[ii]);
                }
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[1].setSurfacePressure(surface_pressure);
            profiles[1].trimProfile();
            if(profiles[1].getNumberOfPoints() == 0) profiles[1] = null;


 			profiles[2] = new Profile(0, "   Std Observed", 0, Color.black, 1, 0);

			// the standard levels are added from the last index down to the first
			float []stdObs = getStandardTemperatures();
  			// Standard levels are walked from index 17 down to 0, and only values above zero are
  			// kept, which the missing marker -999.99f fails.
  			for(int ii = 17; ii >= 0; ii--) {
				if(stdObs[ii] > 0.0f) {
					float pressure = pl.getStdPressure(ii + 1);
					profiles[2].addItem(pressure, stdObs[ii]);
				}
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[2].setSurfacePressure(surface_pressure);
            profiles[2].trimProfile();
            if(profiles[2].getNumberOfPoints() == 0) profiles[2] = null;


 			profiles[3] = new Profile(0, "   Std Radcor", 0, Color.black, 1, 0);

			// the standard levels are added from the last index down to the first
			float []stdRadcor = getStandardRadcorTemperatures();
  			// Radcor values follow the same reverse walk and the same positive-value test as the
  			// observed standard levels.
  			for(int ii = 17; ii >= 0; ii--) {
				if(stdRadcor[ii] > 0.0f) {
					float pressure = pl.getStdPressure(ii + 1);
					profiles[3].addItem(pressure, stdRadcor[ii]);
				}
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[3].setSurfacePressure(surface_pressure);
            profiles[3].trimProfile();
            if(profiles[3].getNumberOfPoints() == 0) profiles[3] = null;


			// .. significant level data (up to 100 levels but not necessarily)
			int num_sig_levels = getNumSigLevels();	// how many levels in use	
			float []sig_pressure_levels = getSigPressures();

 			profiles[4] = new Profile(0, "   Sig Observed", 0, Color.black, 1, 0);
			float []sig_temps = getSigTemperatures();
  			// Only the first num_sig_levels slots are read, in reverse, and a level needs both a
  			// positive pressure and a positive temperature.
  			for(int ii = num_sig_levels - 1; ii >= 0; ii--) {
				if(sig_pressure_levels[ii] > 0.0f && sig_temps[ii] > 0.0f)
					profiles[4].addItem(sig_pressure_levels[ii], sig_temps[ii]);
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[4].setSurfacePressure(surface_pressure);
            profiles[4].trimProfile();
            if(profiles[4].getNumberOfPoints() == 0) profiles[4] = null;


 			profiles[5] = new Profile(0, "   Sig Radcor", 0, Color.black, 1, 0);
			float []sig_radcor = getSigRadcorTemperatures();
  			// Shares sig_pressure_levels with the observed profile, so both significant profiles
  			// use the same level pressures.
  			for(int ii = num_sig_levels - 1; ii >= 0; ii--) {
				if(sig_pressure_levels[ii] > 0.0f && sig_radcor[ii] > 0.0f)
					profiles[5].addItem(sig_pressure_levels[ii], sig_radcor[ii]);
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[5].setSurfacePressure(surface_pressure);
            profiles[5].trimProfile();
            if(profiles[5].getNumberOfPoints() == 0) profiles[5] = null;

        }

 		return profiles;
	}

	/**
	 * Same six-slot layout as getTemperatureProfiles, for dewpoints. Every source is limited to
	 * pressures of at least TOP_MOISTURE_PRESSURE, so these profiles stop at 200.
	 */
	public Profile []getDewpointProfiles() {
		Profile []profiles = new Profile[6];

        if(containsData() == false) {
			for(int ii = 0; ii < profiles.length; ii++) {
				profiles[ii] = null;
			}
		} else {

			// declare a pressure levels object
			PressureLevels pl = new PressureLevels();
			float surface_pressure = getSurfacePressure();

        	// create profile to hold dewpoint data
			profiles[0] = new Profile(0, "Radiosonde", 0, Color.black, 1, 1);
            float []dewpoint_values = getDewpoints();
			// 19 moisture levels; the pressure is looked up before the missing test because the
			// 200 cutoff needs it.
			for(int ii = 0; ii < 19; ii++) {
				float pressure;
				if(usesNewPressureLevels()) pressure = pl.getNewAtovsMoisturePressure(ii + 1); // +1 because array starts @  0
				else pressure = pl.getWVPressure(ii + 1); 
                if(dewpoint_values[ii] != -999.99f) {
					if(pressure >= TOP_MOISTURE_PRESSURE) {
						profiles[0].addItem(pressure, dewpoint_values[ii]);
                	}
				}
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[0].setSurfacePressure(surface_pressure);
            profiles[0].trimProfile();
            if(profiles[0].getNumberOfPoints() == 0) profiles[0] = null;


			profiles[1] = new Profile(0, "   Forecast", 0, Color.black, 1, 1);
            float []fcst_wvp_values = getInterpolatedFcstWaterVapors();
			for(int ii = 0; ii < 19; ii++) {
				float pressure;
				if(usesNewPressureLevels()) pressure = pl.getNewAtovsMoisturePressure(ii + 1); // +1 because array starts @  0
				else pressure = pl.getWVPressure(ii + 1); 
                if(fcst_wvp_values[ii] != -999.99f) {
					if(pressure >= TOP_MOISTURE_PRESSURE) {
						// Forecast moisture is stored as water vapor, so each value is turned into
						// a dewpoint at its own level pressure before it is added.
						float dewp = EdgeUtils.convertToDewPoint(fcst_wvp_values[ii], pressure);
						profiles[1].addItem(pressure, dewp);	
					}
				}
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[1].setSurfacePressure(surface_pressure);
            profiles[1].trimProfile();
            if(profiles[1].getNumberOfPoints() == 0) profiles[1] = null;


			profiles[2] = new Profile(0, "   Std Observed", 0, Color.black, 1, 1);

			// the standard levels are added from the last index down to the first
			float []stdDewpt = getStandardDewpointTemperatures();
  			for(int ii = 17; ii >= 0; ii--) {
				float pressure = pl.getStdPressure(ii + 1);
				// The pressure comes from the fixed standard table, so the 200 test drops the
				// upper standard levels whatever their values.
				if(stdDewpt[ii] > 0.0f && pressure >= TOP_MOISTURE_PRESSURE)
					profiles[2].addItem(pressure, stdDewpt[ii]);
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[2].setSurfacePressure(surface_pressure);
            profiles[2].trimProfile();
            if(profiles[2].getNumberOfPoints() == 0) profiles[2] = null;


			profiles[3] = new Profile(0, "   Std Radcor", 0, Color.black, 1, 1);

			// the standard levels are added from the last index down to the first
			float []stdRadcorDewpt = getStandardRadcorDewpointTemperatures();
  			for(int ii = 17; ii >= 0; ii--) {
				float pressure = pl.getStdPressure(ii + 1);
				if(stdRadcorDewpt[ii] > 0.0f && pressure >= TOP_MOISTURE_PRESSURE)
					profiles[3].addItem(pressure, stdRadcorDewpt[ii]);
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[3].setSurfacePressure(surface_pressure);
            profiles[3].trimProfile();
            if(profiles[3].getNumberOfPoints() == 0) profiles[3] = null;


			// .. significant level data (up to 100 levels but not necessarily)
			int num_sig_levels = getNumSigLevels();	// how many levels in use	
			float []sig_pressure_levels = getSigPressures();

 			profiles[4] = new Profile(0, "   Sig Observed", 0, Color.black, 1, 1);
			float []sig_dewpts = getSigDewpointTemperatures(); 
  			for(int ii = num_sig_levels - 1; ii >= 0; ii--) {
				// A significant dewpoint is added only when its pressure is positive, at least
				// 200, and the dewpoint itself is positive.
				if(sig_pressure_levels[ii] > 0.0f) {
					if(sig_pressure_levels[ii] >= TOP_MOISTURE_PRESSURE) {
						if(sig_dewpts[ii] > 0.0f) {
							profiles[4].addItem(sig_pressure_levels[ii], sig_dewpts[ii]);
                    	}
                	}
				}
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[4].setSurfacePressure(surface_pressure);
            profiles[4].trimProfile();
            if(profiles[4].getNumberOfPoints() == 0) profiles[4] = null;


 			profiles[5] = new Profile(0, "   Sig Radcor", 0, Color.black, 1, 1);
			float []sig_dewpts_stc = getSigRadcorDewpointTemperatures(); 

  			for(int ii = num_sig_levels - 1; ii >= 0; ii--) {
				if(sig_pressure_levels[ii] > 0.0f) {
					if(sig_pressure_levels[ii] >= TOP_MOISTURE_PRESSURE) {
						if(sig_dewpts_stc[ii] > 0.0f) {
							profiles[5].addItem(sig_pressure_levels[ii], sig_dewpts_stc[ii]);
                    	}
                	}
				}
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[5].setSurfacePressure(surface_pressure);
            profiles[5].trimProfile();
            if(profiles[5].getNumberOfPoints() == 0) profiles[5] = null;

        }

 		return profiles;
	}

	/**
	 * Only the radiosonde and forecast slots are built; slots 2 to 5 stay null even with data, and
	 * getProfileData passes those nulls through. Values stay as water vapor, with no dewpoint
	 * conversion, and the same 200 cutoff applies.
	 */
	private Profile []getWaterVaporProfiles() {
		Profile []profiles = new Profile[6];
		for(int ii = 0; ii < profiles.length; ii++) {
			profiles[ii] = null;
		}

        if(containsData()) {

			// declare a pressure levels object
			PressureLevels pl = new PressureLevels();
			float surface_pressure = getSurfacePressure();

        	// create a Profile object to hold moisture data (#1 = radiosonde moisture)
			profiles[0] = new Profile(0, "Radiosonde", 0, Color.black, 1, 1);

			float []wvapor = getWaterVapors();
			for(int ii = 0; ii < 19; ii++) {
				float pressure;
				if(usesNewPressureLevels()) pressure = pl.getNewAtovsMoisturePressure(ii + 1); // +1 because array starts @  0
				else pressure = pl.getWVPressure(ii + 1); 
                if(wvapor[ii] != -999.99f) {
					if(pressure >= TOP_MOISTURE_PRESSURE) {
						profiles[0].addItem(pressure, wvapor[ii]);
                	}
				}
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[0].setSurfacePressure(surface_pressure);
            profiles[0].trimProfile();
            if(profiles[0].getNumberOfPoints() == 0) profiles[0] = null;


			profiles[1] = new Profile(0, "   Forecast", 0, Color.black, 1, 1);
            float []fcst_wvp_values = getInterpolatedFcstWaterVapors();
			for(int ii = 0; ii < 19; ii++) {
				float pressure;
				if(usesNewPressureLevels()) pressure = pl.getNewAtovsMoisturePressure(ii + 1); // +1 because array starts @  0
				else pressure = pl.getWVPressure(ii + 1); 
                if(fcst_wvp_values[ii] != -999.99f) {
					if(pressure >= TOP_MOISTURE_PRESSURE) {
						profiles[1].addItem(pressure, fcst_wvp_values[ii]);	
					}
				}
			}

            // set the surface pressure and trim the profile to set the maximum pressure
            profiles[1].setSurfacePressure(surface_pressure);
            profiles[1].trimProfile();
            if(profiles[1].getNumberOfPoints() == 0) profiles[1] = null;

		}

 		return profiles;
	}

    /**
     * Interpolates one value at the given pressure. Types 0 and 6 give observed and forecast
     * temperature; 3, 4 and 5 always give -32768; every other type works on moisture, with 7 and 8
     * using forecast moisture and 1 and 7 turned into mixing ratio, the rest left as dewpoint.
     */
    public float getDataValue(int profile_type, float pressure) {

        float value = -32768.0f;

        // find the surface pressure
	    float surface_pressure = getSurfacePressure();

		// if the given pressure is higher then the surface pressure
        // then return the bad flag
		if(surface_pressure != -32768.0f && pressure > surface_pressure) return value;

		switch(profile_type) {
			case 0:
			case 6:
				// get temperatures
				PressureLevels pl = new PressureLevels();
				float []temperature_levels = pl.getPressures();
				// The level table must come from the same set as the values, chosen by word 10, so
				// each value is paired with its own pressure.
				if(usesNewPressureLevels())
					temperature_levels = pl.getNewAtovsTempPressures();	

				// get tempertures
				float []temperatures = getTemperatures();
				// Type 6 swaps in the forecast temperatures, which already carry the water vapor
				// adjustment of getInterpolatedFcstTemperatures.
				if(profile_type == 6)
					temperatures = getInterpolatedFcstTemperatures();
				value = EdgeUtils.interpolateTemperature(pressure, temperatures, temperature_levels);
				break;
			case 3:
			case 4:
			case 5:
				value = -32768.0f;
				break;
			default:
				// get water vapors
				pl = new PressureLevels();
				float []wvapor_levels = pl.getWVPressures();
				if(usesNewPressureLevels())
					wvapor_levels = pl.getNewAtovsMoisturePressures();	
				float []wvapors = getWaterVapors();
				if(profile_type == 7 || profile_type == 8)
					wvapors = getInterpolatedFcstWaterVapors();

				// convert the water vapors to dewpoint temperatures using the interpolation levels
				// that were obtained above (i.e. the wvapor_levels[])
				for(int ii = 0; ii < wvapors.length; ii++) {
					// Converted in place on the freshly built array, each value at its own level
					// pressure, so the interpolation below works on dewpoints; missing -999.99f
					// entries stay as they are.
					if(wvapors[ii] != -999.99f)
						wvapors[ii] = EdgeUtils.convertToDewPoint(wvapors[ii], wvapor_levels[ii]);
				}
				value = EdgeUtils.interpolateTemperature(pressure, wvapors, wvapor_levels);
				// if a mixing ratio was requested, then use the mixing ratio equation to 
				// convert
				if(value != -32768.0f &&
			       (profile_type == 1 ||
				    profile_type == 7)) {
					// Mixing ratio is derived from the interpolated dewpoint at the requested
					// pressure, and only when interpolation returned a value.
					value = EdgeUtils.convertToMixingRatio(pressure, value);
				}
				break;
		}

        return value;
	}
	
    /**
     * Builds six vectors (radiosonde, forecast, standard observed, standard
     * radcor, significant observed, significant radcor), each holding the
     * temperature pressure levels, the temperatures, the moisture pressure
     * levels and the dewpoints.
     * 
     * @param 	profile_type	0 also blanks the moisture levels above the
     *					top interpolated pressure.
     * @return	Six vectors of four arrays each.
     */
    public Vector []getDataForVstats(int profile_type) {
        // Each of the six vectors receives four arrays in the fixed order temperature levels,
        // temperatures, moisture levels, dewpoints.
        Vector []data = new Vector[6];
		for(int ii = 0; ii < data.length; ii++) {
			data[ii] = new Vector(4);
		}

		PressureLevels pl = new PressureLevels();
		float []radiosonde_temp_levels  = pl.getPressures();
		float []radiosonde_wvapor_levels = pl.getWVPressures();  
        float[] std_pressure_levels = pl.getStdPressures();

		// Word 10 decides which pressure tables the radiosonde and forecast vectors use, as in the
		// profile builders.
		if(usesNewPressureLevels()) {
			radiosonde_temp_levels = pl.getNewAtovsTempPressures();
			radiosonde_wvapor_levels = pl.getNewAtovsMoisturePressures();
		}

		// buffer[182] = topIntpolatedMoisturePressure
        // try to get rid of bad levels

        float top_int_press_temp = buffer[182]/10.0f;
        // Word 182 is in tenths: 3000 gives 300.0, and every temperature level at a lower
        // pressure, such as 250, becomes -999.99f so it reads as missing downstream.
        for(int ii = 0; ii < radiosonde_temp_levels.length; ii++) {
            if(radiosonde_temp_levels[ii] < top_int_press_temp) {
                radiosonde_temp_levels[ii] = -999.99f;
            }
        }

		if(profile_type==0){
			// For type 0 only, word 181, also in tenths, blanks moisture levels the same way.
			float top_int_press_wv = buffer[181]/10.0f;
			for(int ii = 0; ii < radiosonde_wvapor_levels.length; ii++) {
				if(radiosonde_wvapor_levels[ii] < top_int_press_wv) {
					radiosonde_wvapor_levels[ii] = -999.99f;
				}
        	}
        }

		// Raw radiosonde values are returned as decoded, with -999.99f where a word is missing.
		float []raob_temperatures = getTemperatures();
		float []raob_dewpoints = getDewpoints();

		// 1st vector is the satellite (i.e. the radiosonde)
		data[0].add(radiosonde_temp_levels);
		data[0].add(raob_temperatures);
		data[0].add(radiosonde_wvapor_levels);
        data[0].add(raob_dewpoints);

        // 2nd vector is the forecast
		float []fcst_temperatures = getInterpolatedFcstTemperatures();
		float []fcst_water_vapors = getInterpolatedFcstWaterVapors();
		float []fcst_dewpoints = new float[fcst_water_vapors.length];
		// Forecast moisture becomes dewpoint level by level at the radiosonde moisture pressures;
		// a missing water vapor stays -999.99f.
		for(int ii = 0; ii < fcst_water_vapors.length; ii++) {
			if(fcst_water_vapors[ii] != -999.99f) {
				fcst_dewpoints[ii] = EdgeUtils.convertToDewPoint(fcst_water_vapors[ii], radiosonde_wvapor_levels[ii]);
			} else fcst_dewpoints[ii] = -999.99f;
		}
		// The forecast vector reuses the same level arrays as the radiosonde vector, so the
		// blanking above shows in both.
		data[1].add(radiosonde_temp_levels);
		data[1].add(fcst_temperatures);
		data[1].add(radiosonde_wvapor_levels);
        data[1].add(fcst_dewpoints);


        // 3rd vector is the standard levels data

        // flip the std level data
        float []new_std_pressure_levels = new float[std_pressure_levels.length];
        // Standard and significant arrays are reversed end for end: for 18 standard values, new[0]
        // = old[17] and new[17] = old[0].
        for(int ii = 0; ii < std_pressure_levels.length; ii++) {
            new_std_pressure_levels[ii] = std_pressure_levels[std_pressure_levels.length - 1 - ii];
        }

        float []std_temperatures = getStandardTemperatures();

		// flip these values as well
		float []new_std_temperatures = new float[std_temperatures.length];
		for(int ii = 0; ii < std_temperatures.length; ii++) {
			new_std_temperatures[ii] = std_temperatures[std_temperatures.length - 1- ii];
		}
        float []std_dewpoints = getStandardDewpointTemperatures();
		// flip these values as well
		float []new_std_dewpoints = new float[std_dewpoints.length];
		for(int ii = 0; ii < std_dewpoints.length; ii++) {
			new_std_dewpoints[ii] = std_dewpoints[std_dewpoints.length - 1- ii];
		}

        // Standard data uses one pressure array for both the temperature and the dewpoint slot.
        data[2].add(new_std_pressure_levels);

		data[2].add(new_std_temperatures);
        data[2].add(new_std_pressure_levels);
		data[2].add(new_std_dewpoints);

        // 4th vector is the standard radcor levels data

		float []std_radcor_temperatures = getStandardRadcorTemperatures();
		float []new_std_radcor_temperatures = new float[std_radcor_temperatures.length];
		for(int ii = 0; ii < std_radcor_temperatures.length; ii++) {
			new_std_radcor_temperatures[ii] = std_radcor_temperatures[std_radcor_temperatures.length - 1 - ii];
		}

        float []std_radcor_dewpoint_temperatures = getStandardRadcorDewpointTemperatures();
		float []new_std_radcor_dewpoint_temperatures = new float[std_radcor_dewpoint_temperatures.length];
		for(int ii = 0; ii < std_radcor_dewpoint_temperatures.length; ii++) {
			new_std_radcor_dewpoint_temperatures[ii] = std_radcor_dewpoint_temperatures[std_radcor_dewpoint_temperatures.length - 1 - ii];
		}

		data[3].add(new_std_pressure_levels);
        data[3].add(new_std_radcor_temperatures);
		data[3].add(new_std_pressure_levels);
        data[3].add(new_std_radcor_dewpoint_temperatures);


		// 5th vector is the sig levels data

		float []sig_pressure_levels = getSigPressures();
        // flip these levels
		float []new_sig_pressure_levels = new float[sig_pressure_levels.length];
		// All 100 significant slots are reversed, not just getNumSigLevels of them, so unused
		// trailing slots move to the front.
		for(int ii = 0; ii < sig_pressure_levels.length; ii++) {
			new_sig_pressure_levels[ii] = sig_pressure_levels[sig_pressure_levels.length - 1 - ii];
		}

		float []sig_temperatures = getSigTemperatures();
		// flip the temperature values
		float []new_sig_temperatures = new float[sig_temperatures.length];
		for(int ii = 0; ii < sig_temperatures.length; ii++) {
			new_sig_temperatures[ii] = sig_temperatures[sig_temperatures.length - 1 -ii];
		}
        float []sig_dewpoint_temperatures = getSigDewpointTemperatures();
		// flip the dewpoint values
		float []new_sig_dewpoint_temperatures = new float[sig_dewpoint_temperatures.length];
		for(int ii = 0; ii < sig_dewpoint_temperatures.length; ii++) {
			new_sig_dewpoint_temperatures[ii] = sig_dewpoint_temperatures[sig_dewpoint_temperatures.length - 1 -ii];
		}

		data[4].add(new_sig_pressure_levels);
        data[4].add(new_sig_temperatures);
		data[4].add(new_sig_pressure_levels);
		data[4].add(new_sig_dewpoint_temperatures);


        // 6th vector is the sig radcor levels data

		float []sig_radcor_temperatures = getSigRadcorTemperatures();
		// flip the temperature values
		float []new_sig_radcor_temperatures = new float[sig_radcor_temperatures.length];
		for(int ii = 0; ii < sig_radcor_temperatures.length; ii++) {
			new_sig_radcor_temperatures[ii] = sig_radcor_temperatures[sig_radcor_temperatures.length - 1 -ii];
		}
        float []sig_radcor_dewpoint_temperatures = getSigRadcorDewpointTemperatures();
		// flip the dewpoint values
		float []new_sig_radcor_dewpoint_temperatures = new float[sig_radcor_dewpoint_temperatures.length];
		for(int ii = 0; ii < sig_radcor_dewpoint_temperatures.length; ii++) {
			new_sig_radcor_dewpoint_temperatures[ii] = sig_radcor_dewpoint_temperatures[sig_radcor_dewpoint_temperatures.length - 1 -ii];
		}

		data[5].add(new_sig_pressure_levels);
        data[5].add(new_sig_radcor_temperatures);
		data[5].add(new_sig_pressure_levels);
		data[5].add(new_sig_radcor_dewpoint_temperatures);


		return data;
	}

	/**
	 * 42 levels from words 71 to 112, each decoded by getTemperatureValue.
	 */
	private float []getTemperatures() {
		float []t = new float[42];
		for(int ii = 0; ii < 42; ii++) {
			t[ii] = getTemperatureValue(ii);		
		}
		return t;
	}	

	/**
	 * Fixed point with 64 steps per unit: 18432 gives 288.0, while -32768 gives -999.99f, the
	 * marker the profile builders skip.
	 */
	private float getTemperatureValue(int position) {
		float t = -999.99f;
		if(buffer[position + 71] != -32768) {
			t = buffer[position + 71] / 64.0f;
		}
		return t;
	}	

	/**
	 * 19 levels from words 113 to 131.
	 */
	private float []getWaterVapors() {
		float []wv = new float[19];
		for(int ii = 0; ii < 19; ii++) {
			wv[ii] = getWaterVaporValue(ii);
		}
		return wv;
	}

	/**
	 * Stored as a natural log scaled by 1024: 0 gives 1.0 and 1024 gives about 2.718, so any word
	 * other than -32768 gives a positive value.
	 */
	private float getWaterVaporValue(int position) {

		float wv = -999.99f;
		if(buffer[position + 113] != -32768) {
			wv = (float)Math.exp(buffer[position + 113] / 1024.0);
		}
		return wv;
	}	

	/**
	 * 19 dewpoints from words 132 to 150, on the same 1/64 scale as temperatures.
	 */
	private float []getDewpoints() {
		float []wv = new float[19];
		for(int ii = 0; ii < 19; ii++) {
			wv[ii] = getDewpointValue(ii);
		}
		return wv;
	}

	private float getDewpointValue(int position) {

		float value = -999.99f;
		// need to test against bad flag
		if(buffer[position + 132] != -32768) {
			value = buffer[position + 132] / 64.0f;
		}
		return value;
	}	

	/**
	 * Reads 42 forecast temperatures from words 1729 to 1770 on the 1/64 scale, then adjusts the
	 * last 19.
	 */
	private float []getInterpolatedFcstTemperatures() {
		float []fcst = new float[42];
        for(int ii = 0; ii < 42; ii++) {
			if(buffer[ii + 1729] != -32768)
				fcst[ii] = buffer[ii + 1729] / 64.0f;
			else fcst[ii] = -999.99f;
		}

		float []fcstwvapor = getInterpolatedFcstWaterVapors();
        // Indices 23 to 41 are divided by 1 + 0.61*w/1000 using forecast water vapor at ii-23, so
        // moisture level 0 pairs with temperature level 23. For example, 300.0 with w = 10 gives
        // 300/1.0061, about 298.18; a missing value on either side leaves the entry unchanged.
        for(int ii = 23; ii < 42; ii++) {
			if(fcst[ii] != -999.99f && fcstwvapor[ii-23] != -999.99f)
				fcst[ii] = fcst[ii] / (1.0f + .61f*(fcstwvapor[ii-23]/1000.0f));
        }
		return fcst;
    }

    /**
     * 19 forecast water vapors from words 1771 to 1789 on the exp(x/1024) scale.
     */
    private float []getInterpolatedFcstWaterVapors() {
		float []fcstwvapor = new float[19];
        for(int ii = 0; ii < 19; ii++) {
			if(buffer[ii + 1771] != -32768)
				fcstwvapor[ii] = (float)Math.exp(buffer[ii + 1771] / 1024.0);
			else fcstwvapor[ii] = -999.99f;
		}
        return fcstwvapor;
    }
	
	/**
	 * Standard values are tenths of a degree offset by 273.16: 150 gives 288.16. Blocks of 18
	 * words follow each other: 194 observed, 212 radcor, 230 forecast, 248 dewpoint, 266 radcor
	 * dewpoint.
	 */
	private float []getStandardTemperatures() {
		float []temperature = new float[18];
        for(int ii = 0; ii < 18; ii++) {
			if(buffer[ii + 194] == -32768)
				temperature[ii] = -999.99f;
			else temperature[ii] = buffer[ii + 194] / 10.0f + 273.16f;
		}
        return temperature;
	}	

	private float []getStandardRadcorTemperatures() {
		float []temperature = new float[18];
        for(int ii = 0; ii < 18; ii++) {
			if(buffer[ii + 212] == -32768)
				temperature[ii] = -999.99f;
			else temperature[ii] = buffer[ii + 212] / 10.0f + 273.16f;
		}
        return temperature;
	}	

	private float []getStandardForecastTemperatures() {
		float []temperature = new float[18];
        for(int ii = 0; ii < 18; ii++) {
			if(buffer[ii + 230] == -32768)
				temperature[ii] = -999.99f;
			else temperature[ii] = buffer[ii + 230] / 10.0f + 273.16f;
		}
        return temperature;
	}	

	private float []getStandardDewpointTemperatures() {
		float []dewpoint = new float[18];
        for(int ii = 0; ii < 18; ii++) {
			if(buffer[ii + 248] == -32768)
				dewpoint[ii] = -999.99f;
			else dewpoint[ii] = buffer[ii + 248] / 10.0f + 273.16f;
		}
        return dewpoint;
	}	

	private float []getStandardRadcorDewpointTemperatures() {
		float []dewpoint = new float[18];
        for(int ii = 0; ii < 18; ii++) {
			if(buffer[ii + 266] == -32768)
				dewpoint[ii] = -999.99f;
			else dewpoint[ii] = buffer[ii + 266] / 10.0f + 273.16f;
		}
        return dewpoint;
	}	

	/**
	 * Forecast moisture at words 284 to 301 is stored as log water vapor and becomes dewpoint at
	 * each standard pressure, looked up 1-based.
	 */
	private float []getStandardForecastDewpointTemperatures() {
		float []stdForecastDewpoint = new float[18];
		PressureLevels pl = new PressureLevels();
        for(int ii = 0; ii < 18; ii++) {
			if(buffer[ii + 284] != -32768)
				stdForecastDewpoint[ii] = EdgeUtils.convertToDewPoint((float)Math.exp(buffer[ii + 284] / 1024.0), pl.getStdPressure(ii+1));
			else stdForecastDewpoint[ii] = -999.99f;
		}
		return stdForecastDewpoint;
	}	

	/**
	 * Raw count; callers loop up to it over 100-slot arrays, so it has to lie between 0 and 100.
	 */
	private int getNumSigLevels() {
		return buffer[428]; // this is the # of significant levels in use
	}	

	/**
	 * 100 slots per block, in consecutive blocks starting at 429 (pressure in tenths), 529, 629,
	 * 729, 829 and 929 (temperatures in tenths plus 273.16) and 1029 (log water vapor).
	 */
	private float []getSigPressures() {
		float []pressure = new float[100];
        for(int ii = 0; ii < 100; ii++) {
			if(buffer[ii + 429] == -32768)
				pressure[ii] = -999.99f;
			else pressure[ii] = buffer[ii + 429] / 10.0f;
		}
        return pressure;
    }

	private float []getSigTemperatures() {
		float []temperature = new float[100];
        for(int ii = 0; ii < 100; ii++) {
			if(buffer[ii + 529] == -32768)
				temperature[ii] = -999.99f;
			else temperature[ii] = buffer[ii + 529] / 10.0f + 273.16f;
		}
        return temperature;
    }

	private float []getSigRadcorTemperatures() {
		float []temperature = new float[100];
        for(int ii = 0; ii < 100; ii++) {
			if(buffer[ii + 629] == -32768)
				temperature[ii] = -999.99f;
			else temperature[ii] = buffer[ii + 629] / 10.0f + 273.16f;
		}
        return temperature;
    }

	private float []getSigForecastTemperatures() {
		float []temperature = new float[100];
        for(int ii = 0; ii < 100; ii++) {
			if(buffer[ii + 729] == -32768)
				temperature[ii] = -999.99f;
			else temperature[ii] = buffer[ii + 729] / 10.0f + 273.16f;
		}
        return temperature;
    }

	private float []getSigDewpointTemperatures() {
		float []dewpoint = new float[100];
		getSigTemperatures();
        for(int ii = 0; ii < 100; ii++) {
			if(buffer[ii + 829] == -32768)
				dewpoint[ii] = -999.99f;
			else dewpoint[ii] = buffer[ii + 829] / 10.0f + 273.16f;
		}
        return dewpoint;
    }

	private float []getSigRadcorDewpointTemperatures() {
		float []dewpoint = new float[100];
		getSigTemperatures();
        for(int ii = 0; ii < 100; ii++) {
			if(buffer[ii + 929] == -32768)
				dewpoint[ii] = -999.99f;
			else dewpoint[ii] = buffer[ii + 929] / 10.0f + 273.16f;
		}
        return dewpoint;
    }

	/**
	 * A dewpoint is produced only where the significant temperature, the pressure and the forecast
	 * word all exist; otherwise the slot is -999.99f.
	 */
	private float []getSigForecastDewpointTemperatures() {
		float []dewpoint = new float[100];
		float []temperature = getSigTemperatures();
		float []pressure = getSigPressures();
        for(int ii = 0; ii < 100; ii++) {
			if(temperature[ii] == -999.99f || pressure[ii] == -999.99f) {
				dewpoint[ii] = -999.99f;
				continue;
			}
			if(buffer[ii + 1029] == -32768)
				dewpoint[ii] = -999.99f;
			else {
				dewpoint[ii] = EdgeUtils.convertToDewPoint((float)Math.exp(buffer[ii + 1029] / 1024.0), pressure[ii]);
			}
			
		}
        return dewpoint;
    }

    /**
     * Returns 18 rows of 12 columns for the standard levels, one column per block at 194, 212,
     * 230, 248, 266, 284, 302, 320, 338, 356, 374 and 410. Columns 0 to 4 are tenths, 5 is
     * exp(x/1024), 6, 9, 10 and 11 are whole units, 7 and 8 are 1/128. Unlike the getStandard
     * helpers, the temperatures here keep no 273.16 offset.
     */
    private float [][]getCategory1Data() {
		float [][]data = new float[18][12];

		// perform all of the tests and adjustments
		for(int ii = 0; ii < 18; ii++) {
			if(buffer[194 + ii] != -32768) data[ii][0] = buffer[194 + ii] / 10.0f;
			else data[ii][0] = -999.99f;
			if(buffer[212 + ii] != -32768) data[ii][1] = buffer[212 + ii] / 10.0f;
			else data[ii][1] = -999.99f;
			if(buffer[230 + ii] != -32768) data[ii][2] = buffer[230 + ii] / 10.0f;
			else data[ii][2] = -999.99f;
			if(buffer[248 + ii] != -32768) data[ii][3] = buffer[248 + ii] / 10.0f;
			else data[ii][3] = -999.99f;
			if(buffer[266 + ii] != -32768) data[ii][4] = buffer[266 + ii] / 10.0f;
			else data[ii][4] = -999.99f;
			if(buffer[284 + ii] != -32768) data[ii][5] = (float)Math.exp(buffer[284 + ii] / 1024.0f);
			else data[ii][5] = -999.99f;
			if(buffer[302 + ii] != -32768) data[ii][6] = buffer[302 + ii] / 1.0f;
			else data[ii][6] = -999.99f;
			if(buffer[320 + ii] != -32768) data[ii][7] = buffer[320 + ii] / 128.0f;
			else data[ii][7] = -999.99f;
			if(buffer[338 + ii] != -32768) data[ii][8] = buffer[338 + ii] / 128.0f;
			else data[ii][8] = -999.99f;
			if(buffer[356 + ii] != -32768) data[ii][9] = buffer[356 + ii] / 1.0f;
			else data[ii][9] = -999.99f;
			if(buffer[374 + ii] != -32768) data[ii][10] = buffer[374 + ii] / 1.0f;
			else data[ii][10] = -999.99f;
			if(buffer[410 + ii] != -32768) data[ii][11] = buffer[410 + ii] / 1.0f;
			else data[ii][11] = -999.99f;

			// the temperatures water_vapors are stored as actual temperature and mixing ratio
			// they need to be adjusted to virtual temperature (and dewpoint)
            if(data[ii][2] != -999.99f && data[ii][5] != -999.99f) {
                // Column 2 is adjusted with column 5 in kelvin and shifted back: 20.0 with w = 10
                // gives 293.15/1.0061 = 291.37, then 18.22.
                data[ii][2] = (data[ii][2] + 273.15f) / (1.0f + .61f*(data[ii][5]/1000.0f));
				data[ii][2] = data[ii][2] - 273.15f;
			}

		}
		
		return data;
	}

	// category #2 has the significant level data
	// only tricky thing is to handle all of the bad value flags
	private float [][]getCategory2Data() {
		// 100 rows of 14 columns for significant levels, from blocks of 100 at 429 through 1629
		// and then 1829. Column 6 is exp(x/1024), 8 and 9 are 1/128, 0 to 5 are tenths, and the
		// rest are whole units.
		float [][]data = new float[100][14];

		// perform all of the tests and adjustments
		for(int ii = 0; ii < 100; ii++) {
			if(buffer[429 + ii] != -32768) data[ii][0] = buffer[429 + ii] / 10.0f;
			else data[ii][0] = -999.99f;
			if(buffer[529 + ii] != -32768) data[ii][1] = buffer[529 + ii] / 10.0f;
			else data[ii][1] = -999.99f;
			if(buffer[629 + ii] != -32768) data[ii][2] = buffer[629 + ii] / 10.0f;
			else data[ii][2] = -999.99f;
			if(buffer[729 + ii] != -32768) data[ii][3] = buffer[729 + ii] / 10.0f;
			else data[ii][3] = -999.99f;
			if(buffer[829 + ii] != -32768) data[ii][4] = buffer[829 + ii] / 10.0f;
			else data[ii][4] = -999.99f;
			if(buffer[929 + ii] != -32768) data[ii][5] = buffer[929 + ii] / 10.0f;
			else data[ii][5] = -999.99f;
			if(buffer[1029 + ii] != -32768) data[ii][6] = (float)Math.exp(buffer[1029 + ii] / 1024.0f);
			else data[ii][6] = -999.99f;
			if(buffer[1129 + ii] != -32768) data[ii][7] = buffer[1129 + ii] / 1.0f;
			else data[ii][7] = -999.99f;
			if(buffer[1229 + ii] != -32768) data[ii][8] = buffer[1229 + ii] / 128.0f;
			else data[ii][8] = -999.99f;
			if(buffer[1329 + ii] != -32768) data[ii][9] = buffer[1329 + ii] / 128.0f;
			else data[ii][9] = -999.99f;
			if(buffer[1429 + ii] != -32768) data[ii][10] = buffer[1429 + ii] / 1.0f;
			else data[ii][10] = -999.99f;
			if(buffer[1529 + ii] != -32768) data[ii][11] = buffer[1529 + ii] / 1.0f;
			else data[ii][11] = -999.99f;
			if(buffer[1629 + ii] != -32768) data[ii][12] = buffer[1629 + ii] / 1.0f;
			else data[ii][12] = -999.99f;
			if(buffer[1829 + ii] != -32768) data[ii][13] = buffer[1829 + ii] / 1.0f;
			else data[ii][13] = -999.99f;

			// the temperatures water_vapors are stored as actual temperature and mixing ratio
			// they need to be adjusted to virtual temperature (and dewpoint)
            if(data[ii][3] != -999.99f && data[ii][6] != -999.99f) {
                // Column 3 gets the same kelvin-based adjustment as column 2 of getCategory1Data,
                // using column 6 as the water vapor.
                data[ii][3] = (data[ii][3] + 273.15f) / (1.0f + .61f*(data[ii][6]/1000.0f));
				data[ii][3] = data[ii][3] - 273.15f;
			}

		}
		
		return data;
	}


    /**
     * Two rows of 14 columns; each field is a pair of words starting at 1929 and stepping by 2, so
     * row ii reads base + ii. Column 13 reads from 1957, and no temperature adjustment is applied.
     */
    private float [][]getCategory5Data() {
		float [][]data = new float[2][14];

		// perform all of the tests and adjustments
		for(int ii = 0; ii < 2; ii++) {
			if(buffer[1929 + ii] != -32768) data[ii][0] = buffer[1929 + ii] / 10.0f;
			else data[ii][0] = -999.99f;
			if(buffer[1931 + ii] != -32768) data[ii][1] = buffer[1931 + ii] / 10.0f;
			else data[ii][1] = -999.99f;
			if(buffer[1933 + ii] != -32768) data[ii][2] = buffer[1933 + ii] / 10.0f;
			else data[ii][2] = -999.99f;
			if(buffer[1935 + ii] != -32768) data[ii][3] = buffer[1935 + ii] / 10.0f;
			else data[ii][3] = -999.99f;
			if(buffer[1937 + ii] != -32768) data[ii][4] = buffer[1937 + ii] / 10.0f;
			else data[ii][4] = -999.99f;
			if(buffer[1939 + ii] != -32768) data[ii][5] = buffer[1939 + ii] / 10.0f;
			else data[ii][5] = -999.99f;
			if(buffer[1941 + ii] != -32768) data[ii][6] = (float)Math.exp(buffer[1941 + ii] / 1024.0f);
			else data[ii][6] = -999.99f;
			if(buffer[1943 + ii] != -32768) data[ii][7] = buffer[1943 + ii] / 1.0f;
			else data[ii][7] = -999.99f;
			if(buffer[1945 + ii] != -32768) data[ii][8] = buffer[1945 + ii] / 128.0f;
			else data[ii][8] = -999.99f;
			if(buffer[1947 + ii] != -32768) data[ii][9] = buffer[1947 + ii] / 128.0f;
			else data[ii][9] = -999.99f;
			if(buffer[1949 + ii] != -32768) data[ii][10] = buffer[1949 + ii] / 1.0f;
			else data[ii][10] = -999.99f;
			if(buffer[1951 + ii] != -32768) data[ii][11] = buffer[1951 + ii] / 1.0f;
			else data[ii][11] = -999.99f;
			if(buffer[1953 + ii] != -32768) data[ii][12] = buffer[1953 + ii] / 1.0f;
			else data[ii][12] = -999.99f;
			if(buffer[1957 + ii] != -32768) data[ii][13] = buffer[1957 + ii] / 1.0f;
			else data[ii][13] = -999.99f;

		}
		
		return data;
	}

    /**
     * Five flags; the fifth is always -32768 and getDataStrings shows only the first four. Values
     * are raw, with missing words included as -32768.
     */
    public int []getTier1Flags() {
        int []flags = new int[5];

        flags[0] = buffer[48];
        flags[1] = buffer[50];
        flags[2] = buffer[67]; // dwpt depression
        flags[3] = buffer[183];

        // the last flag is not available
        flags[4] = -32768;
                
        return flags;

    }

    public int getTier2Flag() {
		return buffer[52];
    }

	public int getTier3Flag() {
		return buffer[51];
	}
	
    /**
     * Returns 1 when every drift position matches the first in both latitude and longitude, and 0
     * when any differs. Offsets 5 and 123 are the latitude and longitude blocks of
     * getDriftPositions.
     */
    public int getRaobDriftDataFlag() {

        int retVal = 0;

		float []driftPositions = getDriftPositions();

        // number of soundings in drifted array
		int num = (int)driftPositions[0];

        // save the position of the first sounding
        float firstLat = driftPositions[5];
        float firstLon = driftPositions[123];

        int differentLat = 0;

        // With zero or one merged level this loop never runs, so the result is 1.
        for(int kk=1; kk<(num); kk++){
            if(  driftPositions[5+kk]   != firstLat ||
                 driftPositions[123+kk] != firstLon  ){

                differentLat = 1;
            }
        }

        if(differentLat == 0){
            retVal = 1;
        } else {
            retVal = 0;
        }


        return retVal;
    }

    /**
     * Instrument codes 96 and 31 give 1; every other code, -32768 included, gives 0.
     */
    public int getSondeType() {
        int retVal = 0;

        int instNum = getInstrumentType();

        switch(instNum) {
            case 96:
            case 31:
                retVal = 1;
                break;
        }

        return retVal;
    }

	/**
	 * Merges the valid standard and significant levels into one list ordered by pressure, highest
	 * first. The result is 477 floats: a header at 0 to 4 (count, max pressure, min pressure and
	 * the heights at each), then four blocks of 118 = 18 + 100 slots at 5, 123, 241 and 359 for
	 * latitude, longitude, pressure and height. Slots not written hold -32768.
	 */
	public float []getDriftPositions() {
		// ****************************************************************
		// 
		// The goal of this code is to return a series of valid raob levels
		// that leave out all of the bad (and dummy) lat/lon/height/time s
		//   
        // there is no specification that says that the standard levels
        // have to already be sorted by pressure height
		//
		// ****************************************************************

        // standard levels Values
        float [][]data = getCategory1Data();

        PressureLevels pl = new PressureLevels();


        float [][]stdData = new float[18][4];
        int stdCnt = 0;
        // load up all of the standard level lat/lons
        for(int ii = 0; ii < 18; ii++) {
            // A standard level is kept only when column 6 is present, and its pressure comes from
            // the fixed table, not from the record.
            if(data[ii][6] != -999.99f){

                stdData[stdCnt][0] = pl.getStdPressure(ii+1); // pressure

                stdData[stdCnt][1] = data[ii][6]; // hgt, hopefully !

                stdData[stdCnt][2] = data[ii][7]; // latitude
                stdData[stdCnt][3] = data[ii][8]; // longitude

                stdCnt++;
            }
        }


        // significant level values
        float [][]catTwoData = getCategory2Data();
        float [][]sigData = new float[100][4];
		int sigCnt = 0;
		int numSigLevels = getNumSigLevels();
		// Significant levels need a pressure; they are taken in record order, up to
		// getNumSigLevels.
		for(int ii = 0; ii < numSigLevels; ii++) {
            if(catTwoData[ii][0] != -999.99f){
                sigData[sigCnt][0] = catTwoData[ii][0]; // pressure
                sigData[sigCnt][1] = catTwoData[ii][7]; // hgt
                sigData[sigCnt][2] = catTwoData[ii][8]; // latitude
                sigData[sigCnt][3] = catTwoData[ii][9]; // longitude

                sigCnt++;
            }
		}

        // outData holds 5 header values followed by blocks of 118
        // latitudes, longitudes, pressures and heights
        float [] outData = new float[477];

        for(int ii = 0; ii < outData.length; ii++) {
            outData[ii] = -32768.0f;
        }

		// Starting at 0 and 2000 lets the first real pressure replace both extremes.
		float maxPres = 0.0f;
		float hgtForMaxPres = -32768.0f;
		float minPres = 2000.0f;
		float hgtForMinPres = -32768.0f;


		int stdIndex = 0;
		int sigIndex = 0;
        int index = 0;
		// A two-pointer merge: whichever list has the larger next pressure supplies the level, and
		// on equal pressure the significant level goes first. For example, std 850 against sig 850
		// takes sig, then std 850 against sig 700 takes std. The output falls in pressure only
		// when each input list already does.
		while(index < (stdCnt+sigCnt)) {

            // determine if we are taking data from the standard lev section
            // or the sig lev section

            boolean useStd = false;
            if(stdIndex >= stdCnt){
                useStd = false;
            } else if(sigIndex >= sigCnt){
                useStd = true;
            } else if(stdData[stdIndex][0] > sigData[sigIndex][0]){
                useStd = true;
            } else {
                useStd = false;
            }

            if(useStd){
                outData[5 + index ] = stdData[stdIndex][2]; // lat
                outData[123 + index ] = stdData[stdIndex][3]; // lon
                outData[241 + index ] = stdData[stdIndex][0]; // pres
                outData[359 + index ] = stdData[stdIndex][1]; // hgt

                if(stdData[stdIndex][0] > maxPres){
                    maxPres          = stdData[stdIndex][0];
                    hgtForMaxPres    = stdData[stdIndex][1];
                }
                if(stdData[stdIndex][0] < minPres){
                    minPres          = stdData[stdIndex][0];
                    hgtForMinPres    = stdData[stdIndex][1];
                }

                stdIndex++;

            } else {
                outData[5 + index ] = sigData[sigIndex][2]; // lat
                outData[123 + index ] = sigData[sigIndex][3]; // lon
                outData[241 + index ] = sigData[sigIndex][0]; // pres
                outData[359 + index ] = sigData[sigIndex][1]; // hgt


                if(sigData[sigIndex][0] > maxPres){
                    maxPres          = sigData[sigIndex][0];
                    hgtForMaxPres    = sigData[sigIndex][1];
                }
                if(sigData[sigIndex][0] < minPres){
                    minPres          = sigData[sigIndex][0];
                    hgtForMinPres    = sigData[sigIndex][1];
                }


                sigIndex++;
            }

			index++;

		}


		// Heights stay -32768 only when no level was merged, so an empty record reports both
		// extreme pressures as -32768 instead of 0 and 2000.
		if(hgtForMaxPres == -32768.0f){
			maxPres = -32768.0f;
		}
		if(hgtForMinPres == -32768.0f){
			minPres = -32768.0f;
		}


        // Slot 0 holds the merged level count, which getRaobDriftDataFlag casts back to int.
        outData[0] = index;
        outData[1] = maxPres;
        outData[2] = minPres;
        outData[3] = hgtForMaxPres;
        outData[4] = hgtForMinPres;

		return outData;
    }

	/**
	 * Word 162 in hundredths, rounded by twoDigits: 2534 gives 25.34.
	 */
	private float getTPW() {
		float tpw = EdgeUtils.twoDigits(buffer[162] / 100.0f);
		return tpw;
	}

	/**
	 * Empty without data; otherwise one inner vector of five strings: the labelled ID, latitude
	 * and longitude with two decimals, the date, and the time with a Z suffix.
	 */
	public Vector getGroupCollocationInfo() {
		Vector v = new Vector();

		// raob collocation info is not stored in a separate collocation class
		// that has collocation information for all of the groups (which is perhaps
		// how it should be structured)
		// as a hack, we will build the collocation vector here

		if(contains_data) {
			// outer (first) vector has an entry for each collocated group
			// the next vector is a vector of the relavent collocation data
			Vector info = new Vector(5);	
			info.add("Radiosonde: "+getRaobID());
			info.add(""+EdgeUtils.twoDigits(getLatitude()));
			info.add(""+EdgeUtils.twoDigits(getLongitude()));
			info.add(getDateString());
			info.add(getTimeString()+" Z");
			v.add(info);
		}
		return v;
	}

    /**
     * Six vectors, one per profile name, each holding the group name, a sub-label (blank for the
     * first), then the temperature, dewpoint and water vapor profile of that slot, any of which
     * may be null. Pressures are truncated in place before each profile is added.
     */
    public Vector []getProfileData() {
        String group_name = "Radiosonde";

		// returns an array of profiles that can be graphed
        String []names = getProfileNames();
        Profile []temperatures = getTemperatureProfiles();
        Profile []dewpoint = getDewpointProfiles();
        Profile []wvapor = getWaterVaporProfiles();

        Vector []profiles = new Vector[names.length];
        for(int ii = 0; ii < names.length; ii++) {
            profiles[ii] = new Vector(5);

            // have a info string ... <group> <name>
            profiles[ii].add(group_name);
            // Slot 0 gets a single space as its label; the others use the trimmed names from
            // getProfileNames.
            if(ii == 0) profiles[ii].add(" ");
            else profiles[ii].add(names[ii].trim());

			// truncate the pressure values (two decimals below 1, one below 10)
			if(temperatures[ii] != null) {
				for(int jj = 0; jj < temperatures[ii].getNumberOfPoints(); jj++) {
					float p = temperatures[ii].getPressure(jj);
					float np = 0.0f;
					// Truncates toward zero rather than rounding: 0.567 gives 0.56, 5.67 gives 5.6
					// and 567.8 gives 567.0; the same rule is applied to the dewpoint and water
					// vapor profiles below.
					if(p < 1.0f) np = ((int)(p*100))/100.0f;
					else if(p < 10.0f) np = ((int)(p*10))/10.0f;
					else np = ((int)p)/1.0f;
					temperatures[ii].setPressure(jj, np);
				}
			}

            profiles[ii].add(temperatures[ii]);

			// truncate the pressure values (two decimals below 1, one below 10)
			if(dewpoint[ii] != null) {
				for(int jj = 0; jj < dewpoint[ii].getNumberOfPoints(); jj++) {
					float p = dewpoint[ii].getPressure(jj);
					float np = 0.0f;
					if(p < 1.0f) np = ((int)(p*100))/100.0f;
					else if(p < 10.0f) np = ((int)(p*10))/10.0f;
					else np = ((int)p)/1.0f;
					dewpoint[ii].setPressure(jj, np);
				}
			}
            profiles[ii].add(dewpoint[ii]);

			// truncate the pressure values (two decimals below 1, one below 10)
			if(wvapor[ii] != null) {
				for(int jj = 0; jj < wvapor[ii].getNumberOfPoints(); jj++) {
					float p = wvapor[ii].getPressure(jj);
					float np = 0.0f;
					if(p < 1.0f) np = ((int)(p*100))/100.0f;
					else if(p < 10.0f) np = ((int)(p*10))/10.0f;
					else np = ((int)p)/1.0f;
					wvapor[ii].setPressure(jj, np);
				}
			}
            profiles[ii].add(wvapor[ii]);
        }

        return profiles;
    }

    /**
     * Heading labels come first; without data a fixed notice replaces the parameter table and the
     * level table.
     */
    public Vector getDataGroupData() {
        Vector data = new Vector();

        data.add(new JLabel(" "));
        data.add(new JLabel("<html><font size=+1><bold>Radiosonde</bold></font></html>"));
        data.add(new JLabel(" "));

        if(contains_data == false) {
            data.add(new JLabel(" "));
            data.add(new JLabel("Radiosonde Not Available"));
            data.add(new JLabel(" "));
            data.add(new JLabel("The selected radiosonde was not matched to the other"));
            data.add(new JLabel("satellite/radiosondes in this collocation."));
        } else {

            // build the parameter table and add the resulting graphical
            // object to the data vector
            Vector temp = buildParameterTable();
            for(int ii = 0; ii < temp.size(); ii++) {
                data.add(temp.elementAt(ii));
            }

            // build the standard/sig level table and add the resulting graphical
            // object to the data vector
            temp = buildStandardAndSigLevelTable();
            for(int ii = 0; ii < temp.size(); ii++) {
                data.add(temp.elementAt(ii));
            }
        }

        return data;
    }

    /**
     * Two-column table with empty headers filled from getDataStrings; grid lines are hidden and
     * column widths follow the content through EdgeUtils.
     */
    private Vector buildParameterTable() {

        Vector data = new Vector();

        Vector col_names = new Vector();
        col_names.add("");
        col_names.add("");

        Vector rows = new Vector();
        String [][]table = getDataStrings();
        int nrows = table.length;
        for(int ii = 0; ii < nrows; ii++) {

            Vector new_row = new Vector(2);
            new_row.add(table[ii][0]);
            new_row.add(table[ii][1]);
            rows.add(new_row);

        }

        JTable jtable = new JTable(rows, col_names);
        jtable.setShowHorizontalLines(false);
        jtable.setShowVerticalLines(false);
        jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        EdgeUtils.adjustTableColumnPreferredWidths(jtable, 10);

        JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(jtable);

        data.add(panel);

        return data;
    }

    /**
     * Builds 78 label/value rows: 60 fixed rows (0 to 59) plus 18 extrapolated layer rows (60 to
     * 77), which fills the array exactly, so any new row needs a larger size. Each value starts as
     * "not available" and is replaced only when its word is present or matches a known code;
     * separator rows set both cells to a space.
     */
    private String [][]getDataStrings() {

        String [][]data = new String [78][2];

        // initialize normal rows to something
        for(int ii = 0; ii < 78; ii++) {
            data[ii][0] = " ";
            data[ii][1] = "not available";
        }

        int row = 0;

        data[row][0] = "Station ID";
        data[row][1] = getRaobID();

        row++;
        data[row][0] = "Day of Report";
        if(buffer[35] != -32768 &&
            buffer[36] != -32768 &&
            buffer[37] != -32768) {
            data[row][1] = getDateString();
        }

        row++;
        data[row][0] = "Observation Time";
        // Unpadded hours with padded minutes: 530 gives "5:30 Z" and 1205 gives "12:05 Z".
        if(buffer[38] != -32768){
            int hrs = buffer[38] / 100;
            int min = buffer[38] % 100;

            data[row][1] = ""+hrs+":";
            if(min<10) data[row][1] = data[row][1] + "0";
            data[row][1] = data[row][1] + min+" Z";

        }

        row++;
        data[row][0] = "Station Elevation";
        if(buffer[41] != -32768){
            data[row][1] = ""+buffer[41];
        }

        row++;
        data[row][0] = "Instrument Type";
        if(buffer[43] != -32768){
            // The numeric code is shown followed by the name PdispGlobals returns for it.
            PdispGlobals globals = new PdispGlobals();
            data[row][1] = ""+buffer[43]+":  "+
                            globals.getRaobInstrumentType(buffer[43]);
        }

        row++;
        data[row][0] = "Report Type";
        if(buffer[42] != -32768){
            data[row][1] = ""+buffer[42];
        }

        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "GRUAN";
        // Codes 0 to 4 have labels; any other value keeps "not available", as in the other coded
        // rows below.
        if(buffer[161] == 0){
            data[row][1] = "No";
        } else if(buffer[161] == 1){
            data[row][1] = "Primary";
        } else if(buffer[161] == 2){
            data[row][1] = "Secondary";
        } else if(buffer[161] == 3){
            data[row][1] = "Primary (dummy)";
        } else if(buffer[161] == 4){
            data[row][1] = "Secondary (dummy)";
        }

        row++;
        data[row][0] = "SUAN-250";
        if(buffer[159] == 1){
            data[row][1] = "Yes";
        } else if(buffer[159] == 0){
            data[row][1] = "No";
        }

        row++;
        data[row][0] = "GCOS";
        if(buffer[160] == 1){
            data[row][1] = "Yes";
        } else if(buffer[160] == 0){
            data[row][1] = "No";
        }

        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Station Terrain";
        if(buffer[44] == 0){
            data[row][1] = "Sea";
        } else if(buffer[44] == 1){
            data[row][1] = "Land";
        } else if(buffer[44] == 2){
            data[row][1] = "Coast";
        }

        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Top Interpolated Pressure";
        if(buffer[46] != -32768){
            // Pressures in tenths shown with one decimal: 3000 gives "300.0 mb".
            data[row][1] = ""+EdgeUtils.oneDigit(buffer[46]/10.0f)+" mb";
        }

        row++;
        data[row][0] = "Bottom Interpolated Pressure";
        if(buffer[45] != -32768){
            data[row][1] = ""+EdgeUtils.oneDigit(buffer[45]/10.0f)+" mb";
        }

        row++;
        data[row][0] = "Top Interpolated Moisture Pressure";
        if(buffer[182] != -32768){
            data[row][1] = ""+EdgeUtils.oneDigit(buffer[182]/10.0f)+" mb";
        }

        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Reported Surface Pressure";
        if(buffer[1959] != -32768){
            data[row][1] = ""+EdgeUtils.twoDigits(buffer[1959]/10.0f);
        }
        row++;
        data[row][0] = "Reported Surface Temperature";
        if(buffer[1960] != -32768){
            data[row][1] = ""+EdgeUtils.twoDigits(buffer[1960]/10.0f);
        }
        row++;
        data[row][0] = "Reported Rad. Corrected Surface Temp";
        if(buffer[1961] != -32768){
            data[row][1] = ""+EdgeUtils.twoDigits(buffer[1961]/10.0f);
        }
        row++;
        data[row][0] = "Reported Surface Dewpoint Temp";
        if(buffer[1962] != -32768){
            data[row][1] = ""+EdgeUtils.twoDigits(buffer[1962]/10.0f);
        }
        row++;
        data[row][0] = "Reported Surface Pressure QC Flag";
        if(buffer[1963] != -32768){
            data[row][1] = ""+buffer[1963];
        }

        row++;
        data[row][0] = "Reported Surface Temperature QC Flag";
        if(buffer[1964] != -32768){
            data[row][1] = ""+buffer[1964];
        }
        row++;
        data[row][0] = "Reported Surface Humidity QC Flag";
        if(buffer[1965] != -32768){
            data[row][1] = ""+buffer[1965];
        }
        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Tier 1 Flags";
        int []flags = getTier1Flags();
        // Built without missing checks, so a missing flag shows as -32768.
        data[row][1] = ""+flags[0]+"  "+flags[1]+"  "+flags[2]+"  "+flags[3];

        row++;
        data[row][0] = "Tier 2 Flag (initial/adjusted/final)";
        String initial = "not available";
        String adjusted = "not available";
        String fin = "not available";
        // Each part of the tier 2 entry falls back on its own, for example "3 / not available /
        // 3".
        if(buffer[69] != -32768) initial = ""+buffer[69];
        if(buffer[70] != -32768) adjusted = ""+buffer[70];
        if(buffer[52] != -32768) fin = ""+buffer[52];
        data[row][1] = ""+initial+" / "+adjusted+" / "+fin;

        row++;
        data[row][0] = "Tier 3 Flag";
        data[row][1] = ""+getTier3Flag();

        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Radiation Correction";
        data[row][1] = "not available";

        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Surface Boundary Layer Flag";
        if(buffer[57] == 0){
            data[row][1] = "0 - No Anomalies";
        } else if(buffer[57] == 1){
            data[row][1] = "1 - Moderate Anomalies";
        } else if(buffer[57] == 2){
            data[row][1] = "2 - Severe Anomalies";
        }

        row++;
        data[row][0] = "Temperature Profile Capped Flag";
        if(buffer[49] == 0){
            data[row][1] = "Not Capped";
        } else if(buffer[49] == 1){
            data[row][1] = "Capped";
        }

        row++;
        data[row][0] = "Moisture Profile Capped Flag";
        if(buffer[53] == 0){
            data[row][1] = "Not Capped";
        } else if(buffer[53] == 1){
            data[row][1] = "Capped";
        }

        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Water Vapor Anomaly Detected Flag";
        if(buffer[59] == 0){
            data[row][1] = "No";
        } else if(buffer[59] == 1){
            data[row][1] = "Yes";
        }

        row++;
        data[row][0] = "Water Vapor Event1 Detected Flag";
        if(buffer[60] == 0){
            data[row][1] = "No";
        } else if(buffer[60] == 1){
            data[row][1] = "Yes";
        }

        row++;
        data[row][0] = "Water Vapor Extreme Event1 Detected Flag";
        if(buffer[61] == 0){
            data[row][1] = "No";
        } else if(buffer[61] == 1){
            data[row][1] = "Yes";
        }

        row++;
        data[row][0] = "Water Vapor Event2 Detected Flag";
        if(buffer[62] == 0){
            data[row][1] = "No";
        } else if(buffer[62] == 1){
            data[row][1] = "Yes";
        }

        row++;
        data[row][0] = "Water Vapor Negative Event Detected Flag";
        if(buffer[63] == 0){
            data[row][1] = "No";
        } else if(buffer[63] == 1){
            data[row][1] = "Yes";
        }

        row++;
        data[row][0] = "Water Vapor Extreme Negative Detected Flag";
        if(buffer[64] == 0){
            data[row][1] = "No";
        } else if(buffer[64] == 1){
            data[row][1] = "Yes";
        }

        row++;
        data[row][0] = "Water Vapor Replacement/Extrapolation Flag";
        if(buffer[65] == 0){
            data[row][1] = "None";
        } else if(buffer[65] == 1){
            data[row][1] = "Extrapolation";
        } else if(buffer[65] == 2){
            data[row][1] = "Replacement";
        }

        row++;
        data[row][0] = "Inversion Type Flag";
        if(buffer[66] == 0){
            data[row][1] = "None";
        } else if(buffer[66] == 1){
            data[row][1] = "Surface Inversion";
        } else if(buffer[66] == 2){
            data[row][1] = "Inversion Aloft Only";
        }

        row++;
        data[row][0] = "Constant Dewpoint Depression Flag";
        if(buffer[67] == 0){
            data[row][1] = "0 - None";
        } else if(buffer[67] == 1){
            data[row][1] = "1 - All dwpt depressions within 5 degrees";
        } else if(buffer[67] == 2){
            data[row][1] = "2 - All dwpt depressions within 2.5 degrees";
        } else if(buffer[67] == 3){
            data[row][1] = "3 - All dwpt depressions within 1 degree";
        }

        row++;
        data[row][0] = "Duplicate Raob Flag";
        if(buffer[68] == 0){
            data[row][1] = "Not Duplicate";
        } else if(buffer[68] == 1){
            data[row][1] = "Accepted Duplicate";
        } else if(buffer[68] == 2){
            data[row][1] = "Rejected Duplicate";
        }

        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Reported Tropopause Pressure";
        if(buffer[152] != -32768){
            data[row][1] = "" + EdgeUtils.twoDigits(buffer[152]/1.0f)+" mb";
        }

        row++;
        data[row][0] = "Calculated Tropopause Pressure";
        data[row][1] = "";
        // Five words from 1953 to 1957 in tenths, joined by " / " with "na" for missing ones, for
        // example "250.0 mb / na / na / na / na" when only the first word holds 2500.
        for(int kk = 0; kk< 5; kk++){
            if(kk != 0) data[row][1] += " / ";
            if(buffer[1953+kk] != -32768){
                data[row][1] += EdgeUtils.oneDigit(buffer[1953+kk]/10.0f)+" mb";
            } else {
                data[row][1] += "na";
            }
        }
        
        row++;
        data[row][0] = "Deflection Point Pressures";
        data[row][1] = "";
        for(int kk = 0; kk< 5; kk++){
            if(kk != 0) data[row][1] += " / ";
            // Same format from words 1791 to 1795.
            if(buffer[1791+kk] != -32768){
                data[row][1] += EdgeUtils.oneDigit(buffer[1791+kk]/10.0f)+" mb";
            } else {
                data[row][1] += "na";
            }
        }

        row++;
        data[row][0] = "Surface Pressure";
        if(buffer[153] != -32768){
            data[row][1] = "" + EdgeUtils.oneDigit(buffer[153]/1.0f)+" mb";
        }

        row++;
        data[row][0] = "Surface Temperature";
        if(buffer[154] != -32768){
            data[row][1] = "" + EdgeUtils.twoDigits(buffer[154]/64.0f)+" deg K";
        }

        row++;
        data[row][0] = "Surface Water Vapor";
        if(buffer[155] != -32768){
            // Water vapor words use the same exp(x/1024) scale as the profile data and are shown
            // with four decimals.
            data[row][1] = "" + EdgeUtils.fourDigits((float)Math.exp(buffer[155]/1024.0d))+" g/kg";
        }
        row++;
        data[row][0] = "Surface Dewpoint Temp";
        if(buffer[156] != -32768){
            data[row][1] = "" + EdgeUtils.twoDigits(buffer[156]/64.0f)+" deg K";
        }
        row++;
        data[row][0] = "WVapor At Lowest Level";
        if(buffer[157] != -32768){
            data[row][1] = "" + EdgeUtils.fourDigits((float)Math.exp(buffer[157]/1024.0d)) + " g/kg";
        }
        row++;
        data[row][0] = "WVapor At Highest Level";
        if(buffer[158] != -32768){
            data[row][1] = "" + EdgeUtils.fourDigits((float)Math.exp(buffer[158]/1024.0d)) + " g/kg";
        }
        row++;
        data[row][0] = " ";
        data[row][1] = " ";

        row++;
        data[row][0] = "Reported Layer Precip Water (mm)";
        if(buffer[159] != -32768){
            data[row][1] = "" + EdgeUtils.twoDigits(buffer[159]/100.0f);
        }

        row++;
        data[row][0] = " ";
        if(buffer[160] != -32768){
            data[row][1] = "" + EdgeUtils.twoDigits(buffer[160]/100.0f);
        }

        row++;
        data[row][0] = " ";
        if(buffer[161] != -32768){
            data[row][1] = "" + EdgeUtils.twoDigits(buffer[161]/100.0f);
        }

        row++;
        data[row][0] = "Total Precip Water (mm)";
        if(buffer[162] != -32768){
            data[row][1] = "" + EdgeUtils.twoDigits(buffer[162]/100.0f);
        }

        // Rows 60 to 77: one per word from 163 to 180, in hundredths, with only the first row
        // labelled.
        for(int ii = 0; ii < 18; ii++) {
            row++;
            if(ii == 0) data[row][0] = "Extrapolated Layer Precip Water (mm)";
            else data[row][0] = " ";
            if(buffer[163+ii] != -32768){
                data[row][1] = "" + EdgeUtils.twoDigits(buffer[163+ii]/100.0f);
            }
        }


        return data;
    }

    /**
     * Builds a 16-column table of the valid standard and significant levels, ordered so the lowest
     * pressure comes first, with standard rows marked for the renderer. Returns two heading labels
     * and the panel holding the header and the table.
     */
    public Vector buildStandardAndSigLevelTable() {
        Vector data = new Vector();

        data.add(new JLabel(" "));
        data.add(new JLabel("<html><font size=+1><bold>Standard (red) and Significant (white) Level Data</bold></font></html>"));

        // build column names
        Vector col_names = new Vector();
        col_names.add("Level");
        col_names.add("Pressure");

        col_names.add("Obs Temp");

        col_names.add("Radcor\nTemp");

        col_names.add("Fcst Temp");

        col_names.add("Obs Dwpt");

        col_names.add("Radcor\nDwpt");

        col_names.add("Fcst WVMR");

        col_names.add("Drift\nTime");

        col_names.add("Drift\nLat");

        col_names.add("Drift\nLon");

        col_names.add("Drift\nDistance");

        col_names.add("Pressure\nFlag");

        col_names.add("Temp\nFlag");

        col_names.add("RH\nFlag");

        col_names.add("Missing\nFlag");


        // build rows for all available standard level data
        Vector rows = new Vector();

        // standard levels Values
        float [][]data1 = getCategory1Data();

		// need a pressure levels object
		PressureLevels pl = new PressureLevels();


        // Standard levels are kept when column 6 is present; stdRow remembers which of the 18
        // data1 rows each kept pressure came from.
        float [] stdPressure = new float[18];
        // data1 row of each used standard level
        int [] stdRow = new int[18];
        int stdCnt = 0;

        for(int ii = 0; ii < 18; ii++) {
            if(data1[ii][6] != -999.99f){
                stdPressure[stdCnt] = pl.getStdPressure(ii+1);
                stdRow[stdCnt] = ii;
                stdCnt++;
            }
        }


        float [] sigPressure = new float[100];

        // significant level values
        float [][]data2 = getCategory2Data();
		int sigCnt = 0;
		int numSigLevels = getNumSigLevels();
		// sigPressure is filled by record position for every slot up to numSigLevels, while sigCnt
		// counts only the slots that have a pressure.
		for(int ii = 0; ii < numSigLevels; ii++) {
            sigPressure[ii] = data2[ii][0];
			if(data2[ii][0] != -999.99f) {
                sigCnt++;
			}
		}

        // data1 == std objects
        // data2 == sig objects
        // build an array that has all of the pressures
        // need a flag that tells where the pressure came from, std or sig
        // std will be negative

        int rowCnt = stdCnt+sigCnt;

        // Each merged entry encodes its source: a significant index as is, a standard row r as
        // -(r+1), so row 0 becomes -1 and stays distinct from significant index 0; the loop below
        // decodes it with -x - 1.
        int []plSorted = new int[rowCnt];

        int stdIndex = 0;
        int sigIndex = 0;
        int index = 0;

        // Same merge rule as getDriftPositions: higher pressure first, ties to the significant
        // level.
        while(index < (stdCnt+sigCnt)) {
            // determine if we are taking data from the standard lev section
            // or the sig lev section

            boolean useStd = false;
            if(stdIndex >= stdCnt){
                useStd = false;
            } else if(sigIndex >= sigCnt){
                useStd = true;
            } else if(stdPressure[stdIndex] > sigPressure[sigIndex]){
                useStd = true;
            } else {
                useStd = false;
            }

            if(useStd){
                plSorted[index] = -1*(stdRow[stdIndex]+1);
                stdIndex++;
            } else {
                plSorted[index] = (sigIndex);
                sigIndex++;
            }

            index = index + (1);
        }


		float sondeLatitude = getLatitude();
		float sondeLongitude = getLongitude();
        boolean []alt_row = new boolean[rowCnt];
        int actual_row = -1;
        // Walks the merged list backwards so the table starts at the lowest pressure; actual_row
        // counts table rows from 0 to match the renderer's row numbers.
        for(int ii = rowCnt - 1; ii >= 0; ii--) {

            actual_row++;

            Vector v = new Vector();
            boolean std_level = false;
            int iii= plSorted[ii];
            if(plSorted[ii] < 0){
                std_level = true;
                iii= -1*plSorted[ii] - 1;
            }

            if(std_level) {

                // Marks this table row for colouring by the renderer.
                alt_row[actual_row] = true;

                // level num
                v.add(""+(iii+1));

                // pressure
                v.add(""+EdgeUtils.oneDigit(pl.getStdPressure(iii+1)));

                // temperatures and dewpoints
                for(int kk = 0; kk <= 4; kk++) {
                    // Columns 0 to 4 are the standard temperatures and dewpoints in tenths,
                    // without the kelvin offset, shown with one decimal.
                    if(data1[iii][kk] != -999.99f) v.add(""+EdgeUtils.oneDigit(data1[iii][kk]));
                    else v.add(" ");
                }

                // fcst wvmr
                if(data1[iii][5] != -999.99f) {
                    v.add(""+EdgeUtils.fourDigits(data1[iii][5]));
                }
                else v.add(" ");
                // drift time
                if(data1[iii][6] != -999.99f) {
                    v.add(""+EdgeUtils.oneDigit(data1[iii][6]));
                }
                else v.add(" ");

                // drift lat/lon
                for(int kk = 7; kk <= 8; kk++) {
                    if(data1[iii][kk] != -999.99f) {
                        v.add(""+EdgeUtils.twoDigits(data1[iii][kk]));
                    }
                    else v.add(" ");
                }

                // dist
                float distance = EdgeUtils.calculateDistance(sondeLatitude, sondeLongitude, data1[iii][7], data1[iii][8]);;

                // only show a distance when both lat and lon are set
                if(data1[iii][7] != -999.99f && data1[iii][8] != -999.99f) {
                    // The distance is computed every time but shown only when both latitude and
                    // longitude are present.
                    v.add(""+EdgeUtils.oneDigit(distance));
                }
                else v.add(" ");

                // Standard rows leave the Pressure Flag column blank; their columns 9 to 11 fill
                // the next three cells.
                v.add(" ");

                for(int kk = 9; kk <= 11; kk++) {
                    if(data1[iii][kk] != -999.99f) {
                        v.add(""+(int)data1[iii][kk]);
                    }
                    else v.add(" ");
                }

                v.add(" ");

            } else {

                alt_row[actual_row] = false;

                v.add(""+(iii+1));
                // Significant rows print temperatures and dewpoints (columns 1 to 5) with two
                // decimals, against one for standard rows.
                v.add(""+EdgeUtils.oneDigit(sigPressure[iii]));
                for(int kk = 1; kk <= 5; kk++) {
                    if(data2[iii][kk] != -999.99f) {
                        v.add(""+EdgeUtils.twoDigits(data2[iii][kk]));
                    }
                    else v.add(" ");
                }

                // fcst wvmr
                if(data2[iii][6] != -999.99f) {
                    v.add(""+EdgeUtils.fourDigits(data2[iii][6]));
                }
                else v.add(" ");


                // drift time
                if(data2[iii][7] != -999.99f) {
                    v.add(""+(int)data2[iii][7]);
                }
                else v.add(" ");

                // drift lat/lon
                for(int kk = 8; kk <= 9; kk++) {
                    if(data2[iii][kk] != -999.99f) {
                        v.add(""+EdgeUtils.twoDigits(data2[iii][kk]));
                    }
                    else v.add(" ");
                }

                // dist
                float distance = EdgeUtils.calculateDistance(sondeLatitude, sondeLongitude, data2[iii][8], data2[iii][9]);;
                
                // only show a distance when both lat and lon are set
                if(data2[iii][8] != -999.99f && data2[iii][9] != -999.99f) {
                    v.add(""+EdgeUtils.oneDigit(distance));
                }
                else v.add(" ");

                // Significant rows carry four flags, columns 10 to 13, filling Pressure Flag
                // through Missing Flag.
                for(int kk = 10; kk <= 13; kk++) {
                    if(data2[iii][kk] != -999.99f) {
                        v.add(""+(int)data2[iii][kk]);
                    }
                    else v.add(" ");
                }

            }


            rows.add(v);
        }

       // Each standard row index is registered with the renderer before the table is built, and
       // the renderer is then set as the default for every Object cell.
       RedCellRenderer rend =
		     new RedCellRenderer();

	   for(int i=0; i<alt_row.length; i++) {
		   if(alt_row[i]) {
			   rend.setRowToColor(i);
		   }
	   }

	   JTable jtable = new JTable(rows, col_names);

	   jtable.setDefaultRenderer(Object.class, rend);

       jtable.setShowHorizontalLines(true);
       jtable.setShowVerticalLines(true);
       jtable.setGridColor(Color.gray);

       jtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

                   MultiLineHeaderRenderer multiLineHeaderRenderer = new MultiLineHeaderRenderer();
                    
                    // Every column gets the same header renderer instance.
                    Enumeration enumk = jtable.getColumnModel().getColumns();
                    while (enumk.hasMoreElements()) {
                        ((TableColumn)enumk.nextElement()).setHeaderRenderer(multiLineHeaderRenderer);
                    }

       EdgeUtils.adjustTableColumnPreferredWidths(jtable, 5);

       // Header and table share one BorderLayout panel because the table is not inside a
       // JScrollPane, which is what would otherwise show the header.
       JPanel ht = new JPanel();
       ht.setBackground(Color.white);
       ht.setLayout(new BorderLayout());
       ht.add(jtable.getTableHeader(), BorderLayout.PAGE_START);
       ht.add(jtable, BorderLayout.CENTER);

       JPanel panel = new JPanel();
       panel.setBackground(Color.white);
       panel.setLayout(new FlowLayout(FlowLayout.LEFT));
       panel.add(ht);

       data.add(panel);

        return data;
    }
}
