/*
 * Decodes one fixed-layout record of 2000 signed 16-bit values into location, time, quality flags
 * and vertical atmospheric profiles, and renders it as Swing tables. Every accessor reads the
 * shared buffer directly, treating -32768 as a missing raw value and turning it into -999.99 or
 * -32768 in derived results. Private helpers rebuild 28 level pressures and 14 fixed water-vapor
 * pressures, both cut off by the pressure scaled from index 122. The profile, interpolation and
 * statistics methods pair those pressures with temperatures and moisture values scaled from other
 * index ranges. getDataGroupData assembles the display by calling buildParameterTable and then
 * buildLayerDataTable.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class AirsVersion1Record extends DataGroup {
	/**
	 * Raw record, 2000 entries once set; it stays null after the two constructors that take no
	 * buffer, so any accessor that reads it must come after addDataBuffer.
	 */
	private short[] buffer;
	private int data_group_type;
	private String data_group_name;
	/**
	 * True when at least one of the 2000 values differs from -32768; the profile, collocation and
	 * display methods check it to skip or replace their normal output.
	 */
	private boolean contains_data;
	/**
	 * Pressure limit for moisture: dewpoint and water-vapor points at pressures lower than 200 are
	 * dropped, so only values at 200 or above are plotted.
	 */
	private float TOP_MOISTURE_PRESSURE = 200f;

	/**
	 * Stores the name and type before copying the buffer, and the copy also sets contains_data.
	 */
	public AirsVersion1Record(short[] buffer, String data_group_name, int data_group_type) {
		this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;
		addDataBuffer(buffer);
	}
	/**
	 * Sets name and type only; buffer stays null and contains_data false until addDataBuffer is
	 * called.
	 */
	public AirsVersion1Record(String data_group_name, int data_group_type) {
		contains_data = false;
		this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;
	}

	/**
	 * Leaves name, type and buffer unset, so a buffer must be supplied through addDataBuffer
	 * before any data accessor runs.
	 */
	public AirsVersion1Record() {
		super();
		contains_data = false;
	}

	/**
	 * Copies the first 2000 values into a fresh array, so later changes to newbuffer do not reach
	 * this record; newbuffer must hold at least 2000 entries or the copy throws
	 * ArrayIndexOutOfBoundsException. contains_data is reset first so that a buffer made wholly of
	 * -32768 leaves it false even if an earlier buffer had data.
	 */
	public void addDataBuffer(short[] newbuffer) {
		contains_data = false;
		buffer = new short[2000];
		for (int i=0; i<2000;i++) {
			buffer[i] = newbuffer[i];
			if (buffer[i] != -32768) contains_data = true;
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
		// Joins the three temperature QA flags at indexes 125, 126 and 127: values 0, 1 and 2 give
		// " (0/1/2)", and missing flags print as -32768.
		return " ("+buffer[125]+"/"+buffer[126]+"/"+buffer[127]+")";
	}

	public float getLatitude() {
		// Latitude is stored scaled by 128, so 5120 gives 40.0; longitude at index 4 uses the same
		// scaling.
		return (float)buffer[3]/128f;
	}

	public float getLongitude() {
		return (float)buffer[4]/128f;
	}

	/**
	 * Index 6 packs month*100+day, so 705 with year 2004 gives "7/05/2004"; the day is zero-padded
	 * but the month is not.
	 */
	public String getDateString() {
		short year = buffer[5];
		int month = buffer[6]/100;
		int day = buffer[6]%100;
		String datestring = ""+month+"/";
		if (day < 10) {
			datestring += "0";
		}
		datestring += day+"/"+year;
		return datestring;
	}

	/**
	 * Builds a yyyymmdd integer from the same fields: year 2004 and month/day 712 give 20040712.
	 */
	public int getDate() {
		int year = (int) buffer[5];
		int date = year*10000;
		date += buffer[6];
		return date;
	}

	/**
	 * Only the last two digits of index 7 are used as the hour, and index 8 packs
	 * minutes*100+seconds; hour 5 with 907 gives "05:09:07", each part padded to two digits.
	 */
	public String getTimeString() {
		int hours = buffer[7]%100;
		int minutes = buffer[8]/100;
		int seconds = buffer[8]%100;
		String timestring = ""+hours+":";
		if (hours < 10) {
			timestring = "0"+timestring;
		}
		if (minutes < 10) {
			timestring += "0"+minutes+":";
		} else {
			timestring += minutes+":";
		}
		if (seconds < 10) {
			timestring += "0"+seconds;
		} else {
			timestring += seconds;
		}
		return timestring;
	}

	/**
	 * Uses the same packing as getTimeString but returns hhmmss as an integer: hour 5 and 907 give
	 * 50907.
	 */
	public int getTime() {
		int hours = buffer[7]%100;
		int time = hours*10000;
		time += buffer[8];
		return time;
	}

	/**
	 * The record carries no terrain value, so the string is empty and the code is the -32768
	 * missing marker.
	 */
	public String getTerrainString() {
		String terrainstring = "";
		return terrainstring;
	}

	public int getTerrain() {
		int terrain = -32768;
		return terrain;
	}

	/**
	 * No sea/non-sea, cloud or day/night field exists in this record, so each of those has methods
	 * returns false and the matching getter returns -32768.
	 */
	public boolean hasSeaNonseaValue() {
		return false;
	}

	// SEA_NONSEA
	public int getSeaNonseaValue() {
		int value = -32768;
		return value;
	}

	public boolean hasQCFlag() {
		return true;
	}

	// QC_FLAG
	public boolean getQCFlag() {
		// Passes only when the combined above/below QA flag at index 126 is exactly 0; a missing
		// -32768 there counts as a failure.
		boolean qcflag = true;
		if (buffer[126] != 0) qcflag = false;
		return qcflag;
	}

	public boolean hasCloudFlag() {
		return false;
	}

	// CLOUDFLAG
	public int getCloudFlag() {
		int cloudflag = -32768;
		return cloudflag;
	}

	public boolean hasDayNightFlag() {
		return false;
	}

	// DAYNIGHTFLAG
	public int getDayNightFlag() {
		int daynightflag = -32768;
		return daynightflag;
	}

	public float getSurfacePressure() {
		// Surface pressure comes from index 115 in tenths, so 10132 gives 1013.2; -999.99 marks it
		// missing and turns off the below-ground checks in the other methods.
		float surface_pressure = -999.99f;
		if (buffer[115] != -32768) {
			surface_pressure = (float)buffer[115]/10f;
		}
		return surface_pressure;
	}

	// Vector( descriptor string, two missing values, terrain_type)
	public Vector getSurfaceData() {
		// Only the description and terrain slots come from accessors; the two Float slots are
		// always the -32768 missing marker, and terrain is -32768 here as well.
		Vector data = new Vector(4);

		data.add(this.getGroupDescription());

		data.add(new Float(-32768.00f));
		data.add(new Float(-32768.00f));
        int terrainval = this.getTerrain();
        data.add(new Integer(terrainval));
        
		return data;
	}

	// Vector( descriptor string, three missing values, cloud present flag)
	public Vector getCloudTopData() {
		// All three numeric slots are missing markers and the cloud flag is always false, because
		// this record holds no cloud-top data.
		Vector data = new Vector(5);

		data.add(this.getGroupDescription());

		data.add(new Float(-32768));
		data.add(new Float(-32768));
		data.add(new Float(-32768));
        
        // CLOUD_PRESENT_MASK
        boolean cloudval = false;
        data.add(new Boolean(cloudval));

		return data;
	}

	// Returns an array with one profile label for each tropospheric profile
	public String[] getProfileNames() {
		// Index 0 carries the group name and index 1 the MW-only label; getProfileData relies on
		// this order when it renames and trims them.
		String[] profile_names = new String[2];
		profile_names[0] = this.getGroupDescription();
		profile_names[1] = "  MW-Only";
		return profile_names;
	}

	/**
	 * Types run parallel to getProfileNames: retrieval first, MW-only second.
	 */
	public int[] getProfileTypes() {
		int[] profile_types = new int[2];
		profile_types[0] = RETRIEVAL;
		profile_types[1] = MW_ONLY;
		return profile_types;
	}

	public Profile[] getTemperatureProfiles() {
		Profile[] all_profiles = new Profile[2];
		// Without data both slots are null rather than empty profiles.
		if (!this.containsData()) {
			for (int i=0; i<2;i++) all_profiles[i] = null;
			return all_profiles;
		}

		float surface_pressure = getSurfacePressure();
		String profile_label = getGroupDescription();
		all_profiles[0] = new Profile(0,profile_label,0,Color.black,1,0);
		// Both profiles share the 28 level pressures; a point is added only when its pressure and
		// temperature are both present, so levels beyond the index-122 cutoff and missing raw
		// values are skipped.
		float[] temperature_values = getPressureLevels();
		float[] retrieval = getRetrievedTemps();
		for (int pt=0;pt<retrieval.length;pt++) {
			if (temperature_values[pt] != -999.99f && retrieval[pt] != -999.99f) {
				all_profiles[0].addItem(temperature_values[pt], retrieval[pt]);
			}
		}
		all_profiles[0].setSurfacePressure(surface_pressure);
		all_profiles[0].trimProfile();


		// The MW-only profile reads indexes 494 to 521 and is filtered the same way as the
		// retrieval.
		all_profiles[1] = new Profile(1,"  MW-only",0,Color.black,1,0);
		float[] mw_only = getMWOnlyTemps();
		for (int pt=0;pt<mw_only.length;pt++) {
			if (temperature_values[pt] != -999.99f && mw_only[pt] != -999.99f) {
				all_profiles[1].addItem(temperature_values[pt], mw_only[pt]);
			}
		}
		all_profiles[1].setSurfacePressure(surface_pressure);
		all_profiles[1].trimProfile();

		return all_profiles;
	}

	public Profile[] getDewpointProfiles() {
		Profile[] all_profiles = new Profile[2];
		all_profiles[0] = null;
		// Without data both entries are null.
		if (!this.containsData()) {
			for (int i=0; i<2;i++) all_profiles[i] = null;
			return all_profiles;
		}

		float surface_pressure = getSurfacePressure();
		String profile_label = getGroupDescription();
		all_profiles[0] = new Profile(0,profile_label,0,Color.black,1,1);
		// Each dewpoint, computed at one of the 14 fixed water-vapor pressures, is plotted here
		// against level pressure pt+14, the upper 14 of the 28 levels. A point needs both values
		// present and a pressure of at least 200.
		float[] temperature_values = getPressureLevels();
		float[] retrieval = getRetrievedDewpoints();
		for (int pt=0;pt<retrieval.length;pt++) {
			if (retrieval[pt] != -999.99f &&
					temperature_values[pt+14] != -999.99f &&
					temperature_values[pt+14] >= TOP_MOISTURE_PRESSURE) {
				float temperature = EdgeUtils.convertToDewPoint(retrieval[pt],temperature_values[pt+14]);
				// The value stored is the dewpoint already produced by getRetrievedDewpoints.
				all_profiles[0].addItem(temperature_values[pt+14], retrieval[pt]);
			}
		}
		all_profiles[0].setSurfacePressure(surface_pressure);
		all_profiles[0].trimProfile();


		// The second entry receives no points, so when data exists the MW-only slot is an empty
		// profile rather than null.
		all_profiles[1] = new Profile(0,"  mw-only",0,Color.black,1,1);
		all_profiles[1].trimProfile();

		return all_profiles;
	}

	public Profile[] getWaterVaporProfiles() {
		Profile[] all_profiles = new Profile[2];
		// Both entries start null, and only the retrieval slot can be filled.
		for (int i=0; i<2;i++) all_profiles[i] = null;
		if (!this.containsData()) {
			return all_profiles;
		}
		float surface_pressure = getSurfacePressure();
		String profile_label = getGroupDescription();
		all_profiles[0] = new Profile(0,profile_label,0,Color.black,1,1);
		float[] retrieval = getRetrievedWaterVapor();
		// mixing_ratios holds the 14 fixed pressures from getWaterVaporPressures; each water-vapor
		// value is paired with the pressure at the same index.
		float[] mixing_ratios = getWaterVaporPressures();
		for (int pt=0;pt<retrieval.length;pt++) {
			if (retrieval[pt] != -999.99f &&  mixing_ratios[pt] != -999.99f &&
					mixing_ratios[pt] >= TOP_MOISTURE_PRESSURE) {
				all_profiles[0].addItem(mixing_ratios[pt], retrieval[pt]);
			}
		}
		all_profiles[0].setSurfacePressure(surface_pressure);
		all_profiles[0].trimProfile();
		// An empty retrieval becomes null, so callers test it the same way as the always-null
		// second slot.
		if (all_profiles[0].getNumberOfPoints() == 0) all_profiles[0] = null;

		return all_profiles;
	}


	/**
	 * Returns -32768 for a pressure greater than a known surface pressure, whatever the level
	 * type, and for types 3 through 8, which this record cannot supply. Type 0 interpolates
	 * retrieved temperature at the requested pressure. Every other type interpolates dewpoint
	 * derived from water vapor at the 14 fixed pressures, and type 1 then converts that dewpoint
	 * to mixing ratio.
	 */
	public float getDataValue(int level_type, float pressure) {
		float data_value = -32768f;
		float surface = getSurfacePressure();
		if (surface != -999.99f && pressure > surface) return data_value;
		if (level_type == 3 || level_type == 4 || level_type == 5) {
			data_value = -32768f;
		} else if (level_type == 6 || level_type == 7 || level_type == 8) {
			data_value = -32768f;
		} else if (level_type == 0) {
			float[] pressure_levels = getPressureLevels();
			data_value = EdgeUtils.interpolateTemperature(pressure,getRetrievedTemps(),pressure_levels);
		} else {
			float[] wv_pressures = getWaterVaporPressures();
			float[] rh_array = getRetrievedWaterVapor();
			// Converts in place on the fresh array from getRetrievedWaterVapor, leaving -999.99
			// entries untouched for the interpolation.
			for (int i=0; i<rh_array.length; i++) {
				if (rh_array[i] != -999.99f) {
					rh_array[i] = EdgeUtils.convertToDewPoint(rh_array[i],wv_pressures[i]);
				}
			}
			data_value = EdgeUtils.interpolateTemperature(pressure,rh_array,wv_pressures);
			// Level type 1 asks for the mixing ratio rather than the dewpoint
			if (data_value != -32768f && level_type == 1) {
				data_value = EdgeUtils.convertToMixingRatio(pressure,data_value);
			}
		}

		return data_value;
	}

	// Returns the data used by the VStatistics class when calculating statistics,
	// one Vector for each tropospheric profile of this data group. Each Vector holds
	// four arrays: pressure levels, data values at those levels, a second set of
	// pressure levels and the data values at that second set.
	public Vector[] getDataForVstats(int level_type) {
		// Slot 1 pairs the level pressures with MW-only temperatures, then repeats the same
		// pressure array with a same-length array filled with -999.99, since no MW-only moisture
		// exists. Slot 0 and slot 1 hold the same pressure array object, so changing it through
		// one changes it in the other.
		Vector[] all_data = new Vector[2];
		all_data[0] = new Vector(4);
		all_data[1] = new Vector(4);

		float[] pressure = getPressureLevels();
		float[] temperature = getRetrievedTemps();
		float[] temp_pressures = getWaterVaporPressures();
		float[] temp_mixing_ratio = getRetrievedDewpoints();

		all_data[0].add(pressure);
		all_data[0].add(temperature);
		all_data[0].add(temp_pressures);
		all_data[0].add(temp_mixing_ratio);

		float[] mw_data = getMWOnlyTemps();

		float[] dummy_data = new float[pressure.length];
		Arrays.fill(dummy_data,-999.99f);
		all_data[1].add(pressure);
		all_data[1].add(mw_data);
		all_data[1].add(pressure);
		all_data[1].add(dummy_data);

		return all_data;
	}

	/**
	 * Reads the 28 level pressures at indexes 42 to 69 in tenths and stores them reversed, so
	 * data[0] comes from index 69 and data[27] from index 42; 8500 gives 850.0. Levels above the
	 * cutoff scaled from index 122 become -999.99; if index 122 is itself -32768 the cutoff is
	 * -3276.8 and every level is marked missing.
	 */
	private float[] getPressureLevels() {
		float[] data = new float[28];
		float surface_pressure = (float)buffer[122]/10f;
		for (int i=0; i<28;i++) {
			if (buffer[i+42] == -32768) {
				data[27-i] = -999.99f;
			} else {
				data[27-i] = (float)buffer[i+42]/10f;
				if (data[27-i] > surface_pressure) {
					data[27-i] = -999.99f;
				}
			}

		}
		return data;
	}

	/**
	 * Reads index 70 - level_index in tenths, returning -999.99 when the raw value is missing or
	 * exceeds the index-122 cutoff.
	 */
	private float getPressureLevelValue(int level_index) {
		float data = -999.99f;
		int buffer_index = 28 - level_index;
		if (buffer[buffer_index+42] != -32768) {
			data = (float)buffer[buffer_index+42]/10f;
		}
		if (data > (float)buffer[122]/10f) data = -999.99f;
		return data;
	}

	/**
	 * Returns the 14 fixed water-vapor pressures in ascending order, masking those greater than
	 * the index-122 cutoff: a cutoff of 900.0 turns 971.8 and 1062.5 into -999.99. A fresh array
	 * is built on each call, so callers may change it.
	 */
	private float[] getWaterVaporPressures() {
		float[] mixing_ratios = new float[14];

		mixing_ratios[0] = 62.5f;
		mixing_ratios[1] = 88.8f;
		mixing_ratios[2] = 131.3f;
		mixing_ratios[3] = 181.3f;
		mixing_ratios[4] = 231.3f;
		mixing_ratios[5] = 281.3f;
		mixing_ratios[6] = 362.5f;
		mixing_ratios[7] = 462.5f;
		mixing_ratios[8] = 562.5f;
		mixing_ratios[9] = 662.5f;
		mixing_ratios[10] = 793.8f;
		mixing_ratios[11] = 896.9f;
		mixing_ratios[12] = 971.8f;
		mixing_ratios[13] = 1062.5f;

		float surface_pressure = (float)buffer[122]/10f;

		for (int i=0;i<14;i++) {
			if (mixing_ratios[i] > surface_pressure) mixing_ratios[i] = -999.99f;
		}

		return mixing_ratios;
	}

	/**
	 * Temperatures at indexes 128 to 155 are stored in 1/64 units and reversed like
	 * getPressureLevels, so entry i lines up with pressure i; 18240 gives 285.0. Levels whose
	 * pressure exceeds the index-115 surface pressure are masked.
	 */
	private float[] getRetrievedTemps() {
		float[] data = new float[28];
		float[] pressure_levels = getPressureLevels();
		float surface_pressure = getSurfacePressure();
		for (int i=0; i<28;i++) {
			if (buffer[i+128] == -32768) {
				data[27-i] = -999.99f;
			} else {
				data[27-i] = (float)buffer[i+128]/64f;
			}
			if (surface_pressure != -999.99f && pressure_levels[27-i] > surface_pressure) {
				data[27-i] = -999.99f;
			}
		}

		return data;
	}

	/**
	 * Uses the same decoding and masking as getRetrievedTemps, read from indexes 494 to 521.
	 */
	private float[] getMWOnlyTemps() {
		float[] data = new float[28];
		float[] pressure_levels = getPressureLevels();
		float surface_pressure = getSurfacePressure();
		for (int i=0; i<28;i++) {
			if (buffer[i+494] == -32768) {
				data[27-i] = -999.99f;
			} else {
				data[27-i] = (float)buffer[i+494]/64f;
			}
			if (surface_pressure != -999.99f && pressure_levels[27-i] > surface_pressure) {
				data[27-i] = -999.99f;
			}
		}
		return data;
	}

	// Retrieved water vapor concentration
	private float[] getRetrievedWaterVapor() {
		// Decodes indexes 547 to 560 as exp(raw/1024), reversed into 14 entries aligned with
		// getWaterVaporPressures: raw 0 gives 1.0 and raw 1024 gives about 2.718. Entries whose
		// fixed pressure exceeds the index-115 surface pressure are masked.
		float[] data = new float[14];
		float[] mixing_ratios = getWaterVaporPressures();
		float surface_pressure = getSurfacePressure();
		for (int i=0; i<14;i++) {
			if (buffer[i+547] == -32768) {
				data[13-i] = -999.99f;
			} else {
				data[13-i] = (float)Math.exp((double)buffer[i+547]/1024f);
			}
			if (surface_pressure != -999.99f && mixing_ratios[13-i] > surface_pressure) {
				data[13-i] = -999.99f;
			}
		}
		return data;
	}

	/**
	 * Converts each water-vapor value to a dewpoint at the fixed pressure of the same index,
	 * keeping -999.99 where the value is missing or its pressure exceeds the surface pressure.
	 */
	private float[] getRetrievedDewpoints() {
		float[] data = new float[14];
		float[] array = getRetrievedWaterVapor();
		float[] pressures = getWaterVaporPressures();
		float surface_pressure = getSurfacePressure();
		for (int i=0; i<14;i++) {
			if (array[i] == -999.99f) {
				data[i] = -999.99f;
			} else {
				data[i] = EdgeUtils.convertToDewPoint(array[i],pressures[i]);
			}
			if (surface_pressure != -999.99f && pressures[i] > surface_pressure) {
				data[i] = -999.99f;
			}
		}
		return data;
	}

	/**
	 * Returns an empty Vector when the record has no data, otherwise one five-column row: name,
	 * latitude and longitude to two places, date, and time with a Z suffix.
	 */
	public Vector getGroupCollocationInfo() {
		Vector collocation_info = new Vector();

		if (containsData()) {
			Vector row = new Vector(5);
			row.add(getGroupDescription());
			row.add(""+EdgeUtils.twoDigits(getLatitude()));
			row.add(""+EdgeUtils.twoDigits(getLongitude()));
			row.add(getDateString());
			row.add(getTimeString()+" Z");
			collocation_info.add(row);
		}

		return collocation_info;
	}

	/**
	 * Builds one Vector per profile name holding the group description, a display name, then the
	 * temperature, dewpoint and water-vapor profiles for that index, any of which may be null. The
	 * name equal to the description becomes "Retrieval" and every name is trimmed, so the second
	 * becomes "MW-Only".
	 */
	public Vector[] getProfileData() {
		Vector[] uair_v5_profiles;
		String description = getGroupDescription();
		String[] names = getProfileNames();
		Profile[] temperature_profiles = getTemperatureProfiles();
		Profile[] dewpoint_profiles = getDewpointProfiles();
		Profile[] water_vapor_profiles = getWaterVaporProfiles();

		uair_v5_profiles = new Vector[names.length];
		for (int prof=0;prof<names.length;prof++) {
			uair_v5_profiles[prof] = new Vector(5);
			uair_v5_profiles[prof].add(description);
			if (names[prof].equals(description)) names[prof] = "Retrieval";
			uair_v5_profiles[prof].add(names[prof].trim());

			if (temperature_profiles[prof] != null) {
				for (int pt=0; pt<temperature_profiles[prof].getNumberOfPoints(); pt++) {
					float pval = temperature_profiles[prof].getPressure(pt);
					float newval;
					// Pressures are truncated, not rounded, according to size: 0.567 becomes 0.56,
					// 5.67 becomes 5.6 and 850.7 becomes 850.0. The profiles were built fresh by
					// this call, so changing them in place affects only the returned Vectors.
					if (pval < 1.0f) {
						newval = ((int)(100f*pval))/100f;
					} else if (pval < 10.0f) {
						newval = ((int)(10f*pval))/10f;
					} else {
						newval = ((int)pval)/1f;
					}
					temperature_profiles[prof].setPressure(pt,newval);
				}

			}
			uair_v5_profiles[prof].add(temperature_profiles[prof]);

			// Dewpoint pressures get the same truncation as temperatures.
			if (dewpoint_profiles[prof] != null) {
				for (int pt=0; pt<dewpoint_profiles[prof].getNumberOfPoints(); pt++) {
					float pval = dewpoint_profiles[prof].getPressure(pt);
					float newval;
					if (pval < 1.0f) {
						newval = ((int)(100f*pval))/100f;
					} else if (pval < 10.0f) {
						newval = ((int)(10f*pval))/10f;
					} else {
						newval = ((int)pval)/1f;
					}
					dewpoint_profiles[prof].setPressure(pt,newval);
				}

			}
			uair_v5_profiles[prof].add(dewpoint_profiles[prof]);
			// The null check is needed because the second water-vapor slot is always null and the
			// first may be.
			if (water_vapor_profiles[prof] != null) {
				for (int pt=0; pt<water_vapor_profiles[prof].getNumberOfPoints(); pt++) {
					float pval = water_vapor_profiles[prof].getPressure(pt);
					float newval;
					if (pval < 1.0f) {
						newval = ((int)(100f*pval))/100f;
					} else if (pval < 10.0f) {
						newval = ((int)(10f*pval))/10f;
					} else {
						newval = ((int)pval)/1f;
					}
					water_vapor_profiles[prof].setPressure(pt,newval);
				}

			}
			uair_v5_profiles[prof].add(water_vapor_profiles[prof]);
		}
		return uair_v5_profiles;
	}

	/**
	 * Starts with a spacer, the group name in a larger bold HTML label and another spacer. Records
	 * without data get an explanatory message; others get the parameter table followed by the
	 * layer table, each flattened into this one list of components.
	 */
	public Vector getDataGroupData() {
		Vector all_datagroup_data = new Vector();
		JLabel label;
		all_datagroup_data.add(new JLabel(" "));
		String descriptor = getGroupDescription();
		label = new JLabel("<html><font size=+1><bold>"+descriptor+"</bold></font></html>");
		all_datagroup_data.add(label);
		all_datagroup_data.add(new JLabel(" "));

		if (!contains_data) {
			all_datagroup_data.add(new JLabel(" "));
			label = new JLabel("Satellite Not Available");
			all_datagroup_data.add(label);
			all_datagroup_data.add(new JLabel(" "));
			all_datagroup_data.add(new JLabel("The selected satellite was not matched to the other"));
			all_datagroup_data.add(new JLabel("satellite/radiosondes in this collocation."));
		} else {
			Vector table = buildParameterTable();
			for (int i=0;i<table.size();i++) {
				all_datagroup_data.add(table.elementAt(i));
			}
			// Create level-based data tables
			table = buildLayerDataTable();
			for (int i=0;i<table.size();i++) {
				all_datagroup_data.add(table.elementAt(i));
			}
		}

		return all_datagroup_data;
	}

	/**
	 * Builds a two-column label/value table with blank column headers, using blank rows to split
	 * the flag, attitude, geolocation QA, time, geometry, surface and temperature-QA groups. A raw
	 * entry of -32768 shows as "not available".
	 */
	private Vector buildParameterTable() {
		Vector all_parameter_data = new Vector();

		Vector cnames = new Vector();
		cnames.add("");
		cnames.add("");
		Vector rows = new Vector();
		Vector row;

		row = new Vector(2);
		row.add("Quality Flag");
		if (this.getQCFlag()) {
			row.add("Pass");
		} else {
			row.add("Fail");
		}
		rows.add(row);

		row = new Vector(2);
		row.add(" ");
		row.add(" ");
		rows.add(row);

		row = new Vector(2);
		row.add("Retrieval Flag");
		// Flags and counts are shown as raw integers, while scaled fields divide by 10, 128 or
		// 1000 row by row.
		if (buffer[9] != -32768) {
			row.add(""+buffer[9]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Sat Altitude At Nadir");
		if (buffer[14] != -32768) {
			// Index 14 is in tenths, so 7050 gives 705.0 km.
			row.add(""+EdgeUtils.oneDigit((float)buffer[14]/10f)+" km");
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Sat Altitude Roll Angle At Nadir");
		if (buffer[15] != -32768) {
			// Angles use the same 1/128 scaling as latitude: 256 gives 2.0.
			row.add(""+EdgeUtils.oneDigit((float)buffer[15]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Sat Altitude Pitch Angle At Nadir");
		if (buffer[16] != -32768) {
			row.add(""+EdgeUtils.oneDigit((float)buffer[16]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Sat Altitude Yaw Angle At Nadir");
		if (buffer[17] != -32768) {
			row.add(""+EdgeUtils.oneDigit((float)buffer[17]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add(" ");
		row.add(" ");
		rows.add(row);

		row = new Vector(2);
		row.add("Sat Geolocation QA Flag");
		if (buffer[18] != -32768) {
			row.add(""+buffer[18]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Glint Geolocation QA Flag");
		if (buffer[19] != -32768) {
			row.add(""+buffer[19]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Moon Geolocation QA Flag");
		if (buffer[20] != -32768) {
			row.add(""+buffer[20]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Footprint Geolocation QA Flag");
		if (buffer[21] != -32768) {
			row.add(""+buffer[21]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Sat Zenith Geolocation QA Flag");
		if (buffer[22] != -32768) {
			row.add(""+buffer[22]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Demgeoga Geolocation QA Flag");
		if (buffer[23] != -32768) {
			row.add(""+buffer[23]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add(" ");
		row.add(" ");
		rows.add(row);

		row = new Vector(2);
		row.add("Nadir TAI Year");
		if (buffer[24] != -32768) {
			row.add(""+buffer[24]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Nadir TAI Month/Day");
		if (buffer[25] != -32768) {
			row.add(""+buffer[25]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Nadir TAI Hour");
		if (buffer[26] != -32768) {
			row.add(""+buffer[26]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Nadir TAI Minute/Second");
		if (buffer[27] != -32768) {
			row.add(""+buffer[27]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add(" ");
		row.add(" ");
		rows.add(row);

		row = new Vector(2);
		row.add("Sat Geodetic Latitude");
		if (buffer[28] != -32768) {
			row.add(""+EdgeUtils.twoDigits((float)buffer[28]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Sat Geodetic Longitude");
		if (buffer[29] != -32768) {
			row.add(""+EdgeUtils.twoDigits((float)buffer[29]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Orbital Node");
		// The node is stored as a character code and compared against 'A', 'D' and 'E'; any other
		// value, including -32768, shows as not available.
		if (buffer[30] == 'A') {
			row.add("Ascending");
		} else if (buffer[30] == 'D') {
			row.add("Descending");
		} else if (buffer[30] == 'E') {
			row.add("E");
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Spacecraft Zenith Angle");
		if (buffer[31] != -32768) {
			row.add(""+EdgeUtils.twoDigits((float)buffer[31]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Spacecraft Azimuth Angle");
		if (buffer[32] != -32768) {
			row.add(""+EdgeUtils.twoDigits((float)buffer[32]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Solar Zenith Angle");
		if (buffer[33] != -32768) {
			row.add(""+EdgeUtils.twoDigits((float)buffer[33]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Solar Azimuth Angle");
		if (buffer[34] != -32768) {
			row.add(""+EdgeUtils.twoDigits((float)buffer[34]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Solar Geodetic Latitude");
		if (buffer[35] != -32768) {
			row.add(""+EdgeUtils.twoDigits((float)buffer[35]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Solar Geodetic Longitude");
		if (buffer[36] != -32768) {
			row.add(""+EdgeUtils.twoDigits((float)buffer[36]/128f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add(" ");
		row.add(" ");
		rows.add(row);

		row = new Vector(2);
		row.add("Footprint to Sun Glint Distance");
		if (buffer[37] != -32768) {
			row.add(""+buffer[37]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Mean Topography");
		if (buffer[38] != -32768) {
			// Topography and land fraction are in thousandths: 1500 gives 1.5.
			row.add(""+EdgeUtils.fourDigits((float)buffer[38]/1000f)+" meters");
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Topography Error Estimate");
		if (buffer[39] != -32768) {
			row.add(""+EdgeUtils.fourDigits((float)buffer[39]/1000f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Land Fraction");
		if (buffer[40] != -32768) {
			row.add(""+EdgeUtils.fourDigits((float)buffer[40]/1000f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Land Fraction Error Estimate");
		if (buffer[41] != -32768) {
			row.add(""+EdgeUtils.fourDigits((float)buffer[41]/1000f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add(" ");
		row.add(" ");
		rows.add(row);

		row = new Vector(2);
		row.add("Surface Pressure Guess QA Flag");
		if (buffer[114] != -32768) {
			row.add(""+buffer[114]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Surface Pressure Guess QA Flag");
		if (buffer[114] != -32768) {
			row.add(""+buffer[114]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Surface Pressure 1st Guess");
		if (buffer[115] != -32768) {
			row.add(""+EdgeUtils.oneDigit((float)buffer[115]/10f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Max Pressure at which Temp QA=0");
		if (buffer[121] != -32768) {
			row.add(""+EdgeUtils.oneDigit((float)buffer[121]/10f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("Max Pressure at which Temp QA=0/1");
		if (buffer[122] != -32768) {
			row.add(""+EdgeUtils.oneDigit((float)buffer[122]/10f));
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("QA Flag For Temp Above");
		if (buffer[125] != -32768) {
			row.add(""+buffer[125]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("QA Flag For Temp Above/Below");
		if (buffer[126] != -32768) {
			row.add(""+buffer[126]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		row = new Vector(2);
		row.add("QA Flag For Temp Below");
		if (buffer[127] != -32768) {
			row.add(""+buffer[127]);
		} else {
			row.add("not available");
		}
		rows.add(row);

		JTable parameter_table = new JTable(rows,cnames);
		parameter_table.setShowHorizontalLines(false);
		parameter_table.setShowVerticalLines(false);
		// Auto-resize is off so that EdgeUtils.adjustTableColumnPreferredWidths can set the column
		// widths, and the left-aligned FlowLayout keeps the table at its preferred size.
		parameter_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		EdgeUtils.adjustTableColumnPreferredWidths(parameter_table,10);
		JPanel table_panel = new JPanel();
		table_panel.setBackground(Color.white);
		table_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		table_panel.add(parameter_table);
		all_parameter_data.add(table_panel);
		return 	all_parameter_data;
	}

	// Builds the table containing temperature, water vapor mixing ratio, and ozone
	// mixing ratio data at each layer
	public Vector buildLayerDataTable() {
		// Returns a heading label followed by a panel holding a 28-row, 12-column table; a missing
		// entry is a single space, so the grid stays aligned.
		Vector all_layer_data = new Vector();
		JLabel label;

		all_layer_data.add(new JLabel(" "));
		label = new JLabel("<html><font size=+1><bold>"+"Layer Data"+"</bold></font></html>");
		all_layer_data.add(label);

		Vector column_names = new Vector();
		column_names.add("Pressure");
		column_names.add("Atmospheric\nTemperature");
		column_names.add("Temperature\nError Estimate");
		column_names.add("MW-Only\nTemperature");
		column_names.add("Water Vapor\nMixing Ratio");
		column_names.add("WVMR\nError Est");
		column_names.add("Satur Mixing Ratio\nEquilibrium");
		column_names.add("Satur Mixing Ratio\nLiquid");
		column_names.add("Ozone\nMixing Ratio");
		column_names.add("Ozone\nError Est");
		column_names.add("Geopotential\nHeights");
		column_names.add("Geop Height\nMW-Only");

		Vector rows = new Vector();
		// Rows run from i = 27 down to 0, the same reversed order as getPressureLevels, so row 0
		// shows the pressure at index 69. The column offsets are 42, 128, 156, 494, 547, 561, 577,
		// 591, 624, 652, 772 and 800.
		for (int i=27; i>=0; i--) {
			Vector row = new Vector(12);
			if (buffer[42+i] != -32768) {
				row.add(""+EdgeUtils.oneDigit((float)buffer[42+i]/10f));
			} else {
				row.add(" ");
			}

			if (buffer[128+i] != -32768) {
				row.add(""+EdgeUtils.twoDigits((float)buffer[128+i]/64f));
			} else {
				row.add(" ");
			}

			if (buffer[156+i] != -32768) {
				row.add(""+EdgeUtils.twoDigits((float)buffer[156+i]/64f));
			} else {
				row.add(" ");
			}

			if (buffer[494+i] != -32768) {
				row.add(""+EdgeUtils.twoDigits((float)buffer[494+i]/64f));
			} else {
				row.add(" ");
			}

			// The four moisture columns hold only 14 values, so they are filled where i is below
			// 14, which is the last 14 rows, and left blank in the rows above.
			if (i < 14) {
				if (buffer[547+i] != -32768) {
					// Moisture and ozone values are stored as logarithms scaled by 1024 and shown
					// through exp, so raw 0 gives 1.0.
					row.add(""+EdgeUtils.fourDigits((float)Math.exp((double)buffer[547+i]/1024f)));;
				} else {
					row.add(" ");
				}
			} else {
				row.add(" ");
			}

			if (i < 14) {
				if (buffer[561+i] != -32768) {
					row.add(""+EdgeUtils.fourDigits((float)Math.exp((double)buffer[561+i]/1024f)));;
				} else {
					row.add(" ");
				}
			} else {
				row.add(" ");
			}

			if (i < 14) {
				if (buffer[577+i] != -32768) {
					row.add(""+EdgeUtils.fourDigits((float)Math.exp((double)buffer[577+i]/1024f)));;
				} else {
					row.add(" ");
				}
			} else {
				row.add(" ");
			}

			if (i < 14) {
				if (buffer[591+i] != -32768) {
					row.add(""+EdgeUtils.fourDigits((float)Math.exp((double)buffer[591+i]/1024f)));;
				} else {
					row.add(" ");
				}
			} else {
				row.add(" ");
			}

			if (buffer[624+i] != -32768) {
				row.add(""+EdgeUtils.fourDigits((float)Math.exp((double)buffer[624+i]/1024f)));;
			} else {
				row.add(" ");
			}

			if (buffer[652+i] != -32768) {
				row.add(""+EdgeUtils.fourDigits((float)Math.exp((double)buffer[652+i]/1024f)));;
			} else {
				row.add(" ");
			}

			// Geopotential heights are shown as raw integers.
			if (buffer[772+i] != -32768) {
				row.add(""+buffer[772+i]);
			} else {
				row.add(" ");
			}

			if (buffer[800+i] != -32768) {
				row.add(""+buffer[800+i]);
			} else {
				row.add(" ");
			}

			rows.add(row);
		}
		JTable table = new JTable(rows,column_names);
		table.setShowHorizontalLines(true);
		table.setShowVerticalLines(true);
		table.setGridColor(Color.gray);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		MultiLineHeaderRenderer headers = new MultiLineHeaderRenderer();
		// Each column gets the same MultiLineHeaderRenderer instance, which renders the
		// newline-split header names.
		Enumeration enumeration = table.getColumnModel().getColumns();
		while (enumeration.hasMoreElements()) {
			((TableColumn)enumeration.nextElement()).setHeaderRenderer(headers);
		}
		EdgeUtils.adjustTableColumnPreferredWidths(table,5);
		// Headers belong with the table - and may be distracting if not
		// both visible simultaneously, so getTableHeader and Table
		// are both added to the same panel.
		JPanel table_panel = new JPanel();
		table_panel.setBackground(Color.white);
		table_panel.setLayout(new BorderLayout());
		// A JTable shows its header automatically only inside a JScrollPane, so the header is
		// placed by hand above the table in a BorderLayout.
		table_panel.add(table.getTableHeader(),BorderLayout.PAGE_START);
		table_panel.add(table,BorderLayout.CENTER);
		// The new panel is used to keep the table panel from being stretched
		// to fill any possible excess horizontal space on the datagroup panel.
		JPanel wrapper_panel = new JPanel();
		wrapper_panel.setBackground(Color.white);
		wrapper_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		wrapper_panel.add(table_panel);
		all_layer_data.add(wrapper_panel);
		return 	all_layer_data;
	}


}
