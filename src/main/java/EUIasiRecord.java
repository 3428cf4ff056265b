/*
 * Decodes one 600-value short array of satellite retrieval data into the values, profiles and
 * Swing components that DataGroup callers ask for. addDataBuffer copies the array and records
 * whether any entry differs from -32768, which every reader here treats as missing. Scaled fields
 * are decoded again on each call, so nothing is cached. The private level readers return
 * 90-element arrays, blanked below the surface pressure, which feed Profile objects, interpolated
 * values and statistics vectors. A buffer must be set, through the first constructor or
 * addDataBuffer, before any accessor that reads it.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class EUIasiRecord extends DataGroup
{
/**
 * Raw record, always exactly 600 entries once set; the index of each field is fixed and scales
 * differ by field.
 */
private short[] buffer;
private int data_group_type;
private String data_group_name;
/**
 * True only when at least one of the 600 entries is not the -32768 missing marker.
 */
private boolean contains_data = false;
private float TOP_MOISTURE_PRESSURE = 200f;//moisture points at pressures below this are dropped


public EUIasiRecord(short[] data, String data_group_name, int data_group_type)
    {
	this.data_group_name = data_group_name;
	this.data_group_type = data_group_type;
	addDataBuffer(data);
    }

/**
 * Leaves buffer null, so every accessor that reads it throws NullPointerException until
 * addDataBuffer is called.
 */
public EUIasiRecord(String data_group_name, int data_group_type)
    {
	contains_data = false;
	this.data_group_name = data_group_name;
	this.data_group_type = data_group_type;
    }

public EUIasiRecord()
    {
	contains_data = false;
    }

/**
 * Copies only the first 600 values, so data shorter than 600 throws
 * ArrayIndexOutOfBoundsException; later changes to data do not affect this record. A buffer made
 * entirely of -32768 leaves contains_data false, and the profile and table methods then report no
 * data.
 */
public void addDataBuffer(short[] data)
    {
	contains_data = false;
	buffer = new short[600];
	for (int i = 0; i < 600; i++)
	{
	    buffer[i] = data[i];
	    // The empty branch skips missing entries; any other value marks the record as holding
	    // data.
	    if (buffer[i] == -32768)
	    {}
	    else contains_data = true;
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

/** 
 * Return the group description string
 */
public String getGroupDescription()
{
	return data_group_name;
}

public String getExtraGroupInfo()
{
	return "";
}

/**
 * Stored in 1/128 degree units, so 5760 gives 45.0.
 */
public float getLatitude()
{
	return buffer[3] / 128f;
}

public float getLongitude()
{
	return buffer[4] / 128f;
}

public String getDateString()
{
	// buffer[6] packs month and day as month*100+day; the month is printed unpadded and the day
	// padded to two digits, so 305 gives "3/05/" followed by the year.
	short year = buffer[5];
	int month = (int)buffer[6] / 100;
	int day = (int)buffer[6] % 100;
	String str = month + "/";
	if( day < 10 ) str = str + "0";
	return str + day + "/" + year;
}

public int getDate()
    {
    // Yields year*10000 + month*100 + day; the short is promoted to int before multiplying, so the
    // product does not overflow a short.
    return buffer[5]*10000 + buffer[6];
    }

public String getTimeString()
{
    // buffer[7] holds the hour in its last two digits, buffer[8] holds mmss
	int hour = (int)buffer[7] % 100;
	// Example: buffer[7]=2314 and buffer[8]=507 give hour 14, minute 5, second 7, printed as
	// "14:05:07".
	int min = (int)buffer[8] / 100;
	int sec = (int)buffer[8] % 100;
	String str = hour + ":";
	if( hour < 10 ) str = "0" + str;
	if( min < 10 ) str = str + "0" + min + ":";
	else str = str + min + ":";
	if( sec < 10 ) str = str + "0" + sec;
	else str = str + sec;
	return str;
}

public int getTime()
    {
    // Evaluated as ((buffer[7] % 100) * 10000) + buffer[8], so the same inputs give 140507.
    return (int)buffer[7] % 100 * 10000 + buffer[8];
    }

public String getTerrainString()
{
	String terrain = "" + buffer[50];
	// Codes other than 0 and 1, including -32768, are shown as their raw number.
	if( buffer[50] == 0 ) terrain = "sea";
	else if( buffer[50] == 1 ) terrain = "land";
	return terrain;
}

public int getTerrain()
    {
    return buffer[50];
    }


public boolean hasSeaNonseaValue()
{
	return true;
}

public int getSeaNonseaValue()
    {
    //0 = sea, 1 = anything else
    int val = 0;
    // Any nonzero code, including the -32768 missing marker, counts as non-sea.
    if (getTerrain() != 0) val = 1;
    return val;
    }

public boolean hasQCFlag()
{
	return true;
}

public boolean getQCFlag()
{
    //     Records that pass the QC will have buffer[45] = 0,
    //     bit 8192 of buffer[44] clear and
    //     buffer[54] residual acceptance flag equal to 1
	boolean flag = true;
	if( buffer[45] != 0 ) flag = false;
	// 8192 is bit 13; the record fails if that bit is set, whatever the other bits hold.
	int mask = 8192;
	if( (buffer[44] & mask) == mask ) flag = false;
	if( buffer[54] != 1 ) flag = false;
	return flag;
}


public boolean hasCloudFlag()
{
	return true;
}

public int getCloudFlag()
{
	int val = -32768;//missing until a cloud cover value is found
	// buffer[529] gives how many cloud-cover entries follow from buffer[530]; a negative count
	// runs no loop and ends with flag 0.
	short formations = buffer[529];
	if( formations == 0 ) val = 0;
	else 
	{
		float cloud_cover = 0;
		for( int i = 0; i < formations; i++ )
		{
			if( buffer[530 + i] != -32768 )
				cloud_cover = cloud_cover + buffer[530 + i] / 100f;
		}
		// A negative total matches none of the three tests and leaves -32768.
		if( cloud_cover == 0 ) val = 0;
		if( cloud_cover > 0 && cloud_cover <= 20 ) val = 1;
		if( cloud_cover > 20 ) val = 2;
	}
	return val;
}

public boolean hasDayNightFlag()
{
	return true;
}

public int getDayNightFlag()
    {
    int val = -32768;
    // The stored code is inverted: 0 maps to 1 and 1 maps to 0; any other value is reported as
    // -32768.
    if (buffer[40] == 0) val = 1;
    else if (buffer[40] == 1) val = 0;
    return val;
    }

public float getSurfacePressure()
{
	// -999.99 is the missing value that the profile and interpolation code below compare against.
	float surf = -999.99f;
	if( buffer[542] != -32768 ) 
	    surf = buffer[542] / 10f;
	return surf;
}

public Vector getSurfaceData()
{
	// Element order is description, surface pressure, surface temperature, terrain code; callers
	// read by position.
	Vector data = new Vector(4);
	data.add(getGroupDescription());
	data.add(new Float(getSurfacePressure()));
	
	float temp = -999.99f;
	if( buffer[501] != -32768 ) 
	    temp = buffer[501] / 64f;
	data.add(new Float(temp));
	int type = getTerrain();
	data.add(new Integer(type));
	
	return data;
}

public Vector getCloudTopData()
{
	Vector data = new Vector(5);
	data.add(getGroupDescription());
	
	// Missing values here are -32768f rather than -999.99f; only the first of the three cloud
	// formations shown in the parameter table is used.
	float cloud_top_pressure = -32768f;
	if( buffer[536] != -32768 ) 
	    cloud_top_pressure = buffer[536] / 10f;
	data.add(new Float(cloud_top_pressure));
	
	float cloud_top_temp = -32768f;
	if( buffer[533] != -32768 ) 
	    cloud_top_temp = buffer[533] / 64f;
	data.add(new Float(cloud_top_temp));
	
	float cloud_frac = -32768f;
	if( buffer[530] != -32768 ) 
	    cloud_frac = buffer[530] / 100f;
	data.add(new Float(cloud_frac));
	
	// The fifth element is always false.
	data.add(new Boolean(false));
	
	return data;
}

public String[] getProfileNames()
{
	String[] names = new String[1];
	names[0] = getGroupDescription();
	return names;
}

public int[] getProfileTypes()
{
	int[] profs = new int[1];
	profs[0] = RETRIEVAL;
	return profs;
}

/**
 * Returns a one-element array whose entry is null when the record holds no data. Levels marked
 * -999.99, including those below the surface, are left out, so the profile can have fewer than 90
 * points.
 */
public Profile[] getTemperatureProfiles() 
{
	Profile[] profs = new Profile[1];
	if( !containsData() )
	{
		for( int i = 0; i < 1; i++ )
			profs[i] = null;
	}
	else
	{
		String name = getGroupDescription();
		profs[0] = new Profile(0, name, 0,
				Color.black, 1, 0);
		// Temperatures share the indices of getPressureLevels, so level i is paired with pressure
		// i.
		float[] pres = getPressureLevels();
		float[] temps = getRetrievedTemps();
		for( int i = 0; i < temps.length; i++ )
		{
			if( temps[i] != -999.99f )
				profs[0].addItem(pres[i], temps[i]);
		}
		profs[0].setSurfacePressure(getSurfacePressure());
		profs[0].trimProfile();
	}
	return profs;
}

/**
 * Same construction as the temperature profile, but levels with pressure under
 * TOP_MOISTURE_PRESSURE are also dropped; a missing pressure of -999.99 fails that test too.
 * Unlike the water vapor profile, an empty result is still returned as a Profile.
 */
public Profile[] getDewpointProfiles() 
{
    Profile[] profs = new Profile[1];
	profs[0] = null;
	if( !containsData() )
	{
	    for( int i = 0; i < 1; i++ )
		profs[i] = null;
	}
	else
	{
	    String name = getGroupDescription();
	    profs[0] = new Profile(0, name, 0,
				   Color.black, 1, 1);
	    float[] pres = getPressureLevels();
	    float[] dewpts = getRetrievedDewpoints();
	    for( int i = 0; i < dewpts.length; i++ )
	    {
		if( dewpts[i] != -999.99f && pres[i] >= TOP_MOISTURE_PRESSURE)
		    profs[0].addItem(pres[i], dewpts[i]);
	    }
	    profs[0].setSurfacePressure(getSurfacePressure());
	    profs[0].trimProfile();
	}
	
	return profs;
}

/**
 * Values are paired with getPressureLevels, while getRetrievedWaterVapor blanks levels using
 * getWaterVaporPressures.
 */
public Profile[] getWaterVaporProfiles()
{
	Profile[] profs = new Profile[1];
	if( !containsData() )
	{
		for( int i = 0; i < 1; i++ )
			profs[i] = null;
	}
	else
	{
		String name = getGroupDescription();
		profs[0] = new Profile(0, name, 0,
				Color.black, 1, 1);
		float[] values = getRetrievedWaterVapor();
		float[] pres = getPressureLevels();
		for(int i = 0; i < values.length; i++)
		{
			if( values[i] != -999.99f && pres[i] >= TOP_MOISTURE_PRESSURE)
				profs[0].addItem(pres[i], values[i]);
		}
		profs[0].setSurfacePressure(getSurfacePressure());
		profs[0].trimProfile();
		// A profile left with no points after trimming is returned as null, so callers must check
		// the entry.
		if( profs[0].getNumberOfPoints() ==0 )
			profs[0] = null;
	}
	return profs;
}

/**
 * 
 * @param data_type
 * @param pressure
 * @return
 * Return data value at this pressure or missing value if it is not available.
 */
public float getDataValue(int data_type, float pressure)
	{
	float value = -32768f;
	float sfc_pres = getSurfacePressure();
	if( sfc_pres == -999.99f || pressure <= sfc_pres )
	    {
	    float[] pressures = getPressureLevels();
	    if( data_type == 3 || data_type == 4 || data_type == 5 )
		{
		value = -32768f;
		}
	    else if( data_type == 6 || data_type == 7 || data_type == 8 )
		{
		value = -32768f;
		}
	    else
		{
		float[] values;
		if( data_type == 0 )
		    {
			values = getRetrievedTemps();
		    }
		else
		    {
			// getRetrievedWaterVapor builds a new array on each call, so converting it in place
			// does not affect other callers.
			values = getRetrievedWaterVapor();
			//convert to dewpoint
			for( int i = 0; i < values.length; i++ )
			    {
				if( values[i] != -999.99f )
				    values[i] = EdgeUtils.convertToDewPoint(values[i],pressures[i]);
			    }
		    }
		value = EdgeUtils.interpolateTemperature(pressure, values, pressures);
		// The mixing-ratio conversion runs only on a successful interpolation, so a missing value
		// passes through as -32768.
		if( value != -32768f && data_type == 1 )
		    {
			value = EdgeUtils.convertToMixingRatio(pressure, value);
		    }
	    }
		}
	return value;
	}

/**
 * profType does not affect the result; the single vector holds pressures, temperatures, pressures
 * again and dewpoints, in that order.
 */
public Vector[] getDataForVstats(int profType)
{
	Vector[] data = new Vector[1];
	data[0] = new Vector(4);
	float[] pressures = getPressureLevels();
	float[] temps = getRetrievedTemps();
	float[] dewpts = getRetrievedDewpoints();
	
	data[0].add(pressures);
	data[0].add(temps);
	data[0].add(pressures);
	data[0].add(dewpts);
	
	return data;
}

private float[] getPressureLevels()
{
    //the first 30 levels use a different scale factor than the rest
    int level_index = 99;
    int num_levels = 90;
    
    //get the pressure levels from the data buffer
    float levels[] = new float[num_levels];
    for(int i = 0; i < num_levels; i++)
	{
	    if( buffer[i+level_index] == -32768 )
		levels[i] = -999.99f;
	    else 
		{
		    // Example: a raw 5 in the first 30 levels gives 0.005, while a raw 1000 at level 30 or
		    // later gives 100.0.
		    if( i < 30 )
			levels[i] = buffer[i+level_index] / 1000f;
		    else
			levels[i] = buffer[i+level_index] / 10f;
		}
	}
    return levels;
}

/**
 * Same 90-level decoding and scaling as getPressureLevels, but read from buffer[189] to
 * buffer[278]; used only to blank water vapor below the surface.
 */
private float[] getWaterVaporPressures(){
    int level_index = 189;
    int num_levels = 90;
    //get the pressure levels from the data buffer
    float[] levels = new float[num_levels];
    for(int i = 0; i < num_levels; i++)
	{
	    if( buffer[i+level_index] == -32768 )
		levels[i] = -999.99f;
	    else 
		{
		    if( i < 30 )
			levels[i] = buffer[i+level_index] / 1000f;
		    else
			levels[i] = buffer[i+level_index] / 10f;
		}
	}
    return levels;
}

private float[] getRetrievedTemps()
{
	//these are on the same pressure levels as the pressure levels
	int temps_index = 299;
	int num_retrievals = 90;
	
	float[] temps = new float[num_retrievals];
	float[] pressures = getPressureLevels();
	float surface_pressure = getSurfacePressure();
	
	for(int i = 0; i < num_retrievals; i++)
	{
	    if( buffer[i + temps_index] == -32768 )
		temps[i] = -999.99f;
	    else temps[i] = buffer[i+temps_index] / 64f;
	    // Runs after decoding, so a level below a known surface is blanked even when its raw value
	    // is present; with a missing surface pressure nothing is blanked.
	    if( surface_pressure != -999.99f && pressures[i] > surface_pressure )
		temps[i] = -999.99f;//don't interpolate past surface
	}
	return temps;
}

private float[] getRetrievedWaterVapor()
{
    // Reads buffer[389] to buffer[478].
    int humidity_index = 389;
    int num_retrievals = 90;
    
    //water vapor stored as: res_H2O(i) = log(q_retrieved)*2^10
    //q_retrieved(i) = exp(res_H20(i)/2^10)
    
    float[] water_vapor = new float[num_retrievals];
    float[] pressures = getWaterVaporPressures();
    float surface_pressure = getSurfacePressure();
    
    for(int i = 0; i < num_retrievals; i++)
	{
	    if( buffer[i+humidity_index] == -32768 )
		water_vapor[i] = -999.99f;
	    else water_vapor[i] =
		     (float)Math.exp(buffer[i + humidity_index] / 1024d);
	    // A missing water vapor pressure of -999.99 is never greater than the surface, so such
	    // levels are kept.
	    if( surface_pressure != -999.99f && pressures[i] > surface_pressure )
		water_vapor[i] = -999.99f;//don't interpolate past surface
	}
    return water_vapor;
}

private float[] getRetrievedDewpoints()
{
	//these are on the same pressure levels as the pressure levels
	int num_retrievals = 90;
	
	float[] mixing_ratios = getRetrievedWaterVapor();
	float[] dewpts = new float[num_retrievals];
	float[] pressures = getPressureLevels();
	
	//convert mixing ratio to dewpoint
	for(int i = 0; i < num_retrievals; i++)
	{
		// Missing water vapor, which also covers levels below the surface, stays -999.99 instead
		// of being converted.
		if( mixing_ratios[i] == -999.99f )
			dewpts[i] = -999.99f;
		else 
		{
			dewpts[i] = EdgeUtils.convertToDewPoint(mixing_ratios[i], pressures[i]);
		}
	}
	return dewpts;
}


/**
 * Returns an empty vector when the record holds no data, otherwise one row of five strings:
 * description, latitude, longitude, date, and time followed by " Z".
 */
public Vector getGroupCollocationInfo()
{
	Vector data = new Vector();
	if( containsData() )
	{
		Vector info = new Vector(5);
		info.add(getGroupDescription());
		info.add("" + EdgeUtils.twoDigits(getLatitude()));
		info.add("" + EdgeUtils.twoDigits(getLongitude()));
		info.add(getDateString());
		info.add(getTimeString() + " Z");
		data.add(info);
	}
	return data;
}

/**
 * Builds one vector per profile name: description, display name, then the temperature, dewpoint
 * and water vapor profiles, any of which may be null. The pressures of the profiles just built are
 * rounded down in place before they are added.
 */
public Vector[] getProfileData()
{
	String group_description = getGroupDescription();
	String[] prof_names = getProfileNames();
	Profile[] temp_prof = getTemperatureProfiles();
	Profile[] dewpt_prof = getDewpointProfiles();
	Profile[] water_prof = getWaterVaporProfiles();
	
	Vector[] prof_data = new Vector[prof_names.length];
	for( int i = 0; i < prof_names.length; i++ )
	{
		prof_data[i] = new Vector(5);
		prof_data[i].add(group_description);
		
		// With a single profile its name equals the description, so it is shown as "Retrieval".
		if( prof_names[i].equals(group_description))
			prof_names[i] = "Retrieval";
		prof_data[i].add(prof_names[i].trim());
		float value;
		
		if( temp_prof[i] != null )
		    {
		    for(int j = 0; j < temp_prof[i].getNumberOfPoints(); j++)
			{
			float pres = temp_prof[i].getPressure(j);
			// Truncation keeps two decimals below 1, one decimal below 10 and none above that:
			// 0.0567 becomes 0.05, 5.67 becomes 5.6 and 850.4 becomes 850.0.
			if( pres < 1.0f )
			    {
				pres = pres * 100f;
				value = (int)pres;
				value = value / 100f;
			    }
			else if( pres < 10.0f )
			    {
				pres = pres * 10f;
				value = (int)pres;
				value = value / 10f;
			    }
			else
			    {
				pres = (int)pres;
				value = pres / 1f;
			    }
			temp_prof[i].setPressure(j, value);
			}
		    }
		prof_data[i].add(temp_prof[i]);
		
		if( dewpt_prof[i] != null )
		    {
		    // Same truncation as the temperature loop above.
		    for(int j = 0; j < dewpt_prof[i].getNumberOfPoints(); j++)
			{
			float pres = dewpt_prof[i].getPressure(j);
			if( pres < 1.0f )
			    {
				pres = pres * 100f;
				value = (int)pres;
				value = value / 100f;
			    }
			else if( pres < 10.0f )
			    {
				pres = pres * 10f;
				value = (int)pres;
				value = value / 10f;
			    }
			else
			    {
				pres = (int)pres;
				value = pres / 1f;
			    }
			dewpt_prof[i].setPressure(j, value);
			}
		    }
		prof_data[i].add(dewpt_prof[i]);
		
		if( water_prof[i] != null )
		{
		    // Same truncation again, applied to the water vapor profile.
		    for(int j = 0; j < water_prof[i].getNumberOfPoints(); j++)
			{
			float pres = water_prof[i].getPressure(j);
			if( pres < 1.0f )
			    {
				pres = pres * 100f;
				value = (int)pres;
				value = value / 100f;
			    }
			else if( pres < 10.0f )
			    {
				pres = pres * 10f;
				value = (int)pres;
				value = value / 10f;
			    }
			else
			    {
				pres = (int)pres;
				value = pres / 1f;
			    }
			water_prof[i].setPressure(j, value);
			}
		}
		prof_data[i].add(water_prof[i]);
	}
	return prof_data;
}

/**
 * Returns display components in order: a spacer, a bold title and another spacer, followed by
 * either a not-available message or the parameter table panel.
 */
public Vector getDataGroupData()
	{
	Vector data = new Vector();
	data.add(new JLabel(" "));
	data.add(new JLabel("<html><font size=+1><bold>" 
				+ getGroupDescription() + "</bold></font></html>"));
	data.add(new JLabel(" "));
	if( !contains_data )
		{
			data.add(new JLabel(" "));
			data.add(new JLabel("Satellite Not Available"));
			data.add(new JLabel(" "));
			data.add(new JLabel("The selected satellite was not matched to the other"));
			data.add(new JLabel("satellite/radiosondes in this collocation."));
		}
	else 
		{
			Vector prof_data = buildParameterTable();
			for( int i = 0; i < prof_data.size(); i++ )
				data.add(prof_data.elementAt(i));
		}
	return data;
	}

private Vector buildParameterTable()
{
	Vector view = new Vector();
	// Both column names are empty strings.
	Vector column_names = new Vector();
	column_names.add("");
	column_names.add("");
	
	Vector data_vector = new Vector();
	String[][] data_string = getDataStrings();
	
	for( int i = 0; i < data_string.length; i++ )
	{
		Vector row = new Vector(2);
		row.add(data_string[i][0]);
		row.add(data_string[i][1]);
		data_vector.add(row);
	}
	
	// The table is placed directly in a panel rather than in a scroll pane, so Swing draws no
	// column header.
	JTable tab = new JTable(data_vector,column_names);
	tab.setShowHorizontalLines(false);
	tab.setShowVerticalLines(false);
	tab.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	EdgeUtils.adjustTableColumnPreferredWidths(tab, 10);
	
	JPanel tab_panel = new JPanel();
    tab_panel.setBackground(Color.white);
    tab_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
    tab_panel.add(tab);
	
	view.add(tab_panel);
	return view;
}
    
private String[][] getDataStrings()
{
	// Every row starts as a blank label with "not available", so a field holding -32768 keeps that
	// text. The code below fills all 69 rows, ending at index 68, so adding a row requires
	// enlarging the array.
	String[][] data_info = new String[69][2];
	for(int i = 0; i < 69; i++)
	{
		data_info[i][0] = " ";
		data_info[i][1] = "not available";
	}
	
	int row_index = 0;
	
	data_info[row_index][0] = "Quality Flag";
	if( getQCFlag() ) data_info[row_index][1] = "Pass";
	else data_info[row_index][1] = "Fail";
	
	row_index++;
	data_info[row_index][0] = "";
	data_info[row_index][1] = "";
	row_index++;
	data_info[row_index][0] = "Scan Line";
	if (buffer[12] != -32768) data_info[row_index][1] = buffer[12] + "";
	row_index++;
	data_info[row_index][0] = "Field Of View";
	if (buffer[13] != -32768) data_info[row_index][1] = buffer[13] + "";
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	row_index++;
	data_info[row_index][0] = "Spacecraft Altitude";
	if (buffer[15] != -32768) data_info[row_index][1] = buffer[15] + "";
	row_index++;
	data_info[row_index][0] = "Solar Zenith Angle";
	// Angles are stored in hundredths of a degree, so 4550 gives 45.5.
	if (buffer[16] != -32768) data_info[row_index][1] = buffer[16] / 100f + "";
	row_index++;
	data_info[row_index][0] = "Sat Zenith Angle";
	if (buffer[17] != -32768) data_info[row_index][1] = buffer[17] / 100f + "";
	row_index++;
	data_info[row_index][0] = "Solar Azimuth Angle";
	if (buffer[18] != -32768) data_info[row_index][1] = buffer[18] / 100f + "";
	row_index++;
	data_info[row_index][0] = "Sat Azimuth Angle";
	if (buffer[19] != -32768) data_info[row_index][1] = buffer[19] / 100f + "";
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	row_index++;
	data_info[row_index][0] = "Cloud Flag For ATOVS Products";
	if (buffer[29] != -32768) data_info[row_index][1] = buffer[29] + "";
	row_index++;
	data_info[row_index][0] = "ATOVS Completeness";
	if (buffer[30] != -32768) data_info[row_index][1] = buffer[30] + "";
	row_index++;
	data_info[row_index][0] = "Interpolation of ATOVS to IASI";
	if (buffer[31] != -32768) data_info[row_index][1] = buffer[31] + "";
	row_index++;
	data_info[row_index][0] = "AVHRR Completeness";
	if (buffer[32] != -32768) data_info[row_index][1] = buffer[32] + "";
	row_index++;
	data_info[row_index][0] = "AVHRR Validation Flag";
	if (buffer[33] != -32768) data_info[row_index][1] = buffer[33] + "";
	row_index++;
	data_info[row_index][0] = "Channel Selection";
	if (buffer[34] != -32768) data_info[row_index][1] = buffer[34] + "";
	row_index++;
	data_info[row_index][0] = "Num AVHRR Cloud Formations";
	if (buffer[35] != -32768) data_info[row_index][1] = buffer[35] + "";
	row_index++;
	data_info[row_index][0] = "Origin Of Height Assignment";
	if (buffer[36] != -32768) data_info[row_index][1] = buffer[36] + "";
	row_index++;
	data_info[row_index][0] = "Cloud Phase Flag";
	if (buffer[37] != -32768) data_info[row_index][1] = buffer[37] + "";
	row_index++;
	data_info[row_index][0] = "Cloud Instruments";
	if (buffer[38] != -32768) data_info[row_index][1] = buffer[38] + "";
	row_index++;
	data_info[row_index][0] = "Executed Cloud Tests";
	if (buffer[39] != -32768) data_info[row_index][1] = buffer[39] + "";
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	row_index++;
	data_info[row_index][0] = "Day/Night Flag";
	if (buffer[40] != -32768) data_info[row_index][1] = buffer[40] + "";
	row_index++;
	data_info[row_index][0] = "1st Guess to Iterative Retrieval";
	if (buffer[41] != -32768) data_info[row_index][1] = buffer[41] + "";
	row_index++;
	data_info[row_index][0] = "Final Retrieval Choice";
	if (buffer[42] != -32768) data_info[row_index][1] = buffer[42] + "";
	row_index++;
	data_info[row_index][0] = "Fractional Cloud Cover (ATOVS or AVHRR)";
	if (buffer[43] != -32768) data_info[row_index][1] = buffer[43] + "";
	row_index++;
	data_info[row_index][0] = "IASI Level 1 Validation";
	if (buffer[44] != -32768) data_info[row_index][1] = buffer[44] + "";
	row_index++;
	data_info[row_index][0] = "Cloud Test Results";
	if (buffer[45] != -32768) data_info[row_index][1] = buffer[45] + "";
	row_index++;
	data_info[row_index][0] = "IASI Tarm Path";
	if (buffer[46] != -32768) data_info[row_index][1] = buffer[46] + "";
	row_index++;
	data_info[row_index][0] = "Retrieval Initialization";
	if (buffer[47] != -32768) data_info[row_index][1] = buffer[47] + "";
	row_index++;
	data_info[row_index][0] = "Interative Retrieval Convergence";
	if (buffer[48] != -32768) data_info[row_index][1] = buffer[48] + "";
	row_index++;
	data_info[row_index][0] = "Iterated State Vector Validation";
	if (buffer[49] != -32768) data_info[row_index][1] = buffer[49] + "";
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	row_index++;
	data_info[row_index][0] = "Surface Type";
	if (buffer[50] != -32768) data_info[row_index][1] = buffer[50] + "";
	row_index++;
	data_info[row_index][0] = "Num Iterations Used For Retrieval";
	if (buffer[51] != -32768) data_info[row_index][1] = buffer[51] + "";
	row_index++;
	data_info[row_index][0] = "NWP Forecast Validation";
	if (buffer[52] != -32768) data_info[row_index][1] = buffer[52] + "";
	row_index++;
	data_info[row_index][0] = "Retrieval Quality & Completeness";
	if (buffer[53] != -32768) data_info[row_index][1] = buffer[53] + "";
	row_index++;
	data_info[row_index][0] = "Residual Acceptance Flag";
	if (buffer[54] != -32768) data_info[row_index][1] = buffer[54] + "";
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	
	row_index++;
	data_info[row_index][0] = "IASI Combined or Stand-alone";
	if (buffer[56] != -32768) data_info[row_index][1] = buffer[56] + "";
	row_index++;
	data_info[row_index][0] = "Sat Manouevre";
	if (buffer[57] != -32768) data_info[row_index][1] = buffer[57] + "";
	row_index++;
	data_info[row_index][0] = "Background State Selection";
	if (buffer[58] != -32768) data_info[row_index][1] = buffer[58] + "";
	row_index++;
	data_info[row_index][0] = "AVHRR Derived Surface Temp";
	if (buffer[59] != -32768) data_info[row_index][1] = buffer[59] + "";
	row_index++;
	data_info[row_index][0] = "Topography Validation";
	if (buffer[60] != -32768) data_info[row_index][1] = buffer[60] + "";
	row_index++;
	data_info[row_index][0] = "Sun Glint";
	if (buffer[61] != -32768) data_info[row_index][1] = buffer[61] + "";
	row_index++;
	data_info[row_index][0] = "Superadiabatic";
	if (buffer[62] != -32768) data_info[row_index][1] = buffer[62] + "";
	row_index++;
	data_info[row_index][0] = "Supersaturation";
	if (buffer[63] != -32768) data_info[row_index][1] = buffer[63] + "";
	row_index++;
	data_info[row_index][0] = "Thin Cirrus Cloud Test";
	if (buffer[64] != -32768) data_info[row_index][1] = buffer[64] + "";
	row_index++;
	data_info[row_index][0] = "Thin Cirrus Correction";
	if (buffer[65] != -32768) data_info[row_index][1] = buffer[65] + "";
	row_index++;
	data_info[row_index][0] = "Cloud Clearing";
	if (buffer[66] != -32768) data_info[row_index][1] = buffer[66] + "";
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	row_index++;
	data_info[row_index][0] = "Degraded Instrument Flag";
	if (buffer[69] != -32768) data_info[row_index][1] = buffer[69] + "";
	row_index++;
	data_info[row_index][0] = "Degraded Processing Flag";
	if (buffer[70] != -32768) data_info[row_index][1] = buffer[70] + "";
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	
	row_index++;
	data_info[row_index][0] = "Nummber of Surface Temps";
	if (buffer[500] != -32768) data_info[row_index][1] = buffer[500] + "";
	row_index++;
	data_info[row_index][0] = "Surface Temperatures";
	if (buffer[501] != -32768) data_info[row_index][1] = buffer[501] / 64f + "";
	// When the first temperature is missing its cell still reads "not available" before the
	// separator is appended.
	data_info[row_index][1] = data_info[row_index][1] + " / ";
	if (buffer[502] != -32768) data_info[row_index][1] = data_info[row_index][1] + buffer[502] / 64f;
	else data_info[row_index][1] = data_info[row_index][1] + "Missing";
	row_index++;
	data_info[row_index][0] = "Integrated N2O";
	if (buffer[503] != -32768) data_info[row_index][1] = buffer[503] / 100f + "";
	row_index++;
	data_info[row_index][0] = "Integrated CO";
	// Integrated CO uses a scale of 32, while the other integrated gases use 100.
	if (buffer[504] != -32768) data_info[row_index][1] = buffer[504] / 32f + "";
	row_index++;
	data_info[row_index][0] = "Integrated CH4";
	if (buffer[505] != -32768) data_info[row_index][1] = buffer[505] / 100f + "";
	row_index++;
	data_info[row_index][0] = "Integrated CO2";
	if (buffer[506] != -32768) data_info[row_index][1] = buffer[506] / 100f + "";
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	row_index++;
	data_info[row_index][0] = "Number Of Cloud Formations";
	if (buffer[529] != -32768) data_info[row_index][1] = buffer[529] + "";
	
	String value1 = "Missing";
	String value2 = "Missing";
	String value3 = "Missing";
	
	row_index++;
	// Each cloud row lists three formations separated by " / ": pressures at buffer[536..538] in
	// tenths, temperatures at buffer[533..535] in 1/64, fractions at buffer[530..532] in
	// hundredths, and phases at buffer[539..541] as raw codes.
	data_info[row_index][0] = "Cloud Top Pressure";
	if (buffer[536] != -32768) value1 = buffer[536] / 10f + "";
	if (buffer[537] != -32768) value2 = buffer[537] / 10f + "";
	if (buffer[538] != -32768) value3 = buffer[538] / 10f + "";
	data_info[row_index][1] = value1 + " / " + value2 + " / " + value3;
	
	row_index++;
	data_info[row_index][0] = "Cloud Top Temperature";
	value1 = "Missing";
	value2 = "Missing";
	value3 = "Missing";
	if (buffer[533] != -32768) value1 = buffer[533] / 64f + "";
	if (buffer[534] != -32768) value2 = buffer[534] / 64f + "";
	if (buffer[535] != -32768) value3 = buffer[535] / 64f + "";
	data_info[row_index][1] = value1 + " / " + value2 + " / " + value3;
	
	row_index++;
	data_info[row_index][0] = "Fractional Cloud Cover";
	value1 = "Missing";
	value2 = "Missing";
	value3 = "Missing";
	if (buffer[530] != -32768) value1 = buffer[530] / 100f + "";
	if (buffer[531] != -32768) value2 = buffer[531] / 100f + "";
	if (buffer[532] != -32768) value3 = buffer[532] / 100f + "";
	data_info[row_index][1] = value1 + " / " + value2 + " / " + value3;
	
	row_index++;
	data_info[row_index][0] = "Cloud Phase";
	value1 = "Missing";
	value2 = "Missing";
	value3 = "Missing";
	if (buffer[539] != -32768) value1 = buffer[539] + "";
	if (buffer[540] != -32768) value2 = buffer[540] + "";
	if (buffer[541] != -32768) value3 = buffer[541] + "";
	data_info[row_index][1] = value1 + " / " + value2 + " / " + value3;
	
	row_index++;
	data_info[row_index][0] = " ";
	data_info[row_index][1] = " ";
	//surface pressure
	row_index++;
	// This row carries the surface pressure from buffer[542], in tenths, under an empty label.
	data_info[row_index][0] = "";
	if (buffer[542] != -32768) data_info[row_index][1] = buffer[542] / 10f + "";
	
	return data_info;
}

/**
 * Returns only a spacer and a bold "Layer Data" title; no layer values are added.
 */
public Vector buildLayerDataTable()
{
	Vector data = new Vector();
	
	data.add(new JLabel(" "));
	data.add(new JLabel("<html><font size=+1><bold>Layer Data</bold></font></html>"));
	return data;
}
}
