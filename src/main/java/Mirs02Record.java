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
 * A class to interpret the data in the MIRS type records.
 */
public class Mirs02Record extends DataGroup {
    // The group type
    private int data_group_type;

    // The raw values in this record.
    private short[] buffer;

    // The name of the data group (satellite name).  Used to label
    // the data panel.
    private String data_group_name;

    // Does this data group actually contain data?  Some
    // satellites don't have observations that match to the other satellite
    // observations.
    private boolean contains_data;

    /**
     * Do not graph moisture values at pressures less than this value.
     */
    private float TOP_MOISTURE_PRESSURE = 200.0f;

   
    /**
     * Create an instance of the record and be prepared to give it some data.
     * 
     * @param data_group_name - the label for this data group. This label should
     *            be the name of the satellite whose observation of the cloud it
     *            is.
     */
    public Mirs02Record(String data_group_name, int data_group_type) {
	// No buffer is allocated here, so every getter that reads buffer throws a NullPointerException
	// until addDataBuffer is called.
	contains_data = false;
	this.data_group_name = data_group_name;
	this.data_group_type = data_group_type;
    }
    
    /**
     * Create an instance of the record to contain the given data.
     * 
     * @param record_content
     *            - the record as read from the file stored as shorts.
     * @param data_group_name - the label for this data group. This label should
     *            be the name of the satellite whose observation of the cloud it
     *            is.
     */
    public Mirs02Record(short[] record_content, String data_group_name, int data_group_type) {
	this.data_group_name = data_group_name;
	this.data_group_type = data_group_type;
	// contains_data is set only by addDataBuffer here, so this constructor must keep calling it.
	addDataBuffer(record_content);
    }

    /**
     * Create an instance of the record and be prepared to give it some data,
     * although it will contain the default no-data values.
     */
    public Mirs02Record() {
	// Leaves the group name null and the type 0 as well as the buffer unset.
	contains_data = false;
    }

    /**
     * Add the data to this data group.
     * 
     * @param data_buffer
     *            - the data from the record as an array of shorts.
     */
    public void addDataBuffer(short[] data_buffer) {
	contains_data = false;
	// Copies exactly the first 2400 shorts, so the source must hold at least that many or an
	// ArrayIndexOutOfBoundsException is thrown. The record counts as containing data if any one of
	// them differs from -32768, the missing-value marker used throughout this class.
	buffer = new short[2400];
	for (int i = 0; i < 2400; i++) {
	    buffer[i] = data_buffer[i];
	    if (buffer[i] != -32768)
		contains_data = true;
	}
    }

    /**
     * Contains data?
     * 
     * @return true if this record contains valid data.
     */
    public boolean containsData() {
	return contains_data;
    }

    /**
     * Get the group type.
     */
    public int getGroupType()
    {
	return data_group_type;
    }
    
    /**
     * Get the group description.
     */
    public String getGroupDescription()
    {
	return data_group_name;
    }
    
    /**
     * Return extra info about this record that can be attached to the group name
     */
    public String getExtraGroupInfo() {
	// buffer[1071] is the value shown as "Chi Square", scaled by 1/10, e.g. 123 gives " (12.3)".
	// A missing value, -32768, gives " (not available)", as in the data tab.
	if (buffer[1071] == -32768) return " (not available)";
	return " (" + EdgeUtils.oneDigit(((float) buffer[1071])/10f) + ")";
    }

    /**
     * Get the latitude for this observation.
     * 
     * @return the latitude
     */
    public float getLatitude() {
	// Stored in 1/128 degree units, e.g. 4480 gives 35.0. getLongitude uses the same scaling.
	return ((float) buffer[3]) / 128.0f;
    }

    /**
     * Get the longitude for this observation.
     * 
     * @return the longitude
     */
    public float getLongitude() {
	return ((float) buffer[4]) / 128.0f;
    }

    /**
     * Get the date for this observation in string form, e.g., 1/08/1999
     * 
     * @return the date
     */
    public String getDateString() {
	// buffer[5] holds the year and buffer[6] holds month*100+day. For 1999 and 108 the result is
	// "1/08/1999": the day is zero-padded but the month is not.
	int year = (int) buffer[5];
	int month = buffer[6] / 100;
	int day = buffer[6] % 100;
	String date = month + "/";
	if (day < 10)
	    date += "0";
	date += day + "/" + year;
	return date;
    }

    /**
     * Get the date for this observation as an int, e.g., 19990108
     * 
     * @return the date
     */
    public int getDate() {
	// Same encoding as getDateString: 1999*10000 + 108 = 19990108.
	return ((int) buffer[5] * 10000) + buffer[6];
    }

    /**
     * Get the time for this observation in string form, e.g., 17:00:00
     * 
     * @return the time
     */
    public String getTimeString() {
	// Only the last two digits of buffer[7] are used as the hour. buffer[8] holds
	// minute*100+second, e.g. 3045 is 30 min 45 s.
	int hour = buffer[7] % 100;
	int minute = buffer[8] / 100;
	int second = buffer[8] % 100;

	String time = hour + ":";
	if (hour < 10)
	    time = "0" + time;
	if (minute < 10)
	    time = time + "0" + minute + ":";
	else
	    time = time + minute + ":";
	if (second < 10)
	    time = time + "0" + second;
	else
	    time = time + second;

	return time;
    }

    /**
     * Get the time for this observation as an int, e.g., 130000 for 1:00pm
     * 
     * @return the time
     */
    public int getTime() {
	// For hour 13 and buffer[8] = 3045 the result is 133045.
	return (buffer[7] % 100) * 10000 + buffer[8];
    }

    /**
     * Get the observation terrain.
     * @return an empty string if terrain is unknown, else the terrain type as a string.
     */
    public String getTerrainString()
    {
    	String terrain = "";
        // Raw codes other than 0 to 3 give an empty string.
        if (buffer[1053] == 0)
            terrain = "sea";
        else if (buffer[1053] == 1)
            terrain = "ice";
        else if (buffer[1053] == 2)
            terrain = "land";
        else if (buffer[1053] == 3)
            terrain = "snow";
        
    	return terrain;
    }

    /**
     * Get the observation terrain as an integer value.
     */
    public int getTerrain() {
        int terrain = 0;

        // Remaps the raw terrain code: 2 (land) becomes 1, 1 (ice) becomes 10, 3 (snow) becomes
        // 11. Sea (0) and any unknown code both give 0.
        if (buffer[1053] == 2)
            terrain = 1; // land
        else if (buffer[1053] == 1)
            terrain = 10; // ice
        else if (buffer[1053] == 3)
            terrain = 11; // snow

        return terrain;
    }

    /**
     * Does this data group contain a sea/non-sea value.
     */
    public boolean hasSeaNonseaValue()
    {
    	return true;
    }
    
    /**
     * Get the terrain value where 0 indicates sea, 1 indicates non-sea
     */
    public int getSeaNonseaValue()
    {
    	int val = 0;
    	// Because getTerrain maps unknown codes to 0, they are reported as sea here.
    	if (getTerrain() != 0)
    		val = 1;
    	
    	return val;
    }
    
    /**
     * This cloud contains a QC Flag.
     * @return true.
     */
    public boolean hasQCFlag()
    {
    	return true;
    }
    
   /**
    * Get the QC flag for the observation.
    * @return true if the observation passed, false if it failed
    */
    public boolean getQCFlag() {
        boolean oxygen_channel = true;
        // Any value other than 0 or 1 fails.
        if (buffer[1056] != 0 && buffer[1056] != 1)
            oxygen_channel = false;

        // Fog is bit value 8 of buffer[1057], e.g. 9 or 12 set it and fail the check, 7 does not.
        boolean fog = ((buffer[1057] & 8) == 8);

        // We fail on oxygen_channel == FALSE || fog == TRUE
        return oxygen_channel && !fog;
    }

    /**
     * Does this data group contain a cloud flag value?
     */
    public boolean hasCloudFlag() {
    	return false;
    }
    
    /**
     * Get the cloud flag value.
     * 
     * @return always -32768, this record has no cloud flag.
     */
    public int getCloudFlag() {
    	return -32768;
    }

    public boolean hasDayNightFlag() {
    	return false;
    }
    
    /**
     * Get the day/night flag value.
     * 
     * @return always -32768, this record has no day/night flag.
     */
    public int getDayNightFlag() {
	return -32768;
    }

    /**
     * Get the surface pressure for this observation.
     * 
     * @return the surface pressure in mb, or -999.99 if not set.
     */
    public float getSurfacePressure() {
	float result = -999.99f;
	// Stored in tenths of a millibar, e.g. 10132 gives 1013.2. -999.99 is the missing marker that
	// the profile code compares against exactly.
	if (buffer[1052] != -32768)
		result = ((float) buffer[1052]) / 10.0f;
	return result;
    }

    /**
     * Get the data for the Surface Data table. The fields are: group
     * description, two placeholder Floats, terrain.
     * 
     * @return a Vector of 4 values to be displayed in the Surface Data table.
     */
    public Vector getSurfaceData() {
	Vector data = new Vector(4);
	data.add(getGroupDescription());
	// The placeholders keep the column layout of the Surface Data table shared with other data
	// groups. The fourth entry is the remapped code from getTerrain.
	data.add(new Float(-32768)); // placeholder value
	data.add(new Float(-32768)); // placeholder value

	int terrain = getTerrain();
	data.add(new Integer(terrain));

	return data;
    }

    /**
     * Get the data for the data group table. The fields are: group
     * description, three placeholder Floats, cloudsat flag.
     * 
     * @return a Vector of 5 values.
     */
    public Vector getCloudTopData() {
	Vector data = new Vector(5);
	data.add(getGroupDescription());
	data.add(new Float(-32768));
	data.add(new Float(-32768));
	data.add(new Float(-32768));

	// This record never matches a cloudsat observation, so the flag is always false.
	boolean cloudsat_match = false;
	data.add(new Boolean(cloudsat_match));
	return data;
    }

    /**
     * Get the names of the profiles. In the case of the Mirs record, we have
     * only one profile, the observation.
     * 
     * @return the name of this profile in a String.
     */
    public String[] getProfileNames() {
	String[] names = new String[1];
	names[0] = getGroupDescription();
	return names;
    }

    /**
     * Create a new int[] containing an entry for each profile name from
     * getProfileNames() giving the type of the profile. The profile type is
     * always 0.
     * 
     * @return an int[] containing types of profiles
     */
    public int[] getProfileTypes() {
	int[] types = new int[1];
	types[0] = RETRIEVAL;
	return types;
    }

    /**
     * Create and return the temperature profiles for this data group. If no
     * data can be found, then set the profile to null.
     * 
     * @return a Profile[] of temperature profiles in this data group.
     */
    public Profile[] getTemperatureProfiles() {
	Profile[] profiles = new Profile[1];
	    if (!containsData()) {
		for (int i = 0; i < profiles.length; i++)
			profiles[i] = null;
	    }
	    else {
		String group_desc = getGroupDescription();
        profiles[0] = new Profile(0, group_desc, 0,
        		Color.black, 1,
        		0);
        float pressure_levels[] = getPressureLevels();
        float temps[] = getRetrievedTemps();
        for (int i = 0; i < temps.length; i++) {
        	// Both arrays have 100 entries with matching indices. Missing and below-surface levels
        	// are already -999.99 and are left out of the profile.
        	if (temps[i] != -999.99f && pressure_levels[i] != -999.99f)
        		profiles[0].addItem(pressure_levels[i], temps[i]);
        }
        profiles[0].setSurfacePressure(getSurfacePressure());
        profiles[0].trimProfile();
	    }
	return profiles;
    }

    /**
     * Create and return the dewpoint profiles for this data group. If no data
     * can be found, then set the profile to null.
     * 
     * @return a Profile[] of dewpoints profiles in this data group.
     */
    public Profile[] getDewpointProfiles() {
	Profile[] profiles = new Profile[1];
	profiles[0] = null;
	if (!containsData()) {
	    for (int i = 0; i < profiles.length; i++)
		profiles[i] = null;
	} else {
	    String group_desc = getGroupDescription();
	    profiles[0] = new Profile(0, group_desc, 0, Color.black, 1,
		    1);
	    float pres_levels[] = getMoisturePressureLevels();
	    float dpts[] = getRetrievedDewpoints();
	    for (int i = 0; i < dpts.length; i++) {
		// Moisture levels with pressure below TOP_MOISTURE_PRESSURE (higher in the atmosphere) are
		// skipped, as are levels where either value is missing.
		if (dpts[i] != -999.99f && pres_levels[i] != -999.99f
			&& pres_levels[i] >= TOP_MOISTURE_PRESSURE) {
		    EdgeUtils.convertToDewPoint(dpts[i],
			    pres_levels[i]);
		    profiles[0].addItem(pres_levels[i], dpts[i]);
		}
	    }
	    profiles[0].setSurfacePressure(getSurfacePressure());
	    profiles[0].trimProfile();
	}
	return profiles;
    }

    /**
     * Create and return the water vapor profiles for this data group. If no
     * data can be found, then set the profile to null.
     * 
     * @return a Profile[] of water vapor profiles in this data group.
     */
    public Profile[] getWaterVaporProfiles() {
	Profile[] profiles = new Profile[1];
	for (int i = 0; i < profiles.length; i++)
	    profiles[i] = null;
	if (containsData()) {
	    new PressureLevels();
	    String group_desc = getGroupDescription();
	    profiles[0] = new Profile(0, group_desc, 0, Color.black, 1,
		    1);
	    float wvs[] = getRetrievedWaterVapor();
	    float press[] = getMoisturePressureLevels();
	    for (int i = 0; i < wvs.length; i++) {
		if (wvs[i] != -999.99f && press[i] != -999.99f
			&& press[i] >= TOP_MOISTURE_PRESSURE) {
		    profiles[0].addItem(press[i], wvs[i]);
		}
	    }
	    profiles[0].setSurfacePressure(getSurfacePressure());
	    profiles[0].trimProfile();
	    // Unlike temperature and dewpoint, a water vapor profile left with no points is replaced
	    // by null.
	    if (profiles[0].getNumberOfPoints() == 0)
		profiles[0] = null;
	}
	return profiles;
    }

    /**
     * Get the data value at a given pressure for a given layer.
     * @param layer_type - the type of data as defined in EdgeUtils.
     * @param pressure - the pressure.
     * 
     * @return a float with the value for this MIRS record.
     */
    public float getDataValue(int layer_type, float pressure) {
	float result = -32768;
	float surface_pressure = getSurfacePressure();
	/*
	 * If the pressure is above the surface pressure, then we're below the
	 * surface, and we don't have a value. Surface pressure could also be
	 * missing (-999.99), so check for that first.
	 */
	if (surface_pressure == -999.99f || pressure <= surface_pressure) {
	    float layer_pressures[] = getPressureLevels();
	    // Layer types 3 to 8 never yield a value for this record. Type 0 is temperature, and every
	    // other type, including unknown ones, takes the moisture branch.
	    if (layer_type == 3
		    || layer_type == 4
		    || layer_type == 5) {
		// No value is available for these layer types.
		result = -32768;
	    } else if (layer_type == 6
		    || layer_type == 7
		    || layer_type == 8) {
		// No value is available for these layer types.
		result = -32768;
	    } else if (layer_type == 0) {
		result = EdgeUtils.interpolateTemperature(pressure,
			getRetrievedTemps(), layer_pressures);
	    } else {
		/* moisture values, interpolated on the dewpoints */
		float ret_temps[] = getRetrievedWaterVapor();
		float moisture_pressures[] = getMoisturePressureLevels();
		// Each water vapor level is converted to a dewpoint before interpolating, and -999.99
		// entries are left as they are.
		for (int j = 0; j < ret_temps.length; j++) {
		    if (ret_temps[j] != -999.99f) { // only keep defined values
			ret_temps[j] = EdgeUtils.convertToDewPoint(
				ret_temps[j], moisture_pressures[j]);
		    }
		}
		result = EdgeUtils.interpolateTemperature(pressure, ret_temps,
			moisture_pressures);
		// The mixing ratio conversion is skipped when interpolation gives the -32768 missing
		// value, so that marker passes through unchanged.
		if (result != -32768
			&& layer_type == 1) {
		    result = EdgeUtils.convertToMixingRatio(pressure, result);
		}
	    }
	}
	return result;
    }
    
    /**
     * Return the data for this record formatted into a Vector so
     * that it can be included into a Vstats file.  The Vector is not
     * complete because it does not contain the preamble Vstats information
     * like the title, date, time grid locations, and so on.  The other
     * portions of the Vstats file need to be applied by the caller.
     *   
     * @param last_year_can_be_2digit_only This is not used.
     * @return A Vector object array that correctly formats all of the data in 
     * this data set.
     */
    public Vector[] getDataForVstats(int last_year_can_be_2digit_only) {

	Vector data_copy[] = new Vector[1];
	Vector vec = new Vector(4);
	data_copy[0] = vec;
	
	// The returned arrays keep -999.99 for missing or below-surface levels. The order of the four
	// adds below is the order a Vstats reader expects.
	float pres[] = getPressureLevels();
	float temps[] = getRetrievedTemps();
	float moisture_pres[] = getMoisturePressureLevels();
	float dew_point[] = getRetrievedDewpoints();

	// The order is: temperature pressures, temperatures, moisture
	// pressures, dewpoints.
	vec.add(pres);
	vec.add(temps);
	vec.add(moisture_pres);
	vec.add(dew_point);

	return data_copy;
    }


    /* Below here are routines specific to MIRS */

    /**
     * Get the fixed pressure levels of the temperature retrieval.
     */
    private float[] getPressureLevels() {
    	// 100 fixed levels in ascending pressure from 0.009 to 1085.3 mb. Index i matches buffer
    	// offsets 221+i and 321+i. A new array is returned on each call, so callers may modify it.
    	float level_pressures[] = new float[100];
	    level_pressures[0]=0.009f;
	    level_pressures[1]=0.025f;
	    level_pressures[2]=0.055f;
	    level_pressures[3]=0.104f;
	    level_pressures[4]=0.177f;
	    level_pressures[5]=0.28f;
	    level_pressures[6]=0.42f;
	    level_pressures[7]=0.604f;
	    level_pressures[8]=0.837f;
	    level_pressures[9]=1.128f;
	    level_pressures[10]=1.483f;
	    level_pressures[11]=1.91f;
	    level_pressures[12]=2.416f;
	    level_pressures[13]=3.009f;
	    level_pressures[14]=3.696f;
	    level_pressures[15]=4.485f;
	    level_pressures[16]=5.384f;
	    level_pressures[17]=6.401f;
	    level_pressures[18]=7.544f;
	    level_pressures[19]=8.821f;
	    level_pressures[20]=10.2f;
	    level_pressures[21]=11.8f;
	    level_pressures[22]=13.5f;
	    level_pressures[23]=15.4f;
	    level_pressures[24]=17.4f;
	    level_pressures[25]=19.7f;
	    level_pressures[26]=22.1f;
	    level_pressures[27]=24.7f;
	    level_pressures[28]=27.6f;
	    level_pressures[29]=30.6f;
	    level_pressures[30]=33.9f;
	    level_pressures[31]=37.4f;
	    level_pressures[32]=41.1f;
	    level_pressures[33]=45.1f;
	    level_pressures[34]=49.3f;
	    level_pressures[35]=53.7f;
	    level_pressures[36]=58.5f;
	    level_pressures[37]=63.5f;
	    level_pressures[38]=68.7f;
	    level_pressures[39]=74.3f;
	    level_pressures[40]=80.1f;
	    level_pressures[41]=86.3f;
	    level_pressures[42]=92.7f;
	    level_pressures[43]=99.5f;
	    level_pressures[44]=106.5f;
	    level_pressures[45]=113.9f;
	    level_pressures[46]=121.6f;
	    level_pressures[47]=129.7f;
	    level_pressures[48]=138.0f;
	    level_pressures[49]=146.7f;
	    level_pressures[50]=155.8f;
	    level_pressures[51]=165.2f;
	    level_pressures[52]=175.0f;
	    level_pressures[53]=185.1f;
	    level_pressures[54]=195.6f;
	    level_pressures[55]=206.4f;
	    level_pressures[56]=217.6f;
	    level_pressures[57]=229.2f;
	    level_pressures[58]=241.2f;
	    level_pressures[59]=253.6f;
	    level_pressures[60]=266.3f;
	    level_pressures[61]=279.5f;
	    level_pressures[62]=293.0f;
	    level_pressures[63]=307.0f;
	    level_pressures[64]=321.3f;
	    level_pressures[65]=336.0f;
	    level_pressures[66]=351.2f;
	    level_pressures[67]=366.7f;
	    level_pressures[68]=382.7f;
	    level_pressures[69]=399.1f;
	    level_pressures[70]=415.9f;
	    level_pressures[71]=433.1f;
	    level_pressures[72]=450.7f;
	    level_pressures[73]=468.7f;
	    level_pressures[74]=487.2f;
	    level_pressures[75]=506.1f;
	    level_pressures[76]=525.4f;
	    level_pressures[77]=545.1f;
	    level_pressures[78]=565.2f;
	    level_pressures[79]=585.8f;
	    level_pressures[80]=606.8f;
	    level_pressures[81]=628.2f;
	    level_pressures[82]=650.1f;
	    level_pressures[83]=672.3f;
	    level_pressures[84]=695.0f;
	    level_pressures[85]=718.1f;
	    level_pressures[86]=741.6f;
	    level_pressures[87]=765.6f;
	    level_pressures[88]=790.0f;
	    level_pressures[89]=814.8f;
	    level_pressures[90]=840.0f;
	    level_pressures[91]=865.6f;
	    level_pressures[92]=891.6f;
	    level_pressures[93]=918.1f;
	    level_pressures[94]=944.9f;
	    level_pressures[95]=972.2f;
	    level_pressures[96]=1000.0f;
	    level_pressures[97]=1028.0f;
	    level_pressures[98]=1056.5f;
	    level_pressures[99]=1085.3f;
    	return level_pressures;
    }

    /**
     * Get the value of the pressure level indicated by the given index.
     */
    private float getPressureLevelValue(int index) {
	float val = -999.99f;
	// index must be in 0..99.
	return getPressureLevels()[index];
    }

    /**
     * Get the fixed pressure levels of the moisture retrieval.
     */
    private float[] getMoisturePressureLevels() {
	// These levels are identical to getPressureLevels(). Water vapor uses this table, so the two
	// must stay the same length.
	float level_pressures[] = new float[100];
	level_pressures[0] = 0.009f;
	level_pressures[1] = 0.025f;
	level_pressures[2] = 0.055f;
	level_pressures[3] = 0.104f;
	level_pressures[4] = 0.177f;
	level_pressures[5] = 0.28f;
	level_pressures[6] = 0.42f;
	level_pressures[7] = 0.604f;
	level_pressures[8] = 0.837f;
	level_pressures[9] = 1.128f;
	level_pressures[10] = 1.483f;
	level_pressures[11] = 1.91f;
	level_pressures[12] = 2.416f;
	level_pressures[13] = 3.009f;
	level_pressures[14] = 3.696f;
	level_pressures[15] = 4.485f;
	level_pressures[16] = 5.384f;
	level_pressures[17] = 6.401f;
	level_pressures[18] = 7.544f;
	level_pressures[19] = 8.821f;
	level_pressures[20] = 10.2f;
	level_pressures[21] = 11.8f;
	level_pressures[22] = 13.5f;
	level_pressures[23] = 15.4f;
	level_pressures[24] = 17.4f;
	level_pressures[25] = 19.7f;
	level_pressures[26] = 22.1f;
	level_pressures[27] = 24.7f;
	level_pressures[28] = 27.6f;
	level_pressures[29] = 30.6f;
	level_pressures[30] = 33.9f;
	level_pressures[31] = 37.4f;
	level_pressures[32] = 41.1f;
	level_pressures[33] = 45.1f;
	level_pressures[34] = 49.3f;
	level_pressures[35] = 53.7f;
	level_pressures[36] = 58.5f;
	level_pressures[37] = 63.5f;
	level_pressures[38] = 68.7f;
	level_pressures[39] = 74.3f;
	level_pressures[40] = 80.1f;
	level_pressures[41] = 86.3f;
	level_pressures[42] = 92.7f;
	level_pressures[43] = 99.5f;
	level_pressures[44] = 106.5f;
	level_pressures[45] = 113.9f;
	level_pressures[46] = 121.6f;
	level_pressures[47] = 129.7f;
	level_pressures[48] = 138.0f;
	level_pressures[49] = 146.7f;
	level_pressures[50] = 155.8f;
	level_pressures[51] = 165.2f;
	level_pressures[52] = 175.0f;
	level_pressures[53] = 185.1f;
	level_pressures[54] = 195.6f;
	level_pressures[55] = 206.4f;
	level_pressures[56] = 217.6f;
	level_pressures[57] = 229.2f;
	level_pressures[58] = 241.2f;
	level_pressures[59] = 253.6f;
	level_pressures[60] = 266.3f;
	level_pressures[61] = 279.5f;
	level_pressures[62] = 293.0f;
	level_pressures[63] = 307.0f;
	level_pressures[64] = 321.3f;
	level_pressures[65] = 336.0f;
	level_pressures[66] = 351.2f;
	level_pressures[67] = 366.7f;
	level_pressures[68] = 382.7f;
	level_pressures[69] = 399.1f;
	level_pressures[70] = 415.9f;
	level_pressures[71] = 433.1f;
	level_pressures[72] = 450.7f;
	level_pressures[73] = 468.7f;
	level_pressures[74] = 487.2f;
	level_pressures[75] = 506.1f;
	level_pressures[76] = 525.4f;
	level_pressures[77] = 545.1f;
	level_pressures[78] = 565.2f;
	level_pressures[79] = 585.8f;
	level_pressures[80] = 606.8f;
	level_pressures[81] = 628.2f;
	level_pressures[82] = 650.1f;
	level_pressures[83] = 672.3f;
	level_pressures[84] = 695.0f;
	level_pressures[85] = 718.1f;
	level_pressures[86] = 741.6f;
	level_pressures[87] = 765.6f;
	level_pressures[88] = 790.0f;
	level_pressures[89] = 814.8f;
	level_pressures[90] = 840.0f;
	level_pressures[91] = 865.6f;
	level_pressures[92] = 891.6f;
	level_pressures[93] = 918.1f;
	level_pressures[94] = 944.9f;
	level_pressures[95] = 972.2f;
	level_pressures[96] = 1000.0f;
	level_pressures[97] = 1028.0f;
	level_pressures[98] = 1056.5f;
	level_pressures[99] = 1085.3f;
	return level_pressures;
    }

    /**
     * Get the retrieved temperature vector for this record. Levels below the
     * surface are set to -999.99.
     * 
     * @return the retrieved temperature values.
     */
    private float[] getRetrievedTemps() {
	float ret_temps[] = new float[100];
	float levels[] = getPressureLevels();
	float sp = getSurfacePressure();
	for (int i = 0; i < 100; i++) {
	    // Temperatures come from buffer[221..320], one per level, so index i pairs with
	    // getPressureLevels()[i]. The raw value is scaled by 1/64, e.g. 18176 becomes 284.0.
	    if (buffer[i + 221] == -32768) {
		ret_temps[i] = -999.99f;
	    } else {
		ret_temps[i] = ((float) buffer[i + 221]) / 64.0f;
	    }
	    // Levels whose pressure is above the surface pressure lie below ground and are masked to
	    // -999.99 even when the raw value is present. No masking happens when the surface pressure
	    // is missing.
	    if (sp != -999.99f && levels[i] > sp) {
		ret_temps[i] = -999.99f;
	    }
	}
	return ret_temps;
    }

    /**
     * Get the retrieved water vapor vector for this record. Levels below the
     * surface are set to -999.99.
     * 
     * @return the retrieved water vapor values.
     */
    private float[] getRetrievedWaterVapor() {
	float ret_wvapor[] = new float[100];
	float levels[] = getMoisturePressureLevels();
	float sp = getSurfacePressure();
	for (int i = 0; i < 100; i++) {
	    // Water vapor comes from buffer[321..420] and is stored as a scaled logarithm: the value
	    // is exp(raw / 1024), e.g. 2048 gives e^2, about 7.389.
	    if (buffer[i + 321] == -32768) {
		ret_wvapor[i] = -999.99f;
	    } else {
		ret_wvapor[i] = (float) Math.exp(((float) buffer[i+321]) / 1024.0);
	    }
	    if (sp != -999.99f && levels[i] > sp) {
		ret_wvapor[i] = -999.99f;
	    }
	}
	return ret_wvapor;
    }

    /**
     * Get the retrieved dewpoints vector for this record. The dew points are
     * calculated from the water vapor data.
     * 
     * @return the retrieved dewpoint values.
     */
    private float[] getRetrievedDewpoints() {
	float dewpoints[] = new float[100];
	float ret_wvapor[] = getRetrievedWaterVapor();
	float levels[] = getMoisturePressureLevels();
	for (int i = 0; i < dewpoints.length; i++) {
	    // Missing and below-surface water vapor levels stay -999.99 instead of being passed to the
	    // dewpoint conversion.
	    if (ret_wvapor[i] == -999.99f)
		dewpoints[i] = -999.99f;
	    else
		dewpoints[i] = EdgeUtils
			.convertToDewPoint(ret_wvapor[i], levels[i]);
	}
	return dewpoints;
    }

    /**
     * Create a Vector which contains 1 element if this record contains data.
     * The element is a Vector of five Strings containing the group
     * description, latitude, longitude, date and time of the observation.
     */
    public Vector getGroupCollocationInfo() {
	Vector data = new Vector();
	// Records without data give an empty Vector rather than a row of missing values.
	if (containsData()) {
	    Vector row = new Vector(5);
	    row.add(getGroupDescription());
	    row.add("" + EdgeUtils.twoDigits(getLatitude()));
	    row.add("" + EdgeUtils.twoDigits(getLongitude()));
	    row.add(getDateString());
	    // The time is labeled as UTC with the " Z" suffix.
	    row.add(getTimeString() + " Z");
	    data.add(row);
	}
	return data;
    }

    /**
     * Retrieve all of the profile data and place it in an array of Vectors.
     * Each element of the array contains a Vector of profile data from one
     * group. The Vector contains the group name, the profile name and all
     * Profiles within that group.
     */
    public Vector[] getProfileData() {
	String group_name = getGroupDescription();
	String profile_names[] = getProfileNames();
	Profile temperature_profiles[] = getTemperatureProfiles();
	Profile dewpoints_profiles[] = getDewpointProfiles();
	Profile water_profiles[] = getWaterVaporProfiles();
	// All three profile arrays are indexed with the same i as profile_names, so they must have the
	// same length; here they all have one entry.
	Vector result[] = new Vector[profile_names.length];
	for (int i = 0; i < profile_names.length; i++) {
	    result[i] = new Vector(5);
	    result[i].add(group_name);
	    // The profile name equals the group description for this record, so the single profile is
	    // always shown as "Retrieval".
	    if (profile_names[i].equals(group_name))
		profile_names[i] = "Retrieval";
	    result[i].add(profile_names[i].trim());
	    if (temperature_profiles[i] != null)
		for (int k = 0; k < temperature_profiles[i].getNumberOfPoints(); k++) {
		    // Pressures are truncated toward zero, not rounded: below 1 mb to two decimals (0.837
		    // becomes 0.83), below 10 mb to one decimal (8.821 becomes 8.8), and otherwise to
		    // whole millibars (206.4 becomes 206). The profiles are built afresh by each getter,
		    // so this in-place change affects only this result.
		    float new_val = temperature_profiles[i].getPressure(k);
		    if (new_val < 1)
			new_val = (int) (new_val * 100.0f) / 100.0f;
		    else if (new_val < 10)
			new_val = (int) (new_val * 10.0f) / 10.0f;
		    else
			new_val = (int) (new_val) / 1.0f;
		    temperature_profiles[i].setPressure(k, new_val);
		}
	    result[i].add(temperature_profiles[i]);
	    if (dewpoints_profiles[i] != null)
		for (int k = 0; k < dewpoints_profiles[i].getNumberOfPoints(); k++) {
		    float new_val = dewpoints_profiles[i].getPressure(k);
		    if (new_val < 1)
			new_val = (int) (new_val * 100.0f) / 100.0f;
		    else if (new_val < 10)
			new_val = (int) (new_val * 10.0f) / 10.0f;
		    else
			new_val = (int) (new_val) / 1.0f;
		    dewpoints_profiles[i].setPressure(k, new_val);
		}
	    result[i].add(dewpoints_profiles[i]);
	    if (water_profiles[i] != null)
		for (int k = 0; k < water_profiles[i].getNumberOfPoints(); k++) {
		    float new_val = water_profiles[i].getPressure(k);
		    if (new_val < 1)
			new_val = (int) (new_val * 100.0f) / 100.0f;
		    else if (new_val < 10)
			new_val = (int) (new_val * 10.0f) / 10.0f;
		    else
			new_val = (int) (new_val) / 1.0f;
		    water_profiles[i].setPressure(k, new_val);
		}
	    result[i].add(water_profiles[i]);
	}
	return result;
    }

    /**
     * Get the observation data from this MIRS data group for
     * placement into a Vector so that that data can be placed
     * into a JPanel and rendered.  Each element represents a row
     * in the panel to be constructed.
     *  
     * @return A Vector containing JLabels and JPanels. 
     */
    public Vector getDataGroupData() {
    	Vector result = new Vector();
    	result.add(new JLabel(" "));
    	result.add(new JLabel("<html><font size=+1><bold>" + getGroupDescription() + "</bold></font></html>"));
    	result.add(new JLabel(" "));
    	// contains_data is false for records built without a buffer, and this branch never reads
    	// buffer, so such records can still be displayed.
    	if (!contains_data) {
    		result.add(new JLabel(" "));
    		result.add(new JLabel("Satellite Not Available"));
    		result.add(new JLabel(" "));
    		result.add(new JLabel("The selected satellite was not matched to the other"));
    		result.add(new JLabel("satellite/radiosondes in this collocation."));
    	}
    	else {
    		// Display the satellite data
    		Vector parameter_table = buildParameterTable();
    		for (int i = 0; i < parameter_table.size(); i++)
    			result.add(parameter_table.elementAt(i));
    		Vector layer_data_table = buildLayerDataTable();
    		for (int i = 0; i < layer_data_table.size(); i++)
    			result.add(layer_data_table.elementAt(i));
    	}
    	
        return result;
    }
    
    /**
     * Build a JTable to display the parameter data for this record.
     * @return A Vector containing a JPanel holding the JTable.
     */
    private Vector buildParameterTable()
    {
    	Vector result = new Vector();
		
		Vector columnNames = new Vector();
		columnNames.add("");
		columnNames.add("");
	
		Vector data = new Vector();
		String inputs[][] = getDataStrings();
		for (int i = 0; i < inputs.length; i++)
		{
			Vector row = new Vector(2);
			row.add(inputs[i][0]);
			row.add(inputs[i][1]);
			data.add(row);
		}
		
		JTable table = new JTable(data, columnNames);
	    table.setShowHorizontalLines(false);
	    table.setShowVerticalLines(false);
	    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    // The column names are empty and no header is added to the panel, so only the label/value
	    // cells are shown.
	    EdgeUtils.adjustTableColumnPreferredWidths(table, 10);
	    
	    JPanel panel = new JPanel();
	    panel.setBackground(Color.white);
	    panel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    panel.add(table);
	    
	    result.add(panel);
	    return result;
    }
    
    private String[][] getDataStrings()
    {
    	// The 37 rows match exactly the 37 assignments below, indices 0 to 36. Adding a row
    	// without enlarging the array throws an ArrayIndexOutOfBoundsException. Any row whose raw
    	// value is -32768 keeps the "not available" default.
    	String result[][] = new String[37][2];
		for (int i = 0; i < result.length; i++)
		{
			result[i][0] = " ";
			result[i][1] = "not available";
		}
    	
		int i = 0;
		result[i][0] = "Quality Flag";
		if (getQCFlag())
			result[i][1] = "Pass";
		else
			result[i][1] = "Fail";

		
		i++;
		result[i][0] = "";
		result[i][1] = "";
		
		i++;
		result[i][0] = "Profile Index";
		if (buffer[14] != -32768)
			result[i][1] = "" + buffer[14];
		
		i++;
		result[i][0] = "Data Frame Number";
		if (buffer[15] != -32768)
			result[i][1] = "" + buffer[15];
		
		i++;
		result[i][0] = "Scan Position";
		if (buffer[16] != -32768)
			result[i][1] = "" + buffer[16];
		
		i++;
		result[i][0] = "Orbital Node";
		if (buffer[17] != -32768)
			result[i][1] = "" + buffer[17];
		
		i++;
		result[i][0] = "Terrain";
		result[i][1] = "" + getTerrainString();
		
		i++;
		result[i][0] = "Angle";
		if (buffer[1049] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(buffer[1049]/ 100.0f);
		
		i++;
		result[i][0] = "Wind Speed";
		if (buffer[1050] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(buffer[1050]/ 100.0f);
		
		i++;
		result[i][0] = "Skin Temperature";
		if (buffer[1051] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(buffer[1051]/ 64.0f);
		
		i++;
		result[i][0] = "Surface Pressure";
		if (buffer[1052] != -32768)
			result[i][1] = "" + EdgeUtils.oneDigit(buffer[1052]/ 10.0f);
	
		i++;
		result[i][0] = "U-Direction Wind Speed";
		if (buffer[1054] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(buffer[1054]/ 100.0f);
	
		i++;
		result[i][0] = "V-Direction Wind Speed";
		if (buffer[1055] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(buffer[1055]/ 100.0f);
	
		i++;
		result[i][0] = " ";
		result[i][1] = " ";
		
		i++;
		result[i][0] = "QC Flags";
		// These four raw flag values are printed as they are, with no missing-value check, so
		// -32768 can appear.
		result[i][1] = "" 
			+ buffer[1056] + " / " + buffer[1057] + " / "
			+ buffer[1058] + " / " + buffer[1069];
			
		i++;
		result[i][0] = " ";
		result[i][1] = " ";
		
		i++;
		result[i][0] = "Chi Square";
		if (buffer[1071] != -32768)
			result[i][1] = "" + EdgeUtils.oneDigit(((float) buffer[1071])/10f);
	
		i++;
		result[i][0] = " ";
		result[i][1] = " ";
		
		i++;
		result[i][0] = "TPW";
		if (buffer[1160] != -32768)
			result[i][1] = "" + EdgeUtils.oneDigit(((float) buffer[1160])/10f) + " mm";

		i++;
		result[i][0] = "CLW";
		if (buffer[1161] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1161])/100f) + " mm";

		i++;
		result[i][0] = "Rain Water Path";
		if (buffer[1162] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1162])/100f) + " mm";
		
		i++;
		result[i][0] = "Snow Water Path";
		if (buffer[1163] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1163])/100f) + " mm";
		
		i++;
		result[i][0] = "Ice Water Path";
		if (buffer[1164] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1164])/100f) + " mm";
			
		i++;
		result[i][0] = "Graupel Water Path";
		if (buffer[1165] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1165])/100f) + " mm";
		
		i++;
		result[i][0] = " ";
		result[i][1] = " ";
		
		i++;
		result[i][0] = "Cloud Top";
		if (buffer[1166] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1166])/100f) + " mb";
		
		i++;
		result[i][0] = "Cloud Base";
		if (buffer[1167] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1167])/100f) + " mb";
		
		i++;
		result[i][0] = "Cloud Thickness";
		if (buffer[1168] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1168])/100f) + " mb";
			
		i++;
		result[i][0] = " ";
		result[i][1] = " ";
		
		i++;
		result[i][0] = "Rain Rate";
		if (buffer[1169] != -32768)
			result[i][1] = "" + EdgeUtils.oneDigit(((float) buffer[1169])/10f) + " mm/hr";

		i++;
		result[i][0] = "Rain Flag";
		if (buffer[1170] != -32768)
			result[i][1] = "" + buffer[1170];

		i++;
		result[i][0] = "Snow Falling Rate";
		if (buffer[1171] != -32768)
			result[i][1] = "" + EdgeUtils.oneDigit(((float) buffer[1171])/10f) + " mm/hr";

		i++;
		result[i][0] = "Precipitation Type";
		if (buffer[1172] != -32768)
			result[i][1] = "" + buffer[1172];

		
		i++;
		result[i][0] = "Snow Cover";
		if (buffer[1173] != -32768)
			result[i][1] = "" + buffer[1173];

		i++;
		result[i][0] = "Snow Water Equivalent";
		if (buffer[1174] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1174])/100f) + " cm";

		i++;
		result[i][0] = "Sea Ice Concentration";
		if (buffer[1175] != -32768)
			result[i][1] = "" + buffer[1175] + "%";

		i++;
		result[i][0] = "Surface Soil Moisture";
		if (buffer[1176] != -32768)
			result[i][1] = "" + EdgeUtils.twoDigits(((float) buffer[1176])/100f);
    	
		return result;
    }
    
    /**
     * Build a JTable to display the layer data for this record.
     * @return A Vector containing the title labels and a JPanel holding the JTable.
     */
    public Vector buildLayerDataTable()
    {
    	Vector result = new Vector();
    	result.add(new JLabel(" "));
    	result.add(new JLabel("<html><font size=+1><bold>" + "Layer Data" + "</bold></font></html>"));
    	Vector columnNames = new Vector();
    	columnNames.add("Pressure");
		columnNames.add("Temperature");
		// The embedded newlines are split into two header lines by MultiLineHeaderRenderer. The
		// default Swing header renderer would show them on one line.
		columnNames.add("Absorbtion\n1");
		columnNames.add("Absorbtion\n2");
		columnNames.add("Cloud\nLiquid Water");
		columnNames.add("Rain");
		columnNames.add("Snow");
		columnNames.add("Ice");
		columnNames.add("Graupel");
    	
    	Vector data = new Vector();
		for (int i = 0; i < 100; i++)
		{
			Vector row = new Vector(9);
			// The pressure column comes from buffer[20..119]. The first 30 rows are scaled by
			// 1/1000 with three decimals (604 shows 0.604) and the rest by 1/10 (2064 shows
			// 206.4).
			if (buffer[20 + i] != -32768) {
				if (i < 30)
					row.add("" + EdgeUtils.threeDigits(((float) buffer[20 + i]) / 1000f));
				else
					row.add("" + EdgeUtils.oneDigit(((float) buffer[20 + i]) / 10f));
			} else
				row.add(" ");
			if (buffer[221 + i] != -32768)
				row.add("" + EdgeUtils.twoDigits(((float) buffer[221 + i]) / 64f));
			else
				row.add(" ");
			// The two absorption columns use the same exp(raw / 1024) decoding as
			// getRetrievedWaterVapor.
			if (buffer[321 + i] != -32768)
				row.add("" + EdgeUtils.fourDigits((float) Math.exp(((float) buffer[321 + i]) / 1024.0)));
			else
				row.add(" ");
			if (buffer[421 + i] != -32768)
				row.add("" + EdgeUtils.fourDigits((float) Math.exp(((float) buffer[421 + i]) / 1024.0)));
			else
				row.add(" ");
			if (buffer[521 + i] != -32768)
				row.add("" + EdgeUtils.twoDigits(((float) buffer[521 + i]) / 100f));
			else
				row.add(" ");
			if (buffer[621 + i] != -32768)
				row.add("" + EdgeUtils.twoDigits(((float) buffer[621 + i]) / 100f));
			else
				row.add(" ");
			// These two columns are shown unscaled, with two decimals.
			if (buffer[721 + i] != -32768)
				row.add("" + EdgeUtils.twoDigits(((float) buffer[721 + i])/1f));
			else
				row.add(" ");
			if (buffer[821 + i] != -32768)
				row.add("" + EdgeUtils.twoDigits(((float) buffer[821 + i])/1f));
			else
				row.add(" ");
			if (buffer[921 + i] != -32768)
				row.add("" + EdgeUtils.twoDigits(((float) buffer[921 + i])/100f));
			else
				row.add(" ");
			data.add(row);
		}
    	JTable table = new JTable(data, columnNames);
	    table.setShowHorizontalLines(true); 
	    table.setShowVerticalLines(true); 
	    table.setGridColor(Color.gray);
	    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    
	    MultiLineHeaderRenderer headerRenderer = new MultiLineHeaderRenderer();
	    Enumeration enm = table.getColumnModel().getColumns();
	    while (enm.hasMoreElements()) {
	      ((TableColumn)enm.nextElement()).setHeaderRenderer(
	        headerRenderer);
	    }
	    EdgeUtils.adjustTableColumnPreferredWidths(table, 5);
	    
	    JPanel panel = new JPanel();
	    panel.setBackground(Color.white);
	    panel.setLayout(new BorderLayout());
	    // The table is not inside a JScrollPane, so Swing does not show its header automatically;
	    // it has to be added to the panel by hand.
	    panel.add(table.getTableHeader(), BorderLayout.PAGE_START);
	    panel.add(table, BorderLayout.CENTER);
	    
	    JPanel panel1 = new JPanel();
	    panel1.setBackground(Color.white);
	    panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
	    panel1.add(panel);
	    
	    result.add(panel1);
	    return result;
    }
  
}
