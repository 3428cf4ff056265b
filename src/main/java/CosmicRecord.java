import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Reads one record from a 4000-word short buffer in which -32768 ((short)0x8000) marks a missing
 * word. Per-level arrays have 400 entries and are stored in the buffer in the reverse of the order
 * returned here. Arrays use -999.99f for missing values; scalar getters use -32768.
 */
public class CosmicRecord extends DataGroup  {

private short [] buffer;
private int data_group_type;
private String data_group_name;
private boolean contains_data;
/**
 * The dewpoint and water vapor profiles keep only levels at or above this pressure; levels below
 * 200 are dropped.
 */
private float TOP_MOISTURE_PRESSURE = 200.0f;

public CosmicRecord(short [] data, String data_group_name, int data_group_type) {

		this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;
		addDataBuffer(data);
	}


public CosmicRecord(String data_group_name, int data_group_type) {
	contains_data = false;
	this.data_group_name = data_group_name;
	this.data_group_type = data_group_type;
}


/**
 * buffer stays null until addDataBuffer is called, so any getter that reads it throws before then.
 */
public CosmicRecord() {
	contains_data = false;
}



/**
 * Copies exactly the first 4000 words, so shorter data throws ArrayIndexOutOfBoundsException and
 * extra words are ignored. containsData becomes true only if at least one copied word is not the
 * missing marker.
 */
public void addDataBuffer(short [] data) {
	contains_data = false;
	buffer = new short [4000];
	// loop and set and see if we have any data
        for (int i = 0; i < 4000; i++) {
        	buffer[i] = data[i];
		if (buffer[i] != (short)0x8000)
			contains_data = true;
	}
}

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


/**
 * Stored in 1/128 degree units, e.g. 5120 gives 40.0.
 */
public float getLatitude() {
	// convert to the surface latitude
	return ((float)(buffer[3]) / 128.0f);
}

public float getLongitude() {
	// convert to the surface longitude
	return ((float)(buffer[4]) / 128.0f);
}

/**
 * Word 6 packs month*100+day, e.g. 1207 gives "12/07/" followed by word 5 as the year. The month
 * is not zero-padded.
 */
public String getDateString() {

	short year;
	int month, day;
	String date_string;

	year = buffer[5];
	month = buffer[6] / 100;
	day = buffer[6] % 100;
	date_string = "" + month + "/";
	if (day < 10) 
		date_string = date_string + "0";
	date_string = date_string + day + "/" + year;
	

return date_string;
}


public int getDate() {

	// Packs as year*10000 + mmdd, e.g. 2008 and 1207 give 20081207. The arithmetic is done in int,
	// so it does not wrap at the short range.
	return (buffer[5]*10000) + buffer[6];
}

/**
 * Only the last two digits of word 7 are the hour. Word 8 packs minutes*100+seconds, e.g. 12 and
 * 4509 give "12:45:09", and hour 7 gives "07:...".
 */
public String getTimeString() {

	int hour, min, sec;
	String time_string;

	hour = buffer[7] % 100;
	min = buffer[8] / 100;
	sec = buffer[8] % 100;

        time_string = "" + hour + ":";
	if (hour < 10)
		time_string = "0" + time_string;
	if (min < 10)
		time_string = time_string + "0" + min + ":";
	else
		time_string = time_string + min + ":";
	if (sec < 10)
		time_string = time_string + "0" + sec;
	else
		time_string = time_string + sec;

	return time_string;
}


public int getTime() {

	int hour, min_sec;

	hour = buffer[7] % 100;
	min_sec = buffer[8];

	// Returns hhmmss as one int, e.g. 12 and 4509 give 124509.
	return (hour * 10000) + min_sec;
}


public String  getTerrainString() {
	return "";
}

/**
 * The short marker widened to int is -32768.
 */
public int getTerrain() {
	// no surface type available
	return (short)0x8000;
}


public boolean hasSeaNonseaValue() {
	// no land/sea information
	 return false;
}

public int getSeaNonseaValue() {
	// no land/sea information
	return (short)0x8000;  

}

public boolean hasQCFlag() {
	return true;
}


/**
 * Only a value of 1 in word 46 fails. A 0, any other value and a missing word all pass.
 */
public boolean getQCFlag() {
	boolean retval = true;

	if (buffer[46] == 1)
		retval = false;
	return retval;

}


public boolean hasCloudFlag() {
	// no cloud flag
	return false;
}

public int getCloudFlag() {
	// no cloud flag
	return (short)0x8000;

}


public boolean hasDayNightFlag() {
	// no day/night flag
	return false;
}

public int getDayNightFlag() {
	// no day/night flag
	return (short)0x8000;
}


/**
 * Keeps the last valid entry of getPressureLevels, which comes from the first non-missing word at
 * or after buffer[1260]. Returns -999.99f when every level is missing.
 */
public float getSurfacePressure() {

	float press = -999.99f;
	float pressure_levels[];
	int i;

	pressure_levels = getPressureLevels();
        for (i = 0; i < pressure_levels.length; i++)
		if (pressure_levels[i] != -999.99f)
			press = pressure_levels[i];

	return press;


}


public Vector getSurfaceData() {

	Vector surf_data = new Vector(4);
	int terrain;


	surf_data.add(getGroupDescription());
	surf_data.add(new Float((float)(short)0x8000));  // set to invalid data value
	surf_data.add(new Float((float)(short)0x8000));  // set to invalid data value
	terrain  = getTerrain();
	surf_data.add(new Integer(terrain)); 

	return surf_data;

}

public Vector getCloudTopData() {

	Vector cloud_top_data = new Vector(5);

	cloud_top_data.add(getGroupDescription());
	// no cloud flag
	cloud_top_data.add(new Float((float)(short)0x8000));  // set to invalid data value
	cloud_top_data.add(new Float((float)(short)0x8000));  // set to invalid data value 
	cloud_top_data.add(new Float((float)(short)0x8000));  // set to invalid data value
	cloud_top_data.add(new Boolean(false));  

	return 	cloud_top_data;


}






public String[] getProfileNames() {
	
	String [] names = new String[1];

	names[0] =  getGroupDescription();
	return  names;
}



public int[] getProfileTypes() {
	int [] types = new int[1];

	types[0] =  RETRIEVAL;
	return  types;

}



// Get the temperature profiles for the group.  Return a null Profile when the group
// contains no data.
public Profile[] getTemperatureProfiles() {



	Profile profiles[] = new Profile[1];
	String station;
	float pressure_levels[], retrieved_temps[];

	// see if contains any data
	if (containsData() != true) {
		for (int i = 0; i < 1; i++) 
			profiles[i] = null;
		return profiles;
	}

	station = getGroupDescription();
	
        profiles[0] = new Profile(0, station, 0, 
				Color.black, 1, 0);
	pressure_levels = getPressureLevels();
	retrieved_temps = getRetrievedTemps();
        // insert all temperature data, for the temperature profiles use the raw data and not the
        // interpolated layers
        for (int g = 0; g <  retrieved_temps.length; g++) {
                // The temperature and pressure arrays share indexing, so g picks the matching
                // level.
                if (retrieved_temps[g] != -999.99f) 
                        profiles[0].addItem(pressure_levels[g], retrieved_temps[g]);
        }

	profiles[0].trimProfile();
	return profiles;
}


// Get the dewpoint profiles for the group.  Return a null Profile when the group
// contains no data.
//
// Only dewpoints at pressures of at least TOP_MOISTURE_PRESSURE are included.
public Profile[] getDewpointProfiles() {


	Profile profiles[] = new Profile[1];
	String station;
	float pressure_levels[], retrieved_moisture[];

	profiles[0] = null;

	// see if contains any data
	if (containsData() != true) {
		for (int i = 0; i < 1; i++) 
			profiles[i] = null;
		return profiles; // return empty profiles
	}
	
	
	station = getGroupDescription();
	
        profiles[0] = new Profile(0, station, 0,
				Color.black, 1, 1);
	pressure_levels = getPressureLevels();
	// get dew points
	retrieved_moisture = getRetrievedDewpoints();
        // insert all dewpoint data
        for (int g = 0; g <  retrieved_moisture.length; g++) {
                if (retrieved_moisture[g] != -999.99f) {
	
			// A missing pressure is -999.99f, which is below 200, so that level is dropped here
			// too. Unlike the water vapor method, an empty dewpoint profile is still returned.
			if (pressure_levels[g] >= TOP_MOISTURE_PRESSURE)
                        	profiles[0].addItem(pressure_levels[g], retrieved_moisture[g]);
		}
        }
	profiles[0].trimProfile();

	return profiles;


}





// Get the water vapor profiles for the group.  Return a null Profile when the group
// contains no data.
//
// Only values at pressures of at least TOP_MOISTURE_PRESSURE are included.  If no
// points remain, no water vapor profile is generated.
public Profile[] getWaterVaporProfiles() {


	Profile profiles[] = new Profile[1];
	String station;
	float pressure_levels[], retrieved_vapor[];

	// see if contains any data
	if (containsData() != true) {
		for (int i = 0; i < 1; i++) 
			profiles[i] = null;
		return profiles; // returns an empty profile
	}

	
	station = getGroupDescription();
	
        profiles[0] = new Profile(0, station, 0, 
					Color.black, 1, 1);
	// get vapor profile
	retrieved_vapor = getRetrievedWaterVapor();
	pressure_levels = getPressureLevels();
        // insert all water vapor data
        for (int g = 0; g <  retrieved_vapor.length; g++) {
                if (retrieved_vapor[g] != -999.99f) {
			if (pressure_levels[g] >= TOP_MOISTURE_PRESSURE)
                        	profiles[0].addItem(pressure_levels[g], retrieved_vapor[g]);
			}
        }
	profiles[0].trimProfile();
	// but if these are invalid profiles (no points) then return null for this profile
	if (profiles[0].getNumberOfPoints() == 0)
		profiles[0] = null;

	return profiles;
}



public float getDataValue(int data_mode, float pressure) {

	float data_value =  (float)((short)0x8000);


	float surface_pressure;

	// get the surface pressure of the group
	surface_pressure = getSurfacePressure();
	// make sure the pressure is below the surface pressure
	if ((surface_pressure != -999.99f) &&
				(pressure > surface_pressure))  
			return data_value;

	
	float pressure_levels[], retrieved_temps[];


	pressure_levels = getPressureLevels();
	// unsupported types return the missing data value
	if (data_mode == 3 || data_mode == 4 || data_mode == 5)
        	data_value = (float)(short)0x8000;
        else if (data_mode == 6 || data_mode == 7 || data_mode == 8) {
        	data_value = (float)(short)0x8000;
 
	} else if (data_mode == 0) { // 0 is temperature
		float top_pressure;
		int index;

		retrieved_temps = getRetrievedTemps();
		// if the first valid level found lies within 0.5 mb above 10 mb, set it to 10 mb
		top_pressure = -32768.0f;
		index = -32768;
		// Scanning down to index 0 leaves the valid level with the lowest index in top_pressure.
		for (int i = pressure_levels.length - 1;  i >= 0; i--)
			if (pressure_levels[i] != -999.99f) {
				top_pressure = pressure_levels[i] ;
				index = i;
			}
		if (top_pressure > 10.0f && top_pressure <= 10.5f) {
			// getPressureLevels builds a new array on every call, so this change affects only this
			// interpolation.
			pressure_levels[index] = 10.0f;
		}
		// interpolate to get data value
        	data_value =  EdgeUtils.interpolateTemperature(pressure, 
			retrieved_temps, pressure_levels);
	} else { // moisture modes
		float retrieved_vapor[];

		// This is also a fresh array, so converting it in place does not change values seen by
		// other callers.
		retrieved_vapor = getRetrievedWaterVapor();
		// convert the water vapor values to dewpoints
		for (int i = 0; i < retrieved_vapor.length; i++)
			if (retrieved_vapor[i] != -999.99f)
				retrieved_vapor[i] = 
					EdgeUtils.convertToDewPoint(retrieved_vapor[i], pressure_levels[i]);
	
		// The dewpoints go through the temperature interpolation. Mode 1 turns the result into a
		// mixing ratio; other moisture modes return the dewpoint.
		data_value =  EdgeUtils.interpolateTemperature(pressure, 
			retrieved_vapor, pressure_levels);
		// for mode 1 convert a valid dewpoint to mixing ratio
		if (data_value != (float)(short)0x8000 && data_mode == 1)
			data_value = EdgeUtils.convertToMixingRatio(pressure, data_value);
	} 

	

	return data_value;
}


/**
 * data_mode is not used. The single Vector holds pressures, temperatures, pressures and dewpoints,
 * with the same pressure array added twice, so changing one pair's pressures changes the other.
 */
public Vector[] getDataForVstats(int data_mode) {

	Vector [] return_vals = new Vector[1];
	float pressures[], temperatures[], dewpoints[];
	return_vals[0] = new Vector(4);

	pressures = getPressureLevels();
	temperatures = getRetrievedTemps();
	dewpoints  = getRetrievedDewpoints();

	// insert the arrays into the Vector
	return_vals[0].add(pressures);
	return_vals[0].add(temperatures);
	return_vals[0].add(pressures);
	return_vals[0].add(dewpoints);
	return return_vals;
}


/**
 * Reads words 1260-1659, reversed so that buffer[1260] lands at index 399. The first 160 words are
 * in tenths and the rest in hundredths, e.g. 10132 gives 1013.2, and 550 later in the block gives
 * 5.50.
 */
private float [] getPressureLevels() {

	float pressure_levels[];

	pressure_levels = new float[400];
        for (int i = 0; i < 400; i++)  {
                if (buffer[i + 1260] == (short)0x8000)
                        pressure_levels[399 - i] = -999.99f;
                else if (i < 160)
                        pressure_levels[399 - i] = ((float)buffer[i + 1260]) / 10.0f;
		else 
                      	pressure_levels[399 - i] = ((float)buffer[i + 1260]) / 100.0f;
	}
	return pressure_levels;
}


/**
 * level indexes getPressureLevels order and maps back to buffer[1260 + 399 - level].
 */
private float getPressureLevelValue(int level) {

	float pressure_value;

	pressure_value = -999.99f;
	int i = 399 - level;
        if (buffer[i + 1260] != (short)0x8000)
		// check if it is a high pressure value
		if (i < 161)
           		pressure_value = ((float)buffer[i + 1260]) / 10.0f;
		else 
                      	pressure_value = ((float)buffer[i + 1260]) / 100.0f;

	return pressure_value;
}




/**
 * Words 860-1259 hold natural logarithms scaled by 1024, e.g. 7074 gives exp(6.908), about 1000.
 */
private float [] getWaterVaporPressures() {

        int i;
        float pressures[];

        pressures = new float[400];
	for (i = 0; i < 400; i++) {
                if (buffer[i + 860] == (short)0x8000)
                        pressures[399 - i] = -999.99f;
		else {
                        pressures[399 - i] = (float)Math.exp(((double)buffer[i + 860]) / 1024.0);
                // convert from natural logarithm
		}
	}
	return pressures;
}


/**
 * Words 460-859 are in 1/64 units (K per the comment below), e.g. 18483 gives about 288.8. A level
 * whose pressure exceeds the surface pressure is set missing even if a value was read.
 */
private float [] getRetrievedTemps() {

	float pressure_levels[], retrieved_temps[];

	retrieved_temps = new float[400];
	pressure_levels = getPressureLevels();
	float surface_pressure = getSurfacePressure();
        // insert all temperature data
        for (int i = 0; i < 400; i++)  {
                if (buffer[i + 460] == (short)0x8000)
                        retrieved_temps[399 - i] = -999.99f;
		else
			// convert to temperature in K 
                        retrieved_temps[399 - i] = ((float)buffer[i + 460]) / 64.0f;
		// make sure temperature is at or above the surface pressure (if exists)
		if (surface_pressure != -999.99f && 
				pressure_levels[399 - i] > surface_pressure)
                	retrieved_temps[399 - i] = -999.99f;
	}

	return retrieved_temps;
}


/**
 * Words 3260-3659 are decoded like getWaterVaporPressures. The surface check compares the pressure
 * from getWaterVaporPressures at the same index, not the one from getPressureLevels.
 */
private float [] getRetrievedWaterVapor() {

	int i;
	float vapor_pressures[], retrieved_vapor[];
	

	retrieved_vapor = new float[400];
	vapor_pressures = getWaterVaporPressures();
	float surface_pressure = getSurfacePressure();

	for (i = 0; i < 400; i++) {
        	if (buffer[i + 3260] == (short)0x8000) 
			retrieved_vapor[399 - i] = -999.99f;
		else {
			retrieved_vapor[399 - i] = (float)Math.exp(((double)buffer[i + 3260]) / 1024.0);
               	}
		// make sure water vapor pressure is at or above the surface pressure (if exists)
		if (surface_pressure != -999.99f && 
				vapor_pressures[399 - i] > surface_pressure)
			retrieved_vapor[399 - i] = -999.99f;
	}

	return retrieved_vapor;
}

/**
 * Index-aligned with getPressureLevels. A missing vapor value gives a missing dewpoint.
 */
private float [] getRetrievedDewpoints() {


	float retrieved_dewpoints[], retrieved_vapor[], pressures[];

	retrieved_dewpoints = new float[400];
	retrieved_vapor = getRetrievedWaterVapor();
	pressures = getPressureLevels();
	// convert to dewpoint
	for (int i = 0; i < 400; i++) {
		if (retrieved_vapor[i] == -999.99f) 
			retrieved_dewpoints[i] = -999.99f;
		else
			retrieved_dewpoints[i] = EdgeUtils.convertToDewPoint(retrieved_vapor[i], 
				pressures[i]);
	}
	return retrieved_dewpoints;
}



// Routine to extract data tab collocation information
// Each row holds the description, latitude, longitude, date and time of the record.
public Vector getGroupCollocationInfo() {


	Vector collocation_vector, collocation_row;

	collocation_vector = new Vector();
	// if no data then return an empty Vector (handled in calling program)
	if (containsData()) {
		// turn latitude and longitude into Strings
		collocation_row = new Vector(5);
        	collocation_row.add(getGroupDescription()); // station id for this record
        	collocation_row.add("" + EdgeUtils.twoDigits(getLatitude()));
        	collocation_row.add("" + EdgeUtils.twoDigits(getLongitude()));
        	collocation_row.add(getDateString());
        	collocation_row.add(getTimeString() + " Z");
		collocation_vector.add(collocation_row);

	}
	return collocation_vector;
	

}



// Function to extract data for the profile tab.
// Get back a vector containing arrays of data.  
// The data arrays are used as follows:  
//	[array_index][data_item]
// where data_item is:
//	[0] station id for this record
// 	[1] profile name
//	[2] temperature profile (Profile type)
//	[3] dewpoint profile (Profile type)
//	[4] water vapor profile (Profile type)
//
public Vector[] getProfileData() {


	Vector profile_data[];
	String station = getGroupDescription();
	String profile_names[]; 
	Profile temperature_profile[];
	Profile dewpoint_profile[];
	Profile mixing_ratio_profile[];

	profile_names = getProfileNames();
	temperature_profile = getTemperatureProfiles();
	dewpoint_profile = getDewpointProfiles();
	mixing_ratio_profile = getWaterVaporProfiles();

	profile_data = new Vector[profile_names.length];

	for (int i = 0; i < profile_names.length; i++) {
		profile_data[i] = new Vector(5);
		// the first two are strings containing the station id and the profile name
		profile_data[i].add(station);
		// getProfileNames returns the description, so the single name is shown as "Retrieval".
		if (profile_names[i].equals(station)) {
			profile_names[i] = "Retrieval";
        	}
		profile_data[i].add(profile_names[i].trim());
		// next add the profiles, if null then it will add null reference
		// which is not a problem
		// make sure not to display too  many decimal places for pressure
		if (temperature_profile[i] != null) {
			// trim significant digits
        		for (int j = 0; j < temperature_profile[i].getNumberOfPoints(); j++) {
				float tmp_press = temperature_profile[i].getPressure(j);
				// Truncates toward zero rather than rounding, e.g. 0.567 gives 0.56, 5.67 gives
				// 5.6 and 567.8 gives 567. The profiles are built new on each call, so changing
				// their pressures in place does not affect later calls.
				if (tmp_press < 1.0f) 
					tmp_press = ((int)(tmp_press * 100)) / 100.0f;
				else if (tmp_press < 10.0f) 
					tmp_press = ((int)(tmp_press * 10)) / 10.0f;
				else 
					tmp_press = ((int)tmp_press) / 1.0f;
				temperature_profile[i].setPressure(j, tmp_press);
			}
		}
		profile_data[i].add(temperature_profile[i]);
		if (dewpoint_profile[i] != null) {
			// trim significant digits
        		for (int j = 0; j < dewpoint_profile[i].getNumberOfPoints(); j++) {
				float tmp_press = dewpoint_profile[i].getPressure(j);
				if (tmp_press < 1.0f) 
					tmp_press = ((int)(tmp_press * 100)) / 100.0f;
				else if (tmp_press < 10.0f) 
					tmp_press = ((int)(tmp_press * 10)) / 10.0f;
				else 
					tmp_press = ((int)tmp_press) / 1.0f;
				dewpoint_profile[i].setPressure(j, tmp_press);
			}
		}
		profile_data[i].add(dewpoint_profile[i]);
		if (mixing_ratio_profile[i] != null) {
			// trim significant digits
        		for (int j = 0; j < mixing_ratio_profile[i].getNumberOfPoints(); j++) {
				float tmp_press = mixing_ratio_profile[i].getPressure(j);
				if (tmp_press < 1.0f) 
					tmp_press = ((int)(tmp_press * 100)) / 100.0f;
				else if (tmp_press < 10.0f) 
					tmp_press = ((int)(tmp_press * 10)) / 10.0f;
				else 
					tmp_press = ((int)tmp_press) / 1.0f;
				mixing_ratio_profile[i].setPressure(j, tmp_press);
			}
		}
		profile_data[i].add(mixing_ratio_profile[i]);
		
	}

	return profile_data;

}



// Routine to extract data tab station information
// Each element of the returned Vector is a component displayed in the data tab.
public Vector getDataGroupData() {


	Vector data = new Vector();
	Vector rec_info;
	


	data.add(new javax.swing.JLabel(" "));

	data.add(new javax.swing.JLabel("<html><font size=+1><bold>" + getGroupDescription() +
						"</bold></font></html>"));

	data.add(new javax.swing.JLabel(" "));
	// no data matched for this group
	if (contains_data != true) {

		data.add(new javax.swing.JLabel(" "));
		data.add(new javax.swing.JLabel("Satellite Not Available"));
		data.add(new javax.swing.JLabel(" "));
		data.add(new javax.swing.JLabel("The selected satellite was not matched to the other"));
		data.add(new javax.swing.JLabel("satellite/radiosondes in this collocation."));
	} else {

		rec_info = buildParameterTable();
		for (int i = 0; i < rec_info.size(); i++)
			data.add(rec_info.elementAt(i));
	}

	return data;


}

/**
 * Builds a two-column table with blank headers, placed in a left-aligned white panel so the table
 * keeps its own width.
 */
private Vector buildParameterTable() {

	Vector data = new Vector();
	Vector column_names = new Vector();
	Vector data_col;

	column_names.add("");
	column_names.add("");

	// build the table data
	data_col = new Vector();
	
	Vector row = new Vector(2);
	row.add("Quality Flag");
	if (getQCFlag() == true) 
		row.add("Pass");
	else 
		row.add("Fail");
	data_col.add(row);

	row = new Vector(2);
	row.add(" ");
	row.add(" ");
	data_col.add(row);

	row = new Vector(2);
	row.add("Scene Type");
	if (buffer[1] == 0)
		row.add("Scene");
	else if (buffer[1] == 1)
		row.add("Retrieved Scene");
	else
		row.add("not available");
	data_col.add(row);
	
	row = new Vector(2);
	row.add("Data Frame Number");
	if (buffer[9] != (short)0x8000) {
		row.add("" + buffer[9]);
	} else
		row.add("not available");
	data_col.add(row);

	row = new Vector(2);
	row.add("Occultation ID");
	if (buffer[10] != (short)0x8000) {
		row.add("" + buffer[10]);
	} else
		row.add("not available");
	data_col.add(row);

	row = new Vector(2);
	row.add("Reference Sat ID");
	if (buffer[18] != (short)0x8000) {
		row.add("" + buffer[18]);
	} else
		row.add("not available");
	data_col.add(row);

	row = new Vector(2);
	row.add("Occulting Sat ID");
	if (buffer[19] != (short)0x8000) {
		row.add("" + buffer[19]);
	} else
		row.add("not available");
	data_col.add(row);

	row = new Vector(2);
	row.add(" ");
	row.add(" ");
	data_col.add(row);

	row = new Vector(2);
	row.add("Occulting Sat ID");
	String occulting_sat_id = "";
        // Text fields pack two characters per word, high byte first. Missing words are skipped
        // rather than padded.
        for (int i = 0; i < 12; i++) {
        	if (buffer[28 + i] != (short)0x8000) {
			byte high = (byte)(buffer[28 + i] >> 8);
			byte low = (byte)(buffer[28 + i] % 128);
			occulting_sat_id = occulting_sat_id + (char)(high) + (char)(low);
		}
	}
	row.add(occulting_sat_id);
	data_col.add(row);

	row = new Vector(2);
	row.add("Processing center");
	String processing_center = "";
        for (int i = 0; i < 6; i++) {
		if (buffer[40 + i] != (short)0x8000) {
			byte high = (byte)(buffer[40 + i] >> 8);
			byte low = (byte)(buffer[40 + i] % 128);
			processing_center = processing_center + (char)(high) + (char)(low);
		}
	}
	row.add(processing_center);
	data_col.add(row);

	row = new Vector(2);
	row.add(" ");
	row.add(" ");
	data_col.add(row);

	row = new Vector(2);
	row.add("Quality Flag");
	String bad_profile_type = "";
	String quality_flag = "";
	// Word 46 is 0 for good and 1 for bad, with the reason text in words 48-57. Any other value
	// shows "not available".
	if (buffer[46] == 0) 
		quality_flag ="Good";
	else if (buffer[46] == 1) {
		quality_flag = "Bad:  ";
        	for (int i = 0; i < 10; i++) {
			if (buffer[48 + i] != (short)0x8000) {
				byte high = (byte)(buffer[48 + i] >> 8);
				byte low = (byte)(buffer[48 + i] % 128);
				quality_flag = quality_flag + (char)(high) + (char)(low);
			}
		}
	} else
		quality_flag = "not available";
	row.add(quality_flag);
	data_col.add(row);

	row = new Vector(2);
	row.add(" ");
	row.add(" ");
	data_col.add(row);

	row = new Vector(2);
	row.add("Closeness");
	// Words 3665-3667 are shown as stored, without scaling.
	if (buffer[3665] != (short)0x8000) {
		row.add("" + buffer[3665]);
	} else
		row.add("not available");
	data_col.add(row);

	row = new Vector(2);
	row.add("Distance Difference");
	if (buffer[3666] != (short)0x8000) {
		row.add("" + buffer[3666]);
	} else
		row.add("not available");
	data_col.add(row);

	row = new Vector(2);
	row.add("Time Difference");
	if (buffer[3667] != (short)0x8000) {
		row.add("" + buffer[3667]);
	} else
		row.add("not available");
	data_col.add(row);


	JTable table = new JTable(data_col, column_names);
	table.setShowHorizontalLines(false);
	table.setShowVerticalLines(false);
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	EdgeUtils.adjustTableColumnPreferredWidths(table, 10);

	JPanel flow_panel = new JPanel();
	flow_panel.setBackground(java.awt.Color.white);
	flow_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
	flow_panel.add(table);
	data.add(flow_panel);

	return data;


}


/**
 * Holds only the heading; no layer rows are added.
 */
public Vector buildLayerDataTable() {


	Vector data = new Vector();

	data.add(new javax.swing.JLabel(" "));
	data.add(new javax.swing.JLabel("<html><font size=+1><bold>" + "Layer Data" +
						"</bold></font></html>"));

	return data;
}



}
