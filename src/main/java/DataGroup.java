import java.util.Vector;

/**
 * Base for one record group. Scalar getters use -32768 for missing values. Each has... method
 * tells whether the matching getter holds a real value, and CosmicRecord returns -32768 from the
 * getter when it does not.
 */
public abstract class DataGroup {


// Values to use for data_group_type variable. This value will tell what type
// of data group is being handled.
public static final int RETRIEVAL = 0;		// single retrieved profile
public static final int FIRST_GUESS = 1;	// single first guess profile
public static final int FORECAST = 2;		// single forecast profile
public static final int ANALYSIS = 3;		// single analysis profile

public static final int STD_OBSERVED = 10;
public static final int STD_RADCOR = 11;

public static final int SIG_OBSERVED = 15;
public static final int SIG_RADCOR = 16;

public static final int MIT = 20;
public static final int RAW_DRY = 21;
public static final int MW_ONLY = 22;


/**
 * Must be called before any getter that reads the record. CosmicRecord copies 4000 words here and
 * sets containsData from them.
 */
public abstract void addDataBuffer(short [] data);

/**
 * False means every word was the missing marker. The profile methods then return arrays holding
 * null.
 */
public abstract boolean containsData();


/**
 * Returns the value given to the subclass constructor, which is not checked against the constants
 * above.
 */
public abstract int getGroupType();


public abstract String getGroupDescription();


public abstract String getExtraGroupInfo();


public abstract float getLatitude();


public abstract float getLongitude();


public abstract String getDateString();


/**
 * CosmicRecord returns year*10000 + month*100 + day here, and getTime returns hour*10000 +
 * minute*100 + second, so both compare numerically.
 */
public abstract int getDate();

public abstract String getTimeString();


public abstract int getTime();

public abstract String getTerrainString();


public abstract int getTerrain();

// Return a flag value indicating if a quality check was performed
// on the data.  Return true if a quality check was performed
// and all of the tests passed; otherwise return false.
public abstract boolean hasQCFlag();
public abstract boolean getQCFlag();


// Return a value indicating if the location is over land or sea.
public abstract boolean hasSeaNonseaValue();
public abstract int getSeaNonseaValue();

// Return a value indicating if the group has a cloud flag value.
// Return true if cloud flag values exist and false is a 'fake'
// value was filled in. 
// If the group supports a cloud flag value return it.  Otherwise
// return a value indicating there is no cloud flag.
public abstract boolean hasCloudFlag();
public abstract int getCloudFlag();

// Return a value indicating if the group has a day/night flag value.
// Return true if day/night flag values exist and false if a 'fake'
// value was filled in. 
// If the group supports a day/night flag value return it.  Otherwise
// return a value indicating there is no day/night flag.
public abstract boolean hasDayNightFlag();
public abstract int getDayNightFlag();

// Return the station surface pressure
public abstract float getSurfacePressure();



// Return the surface information for this data group.  The values are stored in a Vector
// object with:
//	[0] = group description
//	[1] = surface value (float)
//	[2] = surface value (float)
//	[3] = surface type (integer value)
public abstract Vector getSurfaceData();

// Return the cloud top information for this data group.  The values are stored in a Vector
// object with:
//	[0] = group description
//	[1] - [3] = cloud top flags (float)
// 	[4] = IR cloud top flag (boolean)
public abstract Vector getCloudTopData();



// Get the temperature profiles for the group.  Return a null Profile for any profiles
// which were not filled in.
public abstract Profile[] getTemperatureProfiles();


// Get the dewpoint profiles for the group.  Return a null Profile for any profiles
// which were not filled in.
public abstract Profile[] getDewpointProfiles();




// Check if a data value exists (is not missing) at the specified pressure level.
// If a value exists for the specified parameter return it. Otherwise return a missing
// data value (-32768.0f).
// The data_mode value specifies the desired data type.
public abstract float getDataValue(int data_mode, float pressure);


// Return data for the VStats program.
// Each Vector holds pairs of arrays: pressure levels followed by the values at those levels.
public abstract Vector[] getDataForVstats(int data_mode);
					



// Get data type key value names for all available (except surface data) data
// for the group.
public abstract String[] getProfileNames();

// Get data type key values for all available (except surface data) data
// for the group.
public abstract int[] getProfileTypes();


// Function to extract collocation information for the data tab.
// Get back a vector containing one row Vector per record, if any data exists.
public abstract Vector getGroupCollocationInfo();

 
// Function to extract data for the profile tab.
// Get back a vector containing arrays of data.  
// The data arrays are used as follows:  
//	[array_index][0] station id for this record
// 	[array_index][1] profile name
//	[array_index][2] temperature profile (Profile type)
//	[array_index][3] dewpoint profile (Profile type)
//	[array_index][4] water vapor profile (Profile type)
//
public abstract Vector[] getProfileData();


// Function used for displaying a data group in data tab.
// Fill in the subclass for doing this function.
// Each row displayed in the data tab panel is put in a Vector object.
public abstract Vector getDataGroupData();



}
