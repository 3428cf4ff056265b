/*
 * Decodes one record of 200 short values from an EUmetSat ATOVS group into position, date and
 * time, surface and cloud values, retrieved temperature and moisture profiles, and a Swing table
 * of metadata fields. Every field is read from a fixed offset in a private copy of the buffer, and
 * Short.MIN_VALUE there marks a missing value. Depending on the method, a missing value is
 * returned as -999.99f, as Short.MIN_VALUE, or as a "not available" table cell. Profile methods
 * pair the decoded values with pressures from PressureLevels and convert them through EdgeUtils.
 * getProfileData then truncates those pressures for display. The dummy constructors leave the
 * buffer null, so any accessor that reads it directly needs addDataBuffer first.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Interface to an EUAtovs_30 group in an EUmetSat file.
 */
public class EUAtovsRecord extends DataGroup {

    /* Index into buffer to obtain geophysical variables */
    private static final int _LATITUDE_INDEX = 3;
    private static final int _LONGITUDE_INDEX = 4;
    private static final int _FILE_INDEX = 11;
    private static final int _DATA_FRAME_INDEX = 12;
    private static final int _SCAN_LINE_INDEX = 13;
    private static final int _FIELD_OF_VIEW_INDEX = 14;
    private static final int _SOLAR_ZENITH_INDEX = 16;
    private static final int _SAT_ZENITH_INDEX = 17;
    private static final int _SOLAR_AZIMUTH_INDEX = 18;
    private static final int _SAT_AZIMUTH_INDEX = 19;
    private static final int _SURFACE_ELEVATION_INDEX = 23;
    /**
     * Date and time fields sit next to each other around this offset: year at 5, month-and-day
     * packed as one number at 6, hour at 7, and minute-and-second packed as one number at 8.
     */
    private static final int _TIME_OF_DAY_INDEX = 7;
    private static final int _SURFACE_T_INDEX = 84;
    private static final int _FRACTIONAL_CLOUD_COVER_INDEX = 87;
    private static final int _CLOUD_TOP_PRESSURE_INDEX = 89;
    private static final int _CLOUD_TOP_TEMPERATURE_INDEX = 88;
    private static final int _TROPOPAUSE_HEIGHT_INDEX = 90;
    private static final int _CLOUD_LIQUID_WATER_INDEX = 91;
    private static final int _TOTAL_PRECIPITABLE_WATER_INDEX = 92;
    /**
     * The quality and processing fields from here to the antenna corrections are shown only as raw
     * integers in the parameter table.
     */
    private static final int _QC_INDICATOR_BIT_FIELD_INDEX = 139;
    private static final int _TIME_PROBLEM_FLAG_INDEX = 140;
    private static final int _HIRS_FOV_QC_INDEX = 141;
    private static final int _PRE_PROCESSING_QC_INDEX = 142;
    private static final int _SURFACE_TYPE_ESTIMATE_INDEX = 143;
    /* 0 = sea, 1 = coast, 2 = land */
    private static final int _SURFACE_COST_FUNCTION_INDEX = 144;
    private static final int _SCATTERING_INDEX = 145;
    private static final int _PRECIP_PROBABILITY_INDEX = 146;
    private static final int _MEDIAN_FLAG_MHS_INDEX = 147;
    private static final int _MHS_VARIABILITY_INDEX = 148;
    private static final int _OUT_OF_BOUNDS_ANALYSIS_INDEX = 149;
    private static final int _HIRS_SURFACE_TYPE_INDEX = 150;
    private static final int _AMSU_SURFACE_TYPE_INDEX = 151;
    private static final int _MHS_SURFACE_TYPE_INDEX = 152;
    private static final int _HIRS_CLOUD_DETECT_INDEX = 153;
    private static final int _HIRS_DAY_NIGHT_INDEX = 154;
    private static final int _PERCENT_CLOUDY_FOV_INDEX = 155;
    private static final int _HIRS_BIAS_CORRECTION_INDEX = 156;
    private static final int _AMSU_BIAS_CORRECTION_INDEX = 157;
    private static final int _MHS_BIAS_CORRECTION_INDEX = 158;
    private static final int _HIRS_LIMB_CORRECTION_INDEX = 159;
    private static final int _AMSU_LIMB_CORRECTION_INDEX = 160;
    private static final int _MHS_LIMB_CORRECTION_INDEX = 161;
    private static final int _AMSU_ANTENNA_CORRECTION_INDEX = 162;
    private static final int _MHS_ANTENNA_CORRECTION_INDEX = 163;

    /**
     * These flags, like the QC fields above, are shown unscaled in the parameter table.
     */
    private static final int _MAPPED_CLOUD_FLAG_INDEX = 166;
    private static final int _MAPPED_INPUT_DATA_FLAG_INDEX = 167;
    private static final int _CLOUD_CLEARING_FLAG_INDEX = 168;
    private static final int _FG_INITIALISATION_INDEX = 169;
    private static final int _SURFACE_PRESSURE_FLAG_INDEX = 170;
    private static final int _DISTANCE_REJECTION_FLAG_INDEX = 171;
    private static final int _RETRIEVAL_REJECTION_FLAG_INDEX = 172;
    private static final int _TARM_PATH_INDEX = 173;
    private static final int _SURFACE_EMISSIVITY_FLAG_INDEX = 174;

    /**
     * The 40 temperatures occupy offsets 29 to 68 and the 15 water vapour values occupy 69 to 83,
     * so the two blocks are contiguous and end just before the surface temperature at 84.
     */
    private static final int _RETRIEVED_TEMP_START_INDEX = 29;
    private static final int _RETRIEVED_WATER_VAPOR_START_INDEX = 69;

    /**
     * Brightness temperatures come in three contiguous blocks: 20 HIRS values at 94 to 113, 15
     * AMSU values at 114 to 128, and 5 MHS values at 129 to 133.
     */
    private static final int _HIRS_BTEMPS_START_INDEX = 94;
    private static final int _AMSU_BTEMPS_START_INDEX = 114;
    private static final int _MHS_BTEMPS_START_INDEX = 129;

    /**
     * Private copy of the first 200 values of the record; it stays null for records made with a
     * dummy constructor.
     */
    private short[] buffer;
    /**
     * True when at least one buffer value differs from the Short.MIN_VALUE missing marker.
     */
    private boolean containsData;

    private String dataGroupName;
    private int dataGroupType;

    /* Moisture levels above this pressure (mb) are left out of the profiles */
    private float TOP_MOISTURE_PRESSURE = 200;

    /**
     * Constructor.
     */
    public EUAtovsRecord(short[] buf, String name, int type) {
	dataGroupName = name;
	dataGroupType = type;
	// The buffer is copied, so later changes to buf by the caller do not affect this record.
	addDataBuffer(buf);
    }

    /**
     * Constructor for dummy record.
     */
    public EUAtovsRecord(String name, int type) {
	containsData = false;
	dataGroupName = name;
	dataGroupType = type;
    }

    /**
     * Constructor for dummy record.
     */
    public EUAtovsRecord() {
	containsData = false;
    }

    /**
     * buf must hold at least 200 values or the copy loop throws; any values past index 199 are
     * ignored.
     */
    public void addDataBuffer(short buf[]) {

	// Reset first so that calling this again with an all-missing buffer does not leave a stale
	// true from an earlier buffer.
	containsData = false;

	/* Make a copy of the data buffer for this instance */
	buffer = new short[200];
	for (int i = 0; i < 200; i++) {
	    buffer[i] = buf[i];
	    if (buffer[i] != Short.MIN_VALUE)
		containsData = true;
	}
    }

    public boolean containsData() {
	return containsData;
    }

    public int getGroupType() {
	return dataGroupType;
    }

    public String getGroupDescription() {
	return dataGroupName;
    }

    public String getExtraGroupInfo() {
	/* No time cross section for EUmetSat yet */
	return "";
    }

    public float getLatitude() {
	// Stored in 1/128 degree units, so a raw 5120 gives 40.0.
	return buffer[_LATITUDE_INDEX] / (float) 128.0;
    }

    public float getLongitude() {
	return buffer[_LONGITUDE_INDEX] / (float) 128.0;
    }

    public String getDateString() {
	String s;
	int year;
	int month;
	int day;

	// The month-and-day word packs month*100+day, so a raw 307 gives month 3 and day 7. The month
	// is written without padding and the day with padding, so the text begins "3/07/" and ends
	// with the year.
	year = (int) buffer[_TIME_OF_DAY_INDEX - 2];
	month = buffer[_TIME_OF_DAY_INDEX - 1] / 100;
	day = buffer[_TIME_OF_DAY_INDEX - 1] % 100;
	s = "" + month + "/";
	if (day < 10)
	    s += "0";
	s += day + "/" + year;

	return s;
    }

    public int getDate() {
	int year;
	int monthday;
	int date;

	year = (int) buffer[_TIME_OF_DAY_INDEX - 2];
	monthday = buffer[_TIME_OF_DAY_INDEX - 1];
	// Packs the date as year*10000+month*100+day, so a month-and-day word of 307 adds 307 to
	// year*10000 and the result sorts in date order.
	date = year * 10000 + monthday;

	return date;
    }

    public String getTimeString() {
	String s;
	int hour;
	int minute;
	int second;

	// Only the last two digits of the hour word are kept. The next word packs minute*100+second,
	// so 905 gives minute 9 and second 5, and hour 4 then formats as "04:09:05".
	hour = buffer[_TIME_OF_DAY_INDEX] % 100;
	minute = buffer[_TIME_OF_DAY_INDEX + 1] / 100;
	second = buffer[_TIME_OF_DAY_INDEX + 1] % 100;
	s = "" + hour + ":";
	if (hour < 10)
	    s = "0" + s;
	if (minute < 10)
	    s += ("0" + minute + ":");
	else
	    s += (minute + ":");
	if (second < 10)
	    s += ("0" + second);
	else
	    s += second;

	return s;
    }

    public int getTime() {
	int hour;
	int minute_second;
	int time;

	hour = buffer[_TIME_OF_DAY_INDEX] % 100;
	minute_second = buffer[_TIME_OF_DAY_INDEX + 1];
	// Packs hour*10000+minute*100+second, so hour 4 with a minute-second word of 905 gives 40905.
	time = hour * 10000 + minute_second;

	return time;
    }

    public String getTerrainString() {
	// Returns the raw surface type value, which is Short.MIN_VALUE when that field is missing.
	return "" + buffer[_SURFACE_TYPE_ESTIMATE_INDEX];
    }

    public int getTerrain() {
	return buffer[_SURFACE_TYPE_ESTIMATE_INDEX];
    }

    public boolean hasSeaNonseaValue() {
	return true;
    }

    /*
     * Return 0 for sea, 1 for coastal, 2 for land. Return Short.MIN_VALUE if
     * the data is missing.
     */
    public int getSeaNonseaValue() {
	return getTerrain();
    }

    public boolean hasQCFlag() {
	return false;
    }

    /**
     * Constant result; hasQCFlag reports false, so callers are told not to rely on it.
     */
    public boolean getQCFlag() {
	return true;
    }

    public boolean hasCloudFlag() {
	return false;
    }

    /**
     * Paired with hasCloudFlag returning false, this always reports the missing marker.
     */
    public int getCloudFlag() {
	return Short.MIN_VALUE;
    }

    public boolean hasDayNightFlag() {
	return true;
    }

    public int getDayNightFlag() {
	return Short.MIN_VALUE;
    }

    /**
     * Because this is always -999.99f, the surface pressure cutoff in getDataValue never takes
     * effect for this record type.
     */
    public float getSurfacePressure() {
	/* No measured surface pressure */
	return -999.99f;
    }

    /* Name, surface pressure, surface temperature and terrain */
    public Vector getSurfaceData() {

	float f;
	// The vector holds, in order, the name, the surface pressure, the surface temperature and the
	// terrain code.
	Vector v = new Vector(4);

	v.add(getGroupDescription());

	/* Surface pressure */
	v.add(new Float(getSurfacePressure()));

	/* Surface temperature */
	f = -999.99f;
	if (buffer[_SURFACE_T_INDEX] != Short.MIN_VALUE) {
	    // Stored in 1/64 K units, so a raw 18496 gives 289.0.
	    f = (float) (buffer[_SURFACE_T_INDEX] / 64.);
	}

	v.add(new Float(f));

	/* Terrain category */
	int terrain = getTerrain();
	// Terrain stays as the raw code, including Short.MIN_VALUE when missing.
	v.add(new Integer(terrain));

	return v;
    }

    public Vector getCloudTopData() {
	float f;
	// The vector holds, in order, the name, the cloud top pressure, the cloud top temperature, the
	// cloud fraction and a cirrus flag that is always false. Unlike getSurfaceData, missing values
	// here become Short.MIN_VALUE (-32768.0f) rather than -999.99f.
	Vector v = new Vector(5);

	v.add(getGroupDescription());

	/* Cloud top pressure */
	f = Short.MIN_VALUE;
	if (buffer[_CLOUD_TOP_PRESSURE_INDEX] != Short.MIN_VALUE) {
	    // Stored in tenths, so a raw 5000 gives 500.0 mb.
	    f = (float) (buffer[_CLOUD_TOP_PRESSURE_INDEX] / 10.); // mb
	}
	v.add(new Float(f));

	/* Cloud top temperature */
	f = Short.MIN_VALUE;
	if (buffer[_CLOUD_TOP_TEMPERATURE_INDEX] != Short.MIN_VALUE) {
	    f = (float) (buffer[_CLOUD_TOP_TEMPERATURE_INDEX] / 64.);
	}
	v.add(new Float(f));

	/* Cloud fraction */
	f = Short.MIN_VALUE;
	if (buffer[_FRACTIONAL_CLOUD_COVER_INDEX] != Short.MIN_VALUE) {
	    // Stored in hundredths, so a raw 75 gives 0.75.
	    f = (float) (buffer[_FRACTIONAL_CLOUD_COVER_INDEX
		    ] / 100.);
	}
	v.add(new Float(f));

	/* Cirrus flag */
	v.add(new Boolean(false));

	return v;
    }

    public String[] getProfileNames() {
	// This record carries a single retrieval, so every profile array built from it has length one.
	String s[] = new String[1];
	s[0] = getGroupDescription();
	return s;
    }

    public int[] getProfileTypes() {
	int i[] = new int[1];
	i[0] = RETRIEVAL;
	return i;
    }

    /**
     * Returns a one-element array. The element is null when the record has no data; otherwise it
     * is a Profile built from the 40 decoded temperatures.
     */
    public Profile[] getTemperatureProfiles() {

	Profile[] myTemperatureProfiles = new Profile[1];

	if (!containsData()) {
	    for (int i = 0; i < 1; i++) {
		myTemperatureProfiles[i] = null;
	    }
	} else {
	    String s = getGroupDescription();
	    myTemperatureProfiles[0] = new Profile(0, s, 0,
		    Color.black, 1, 0);

	    float levels[] = getPressureLevels();
	    float f[] = getRetrievedTemps();
	    // Values and pressures are paired by index, so a skipped missing level just leaves a gap
	    // and does not shift the remaining pairs.
	    for (int j = 0; j < f.length; j++) {
		if (f[j] != -999.99f) {
		    myTemperatureProfiles[0].addItem(levels[j], f[j]);
		}
	    }
	    myTemperatureProfiles[0].trimProfile();
	}

	return myTemperatureProfiles;
    }

    /**
     * Builds the moisture profile from dewpoints on the 15 water vapour levels. Levels with
     * pressure below TOP_MOISTURE_PRESSURE (200 mb) are dropped, as are missing values.
     */
    public Profile[] getDewpointProfiles() {
	Profile[] myDewpointProfiles = new Profile[1];
	myDewpointProfiles[0] = null;

	if (!containsData()) {
	    for (int i = 0; i < 1; i++) {
		myDewpointProfiles[i] = null;
	    }
	} else {
	    String s = getGroupDescription();
	    myDewpointProfiles[0] = new Profile(0, s, 0,
		    Color.black, 1, 1);

	    float levels[] = getWvapPressureLevels();
	    float f[] = getRetrievedDewpoints();
	    for (int j = 0; j < f.length; j++) {
		if (f[j] != -999.99f
			&& levels[j] >= TOP_MOISTURE_PRESSURE) {
		    myDewpointProfiles[0].addItem(levels[j], f[j]);
		}
	    }
	    myDewpointProfiles[0].trimProfile();
	}

	return myDewpointProfiles;
    }

    /**
     * Uses the same filtering as getDewpointProfiles but keeps the raw water vapour values. The
     * element is set to null when no points survive, whereas the temperature and dewpoint methods
     * can return an empty Profile.
     */
    public Profile[] getWaterVaporProfiles() {
	Profile[] myWaterVaporProfiles = new Profile[1];

	if (!containsData()) {
	    for (int i = 0; i < 1; i++) {
		myWaterVaporProfiles[i] = null;
	    }
	} else {
	    String s = getGroupDescription();
	    myWaterVaporProfiles[0] = new Profile(0, s, 0,
		    Color.black, 1, 1);

	    float f[] = getRetrievedWaterVapor();
	    float levels[] = getWvapPressureLevels();
	    for (int j = 0; j < f.length; j++) {
		if (f[j] != -999.99f
			&& levels[j] >= TOP_MOISTURE_PRESSURE) {
		    myWaterVaporProfiles[0].addItem(levels[j], f[j]);
		}
	    }
	    myWaterVaporProfiles[0].trimProfile();
	    if (myWaterVaporProfiles[0].getNumberOfPoints() == 0) {
		myWaterVaporProfiles[0] = null;
	    }
	}

	return myWaterVaporProfiles;
    }

    /**
     * For profileType 0 this interpolates temperature at the requested pressure. Types 3 to 8
     * always give Short.MIN_VALUE, and every other type, including negative ones, takes the
     * moisture path. There, dewpoint is interpolated, and for type 1 it is then converted to a
     * mixing ratio. Short.MIN_VALUE is the missing result throughout.
     */
    public float getDataValue(int profileType, float pressure) {

	float dp = Short.MIN_VALUE;

	float sp = getSurfacePressure();
	if (sp != -999.99f && !(pressure <= sp)) {
	    /* Beyond extent of valid data */
	    return Short.MIN_VALUE;
	}

	float levels[] = getPressureLevels();
	switch (profileType) {
	case 3:
	case 4:
	case 5:
	case 6:
	case 7:
	case 8:
	    /* No data for these profile types */
	    dp = Short.MIN_VALUE;
	    break;
	case 0:
	    dp = EdgeUtils.interpolateTemperature(pressure, getRetrievedTemps(),
		    levels);
	    break;
	default:
	    // getRetrievedWaterVapor returns a fresh array, so converting it to dewpoint in place does
	    // not affect any other caller. This path does not apply the 200 mb moisture cutoff used by
	    // the profile methods.
	    float dpt[] = getRetrievedWaterVapor();
	    levels = getWvapPressureLevels();
	    for (int j = 0; j < dpt.length; j++) {
		if (dpt[j] != -999.99f) {
		    dpt[j] = EdgeUtils.convertToDewPoint(dpt[j],
			    levels[j]);
		}
	    }
	    dp = EdgeUtils.interpolateTemperature(pressure, dpt, levels);
	    // A missing interpolation result is passed through without conversion, so callers always
	    // see Short.MIN_VALUE for missing data.
	    if (dp != Short.MIN_VALUE && profileType == 1)
		dp = EdgeUtils.convertToMixingRatio(pressure, dp);
	    break;
	}

	return dp;
    }

    /**
     * The result is the same for every value of type: one vector with temperature levels,
     * temperatures, water vapour levels and dewpoints, in that order. It reads the buffer directly
     * without checking containsData.
     */
    public Vector[] getDataForVstats(int type) {
	Vector v[] = new Vector[1];
	v[0] = new Vector(4);

	float levels[] = getPressureLevels();
	float temps[] = getRetrievedTemps();
	float wvPreLevels[] = getWvapPressureLevels();
	float dewpoints[] = getRetrievedDewpoints();

	v[0].add(levels);
	v[0].add(temps);
	v[0].add(wvPreLevels);
	v[0].add(dewpoints);

	return v;
    }

    /*
     * Index start at zero!
     */
    private float[] getPressureLevels() {
	PressureLevels pl = new PressureLevels();
	// Keeps the first 40 pressures so that index i lines up with the temperature at buffer offset
	// 29+i. Arrays.copyOf pads with zeros if fewer than 40 are available.
	return java.util.Arrays.copyOf(pl.getPressures(), 40);
    }

    private float getPressureLevelValue(int index) {
	PressureLevels pl = new PressureLevels();
	/* Make sure pressure level index starts at zero */
	return pl.getPressure(index + 1);
    }

    /*
     * Index starts at zero!
     */
    private float[] getWvapPressureLevels() {
	PressureLevels pl = new PressureLevels();
	float wvPreLevels[] = pl.getWVPressures();
	float f[] = new float[15];
	// Skips the first two water vapour pressures, so f[0] pairs with the value at buffer offset
	// 69. The source array must hold at least 17 values.
	for (int i = 0; i < 15; i++) {
	    f[i] = wvPreLevels[i + 2];
	}
	return f;
    }

    private float getWvapPressureLevelValue(int index) {
	PressureLevels pl = new PressureLevels();
	/* Make sure index starts at zero */
	return pl.getWVPressure(index + 3);
    }

    private float[] getRetrievedTemps() {
	float t[] = new float[40];

	for (int i = 0; i < 40; i++) {
	    if (buffer[i + _RETRIEVED_TEMP_START_INDEX] == Short.MIN_VALUE) {
		t[i] = -999.99f;
	    } else {
		// Stored in 1/64 K units, so a raw 16000 gives 250.0.
		t[i] = (float) (buffer[i + _RETRIEVED_TEMP_START_INDEX
			] / 64.);
	    }
	}

	return t;
    }

    /**
     * Single-value form of the temperature decoding, using the same 1/64 scaling and the -999.99f
     * missing marker.
     */
    private float getRetrievedTempValue(int index) {
	float t = -999.99f;

	if (buffer[index + 299
		] != Short.MIN_VALUE) {
	    t = (float) (buffer[index + 299] / 64.);
	}
	return t;
    }

    private float[] getRetrievedWaterVapor() {

	float f[] = new float[15];

	for (int i = 0; i < 15; i++) {
	    if (buffer[i + _RETRIEVED_WATER_VAPOR_START_INDEX
		    ] == Short.MIN_VALUE) {
		f[i] = -999.99f;
	    } else {
		// The stored value is the natural log scaled by 1024, so a raw 0 gives 1.0, 1024 gives
		// about 2.718, and -2048 gives about 0.135.
		f[i] = (float) Math.exp(buffer[i + _RETRIEVED_WATER_VAPOR_START_INDEX] / 1024.0);
	    }
	}

	return f;
    }

    /**
     * Single-value form of the water vapour decoding, using the same exp(raw/1024) conversion and
     * the -999.99f missing marker.
     */
    private float getRetrievedWVapValue(int index) {

	float wv = -999.99f;

	if (buffer[index + 389
		] != Short.MIN_VALUE) {
	    wv = (float) Math.exp(buffer[index + 389] / 1024.0);
	}

	return wv;
    }

    private float[] getRetrievedDewpoints() {
	float dewpt[] = new float[15];
	float wv[] = getRetrievedWaterVapor();
	float wvpr[] = getWvapPressureLevels();

	for (int i = 0; i < 15; i++) {
	    if (wv[i] == -999.99f) {
		dewpt[i] = -999.99f;
	    } else {
		// Each value is converted with the pressure of its own level, which relies on
		// getWvapPressureLevels using the same 15-element ordering.
		dewpt[i] = EdgeUtils.convertToDewPoint(wv[i],
			wvpr[i]);
	    }
	}

	return dewpt;
    }

    private float getRetrievedDewpointValue(int index) {
	float dewpt = -999.99f;

	// Combines the single-value water vapour and pressure lookups; the pressure is only used when
	// the water vapour value is present.
	float wv = getRetrievedWVapValue(index);
	float wvpr = getWvapPressureLevelValue(index);
	if (wv != -999.99f) {
	    dewpt = EdgeUtils.convertToDewPoint(wv, wvpr);
	}

	return dewpt;
    }

    /**
     * All three brightness temperature readers use 1/64 K units and -999.99f for missing values;
     * they differ only in start offset and count.
     */
    private float[] getHirsBtemps() {
	float bTemps[] = new float[20];

	for (int i = 0; i < bTemps.length; i++) {
	    if (buffer[_HIRS_BTEMPS_START_INDEX + i] != Short.MIN_VALUE) {
		bTemps[i] = (float) (buffer[_HIRS_BTEMPS_START_INDEX + i
			] / 64.);
	    } else {
		bTemps[i] = -999.99f;
	    }
	}

	return bTemps;
    }

    private float[] getAmsuBtemps() {
	float bTemps[] = new float[15];

	for (int i = 0; i < bTemps.length; i++) {
	    if (buffer[_AMSU_BTEMPS_START_INDEX + i] != Short.MIN_VALUE) {
		bTemps[i] = (float) (buffer[_AMSU_BTEMPS_START_INDEX + i
			] / 64.);
	    } else {
		bTemps[i] = -999.99f;
	    }
	}

	return bTemps;
    }

    private float[] getMhsBtemps() {
	float bTemps[] = new float[5];

	for (int i = 0; i < bTemps.length; i++) {
	    if (buffer[_MHS_BTEMPS_START_INDEX + i] != Short.MIN_VALUE) {
		bTemps[i] = (float) (buffer[_MHS_BTEMPS_START_INDEX + i
			] / 64.);
	    } else {
		bTemps[i] = -999.99f;
	    }
	}

	return bTemps;
    }

    public Vector getGroupCollocationInfo() {
	Vector v = new Vector();

	// Returns an empty vector for records without data. Otherwise it returns one row of five
	// strings: name, latitude, longitude, date, and time followed by " Z".
	if (containsData()) {
	    Vector u = new Vector(5);
	    u.add(getGroupDescription());
	    u.add("" + EdgeUtils.twoDigits(getLatitude()));
	    u.add("" + EdgeUtils.twoDigits(getLongitude()));
	    u.add(getDateString());
	    u.add("" + getTimeString() + " Z");
	    v.add(u);
	}

	return v;
    }

    /*
     * The getProfileData method returns a list of vectors with temperature,
     * dewpoint and water vapor profile data
     */
    public Vector[] getProfileData() {
	String s = getGroupDescription();

	/* Get the information we need for the table */
	String names[] = getProfileNames();
	// Each getter builds new Profile objects, so the pressure truncation below cannot build up
	// over repeated calls.
	Profile tps[] = getTemperatureProfiles();
	Profile mps[] = getDewpointProfiles();
	Profile wps[] = getWaterVaporProfiles();

	Vector v[] = new Vector[names.length];

	for (int i = 0; i < names.length; i++) {
	    v[i] = new Vector(5);

	    v[i].add(s);

	    // getProfileNames returns the group description itself, so the single row's label becomes
	    // "Retrieval".
	    if (names[i].equals(s)) {
		names[i] = "Retrieval";
	    }
	    v[i].add(names[i].trim());
	    if (tps[i] != null) {
		float temp;
		for (int j = 0; j < tps[i].getNumberOfPoints(); j++) {
		    temp = tps[i].getPressure(j);
		    // Pressures are truncated, not rounded: 0.567 becomes 0.56, 5.67 becomes 5.6, and
		    // 287.9 becomes 287.
		    if (temp < 1.0f)
			temp = (float) ((int) (temp * 100)) / 100; //.01
		    else if (temp < 10.0f)
			temp = (float) ((int) (temp * 10)) / 10; //.1
		    else
			temp = (float) ((int) (temp)) / 1; //1.
		    tps[i].setPressure(j, temp);
		}
	    }
	    // Null profiles are still added, so every row keeps five entries: group name, row label,
	    // temperature, dewpoint and water vapour.
	    v[i].add(tps[i]);
	    if (mps[i] != null) {
		float temp;
		for (int j = 0; j < mps[i].getNumberOfPoints(); j++) {
		    temp = mps[i].getPressure(j);
		    if (temp < 1.0f)
			temp = (float) ((int) (temp * 100)) / 100; //.01
		    else if (temp < 10.0f)
			temp = (float) ((int) (temp * 10)) / 10; //.1
		    else
			temp = (float) ((int) (temp)) / 1; //1.
		    mps[i].setPressure(j, temp);
		}
	    }
	    v[i].add(mps[i]);
	    if (wps[i] != null) {
		float temp;
		for (int j = 0; j < wps[i].getNumberOfPoints(); j++) {
		    temp = wps[i].getPressure(j);
		    if (temp < 1.0f)
			temp = (float) ((int) (temp * 100)) / 100; //.01
		    else if (temp < 10.0f)
			temp = (float) ((int) (temp * 10)) / 10; //.1
		    else
			temp = (float) ((int) (temp)) / 1; //1.
		    wps[i].setPressure(j, temp);
		}
	    }
	    v[i].add(wps[i]);
	}

	return v;
    }

    public Vector getDataGroupData() {
	Vector v = new Vector();

	v.add(new JLabel(" "));
	// The heading and the blank labels around it are added whether or not the record has data.
	String s = "<html><font size=+1><bold>" + getGroupDescription()
		+ "</bold></font></html>";
	v.add(new JLabel(s));
	v.add(new JLabel(" "));

	if (!containsData) {
	    v.add(new JLabel(" "));
	    v.add(new JLabel("Satellite Not Available"));
	    v.add(new JLabel(" "));
	    v.add(new JLabel("The selected satellite was not matched to the other"));
	    v.add(new JLabel("satellite/radiosondes in this collocation."));
	} else {
	    // The table is built only for records with data, because getDataStrings reads the buffer
	    // without checking for null.
	    Vector comps = buildParameterTable();
	    for (int i = 0; i < comps.size(); i++) {
		v.add(comps.elementAt(i));
	    }
	}

	return v;

    }

    /**
     * Use the data in the buffer to build a table to display the metadata
     * associated with the given data group/
     * 
     * @return A Vector containing JComponents (e.g. JLabels, JPanels, etc. to
     * be used for the GUI.
     */
    private Vector buildParameterTable() {
	Vector comps = new Vector();

	Vector rowData;
	// Both column names are empty. Since the table is added straight to a panel and not to a
	// JScrollPane, Swing shows no header row anyway.
	Vector colNames = new Vector();
	colNames.add("");
	colNames.add("");

	Vector data = new Vector();
	String info[][] = getDataStrings();
	for (int i = 0; i < info.length; i++) {
	    rowData = new Vector(2);
	    rowData.add(info[i][0]);
	    rowData.add(info[i][1]);
	    data.add(rowData);

	}

	JTable table = new JTable(data, colNames);
	table.setShowHorizontalLines(false);
	table.setShowVerticalLines(false);
	// Automatic resizing is off so the widths set by adjustTableColumnPreferredWidths stay fixed.
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	EdgeUtils.adjustTableColumnPreferredWidths(table, 10);
	JPanel tablePanel = new JPanel();
	tablePanel.setBackground(Color.white);
	// A left-aligned FlowLayout keeps the table at its preferred size instead of stretching it to
	// the panel width.
	tablePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	tablePanel.add(table);
	comps.add(tablePanel);

	return comps;
    }

    private String[][] getDataStrings() {

	// There are 59 rows of label and value; adding a row means raising this count in both places.
	// Any field that is missing keeps the "not available" default set in the loop below.
	String data[][] = new String[59][2];

	for (int i = 0; i < 59; i++) {
	    data[i][0] = " ";
	    data[i][1] = "not available";
	}

	data[0][0] = "File Number";
	if (buffer[_FILE_INDEX] != Short.MIN_VALUE) {
	    data[0][1] = "" + buffer[_FILE_INDEX];
	}
	data[1][0] = "Data Frame";
	if (buffer[_DATA_FRAME_INDEX] != Short.MIN_VALUE) {
	    data[1][1] = "" + buffer[_DATA_FRAME_INDEX];
	}
	data[2][0] = "Scan Line";
	if (buffer[_SCAN_LINE_INDEX] != Short.MIN_VALUE) {
	    data[2][1] = "" + buffer[_SCAN_LINE_INDEX];
	}
	data[3][0] = "Field of View";
	if (buffer[_FIELD_OF_VIEW_INDEX] != Short.MIN_VALUE) {
	    data[3][1] = "" + buffer[_FIELD_OF_VIEW_INDEX];
	}
	// Rows whose label and value are both a single space act as blank spacer lines between groups
	// in the table.
	data[4][0] = " ";
	data[4][1] = " ";
	data[5][0] = "Solar Zenith Angle";
	if (buffer[_SOLAR_ZENITH_INDEX] != Short.MIN_VALUE) {
	    // Angles are stored in tenths of a degree, so a raw 453 shows as 45.3.
	    data[5][1] = "" + EdgeUtils.oneDigit(
		    buffer[_SOLAR_ZENITH_INDEX] / 10.f);
	}
	data[6][0] = "Sat Zenith Angle";
	if (buffer[_SAT_ZENITH_INDEX] != Short.MIN_VALUE) {
	    data[6][1] = "" + EdgeUtils.oneDigit(
		    buffer[_SAT_ZENITH_INDEX] / 10.f);
	}
	data[7][0] = "Solar Azimuth Angle";
	if (buffer[_SOLAR_AZIMUTH_INDEX] != Short.MIN_VALUE) {
	    data[7][1] = "" + EdgeUtils.oneDigit(
		    buffer[_SOLAR_AZIMUTH_INDEX] / 10.f);
	}
	data[8][0] = "Sat Azimuth Angle";
	if (buffer[_SAT_AZIMUTH_INDEX] != Short.MIN_VALUE) {
	    data[8][1] = "" + EdgeUtils.oneDigit(
		    buffer[_SAT_AZIMUTH_INDEX] / 10.f);
	}
	data[9][0] = " ";
	data[9][1] = " ";
	data[10][0] = "Surface Elevation";
	if (buffer[_SURFACE_ELEVATION_INDEX] != Short.MIN_VALUE) {
	    data[10][1] = "" + buffer[_SURFACE_ELEVATION_INDEX];
	}
	data[11][0] = "Surface Type Estimate";
	if (buffer[_SURFACE_TYPE_ESTIMATE_INDEX] != Short.MIN_VALUE) {
	    data[11][1] = "" + buffer[_SURFACE_TYPE_ESTIMATE_INDEX];
	}
	data[12][0] = "HIRS Surface Type";
	if (buffer[_HIRS_SURFACE_TYPE_INDEX] != Short.MIN_VALUE) {
	    data[12][1] = "" + buffer[_HIRS_SURFACE_TYPE_INDEX];
	}
	data[13][0] = "AMSU Surface Type";
	if (buffer[_AMSU_SURFACE_TYPE_INDEX] != Short.MIN_VALUE) {
	    data[13][1] = "" + buffer[_AMSU_SURFACE_TYPE_INDEX];
	}
	data[14][0] = "MHS Surface Type";
	if (buffer[_MHS_SURFACE_TYPE_INDEX] != Short.MIN_VALUE) {
	    data[14][1] = "" + buffer[_MHS_SURFACE_TYPE_INDEX];
	}
	data[15][0] = "Surface Temperature";
	if (buffer[_SURFACE_T_INDEX] != Short.MIN_VALUE) {
	    // Scaled the same way as in getSurfaceData, so a raw 18496 shows as 289.00 if twoDigits
	    // formats to two decimals.
	    data[15][1] = "" + EdgeUtils.twoDigits(
		    buffer[_SURFACE_T_INDEX] / 64.0f);
	}
	data[16][0] = " ";
	data[16][1] = " ";

	data[17][0] = "Fractional Cloud Cover";
	// Cloud cover, cloud liquid water and precipitable water all use hundredths, so a raw 75
	// becomes 0.75 before formatting.
	if (buffer[_FRACTIONAL_CLOUD_COVER_INDEX] != Short.MIN_VALUE) {
	    data[17][1] = "" + EdgeUtils.twoDigits(
		    buffer[_FRACTIONAL_CLOUD_COVER_INDEX] / 100.0f);
	}
	data[18][0] = "Cloud Top Pressure";
	if (buffer[_CLOUD_TOP_PRESSURE_INDEX] != Short.MIN_VALUE) {
	    data[18][1] = "" + EdgeUtils.oneDigit(
		    buffer[_CLOUD_TOP_PRESSURE_INDEX] / 10.0f);
	}
	data[19][0] = "Cloud Top Temperature";
	if (buffer[_CLOUD_TOP_TEMPERATURE_INDEX] != Short.MIN_VALUE) {
	    data[19][1] = "" + EdgeUtils.twoDigits(
		    buffer[_CLOUD_TOP_TEMPERATURE_INDEX] / 64.0f);
	}
	data[20][0] = " ";
	data[20][1] = " ";
	data[21][0] = "Tropopause Height";
	// Tropopause height uses tenths, so a raw 2150 becomes 215.0.
	if (buffer[_TROPOPAUSE_HEIGHT_INDEX] != Short.MIN_VALUE) {
	    data[21][1] = "" + EdgeUtils.oneDigit(
		    buffer[_TROPOPAUSE_HEIGHT_INDEX] / 10.0f);
	}
	data[22][0] = "Cloud Liquid Water";
	if (buffer[_CLOUD_LIQUID_WATER_INDEX] != Short.MIN_VALUE) {
	    data[22][1] = "" + EdgeUtils.twoDigits(
		    buffer[_CLOUD_LIQUID_WATER_INDEX] / 100.0f);
	}
	data[23][0] = "Total Precipitable Water";
	if (buffer[_TOTAL_PRECIPITABLE_WATER_INDEX] != Short.MIN_VALUE) {
	    data[23][1] = "" + EdgeUtils.twoDigits(
		    buffer[_TOTAL_PRECIPITABLE_WATER_INDEX] / 100.0f);
	}
	data[24][0] = " ";
	data[24][1] = " ";

	data[25][0] = "QC Indicator Bit Field";
	if (buffer[_QC_INDICATOR_BIT_FIELD_INDEX] != Short.MIN_VALUE) {
	    // From here on, every value row shows the raw stored integer with no scaling.
	    data[25][1] = "" + buffer[_QC_INDICATOR_BIT_FIELD_INDEX];
	}
	data[26][0] = "Time Problem Flag";
	if (buffer[_TIME_PROBLEM_FLAG_INDEX] != Short.MIN_VALUE) {
	    data[26][1] = "" + buffer[_TIME_PROBLEM_FLAG_INDEX];
	}
	data[27][0] = "HIRS FOV QC";
	if (buffer[_HIRS_FOV_QC_INDEX] != Short.MIN_VALUE) {
	    data[27][1] = "" + buffer[_HIRS_FOV_QC_INDEX];
	}
	data[28][0] = "Pre-processing QC Word";
	if (buffer[_PRE_PROCESSING_QC_INDEX] != Short.MIN_VALUE) {
	    data[28][1] = "" + buffer[_PRE_PROCESSING_QC_INDEX];
	}
	data[29][0] = "Surface Cost Function";
	if (buffer[_SURFACE_COST_FUNCTION_INDEX] != Short.MIN_VALUE) {
	    data[29][1] = "" + buffer[_SURFACE_COST_FUNCTION_INDEX];
	}
	data[30][0] = "Scattering Index";
	if (buffer[_SCATTERING_INDEX] != Short.MIN_VALUE) {
	    data[30][1] = "" + buffer[_SCATTERING_INDEX];
	}
	data[31][0] = "Precip Probability";
	if (buffer[_PRECIP_PROBABILITY_INDEX] != Short.MIN_VALUE) {
	    data[31][1] = "" + buffer[_PRECIP_PROBABILITY_INDEX];
	}
	data[32][0] = "Median Flag MHS";
	if (buffer[_MEDIAN_FLAG_MHS_INDEX] != Short.MIN_VALUE) {
	    data[32][1] = "" + buffer[_MEDIAN_FLAG_MHS_INDEX];
	}
	data[33][0] = "MHS Variability";
	if (buffer[_MHS_VARIABILITY_INDEX] != Short.MIN_VALUE) {
	    data[33][1] = "" + buffer[_MHS_VARIABILITY_INDEX];
	}
	data[34][0] = "Out of Bounds Analysis";
	if (buffer[_OUT_OF_BOUNDS_ANALYSIS_INDEX] != Short.MIN_VALUE) {
	    data[34][1] = "" + buffer[_OUT_OF_BOUNDS_ANALYSIS_INDEX];
	}

	data[35][0] = "HIRS Stand-alone Cloud Detect";
	if (buffer[_HIRS_CLOUD_DETECT_INDEX] != Short.MIN_VALUE) {
	    data[35][1] = "" + buffer[_HIRS_CLOUD_DETECT_INDEX];
	}
	data[36][0] = " ";
	data[36][1] = " ";
	data[37][0] = "HIRS Day/Night";
	if (buffer[_HIRS_DAY_NIGHT_INDEX] != Short.MIN_VALUE) {
	    data[37][1] = "" + buffer[_HIRS_DAY_NIGHT_INDEX];
	}
	data[38][0] = "Pct Cloudy FOV";
	if (buffer[_PERCENT_CLOUDY_FOV_INDEX] != Short.MIN_VALUE) {
	    data[38][1] = "" + buffer[_PERCENT_CLOUDY_FOV_INDEX];
	}
	data[39][0] = " ";
	data[39][1] = " ";
	data[40][0] = "HIRS Bias Correction";
	if (buffer[_HIRS_BIAS_CORRECTION_INDEX] != Short.MIN_VALUE) {
	    data[40][1] = "" + buffer[_HIRS_BIAS_CORRECTION_INDEX];
	}
	data[41][0] = "AMSU Bias Correction";
	if (buffer[_AMSU_BIAS_CORRECTION_INDEX] != Short.MIN_VALUE) {
	    data[41][1] = "" + buffer[_AMSU_BIAS_CORRECTION_INDEX];
	}
	data[42][0] = "MHS Bias Correction";
	if (buffer[_MHS_BIAS_CORRECTION_INDEX] != Short.MIN_VALUE) {
	    data[42][1] = "" + buffer[_MHS_BIAS_CORRECTION_INDEX];
	}
	data[43][0] = "HIRS Limb Correction";
	if (buffer[_HIRS_LIMB_CORRECTION_INDEX] != Short.MIN_VALUE) {
	    data[43][1] = "" + buffer[_HIRS_LIMB_CORRECTION_INDEX];
	}
	data[44][0] = "AMSU Limb Correction";
	if (buffer[_AMSU_LIMB_CORRECTION_INDEX] != Short.MIN_VALUE) {
	    data[44][1] = "" + buffer[_AMSU_LIMB_CORRECTION_INDEX];
	}
	data[45][0] = "MHS Limb Correction";
	if (buffer[_MHS_LIMB_CORRECTION_INDEX] != Short.MIN_VALUE) {
	    data[45][1] = "" + buffer[_MHS_LIMB_CORRECTION_INDEX];
	}
	data[46][0] = "AMSU Antenna Correction";
	if (buffer[_AMSU_ANTENNA_CORRECTION_INDEX] != Short.MIN_VALUE) {
	    data[46][1] = "" + buffer[_AMSU_ANTENNA_CORRECTION_INDEX];
	}
	data[47][0] = "MHS Antenna Correction";
	if (buffer[_MHS_ANTENNA_CORRECTION_INDEX] != Short.MIN_VALUE) {
	    data[47][1] = "" + buffer[_MHS_ANTENNA_CORRECTION_INDEX];
	}

	data[48][0] = " ";
	data[48][1] = " ";
	data[49][0] = "Mapped Cloud Flag";
	if (buffer[_MAPPED_CLOUD_FLAG_INDEX] != Short.MIN_VALUE) {
	    data[49][1] = "" + buffer[_MAPPED_CLOUD_FLAG_INDEX];
	}
	data[50][0] = "Mapped Input Data Flag";
	if (buffer[_MAPPED_INPUT_DATA_FLAG_INDEX] != Short.MIN_VALUE) {
	    data[50][1] = "" + buffer[_MAPPED_INPUT_DATA_FLAG_INDEX];
	}
	data[51][0] = "Cloud Clearing Flag";
	if (buffer[_CLOUD_CLEARING_FLAG_INDEX] != Short.MIN_VALUE) {
	    data[51][1] = "" + buffer[_CLOUD_CLEARING_FLAG_INDEX];
	}
	data[52][0] = "FG Initialisation";
	if (buffer[_FG_INITIALISATION_INDEX] != Short.MIN_VALUE) {
	    data[52][1] = "" + buffer[_FG_INITIALISATION_INDEX];
	}
	data[53][0] = "Surface Pressure Flag";
	if (buffer[_SURFACE_PRESSURE_FLAG_INDEX] != Short.MIN_VALUE) {
	    data[53][1] = "" + buffer[_SURFACE_PRESSURE_FLAG_INDEX];
	}
	data[54][0] = "Distance Rejection Flag";
	if (buffer[_DISTANCE_REJECTION_FLAG_INDEX] != Short.MIN_VALUE) {
	    data[54][1] = "" + buffer[_DISTANCE_REJECTION_FLAG_INDEX];
	}
	data[55][0] = "Retrieval Rejection Flag";
	if (buffer[_RETRIEVAL_REJECTION_FLAG_INDEX] != Short.MIN_VALUE) {
	    data[55][1] = "" + buffer[_RETRIEVAL_REJECTION_FLAG_INDEX];
	}
	data[56][0] = " ";
	data[56][1] = " ";
	// The last two rows read offsets 173 and 174, the highest buffer positions this table uses.
	data[57][0] = "Tarm Path";
	if (buffer[_TARM_PATH_INDEX] != Short.MIN_VALUE) {
	    data[57][1] = "" + buffer[_TARM_PATH_INDEX];
	}
	data[58][0] = "Surface Emissivity Flag";
	if (buffer[_SURFACE_EMISSIVITY_FLAG_INDEX] != Short.MIN_VALUE) {
	    data[58][1] = "" + buffer[_SURFACE_EMISSIVITY_FLAG_INDEX];
	}

	return data;
    }

    /**
     * Returns only a blank line and a "Layer Data" heading; no layer values are added to the
     * result.
     */
    public Vector buildLayerDataTable() {
	Vector comps = new Vector();
	comps.add(new JLabel(" "));

	comps.add(new JLabel("<html><font size=+1><bold>Layer Data</bold></font></html>"));

	return comps;
    }
}
