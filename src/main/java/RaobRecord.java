/*
 * Wraps one 3000-word radiosonde record of scaled 16-bit values and turns it into display and
 * analysis data. addDataBuffer copies the words into buffer and sets contains_data when any word
 * differs from the -32768 missing flag. The accessors then read fixed word offsets and unscale
 * them by tenths, by 64, by 128, or as exp(word/1024) for moisture, and they report missing values
 * as -999.99 or -32768. The profile builders return seven Profile slots in a fixed order (main
 * sonde, forecast, analysis, standard observed, standard radcor, significant observed, significant
 * radcor), and getProfileNames, getProfileTypes, getProfileData and getDataForVstats all share
 * that order. The Swing builders turn the same words into labelled tables for a detail panel,
 * merging standard and significant levels by pressure; addDataBuffer must have run before any
 * method that reads buffer without first checking containsData.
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

/**
 * Extends DataGroup with radiosonde-specific decoding. Every derived value is recomputed from
 * buffer on each call, so nothing is cached, and the arrays built by the helpers here are new on
 * every call.
 */
public class RaobRecord extends DataGroup {
	
	// stores the raw data
	private short buffer[];

	/**
	 * Type code supplied by the caller and returned unchanged by getGroupType; no method here
	 * interprets it.
	 */
	private int data_group_type;
	
	// stores some information
	private String data_group_name;
	
	
	// specifies whether the buffer holds any valid data
	private boolean contains_data;
	
	
	// moisture values above this pressure level are not used
	private float TOP_MOISTURE_PRESSURE = 200.0f;
	
	
	
	/**
	 * Stores the name and type, then copies the data, so a record built this way can serve every
	 * accessor at once; data must hold at least 3000 words.
	 */
	public RaobRecord(short[] data, 
					  String data_group_name,
					  int data_group_type) {
		this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;
		addDataBuffer(data);
	}
	
	/**
	 * Leaves buffer unset. containsData reports false, and the profile, collocation and panel
	 * builders check that flag before reading any word, but accessors that read buffer directly
	 * need addDataBuffer to be called first.
	 */
	public RaobRecord(String data_group_name,
					  int data_group_type) {
		contains_data = false;
		this.data_group_name = data_group_name;
		this.data_group_type = data_group_type;
	}
	
	/**
	 * Sets neither name nor type, so data_group_type keeps its default of 0 and buffer stays unset
	 * until addDataBuffer is called.
	 */
	public RaobRecord() {
		contains_data = false;
	}
	
	// copies the raw data into this record
	public void addDataBuffer(short[] data) {
		// create a new buffer
		buffer = new short[3000];
		// Reset before the scan so that a record given a new buffer does not keep the flag from
		// its earlier data.
		contains_data = false;
		
		// Only the first 3000 entries are read. A shorter array throws
		// ArrayIndexOutOfBoundsException and a longer one is truncated. A single word other than
		// -32768 anywhere, header fields included, is enough to mark the record as holding data.
		for (int i = 0; i < 3000; i++) {
			buffer[i] = data[i];
			
			// any word that isn't the missing-data flag means
			// we have data for this radiosonde
			if (buffer[i] != -32768) {
				contains_data = true;
			}
		}
		
	}
	
	public boolean containsData() {
		return contains_data;
	}
	
	/**
	 * Word 10 equal to exactly 1 switches every level lookup in this class to the PressureLevels
	 * getNewAtovs tables. Any other value, the -32768 flag included, keeps the original tables.
	 */
	private boolean usesNewPressureLevels() {
		boolean uses_new_levels = false;
		
		if (buffer[10] == 1)
			uses_new_levels = true;
		
		return uses_new_levels;
	}
	
	
	
	
	
	/////////////// DATA ACCESSOR METHODS //////////////////////
	
	
	public int getGroupType() {
		return data_group_type;
	}
	
	
	/**
	 * Prefixes the station identifier; getSurfaceData and getCloudTopData use this string as their
	 * first cell.
	 */
	public String getGroupDescription() {
		return "Radiosonde "+getRaobID();
	}
	
	/**
	 * Wraps the numeric instrument code from word 43 in parentheses, so code 52 gives " (52)" with
	 * the leading space included.
	 */
	public String getExtraGroupInfo() {
		return " ("+getInstrumentType()+")";
	}
	
	
	// station id
	public String getRaobID() {
	  // Words 29 to 31 each pack two character codes as a decimal number: the quotient by 100 is
	  // the first code and the remainder the second, so a word of 4849 yields codes 48 and 49. The
	  // six codes, in word order, form the identifier string.
	  char[] cd=new char[6];
	  cd[0]=(char) (buffer[29]/100);
	  cd[1]=(char) (buffer[29]%100);
	  cd[2]=(char) (buffer[30]/100);
	  cd[3]=(char) (buffer[30]%100);
	  cd[4]=(char) (buffer[31]/100);
	  cd[5]=(char) (buffer[31]%100);
	  
	  return new String(cd);
	}
	
	// location
	public float getLatitude() {
	  // Word 39 holds latitude scaled by 128, so 5120 gives 40.0 and -2560 gives -20.0. The
	  // missing flag is not filtered and comes out as -256.0.
	  return buffer[39] / 128.0f;
	}
	
	// location
	public float getLongitude() {
	  // Longitude uses the same scale of 128 on word 40; for example, 10240 gives 80.0.
	  return buffer[40] / 128.0f;
	}
	
	// for drifting Raobs, this is the distance from Launch
	// to Terminated latlon
	public int getDistance() {
		// Returned exactly as stored in word 26, with no scaling and no missing-value check.
		return buffer[26];
	}
	
	
	// time
	public String getTimeString() {
		// Word 38 holds the time as hhmm. Hours and minutes come from division and remainder by
		// 100, and each is zero-padded to two digits, so 905 becomes "09:05" and 1230 becomes
		// "12:30".
		int hours = buffer[38] / 100;
		String hourStr = hours+"";
		if (hours < 10) hourStr = "0"+hourStr;
		int minutes = buffer[38] % 100;
		String minuteStr = minutes+"";
		if (minutes < 10) minuteStr = "0"+minutes;
	  
		return hourStr+":"+minuteStr;
	}
	
	// time
	public int getTime() {
		// Multiplies the hhmm word by 100 instead of splitting it, so 1230 comes back as 123000
		// with two zero digits appended.
		int hours = buffer[38] * 100;
		return hours;
	}
	
	//Raob time flag
	public int getRaobTimeFlag() {
		// Starts at the -32768 missing flag. That value is returned only when the hour falls
		// outside 0 to 24, for example when the time word itself is -32768 and the hour becomes
		// -327.
		int flag = -32768;
		
		// The hour of the hhmm word picks one of four six-hour windows. Hours 21 to 24 and 0 to 2
		// give 1, 3 to 8 give 2, 9 to 14 give 3, and 15 to 20 give 4; so 2230 gives 1, 0515 gives
		// 2, 1400 gives 3 and 2000 gives 4.
		int hours = buffer[38] / 100;
		// 2100 - 0259
		if (hours>=21&&hours<=24){
		flag=1;
		}else if(hours>=0&&hours<3){
		flag=1;
		
		
		// 0300-0859
		} else if (hours >= 3 && hours < 9) {
			flag = 2;
		
		// 0900-1459
		} else if (hours >= 9 && hours < 15) {
			flag = 3;
		
		// 1500-2059
		} else if (hours >= 15 && hours < 21) {
			flag = 4;
		
		}
		return flag;
	}
	
	
	// date
	public String getDateString() {
		// 1-12
		short month = buffer[36];
		// 1-31
		short day = buffer[37];
		
		// The month is printed unpadded while the day gets a leading zero below 10, so month 7,
		// day 4 and a stored year of 19 give "7/04/2019".
		String day_string = "";
		day_string += month + "/";
		if (day < 10) day_string += "0";
		
		// years below 2000 are shifted into the 2000s
		int year = buffer[35];
		// Any stored year below 2000, two-digit values included, has 2000 added. A four-digit year
		// from 2000 on is kept as it is.
		if (year < 2000) year += 2000;
		
		day_string += day + "/" + year;
		
		return day_string;
	}
	
	
	// date
	public int getDate() {
		// Packs the year, month and day words into yyyymmdd-style digits, so 2019, 7 and 4 give
		// 20190704. Unlike getDateString this applies no 2000 offset, so a stored year of 19 gives
		// 190704.
		int date = buffer[35] * 10000 +
				buffer[36] * 100 +
				buffer[37];
		
		return date;
	}
	
	
	// terrain
	// (0,Island Coast) (1,Mainland Inland) (2,Mainland Coast) (3,Island Inland) (4,Ship) (5,Unknown)
	public int getTerrain() {
		// Any code outside 0 to 4, the -32768 missing flag included, is folded into 5, which
		// getTerrainString reports as Unknown.
		int terrain = buffer[44];
		
		if ((terrain < 0) || (terrain > 4)) {
			terrain = 5; 
		}
		return terrain;
	}
	
	
	// terrain
	public String getTerrainString() {
		// Starting from Unknown lets code 5 fall through to the default branch without a case of
		// its own.
		String terrain = "Unknown";
		
		switch (getTerrain()) {
		
		case 0:
		terrain = "Island Coast";
		break;
		
		case 1:
		terrain = "Mainland Inland";
		break;
		
		case 2:
		terrain = "Mainland Coast";
		break;
		
		case 3:
		terrain = "Island Inland";
		break;
		
		case 4:
		terrain = "Ship";
		break;
		
		default:
		break;
		
		}
		
		return terrain;
	}
	
	
	/**
	 * Radiosonde records carry no sea/non-sea value, QC flag, cloud flag or day/night flag. Each
	 * has* method here answers false, and its getter returns a fixed placeholder: -32768, or true
	 * for the QC flag.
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
	
	
	
	public int[] getRaobNetworkFlags() {
	  // Copies words 159, 160 and 161 unchanged. buildParameterTable shows the same three words as
	  // the SUAN-250, GCOS and GRUAN rows, in that order.
	  int[] flags = new int[3];
	  
	  flags[0] = buffer[159];
	  flags[1] = buffer[160];
	  flags[2] = buffer[161];
	  
	  return flags;
	}
	
	
	// surface pressures
	public float getSurfacePressure() {
		// Word 153 is taken as whole millibars with no scaling, so a missing word stays exactly
		// -32768.0, the value getDataValue tests for.
		return buffer[153] / 1.0f;
	}
	
	
	
	public Vector getSurfaceData() {
	  // Builds a four-element row: the description, the surface pressure, a placeholder
	  // temperature and the terrain code.
	  Vector table_data = new Vector(4);
	  
	  table_data.add(getGroupDescription());
	  
	  float surface_pressure = getSurfacePressure();
	  // Non-positive pressures, the -32768.0 missing value included, become -32768.0, so the row
	  // uses a single missing marker for pressure.
	  if (surface_pressure <= 0.0f) surface_pressure = -32768.0f;
	  table_data.add(new Float(surface_pressure));
	  
	  PressureLevels levels = new PressureLevels();
	  
	  // we don't actually use these values
	  float level1_pressure = levels.getPressureLevel(surface_pressure);
	  if (usesNewPressureLevels()) {
		  level1_pressure = levels.getNewAtovsTempPressureLevel(surface_pressure);
	  }
	  
	  // we don't actually use any surface temperature variables, so this is a dummy value
	  float surface_temp = -32768.0f;
	  table_data.add(new Float(surface_temp));
	  
	  int terrain_id = getTerrain();
	  // The terrain code has already been folded into the range 0 to 5 by getTerrain.
	  table_data.add(new Integer(terrain_id));
	  
	  return table_data;
	}
	
	
	// the RAOB surface group has no cloud group data
	public Vector getCloudTopData() {
	  // Builds five cells: the description, three -32768.0 placeholders and a false Boolean.
	  Vector cloud_data = new Vector(5);
	  
	  cloud_data.add(getGroupDescription());
	  
	  for (int i=0; i<3; i++) cloud_data.add(new Float(-32768.0f));
	  
	  cloud_data.add(new Boolean(false));
	  
	  return cloud_data;
	}
	
	
	public int getInstrumentType() {
	  // Raw code from word 43. getSondeType tests it for 96 and 31, and buildParameterTable looks
	  // up its label through PdispGlobals.
	  return buffer[43];
	}
	
	
	public int getCloudAmount() {
	  // Raw code from word 2744, the same word that buildParameterTable shows as Cloud Amount.
	  return buffer[2744];
	}
	
	
	public int getNcepQCFlag() {
	  // Raw word 188. buildParameterTable shows 0 as all levels passed and 1 as at least one level
	  // failing.
	  return buffer[188];
	}
	
	
	// radiation correction has two components
	public int[] getRadiationCorrectionFlags() {
	  // Slot 0 copies word 11 unchanged. Slot 1 condenses the onsite correction code in word 2747
	  // into four classes.
	  int[] flags = new int[2];
	  
	  // NCEP correction
	  flags[0] = buffer[11];
	  
	  // onsite correction
	  if (buffer[2747] == 0) {
	    // Code 0 means that no onsite correction was made.
	    flags[1] = 0;
	  } else if ((buffer[2747] == 1) ||
	             (buffer[2747] == 2) ||
	             (buffer[2747] == 4) ||
	             (buffer[2747] == 6)) {
	    // Codes 1, 2, 4 and 6, whose labels in buildParameterTable all include an infrared
	    // correction, map to 1.
	    flags[1] = 1;
	  } else if ((buffer[2747] == 3) ||
	             (buffer[2747] == 5) ||
	             (buffer[2747] == 7)) {
	    // Codes 3, 5 and 7, labelled in buildParameterTable as solar corrections only, map to 2.
	    flags[1] = 2;
	  } else {
	    // Everything else maps to 3: the reserved codes 8 to 14, code 15 and the -32768 flag.
	    flags[1] = 3;
	  }
	  
	  return flags;
	}
	
	
	
	
	
	public String[] getProfileNames() {
	  // The index order here is shared with getProfileTypes and with the arrays returned by the
	  // profile builders. getProfileData strips the leading spaces from entries 1 to 6.
	  String[] profiles = new String[7];
	  profiles[0] = "Radiosonde";
	  profiles[1] = "   Forecast";
	  profiles[2] = "   Fcst Analysis";
	  profiles[3] = "   Std Observed";
	  profiles[4] = "   Std Radcor";
	  profiles[5] = "   Sig Observed";
	  profiles[6] = "   Sig Radcor";
	  
	  return profiles;
	}
	
	
	public int[] getProfileTypes() {
	  int[] profiles = new int[7];
	  // Each type constant lines up by index with the name at the same position in
	  // getProfileNames.
	  profiles[0] = RETRIEVAL;
	  profiles[1] = FORECAST;
	  profiles[2] = ANALYSIS;
	  profiles[3] = STD_OBSERVED;
	  profiles[4] = STD_RADCOR;
	  profiles[5] = SIG_OBSERVED;
	  profiles[6] = SIG_RADCOR;
	  
	  return profiles;
	}
	
	
	
	public Profile[] getTemperatureProfiles() {
	  // Returns seven slots in getProfileNames order. A slot is null when the record has no data
	  // or when its profile holds no points after trimProfile. Each slot goes through the same
	  // steps: create the profile, add the valid points, set the surface pressure, trim, and null
	  // it out if empty.
	  Profile[] profiles = new Profile[7];
	  
	  // no temperature data - every profile is null
	  if (containsData() == false) {
	    // A record without data skips all decoding, so buffer is never read, even when it was
	    // never set.
	    for (int i=0; i<profiles.length; i++) profiles[i] = null;
	  } else {
	    PressureLevels levels = new PressureLevels();
	    
	    float surface_pressure = getSurfacePressure();
	    
	    int index = 0;
	    
	    /**** main RAOB profile *****/
	    profiles[index] = new Profile(0,
	                                  "Radiosonde",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  0);
	    
		// The 42 main-sonde temperatures pair with level numbers 1 to 42 in whichever table
		// usesNewPressureLevels selects. Missing levels (-999.99) are skipped rather than stored.
		float[] temps = getTemperatures();
		for (int i=0; i<42; i++) {
			if (temps[i] != -999.99f) {
				float pressure_level;
				if (usesNewPressureLevels())
					pressure_level = levels.getNewAtovsTempPressure(i+1);
				else
					pressure_level = levels.getPressure(i+1);
				
				profiles[index].addItem(pressure_level, temps[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		// Replacing an empty profile with null lets callers test the slot for null instead of
		// checking its point count.
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
		
		index++;
		
		/**** forecast profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Forecast",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  0);
	    
		// Forecast temperatures use the same 42 levels, after the virtual temperature correction
		// done in getInterpolatedFcstTemperatures.
		float[] fcst_temps = getInterpolatedFcstTemperatures();
		for (int i=0; i<42; i++) {
			if (fcst_temps[i] != -999.99f) {
				float pressure_level;
				if (usesNewPressureLevels())
					pressure_level = levels.getNewAtovsTempPressure(i+1);
				else
					pressure_level = levels.getPressure(i+1);
				
				profiles[index].addItem(pressure_level, fcst_temps[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
		
		index++;
		
		
		/**** forecast/analysis profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Fcst Analysis",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  0);
	    
		// Analysis points carry their own 26 fixed pressures, from 10 to 1000 mb, instead of a
		// PressureLevels table.
		float[] analysis_temps = getAnalysisTemperatures();
		float[] analysis_pressures = getAnalysisPressures();
		for (int i=0; i<26; i++) {
			if (analysis_temps[i] != -999.99f) {
				profiles[index].addItem(analysis_pressures[i], analysis_temps[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
		
		index++;
		
		
		/**** standard level observed profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Std Observed",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  0);
	    
		float[] std_temps = getStandardTemperatures();
		// Standard levels are walked from index 17 down to 0. The > 0 test rejects the -999.99
		// marker, because converted temperatures are offset by 273.15.
		for (int i=17; i>=0; i--) {
			if (std_temps[i] > 0.0f) {
				float pressure_level_std = levels.getStdPressure(i+1);
				profiles[index].addItem(pressure_level_std, std_temps[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
		
		index++;
		
		
		/**** standard level radcor profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Std Radcor",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  0);
	    
		float[] std_radcor_temps = getStandardRadcorTemperatures();
		for (int i=17; i>=0; i--) {
			if (std_radcor_temps[i] > 0.0f) {
				float pressure_level_std = levels.getStdPressure(i+1);
				profiles[index].addItem(pressure_level_std, std_radcor_temps[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
		
		// The significant level count comes from word 536 and bounds both significant loops. It
		// must not exceed 100, the size of the decoded significant arrays.
		int num_sig_levels = getNumSigLevels();
		float[] sig_pressures = getSigPressures();
		
		index++;
		
		
		/**** significant level observed profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Sig Observed",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  0);
	    
		float[] sig_temps = getSigTemperatures();
		// A significant point is kept only when both its pressure and its temperature are present.
		// Walking down from count-1 adds the points in reverse storage order.
		for (int i=(num_sig_levels-1); i>=0; i--) {
			if ((sig_pressures[i] > 0.0f) && (sig_temps[i] > 0.0f)) {
				profiles[index].addItem(sig_pressures[i], sig_temps[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
		
		
		index++;
		
		
		/**** significant level radcor profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Sig Radcor",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  0);
	    
		float[] sig_radcor_temps = getSigRadcorTemperatures();
		for (int i=(num_sig_levels-1); i>=0; i--) {
			if ((sig_pressures[i] > 0.0f) && (sig_radcor_temps[i] > 0.0f)) {
				profiles[index].addItem(sig_pressures[i], sig_radcor_temps[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
	  }
	  
	  return profiles;
	}
	
	
	
	// dewpoint profiles
	public Profile[] getDewpointProfiles() {
	  // Same seven-slot layout and null rules as getTemperatureProfiles, but every slot also drops
	  // points whose pressure is below TOP_MOISTURE_PRESSURE, 200 mb.
	  Profile[] profiles = new Profile[7];
	  
	  if (containsData() == false) {
	    // no dewpoint data - every profile is null
	    for (int i=0; i<profiles.length; i++) profiles[i] = null;
	  } else {
	    PressureLevels levels = new PressureLevels();
	    
	    float surface_pressure = getSurfacePressure();
	    
	    int index = 0;
	    
	    /**** main RAOB profile *****/
	    profiles[index] = new Profile(0,
	                                  "Radiosonde",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  1);
		
		// Observed dewpoints come from 19 moisture levels, so level number i+1 is looked up in the
		// moisture tables, not the temperature tables.
		float[] temps = getDewpoints();
		for (int i=0; i<19; i++) {
			float pressure_level;
			if (usesNewPressureLevels())
				pressure_level = levels.getNewAtovsMoisturePressure(i+1);
			else
				pressure_level = levels.getWVPressure(i+1);
			
			if ((temps[i] != -999.99f) && (pressure_level >= TOP_MOISTURE_PRESSURE)) {
				profiles[index].addItem(pressure_level, temps[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
	    
	    
	    index++;
	    
	    /**** forecast profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Forecast",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  1);
		
		// Forecast moisture is stored as a mixing ratio and is converted to a dewpoint at each
		// level's pressure before it is added.
		float[] fcst_wv = getInterpolatedFcstWaterVapors();
		for (int i=0; i<19; i++) {
			float pressure_level;
			if (usesNewPressureLevels())
				pressure_level = levels.getNewAtovsMoisturePressure(i+1);
			else
				pressure_level = levels.getWVPressure(i+1);
			
			if ((fcst_wv[i] != -999.99f) && (pressure_level >= TOP_MOISTURE_PRESSURE)) {
				float dewpt_val = EdgeUtils.convertToDewPoint(fcst_wv[i], pressure_level);
				profiles[index].addItem(pressure_level, dewpt_val);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
	    
	    index++;
	    
	    
	    /**** forecast/analysis profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Fcst Analysis",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  1);
		
		float[] analysis_wv = getAnalysisWaterVapors();
		float[] analysis_pressure = getAnalysisPressures(); 	// this has 26 levels starting at 10 mb, while the
																// water vapors start at 100 mb, so add 5 to the index
		for (int i=0; i<21; i++) {
			// Because of the offset of 5, water vapor index 0 pairs with 100 mb and index 2 with
			// 200 mb. Indices 0 and 1 therefore always fail the 200 mb limit.
			if ((analysis_wv[i] != -999.99f) && (analysis_pressure[i+5] >= TOP_MOISTURE_PRESSURE)) {
				float dewpt_val = EdgeUtils.convertToDewPoint(analysis_wv[i], analysis_pressure[i+5]);
				profiles[index].addItem(analysis_pressure[i+5], dewpt_val);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
		
	    
	    index++;

	    
	    /**** standard level observed profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Std Observed",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  1);
		
		float[] std_dewpts = getStandardDewpointTemperatures();
		for (int i=17; i>=0; i--) {
			float pressure_level_std = levels.getStdPressure(i+1);
			// The pressure limit is applied to each standard level, so only standard levels at 200
			// mb or higher pressure can appear.
			if ((std_dewpts[i] > 0.0f) && (pressure_level_std >= TOP_MOISTURE_PRESSURE)) {
				profiles[index].addItem(pressure_level_std, std_dewpts[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
	    
	    
	    index++;
	    
	    
	    /**** standard level radcor profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Std Radcor",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  1);
		
		float[] std_radcor_dewpts = getStandardRadcorDewpointTemperatures();
		for (int i=17; i>=0; i--) {
			float pressure_level_std = levels.getStdPressure(i+1);
			if ((std_radcor_dewpts[i] > 0.0f) && (pressure_level_std >= TOP_MOISTURE_PRESSURE)) {
				profiles[index].addItem(pressure_level_std, std_radcor_dewpts[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
	    
	    
	    int num_sig_levels = getNumSigLevels();
	    float[] sig_pressures = getSigPressures();
	    
	    index++;
	    
	    
	    /**** significant level observed profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Sig Observed",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  1);
		
		float[] sig_dewpts = getSigDewpointTemperatures();
		for (int i=(num_sig_levels-1); i>=0; i--) {
			// A significant dewpoint needs a present pressure, a pressure of at least 200 mb, and
			// a positive dewpoint.
			if ((sig_pressures[i] > 0.0f) && (sig_pressures[i] >= TOP_MOISTURE_PRESSURE) && (sig_dewpts[i] > 0.0f)) {
				profiles[index].addItem(sig_pressures[i], sig_dewpts[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
	    
	    
	    index++;
	    
	    
	    /**** significant level radcor profile ****/
	    profiles[index] = new Profile(0,
	                                  "   Sig Radcor",
	                                  0,
	                                  Color.black,
	                                  1,
	                                  1);
		
		float[] sig_radcor_dewpts = getSigRadcorDewpointTemperatures();
		for (int i=(num_sig_levels-1); i>=0; i--) {
			if ((sig_pressures[i] > 0.0f) && (sig_pressures[i] >= TOP_MOISTURE_PRESSURE) && (sig_radcor_dewpts[i] > 0.0f)) {
				profiles[index].addItem(sig_pressures[i], sig_radcor_dewpts[i]);
			}
		}
		
		// surface pressure
		profiles[index].setSurfacePressure(surface_pressure);
		
		// see if we should discard the profile
		profiles[index].trimProfile();
		if (profiles[index].getNumberOfPoints() == 0) profiles[index] = null;
	}
	
	return profiles;
	}
	
	
	
	// water vapor profiles
	private Profile[] getWaterVaporProfiles() {
		// Fills only slots 0 and 1, the main sonde and the forecast, with mixing ratios left
		// unconverted. Slots 2 to 6 stay null so the array still lines up with the seven profile
		// names.
		Profile[] profiles = new Profile[7];
		for (int i=0; i<7; i++) profiles[i] = null;
		
		if (containsData() == true) {
			PressureLevels levels = new PressureLevels();
			
			float surface_pressure = getSurfacePressure();
			
			/**** main RAOB profile *****/
			profiles[0] = new Profile(0,
									  "Radiosonde",
									  0,
									  Color.black,
									  1,
									  1);
			
			// The values are mixing ratios computed as exp(word/1024); for example, a word of 2048
			// gives about 7.39. They are filtered by the same 200 mb limit as the dewpoints.
			float[] wv = getWaterVapors();
			for (int i=0; i<19; i++) {
				float pressure_level;
				if (usesNewPressureLevels())
					pressure_level = levels.getNewAtovsMoisturePressure(i+1);
				else
					pressure_level = levels.getWVPressure(i+1);
				
				if ((wv[i] != -999.99f) && (pressure_level >= TOP_MOISTURE_PRESSURE)) {
					profiles[0].addItem(pressure_level, wv[i]);
				}
			}
			
			// surface pressure
			profiles[0].setSurfacePressure(surface_pressure);
			
			// see if we should discard the profile
			profiles[0].trimProfile();
			if (profiles[0].getNumberOfPoints() == 0) profiles[0] = null;
			
			
			/**** forecast profile ****/
			profiles[1] = new Profile(0,
									 "   Forecast",
									 0,
									 Color.black,
									 1,
									 1);
			
			float[] fcst_wv = getInterpolatedFcstWaterVapors();
			for (int i=0; i<19; i++) {
				float pressure_level;
				if (usesNewPressureLevels())
					pressure_level = levels.getNewAtovsMoisturePressure(i+1);
				else
					pressure_level = levels.getWVPressure(i+1);
				
				if ((fcst_wv[i] != -999.99f) && (pressure_level >= TOP_MOISTURE_PRESSURE)) {
					profiles[1].addItem(pressure_level, fcst_wv[i]);
				}
			}
			
			// surface pressure
			profiles[1].setSurfacePressure(surface_pressure);
			
			// see if we should discard the profile
			profiles[1].trimProfile();
			if (profiles[1].getNumberOfPoints() == 0) profiles[1] = null;
		}
		
		return profiles;
	}
	
	
	/**
	 * Gets the value of the fit RAOB data at this particular pressure level.
	 **/
	public float getDataValue(int parameter, float level) {
	  // The result stays -32768.0 for any level whose pressure is greater than the surface
	  // pressure, and for parameters 3, 4 and 5.
	  float data_value = -32768.0f;
	  
	  float surface_pressure = getSurfacePressure();
	  
	  // if no surface pressure is available, don't worry about
	  // whether it is above the requested level
	  if ((surface_pressure == -32768.0f) || (level <= surface_pressure)) {
	    
	    // Parameter codes: 0 is observed and 6 forecast temperature; 1 and 7 return mixing ratio;
	    // any other code, 2 and 8 among them, returns dewpoint. Codes 7 and 8 read the forecast
	    // moisture.
	    if ((parameter == 3) || (parameter == 4) || (parameter == 5)) {
	      // no values available for these parameters
	      data_value = -32768.0f;
	      
	    } else if ((parameter == 0) || (parameter == 6)) {
	      // temperature
			PressureLevels pl = new PressureLevels();
			
			// pressure levels
			float pressure_value[] = pl.getPressures();
			// Temperature interpolation uses the 42 temperature levels from whichever table word
			// 10 selects.
			if (usesNewPressureLevels())
				pressure_value = pl.getNewAtovsTempPressures();
			
			// temperature values - for a forecast, we should get the interpolated forecast values
			float temperature_value[] = getTemperatures();
			if (parameter == 6) {
				temperature_value = getInterpolatedFcstTemperatures();
			}
					
			data_value = EdgeUtils.interpolateTemperature(level, temperature_value, pressure_value);
	        
	    } else {
	      // moisture
          PressureLevels pl2 = new PressureLevels();
          
          // pressure levels
          float [] m_pressure_value = pl2.getWVPressures();
          if (usesNewPressureLevels())
        	  m_pressure_value = pl2.getNewAtovsMoisturePressures();
          
          // moisture values - for a forecast, we should get the interpolated forecast values
          float[] m_temperature_value = getWaterVapors();
          if ((parameter == 7) || (parameter == 8)) 
        	  m_temperature_value = getInterpolatedFcstWaterVapors();

          // the dewpoint needs to be calculated first
          for (int i=0; i<m_temperature_value.length; i++) {
            // Each moisture value is converted to a dewpoint before interpolation, so EdgeUtils
            // interpolates dewpoint. Levels marked -999.99 are left as they are.
            if (m_temperature_value[i] != -999.99f) {
              m_temperature_value[i] = EdgeUtils.convertToDewPoint(m_temperature_value[i], m_pressure_value[i]);
            }
          }

          data_value = EdgeUtils.interpolateTemperature(level, m_temperature_value, m_pressure_value);
		  // The mixing ratio comes from the interpolated dewpoint at the requested level; a
		  // dewpoint interpolated to 850 mb is converted using 850 as the pressure. A -32768.0
		  // interpolation result is returned unchanged.
		  if ((data_value != -32768.0f) &&
			  ((parameter == 1) || (parameter == 7))) {
              // the dewpoint (calculated above) has to be converted into mixing ratio
              data_value = EdgeUtils.convertToMixingRatio(level, data_value);
          }
      }
    }
    
    return data_value;
  }
  
  
  // needed for v-statistics
  public Vector[] getDataForVstats(int data_type) {
    // Returns seven columns in profile order. Each column holds four arrays: temperature
    // pressures, temperatures, moisture pressures and dewpoints.
    Vector[] columns = new Vector[7];
    for (int i=0; i<columns.length; i++) {
      columns[i] = new Vector(4);
    }
    
    PressureLevels levels = new PressureLevels();
    
    // standard, observed pressures:  temperature first
    float[] std_temperature_pressures = levels.getPressures();
	float[] std_wv_pressures = levels.getWVPressures();
	// Word 10 switches both pressure tables together, so temperatures and moisture always use the
	// same level scheme.
	if (usesNewPressureLevels()) {
		std_temperature_pressures = levels.getNewAtovsTempPressures();
		std_wv_pressures = levels.getNewAtovsMoisturePressures();
	}
    
	
	// ** remove any levels that are above the upper station 
    // ** level where data is valid in this raob file
	float upper_temp_pressure = buffer[182]/10.0f; 
    
	// Word 182 holds a pressure in tenths of a millibar. Every temperature level at a lower
	// pressure is replaced by -999.99; a word of 3000, for example, removes every level below
	// 300.0 mb.
	for (int i=0; i<std_temperature_pressures.length; i++) {
		if (std_temperature_pressures[i] < upper_temp_pressure) {
			std_temperature_pressures[i] = -999.99f;
		}
	}
	
	// Moisture levels are cut, using word 181, only when data_type is 0. For other data types
	// every moisture level is kept.
	if (data_type == 0) {
	  // remove any levels that are above the upper moisture level
	  // where data is valid in this raob file
	  float upper_wv_pressure = buffer[181]/10.0f;
	  
	  for (int i=0; i<std_wv_pressures.length; i++) {
		if (std_wv_pressures[i] < upper_wv_pressure) {
		  std_wv_pressures[i] = -999.99f;
		}
	  }
	}
    
    
    float[] radiosonde_temperature_values = getTemperatures();		// observed
    float[] radiosonde_dewpoint_values = getDewpoints(); 			// observed
    
    // temperature pressures are columns 0 and 1, dewpoint is columns 2 and 3
    // observed profiles come first
    columns[0].add(std_temperature_pressures);
    columns[0].add(radiosonde_temperature_values);
    columns[0].add(std_wv_pressures);
    columns[0].add(radiosonde_dewpoint_values);
    
	
	// interpolated forecast
	float[] interp_fcst_temps = getInterpolatedFcstTemperatures();
	float[] interp_fcst_wv_values = getInterpolatedFcstWaterVapors();
	
    // Forecast mixing ratios become dewpoints at the matching moisture pressure; missing ones stay
    // -999.99.
    float[] fcst_dewpoint_values = new float[interp_fcst_wv_values.length];
    for (int i=0; i<interp_fcst_wv_values.length; i++) {
      if (interp_fcst_wv_values[i] == -999.99f) {
        fcst_dewpoint_values[i] = -999.99f;
      } else {
        fcst_dewpoint_values[i] = EdgeUtils.convertToDewPoint(interp_fcst_wv_values[i], std_wv_pressures[i]);
      }
    }
    
    columns[1].add(std_temperature_pressures);
    columns[1].add(interp_fcst_temps);
    columns[1].add(std_wv_pressures);
    columns[1].add(fcst_dewpoint_values);
    
	
	
	// fcst/analysis
    // analysis temperature values
    float[] analysis_temperature_values = getAnalysisTemperatures();
    
	// dewpoint
	float[] analysis_wv_values = getAnalysisWaterVapors();
	float analysis_dewpoint_values[] = new float[analysis_wv_values.length];
	
    // there are 26 analysis pressure levels - but we need 21 to compare
    // to water vapor data
    float[] analysis_wv_pressures = new float[21];
    // analysis temperature and pressure levels including 10 mb as top of atmosphere
    float[] analysis_pressure_levels = getAnalysisPressures();
    // Copies analysis pressures 5 to 25, so water vapor index 0 sits at 100 mb, the same offset
    // getDewpointProfiles uses.
    for (int i=0; i<analysis_wv_pressures.length; i++) {
      analysis_wv_pressures[i] = analysis_pressure_levels[i+5];
    }
    for (int i=0; i<analysis_wv_values.length; i++) {
      if (analysis_wv_values[i] == -999.99f) {
        analysis_dewpoint_values[i] = -999.99f;
      } else {
        analysis_dewpoint_values[i] = EdgeUtils.convertToDewPoint(analysis_wv_values[i], analysis_wv_pressures[i]);
      }
    }
    
    columns[2].add(analysis_pressure_levels);
    columns[2].add(analysis_temperature_values);
    columns[2].add(analysis_wv_pressures);
    columns[2].add(analysis_dewpoint_values);
    
    
 
    // standard observed
    float[] std_pressure_levels = levels.getStdPressures();
	float[] reversed_pressure_levels = new float[std_pressure_levels.length];
	// The standard arrays are reversed, so index 0 holds the last stored standard level. Pressure,
	// temperature and dewpoint arrays are all reversed the same way and stay aligned.
	for (int i=0; i<std_pressure_levels.length; i++) {
	  reversed_pressure_levels[i] = std_pressure_levels[std_pressure_levels.length-1-i];
	}
    
    float[] std_temp_values = getStandardTemperatures();
    float[] reversed_temp_values = new float[std_temp_values.length];
	for (int i=0; i<std_temp_values.length; i++) {
	  reversed_temp_values[i] = std_temp_values[std_temp_values.length-1-i];
	}
    
    float[] std_dewpt_values = getStandardDewpointTemperatures();
    float[] reversed_dewpt_values = new float[std_dewpt_values.length];
	for (int i=0; i<std_dewpt_values.length; i++) {
	  reversed_dewpt_values[i] = std_dewpt_values[std_dewpt_values.length-1-i];
	}
	
    columns[3].add(reversed_pressure_levels);
    columns[3].add(reversed_temp_values);
    // dewpoints use the same pressure levels as the temperatures
    columns[3].add(reversed_pressure_levels);
    columns[3].add(reversed_dewpt_values);
    
    
    // standard radcor
    float[] std_temp_values2 = getStandardRadcorTemperatures();
    float[] reversed_temp_values2 = new float[std_temp_values2.length];
	for (int i=0; i<std_temp_values2.length; i++) {
	  reversed_temp_values2[i] = std_temp_values2[std_temp_values2.length-1-i];
	}
    
    float[] std_dewpt_values2 = getStandardRadcorDewpointTemperatures();
    float[] reversed_dewpt_values2 = new float[std_dewpt_values2.length];
	for (int i=0; i<std_dewpt_values2.length; i++) {
	  reversed_dewpt_values2[i] = std_dewpt_values2[std_dewpt_values2.length-1-i];
	}
    
    columns[4].add(reversed_pressure_levels);
    columns[4].add(reversed_temp_values2);
    // dewpoints use the same pressure levels as the temperatures
    columns[4].add(reversed_pressure_levels);
    columns[4].add(reversed_dewpt_values2);
    
    
    float[] sig_observed_pressure = getSigPressures();
    float[] reversed_pressure_levels2 = new float[sig_observed_pressure.length];
	// The significant reversal runs over all 100 slots, not just the word 536 count, so slots past
	// that count end up at the front of each reversed array.
	for (int i=0; i<sig_observed_pressure.length; i++) {
	  reversed_pressure_levels2[i] = sig_observed_pressure[sig_observed_pressure.length-1-i];
	}
	
	
	// observed
    float[] sig_temperature_values = getSigTemperatures();
    float[] reversed_temp_values3 = new float[sig_temperature_values.length];
	for (int i=0; i<sig_temperature_values.length; i++) {
	  reversed_temp_values3[i] = sig_temperature_values[sig_temperature_values.length-1-i];
	}
    
    float[] sig_dewpt_values = getSigDewpointTemperatures();
    float[] reversed_dewpt_values3 = new float[sig_dewpt_values.length];
	for (int i=0; i<sig_dewpt_values.length; i++) {
	  reversed_dewpt_values3[i] = sig_dewpt_values[sig_dewpt_values.length-1-i];
	}
	
    columns[5].add(reversed_pressure_levels2);
    columns[5].add(reversed_temp_values3);
    // dewpoints use the same pressure levels as the temperatures
    columns[5].add(reversed_pressure_levels2);
    columns[5].add(reversed_dewpt_values3);
    
    
    float[] sig_temperature_values2 = getSigRadcorTemperatures();
    float[] reversed_temp_values4 = new float[sig_temperature_values2.length];
	for (int i=0; i<sig_temperature_values2.length; i++) {
	  reversed_temp_values4[i] = sig_temperature_values2[sig_temperature_values2.length-1-i];
	}
    
    float[] sig_dewpt_values2 = getSigRadcorDewpointTemperatures();
    float[] reversed_dewpt_values4 = new float[sig_dewpt_values2.length];
	for (int i=0; i<sig_dewpt_values2.length; i++) {
	  reversed_dewpt_values4[i] = sig_dewpt_values2[sig_dewpt_values2.length-1-i];
	}
	
    columns[6].add(reversed_pressure_levels2);
    columns[6].add(reversed_temp_values4);
    // dewpoints use the same pressure levels as the temperatures
    columns[6].add(reversed_pressure_levels2);
    columns[6].add(reversed_dewpt_values4);
	
    
    return columns;
  }
	
	
	
	
	
	
	// gets temperature arrays from the RAOB radcor profiles
	private float[] getTemperatures() {
		float[] temperatures = new float[42];
		for (int i=0; i<42; i++) {
			temperatures[i] = getTemperatureValue(i);
		}
		return temperatures;
	}
	
	
	// gets a specified temperature from the RAOB radcor profiles
	private float getTemperatureValue(int level) {
		float temperature = -999.99f;
		// Words 71 to 112 hold temperatures scaled by 64, so 18240 gives 285.0. The -32768 flag
		// becomes -999.99.
		if (buffer[71+level] != -32768) {
			temperature = buffer[71+level]/64.0f;
		}
		return temperature;
	}
	
	
	// gets water vapor arrays from the RAOB radcor profiles
	private float[] getWaterVapors() {
		float[] wv = new float[19];
		for (int i=0; i<19; i++) {
			wv[i] = getWaterVaporValue(i);
		}
		return wv;
	}
	
	
	// gets a specified water vapor value (in g/kg) from the RAOB radcor profiles
	private float getWaterVaporValue(int level) {
		float wv = -999.99f;
		// Words 113 to 131 hold the natural log of the mixing ratio scaled by 1024. exp(2048/1024)
		// is about 7.39 g/kg, and a word of 0 gives 1.0.
		if (buffer[113+level] != -32768) {
			wv = (float)Math.exp(buffer[113+level]/1024.0);
		}
		return wv;
	}
	
	
	// gets dewpoint arrays from the RAOB radcor profiles
	private float[] getDewpoints() {
		float[] dewpts = new float[19];
		for (int i=0; i<19; i++) {
			dewpts[i] = getDewpointValue(i);
		}
		return dewpts;
	}
	
	
	// gets a specified dewpoint temperature from the RAOB radcor profiles
	private float getDewpointValue(int level) {
		float dewpt = -999.99f;
	    // Words 132 to 150 use the same scale of 64 as the temperatures.
	    if (buffer[132+level] != -32768) {
			dewpt = buffer[132+level]/64.0f;
		}
		return dewpt;
	}
	
	
	private float[] getInterpolatedFcstTemperatures() {
		float[] forecast = new float[42];
		for (int i=0; i<42; i++) {
			// Words 2637 to 2678 hold the forecast on the 42 temperature levels, scaled by 64.
			if (buffer[2637+i] != -32768) {
				forecast[i] = buffer[2637+i]/64.0f;
			} else {
				forecast[i] = -999.99f;
			}
		}
		
		// now that we've got the forecast (virtual) temperature, if it hasn't
		// already been virtual-temperature-corrected, then we need to do that
		if (buffer[2752] == 1) {
			// the virtual temperature correction has already been applied
		} else {
			// The forecast moisture is read, and the correction applied, only when word 2752 is
			// not 1. Temperature indices 23 to 41 pair with moisture indices 0 to 18.
			float interpolated_wv[] = getInterpolatedFcstWaterVapors();
			
			// the moisture levels line up with the bottom 19 temperature levels
			for (int i=23; i<42; i++) {
				if ((forecast[i] != -999.99f) && 
					(interpolated_wv[i-23] != -999.99f)) {
					
					// Divides by 1 + 0.61·w/1000, with w the mixing ratio in g/kg. At 300.0 with w
					// = 10, the factor is 1.0061 and the result is about 298.18.
					float virtual_temperature_correction_factor = 1.0f + (0.61f * (interpolated_wv[i-23]/1000.0f));
					forecast[i] /= virtual_temperature_correction_factor;
				}
			}
		}
		
		return forecast;
	}
	
	
	// there is no direct forecast value for water vapor - there is only
	// an interpolated forecast which will correspond to the levels
	// in the RAOB observed profiles
	private float[] getInterpolatedFcstWaterVapors() {
		float[] forecast = new float[19];
		for (int i=0; i<19; i++) {
			if (buffer[2679+i] != -32768) {
				// Words 2679 to 2697 use the same exp(word/1024) scaling as the observed mixing
				// ratios.
				forecast[i] = (float)Math.exp(buffer[2679+i]/1024.0);
			} else {
				forecast[i] = -999.99f;
			}
		}
		
		return forecast;
	}
	

	// analysis temperatures are stored from the bottom up, so they are reversed here
	private float[] getAnalysisTemperatures() {
		float[] temperatures = new float[26];
		
		
		for (int i=0; i<26; i++) {
			// Words 2763 to 2788 are tenths of a degree Celsius. Index 25-i reverses them, so word
			// 2763 lands at index 25 (1000 mb) and word 2788 at index 0 (10 mb). A word of -205
			// gives 252.65.
			if (buffer[2763+i] != -32768) {
				temperatures[26-1-i] = buffer[2763+i]/10.0f + 273.15f;
			} else {
				temperatures[26-1-i] = -999.99f;
			}
		}
		
		return temperatures;
	}
	
	
	// there are a total of 26 analysis levels - moisture is only
	// reported for the lowest 21 levels, and these are stored backwards
	private float[] getAnalysisWaterVapors() {
		float[] water_vapor = new float[21];
		// Pre-filled with -999.99, so any level without a usable humidity stays missing.
		Arrays.fill(water_vapor,-999.99f);
		
		float[] temperatures = getAnalysisTemperatures();
		float[] pressures = getAnalysisPressures();
		
		
		// relative humidities
		float[] analysis_rh = new float[21];
		for (int i=20; i>=0; i--) {
			// The humidity words 2792 to 2812 are read backwards, so word 2812 becomes index 0
			// (100 mb) and word 2792 index 20 (1000 mb). Values of 1 or less count as missing; the
			// rest are divided by 100, so 5000 gives 50.0.
			if (buffer[2792+i] > 1) {
				analysis_rh[20-i] = buffer[2792+i]/100.0f;
			} else {
				analysis_rh[20-i] = -999.99f;
			}
		}
		
		for (int i=0; i<21; i++) {
			float mixing_ratio = -999.99f;
			// if there is a good rh and a good temperature, then we can
			// calculate the mixing ratio
			if ((analysis_rh[i] != -999.99f) && (temperatures[i+5] != -999.99f)) {
			  if ((analysis_rh[i] > 0) && (temperatures[i+5] != -999.99f)) {
				// EdgeUtils is given the analysis temperature itself, and the result is treated as
				// the saturation value. Scaling by rh/100 gives the actual mixing ratio, so 50.0 %
				// of a saturation value of 10 gives 5.0.
				float sat_mix_ratio = EdgeUtils.convertToMixingRatio(pressures[i+5], temperatures[i+5]);
				mixing_ratio = 0.01f * analysis_rh[i] * sat_mix_ratio;
			  }
			}
			// A valid humidity with a missing temperature still stores -999.99, because
			// mixing_ratio keeps its starting value.
			if (analysis_rh[i] != -999.99f) water_vapor[i] = mixing_ratio;
		}
		
		return water_vapor;
	}
	
	
	
	private float[] getAnalysisPressures() {
		// A new array on each call, ordered from 10 mb to 1000 mb. Index 5 (100 mb) is where the
		// moisture levels start.
		float[] pressures = {10.0f, 20.0f, 30.0f, 50.0f, 70.0f, 100.0f, 150.0f,
							200.0f, 250.0f, 300.0f, 350.0f, 400.0f, 450.0f, 500.0f,
							550.0f, 600.0f, 650.0f, 700.0f, 750.0f, 800.0f, 850.0f,
							900.0f, 925.0f, 950.0f, 975.0f, 1000.0f};
		return pressures;
	}
	
	
	
	// std observation temperatures
	private float[] getStandardTemperatures() {
		float[] temperatures = new float[18];
		for (int i=0; i<18; i++) {
			// Words 194 to 211 are tenths of a degree Celsius and are converted to Kelvin, so 152
			// gives 288.35.
			if (buffer[194+i] == -32768) {
				temperatures[i] = -999.99f;
			} else {
				temperatures[i] = buffer[194+i]/10.0f + 273.15f;
			}
		}
		return temperatures;
	}
	
	
	// std, radcor temperatures
	private float[] getStandardRadcorTemperatures() {
		float[] temperatures = new float[18];
		for (int i=0; i<18; i++) {
			// Words 212 to 229, with the same scaling.
			if (buffer[212+i] == -32768) {
				temperatures[i] = -999.99f;
			} else {
				temperatures[i] = buffer[212+i]/10.0f + 273.15f;
			}
		}
		return temperatures;
	}
	
	
	// std, forecast temperatures
	private float[] getStandardForecastTemperatures() {
		float[] temperatures = new float[18];
		for (int i=0; i<18; i++) {
			// Words 230 to 247, with the same scaling. Within this class only
			// buildForecastAnalysisPanel calls this method.
			if (buffer[230+i] == -32768) {
				temperatures[i] = -999.99f;
			} else {
				temperatures[i] = buffer[230+i]/10.0f + 273.15f;
			}
		}
		return temperatures;
	}
	
	
	
	// std observation dewpoints
	private float[] getStandardDewpointTemperatures() {
		float[] temperatures = new float[18];
		for (int i=0; i<18; i++) {
			// Words 248 to 265, in tenths of a degree Celsius, converted to Kelvin.
			if (buffer[248+i] == -32768) {
				temperatures[i] = -999.99f;
			} else {
				temperatures[i] = buffer[248+i]/10.0f + 273.15f;
			}
		}
		return temperatures;
	}
	
	
	// std, radcor dewpoints
	private float[] getStandardRadcorDewpointTemperatures() {
		float[] temperatures = new float[18];
		for (int i=0; i<18; i++) {
			// Words 266 to 283, with the same scaling.
			if (buffer[266+i] == -32768) {
				temperatures[i] = -999.99f;
			} else {
				temperatures[i] = buffer[266+i]/10.0f + 273.15f;
			}
		}
		return temperatures;
	}
	
	
	// std, forecast dewpoint
	private float[] getStandardForecastDewpointTemperatures() {
		float[] dewpoints = new float[18];
		
		PressureLevels pl = new PressureLevels();
		
		for (int i=0; i<18; i++) {
			// Words 284 to 301 are log-scaled mixing ratios. Each is converted to a dewpoint at
			// standard level i+1.
			if (buffer[284+i] != -32768) {
				float mixing_ratio = (float)Math.exp(buffer[284+i]/1024.0);
				dewpoints[i] = EdgeUtils.convertToDewPoint(mixing_ratio, pl.getStdPressure(i+1));
			} else {
				dewpoints[i] = -999.99f;
			}
		}
		
		
		return dewpoints;
	}
	
	

	// the number of significant levels
	private int getNumSigLevels() {
		// Raw count from word 536. Callers use it as the loop bound over arrays of 100 slots.
		return buffer[536];
	}
	
	// significant level pressures
	private float[] getSigPressures() {
		float[] pressures = new float[100];
		for (int i=0; i<100; i++) {
			// Words 537 to 636 are pressures in tenths of a millibar, so 8505 gives 850.5.
			if (buffer[537+i] == -32768) {
				pressures[i] = -999.99f;
			} else {
				pressures[i] = buffer[537+i]/10.0f;
			}
		}
		return pressures;
	}
	
	
	// significant level observation temperatures
	private float[] getSigTemperatures() {
		float[] temperatures = new float[100];
		for (int i=0; i<100; i++) {
			// Words 637 to 736, in tenths of a degree Celsius, converted to Kelvin.
			if (buffer[637+i] == -32768) {
				temperatures[i] = -999.99f;
			} else {
				temperatures[i] = buffer[637+i]/10.0f + 273.15f;
			}
		}
		return temperatures;
	}
	
	
	// sig, radcor temperatures
	private float[] getSigRadcorTemperatures() {
		float[] temperatures = new float[100];
		for (int i=0; i<100; i++) {
			// Words 737 to 836, with the same scaling.
			if (buffer[737+i] == -32768) {
				temperatures[i] = -999.99f;
			} else {
				temperatures[i] = buffer[737+i]/10.0f + 273.15f;
			}
		}
		return temperatures;
	}
	
	
	// sig, forecast temperatures
	private float[] getSigForecastTemperatures() {
		float[] temperatures = new float[100];
		for (int i=0; i<100; i++) {
			// Words 837 to 936, with the same scaling.
			if (buffer[837+i] == -32768) {
				temperatures[i] = -999.99f;
			} else {
				temperatures[i] = buffer[837+i]/10.0f + 273.15f;
			}
		}
		return temperatures;
	}
	
	
	
	// significant level observation dewpoints
	private float[] getSigDewpointTemperatures() {
		float[] dewpoints = new float[100];
		
		float temperatures[] = getSigTemperatures();
		for (int i=0; i<100; i++) {
			// Words 937 to 1036, in tenths of a degree Celsius, converted to Kelvin.
			if (buffer[937+i] == -32768) {
				dewpoints[i] = -999.99f;
			} else {
				dewpoints[i] = buffer[937+i]/10.0f + 273.15f;
			}
		}
		return dewpoints;
	}
	
	
	// sig, radcor dewpoints
	private float[] getSigRadcorDewpointTemperatures() {
		float[] dewpoints = new float[100];
		
		float temperatures[] = getSigTemperatures();
		for (int i=0; i<100; i++) {
			// Words 1037 to 1136, with the same scaling.
			if (buffer[1037+i] == -32768) {
				dewpoints[i] = -999.99f;
			} else {
				dewpoints[i] = buffer[1037+i]/10.0f + 273.15f;
			}
		}
		return dewpoints;
	}
	
	
	// sig, forecast dewpoints (calculated from the forecast mixing ratio)
	private float[] getSigForecastDewpointTemperatures() {
		float[] dewpoints = new float[100];
		
		float temperatures[] = getSigTemperatures();
		float pressures[] = getSigPressures();
		
		for (int i=0; i<100; i++) {
			// A forecast dewpoint is produced only when the level has both an observed temperature
			// and a pressure, and word 1137+i holds a mixing ratio. The conversion uses that
			// level's pressure.
			if ((temperatures[i] != -999.99f) && (pressures[i] != -999.99f)) {
				if (buffer[1137+i] != -32768) {
					float mixing_ratio = (float)Math.exp(buffer[1137+i]/1024.0);
					dewpoints[i] = EdgeUtils.convertToDewPoint(mixing_ratio, pressures[i]);
				} else {
					dewpoints[i] = -999.99f;
				}
			} else {
				dewpoints[i] = -999.99f;
			}
		}
		return dewpoints;
	}
	
	
	
	// standard level data
	private float[][] getCategory1Data() {
		// One row per standard level with 17 columns in the units of each word; Celsius tenths
		// become Celsius, not Kelvin. buildStandardAndSigLevelTable and getDriftPositions read
		// these columns by position, so the layout must not shift.
		float[][] data = new float[18][17];
		
		for (int i=0; i<18; i++) {
			if (buffer[194+i] != -32768) {
				// Columns 0 to 4 hold the observed, radcor and forecast temperatures, then the
				// observed and radcor dewpoints, each word divided by 10.
				data[i][0] = buffer[194+i]/10.0f;
			} else {
				data[i][0] = -999.99f;
			}
			
			if (buffer[212+i] != -32768) {
				data[i][1] = buffer[212+i]/10.0f;
			} else {
				data[i][1] = -999.99f;
			}
			
			if (buffer[230+i] != -32768) {
				data[i][2] = buffer[230+i]/10.0f;
			} else {
				data[i][2] = -999.99f;
			}
			
			if (buffer[248+i] != -32768) {
				data[i][3] = buffer[248+i]/10.0f;
			} else {
				data[i][3] = -999.99f;
			}
			
			if (buffer[266+i] != -32768) {
				data[i][4] = buffer[266+i]/10.0f;
			} else {
				data[i][4] = -999.99f;
			}
			
			if (buffer[284+i] != -32768) {
			  // forecast moisture value, converted into water vapor mixing ratio
			  data[i][5] = (float)Math.exp(buffer[284+i]/1024.0f);
			} else {
			  data[i][5] = -999.99f;
			}
			
			if (buffer[302+i] != -32768) {
				// Column 6 holds the value that the level table labels drift time, unscaled. Its
				// presence decides which standard levels exist for the table and for
				// getDriftPositions.
				data[i][6] = buffer[302+i]/1.0f;
			} else {
				data[i][6] = -999.99f;
			}
			
			if (buffer[320+i] != -32768) {
				// Columns 7 and 8 hold the drift latitude and longitude, scaled by 128 like
				// getLatitude and getLongitude.
				data[i][7] = buffer[320+i]/128.0f;
			} else {
				data[i][7] = -999.99f;
			}
			
			if (buffer[338+i] != -32768) {
				data[i][8] = buffer[338+i]/128.0f;
			} else {
				data[i][8] = -999.99f;
			}
			
			if (buffer[356+i] != -32768) {
				// Geopotential height is stored unscaled for the first 11 standard levels and in
				// units of 10 from level 12 on, so a word of 1650 in row 11 becomes 16500.
				if (i < 11) {
					data[i][9] = buffer[356+i]/1.0f;
				} else {
					data[i][9] = buffer[356+i]*10.0f;
				}
			} else {
				data[i][9] = -999.99f;
			}
			
			if (buffer[374+i] != -32768) {
				// Columns 10 and 11 hold wind direction and speed, and columns 12 to 16 hold
				// flags, all unscaled.
				data[i][10] = buffer[374+i]/1.0f;
			} else {
				data[i][10] = -999.99f;
			}
			
			if (buffer[392+i] != -32768) {
				data[i][11] = buffer[392+i]/1.0f;
			} else {
				data[i][11] = -999.99f;
			}
			
			if (buffer[410+i] != -32768) {
				data[i][12] = buffer[410+i]/1.0f;
			} else {
				data[i][12] = -999.99f;
			}
			
			if (buffer[428+i] != -32768) {
				data[i][13] = buffer[428+i]/1.0f;
			} else {
				data[i][13] = -999.99f;
			}
			
			if (buffer[446+i] != -32768) {
				data[i][14] = buffer[446+i]/1.0f;
			} else {
				data[i][14] = -999.99f;
			}
			
			if (buffer[464+i] != -32768) {
				data[i][15] = buffer[464+i]/1.0f;
			} else {
				data[i][15] = -999.99f;
			}
			
			if (buffer[482+i] != -32768) {
				data[i][16] = buffer[482+i]/1.0f;
			} else {
				data[i][16] = -999.99f;
			}
			
			// Applied only when both the forecast temperature and the forecast mixing ratio exist.
			// 20.0 °C with 10 g/kg gives 293.15/1.0061 ≈ 291.37 K, which is stored back as about
			// 18.22 °C.
			if ((data[i][2] != -999.99f) && (data[i][5] != -999.99f)) {
			  // raob temperature is now virtual temperature - convert to normal temperature
			  data[i][2] = (data[i][2]+273.15f) / (1.0f + (0.61f * (data[i][5]/1000.0f)));
			  data[i][2] -= 273.15f;
			}
		}
		return data;
	}




	// significant level data
	private float[][] getCategory2Data() {
		// One row per significant slot with 19 columns. Column 0 is the pressure, and columns 1 to
		// 6 mirror category 1 columns 0 to 5 shifted one place to the right.
		float[][] data = new float[100][19];
		
		for (int i=0; i<100; i++) {
			if (buffer[537+i] != -32768) {
				// The pressure is decoded first because the height scaling further down depends on
				// it.
				data[i][0] = buffer[537+i]/10.0f;
			} else {
				data[i][0] = -999.99f;
			}
			
			if (buffer[637+i] != -32768) {
				data[i][1] = buffer[637+i]/10.0f;
			} else {
				data[i][1] = -999.99f;
			}
			
			if (buffer[737+i] != -32768) {
				data[i][2] = buffer[737+i]/10.0f;
			} else {
				data[i][2] = -999.99f;
			}
			
			if (buffer[837+i] != -32768) {
				data[i][3] = buffer[837+i]/10.0f;
			} else {
				data[i][3] = -999.99f;
			}
			
			if (buffer[937+i] != -32768) {
				data[i][4] = buffer[937+i]/10.0f;
			} else {
				data[i][4] = -999.99f;
			}
			
			if (buffer[1037+i] != -32768) {
				data[i][5] = buffer[1037+i]/10.0f;
			} else {
				data[i][5] = -999.99f;
			}
			
			if (buffer[1137+i] != -32768) {
			  // forecast moisture value, converted into water vapor mixing ratio
			  data[i][6] = (float)Math.exp(buffer[1137+i]/1024.0f);
			} else {
			  data[i][6] = -999.99f;
			}
			
			if (buffer[1237+i] != -32768) {
				// Column 7 holds the drift time, and columns 8 and 9 the drift latitude and
				// longitude scaled by 128.
				data[i][7] = buffer[1237+i]/1.0f;
			} else {
				data[i][7] = -999.99f;
			}
			
			if (buffer[1337+i] != -32768) {
				data[i][8] = buffer[1337+i]/128.0f;
			} else {
				data[i][8] = -999.99f;
			}
			
			if (buffer[1437+i] != -32768) {
				data[i][9] = buffer[1437+i]/128.0f;
			} else {
				data[i][9] = -999.99f;
			}
			
			if (buffer[1537+i] != -32768) {
				// the height is scaled differently at pressures of 80 mb and less
				float div_factor = 1.0f;
				// At 80 mb or less, heights are multiplied by 10, so a word of 3000 at 50 mb
				// becomes 30000. A missing pressure of -999.99 also passes this test.
				if (data[i][0] <= 80) div_factor = 0.1f;
				data[i][10] = buffer[1537+i]/div_factor;
			} else {
				data[i][10] = -999.99f;
			}
			
			if (buffer[1637+i] != -32768) {
				// Columns 11 and 12 hold wind direction and speed, and columns 13 to 18 hold six
				// flags, all unscaled.
				data[i][11] = buffer[1637+i]/1.0f;
			} else {
				data[i][11] = -999.99f;
			}
			
			if (buffer[1737+i] != -32768) {
				data[i][12] = buffer[1737+i]/1.0f;
			} else {
				data[i][12] = -999.99f;
			}
			
			if (buffer[1837+i] != -32768) {
				data[i][13] = buffer[1837+i]/1.0f;
			} else {
				data[i][13] = -999.99f;
			}
			
			if (buffer[1937+i] != -32768) {
				data[i][14] = buffer[1937+i]/1.0f;
			} else {
				data[i][14] = -999.99f;
			}
			
			if (buffer[2037+i] != -32768) {
				data[i][15] = buffer[2037+i]/1.0f;
			} else {
				data[i][15] = -999.99f;
			}
			
			if (buffer[2137+i] != -32768) {
				data[i][16] = buffer[2137+i]/1.0f;
			} else {
				data[i][16] = -999.99f;
			}
			
			if (buffer[2237+i] != -32768) {
				data[i][17] = buffer[2237+i]/1.0f;
			} else {
				data[i][17] = -999.99f;
			}
			
			if (buffer[2337+i] != -32768) {
				data[i][18] = buffer[2337+i]/1.0f;
			} else {
				data[i][18] = -999.99f;
			}
			
			
			// Same virtual-to-normal conversion as in category 1, using the forecast temperature
			// in column 3 and the mixing ratio in column 6.
			if ((data[i][3] != -999.99f) && (data[i][6] != -999.99f)) {
			  // raob temperature is now virtual temperature - convert to normal temperature
			  data[i][3] = (data[i][3]+273.15f) / (1.0f + (0.61f * (data[i][6]/1000.0f)));
			  data[i][3] -= 273.15f;
			}
		}
		return data;
	}
	
	
	
	public int[] getTier1Flags() {
	  // Slots 0 to 3 copy words 48, 50, 67 and 183. Slot 4 is always -32768, and
	  // buildParameterTable prints only the first four slots.
	  int[] tier_1_flags = new int[5];
	  tier_1_flags[0]=buffer[48];
	  tier_1_flags[1]=buffer[50];
	  tier_1_flags[2]=buffer[67];
	  // 3 - climatological limits test
	  tier_1_flags[3]=buffer[183];
	  
	  tier_1_flags[4]=-32768;
	  
	  return tier_1_flags;
	}
	
	// tier 2 flag
	public int getTier2Flag() {
		// Word 52 is the value that buildParameterTable shows as the final Tier 2 flag, next to
		// the initial and adjusted values from words 69 and 70.
		return buffer[52];
	}
	
	// tier 3 flag
	public int getTier3Flag() {
	  return buffer[51];
	}
	
	
	// checks to see that each of the drift positions are all the same -
	// return 1 if they are all the same, 0 if any of them differ
	public int getRaobDriftDataFlag() {
		// Relies on the getDriftPositions layout: the count at index 0, latitudes from index 5 and
		// longitudes from index 123.
		float[] radiosonde_drift_positions = getDriftPositions();
		int num_data_points = (int)radiosonde_drift_positions[0];
		
		boolean positions_differ = false;
		
		// 5 - where lat data begins
		// 123 - similar for lon
		float check_latitude = radiosonde_drift_positions[5];
		float check_longitude = radiosonde_drift_positions[123];
		
		// Compares every later point with the first one. With zero or one point the loop never
		// runs, and the flag stays 1.
		for (int k=1; k<num_data_points; k++) {
			if ((radiosonde_drift_positions[5+k] != check_latitude) ||
				(radiosonde_drift_positions[123+k] != check_longitude)) {
				positions_differ = true;
			}
		}
		
		int driftFlag = 0;
		if (positions_differ == false) {
			driftFlag = 1;
		}
		
		return driftFlag;
	}
	
	
	public int getSondeType() {
		// 0 - non-drifting
		// 1 - drifting
		// 2 - fixed
		int sonde_type = 0;
		
		// Instrument codes 96 and 31 give 1; other codes give 0. Word 2746 equal to 1 then
		// overrides either result with 2.
		int raob_type = getInstrumentType();
		if ((raob_type == 96) || (raob_type == 31)) sonde_type = 1;
		
		// a fixed platform can't be a drifting Raob platform
		if (buffer[2746] == 1) sonde_type = 2;
		
		return sonde_type;
	}
	
	
	// gets the drift position values - returns an array with the first element
	// being the number of drift values (same for lat and lon)
	public float[] getDriftPositions() {
	  // Standard rows count only when they have a drift time in column 6. Each kept row stores its
	  // standard pressure, drift time, latitude and longitude, packed from index 0, so num_std
	  // ends as the number of rows kept.
	  float[][] category_1_data = getCategory1Data();
	  PressureLevels pl = new PressureLevels();
	  float[][] std_temperature_pressure = new float[18][4];
	  int num_std = 0;
	  for (int i=0; i<18; i++) {
		if (category_1_data[i][6] != -999.99f) {
		  std_temperature_pressure[num_std][0] = pl.getStdPressure(i+1);
		  std_temperature_pressure[num_std][1] = category_1_data[i][6];
		  
		  // drift latitude and longitude
		  std_temperature_pressure[num_std][2] = category_1_data[i][7];
		  std_temperature_pressure[num_std][3] = category_1_data[i][8];
		  
		  num_std++;
		}
	  }
	  
	  // Significant rows up to the word 536 count are kept when their pressure is present. Each
	  // stores its pressure, its drift time from column 7, its latitude and its longitude.
	  float[][] category_2_data = getCategory2Data();
	  float[][] sig_temperature_pressure = new float[100][4];
	  int num_sig = 0;
	  int number_sig_levels = getNumSigLevels();
	  for (int i=0; i<number_sig_levels; i++) {
		if (category_2_data[i][0] != -999.99f) {
		  sig_temperature_pressure[num_sig][0] = category_2_data[i][0];
		  sig_temperature_pressure[num_sig][1] = category_2_data[i][7];
		  
		  // drift latitude and longitude
		  sig_temperature_pressure[num_sig][2] = category_2_data[i][8];
		  sig_temperature_pressure[num_sig][3] = category_2_data[i][9];
		  
		  num_sig++;
		}
	  }
	  
	  // Each series has 118 slots, enough for the most points possible: 18 standard plus 100
	  // significant.
	  float[] drift_positions = new float[359];
	  
	  // 0 will eventually have total number of drift position values
	  // 1 - highest pressure, 2 - lowest pressure,
	  // 3 and 4 - the values associated with the highest and lowest pressures
	  
	  // 5-122 all drift lat values (118 of them)
	  // 123 thru 240 all drift lon values (118 of them)
	  // 241 thru 358 all drift pressure values (118 of them)
	  for (int i=0; i<359; i++) {
	    // Slots that no merged point fills keep -32768.
	    drift_positions[i] = -32768.0f;
	  }
	  
	  
	  // These start values make sure the first merged point replaces both extremes, because any
	  // real pressure is above 0 and below 2000.
	  float highest_pressure_level = 0.0f;
	  float highest_level_u_wind = -32768.0f;
	  float lowest_pressure_level = 2000.0f;
	  float lowest_level_u_wind = -32768.0f;
	  
	  
	  // now use a merge-sort algorithm; since the standard and significant
	  // data are both sorted, this will sort the data in one pass for both
	  // lat and lon
	  int a = 0;
	  int b = 0;
	  
	  // n will eventually be the total number of std and sig points I have
	  int n = 0;
	  // Assumes both lists are ordered from high to low pressure and takes the larger pressure at
	  // each step. On equal pressures the significant point goes first, so standard 1000, 850 and
	  // significant 925, 850 merge as 1000, 925, 850 (significant), 850 (standard).
	  for (int i=0; i<(num_std+num_sig); i++) {
	    boolean get_std_point = false;
	    // if current 'a' point is available
	    if (a < num_std) {
	      // if current 'b' point is available
	      if (b < num_sig) {
	        // if current 'a' value has larger pressure than current 'b',
	        // use current 'a'
	        if (std_temperature_pressure[a][0] > sig_temperature_pressure[b][0])
	          get_std_point = true;
	      } else {
	        // else there is no more 'b' points, so use 'a'
	        get_std_point = true;
	      }
	    }
	    
	    // Increments on every pass, so n always ends equal to num_std + num_sig.
	    n++;
	    
	    // if we use a standard observed point...
	    if (get_std_point == true) {
	      // 5-122 all drift lat values (118 of them)
	      drift_positions[5 + i] = std_temperature_pressure[a][2];
	      
	      // 123 thru 240 all drift lon values (118 of them)
	      drift_positions[123 + i] = std_temperature_pressure[a][3];
	    	
	      // 241 thru 358 all drift pressure values (118 of them)
	      drift_positions[241 + i] = std_temperature_pressure[a][0];
	      
	      // keep track of highest pressure and it's associated value
	      if (std_temperature_pressure[a][0] > highest_pressure_level) {
	        // highest_level_u_wind receives column 1 of the merged row, the drift time, taken from
	        // whichever point holds the extreme pressure.
	        highest_pressure_level = std_temperature_pressure[a][0];
	        highest_level_u_wind = std_temperature_pressure[a][1];
	      }
	      
	      // keep track of lowest pressure and it's associated value
	      if (std_temperature_pressure[a][0] < lowest_pressure_level) {
	        lowest_pressure_level = std_temperature_pressure[a][0];
	        lowest_level_u_wind = std_temperature_pressure[a][1];
	      }
	      
	      a++;
	    } else {
	      // else we use a significant level point
	      
	      // 5-122 all drift lat values (118 of them)
	      drift_positions[5 + i] = sig_temperature_pressure[b][2];
	      
	      // 123 thru 240 all drift lon values (118 of them)
	      drift_positions[123 + i] = sig_temperature_pressure[b][3];
	      
	      // 241 thru 358 all drift pressure values (118 of them)
	      drift_positions[241 + i] = sig_temperature_pressure[b][0];
	      
	      // keep track of highest pressure and it's associated value
	      if (sig_temperature_pressure[b][0] > highest_pressure_level) {
	        highest_pressure_level = sig_temperature_pressure[b][0];
	        highest_level_u_wind = sig_temperature_pressure[b][1];
	      }
	      
	      // keep track of lowest pressure and it's associated value
	      if (sig_temperature_pressure[b][0] < lowest_pressure_level) {
	        lowest_pressure_level = sig_temperature_pressure[b][0];
	        lowest_level_u_wind = sig_temperature_pressure[b][1];
	      }
	      
	      
	      b++;
	    }
	  }
	  
	  // These resets apply only when no point was merged and the -32768 start values remain; both
	  // pressures then become -32768 as well.
	  if (highest_level_u_wind == -32768.0f) highest_pressure_level = -32768.0f;
	  if (lowest_level_u_wind == -32768.0f) lowest_pressure_level = -32768.0f;
	  
	  // Header layout: [0] the point count, [1] the highest and [2] the lowest pressure, [3] and
	  // [4] the drift times at those two pressures.
	  drift_positions[0] = n;
	  drift_positions[1] = highest_pressure_level;
	  drift_positions[2] = lowest_pressure_level;
	  drift_positions[3] = highest_level_u_wind;
	  drift_positions[4] = lowest_level_u_wind;
	  
	  return drift_positions;
	}
	
	
	
	
	private float getTPW() {
		// Word 162 is in hundredths, so 2534 gives 25.34 before the two-digit formatting.
		float tpw = buffer[162];
		tpw /= 100.0f;
		
		return EdgeUtils.twoDigits(tpw);
	}
	
	
	
	
	public Vector getGroupCollocationInfo() {
	  // Returns an empty vector when there is no data. Otherwise it holds one five-cell row: the
	  // name, latitude, longitude, date, and time with a Z suffix.
	  Vector collocation_info = new Vector();
	  
	  // only fill in values if we have data (they will be displayed
	  // as blank if we don't)
	  if (contains_data) {
		 Vector inner_vec = new Vector(5);
	     inner_vec.add("Radiosonde "+getRaobID());
	     inner_vec.add(""+EdgeUtils.twoDigits(getLatitude()));
	     inner_vec.add(""+EdgeUtils.twoDigits(getLongitude()));
	     inner_vec.add(getDateString());
	     inner_vec.add(getTimeString()+" Z");
	     
	     collocation_info.add(inner_vec);
	  }
	  
	  return collocation_info;
	}
	
	
	
	
	public Vector[] getProfileData() {
	  // Builds one row per profile slot: the group name, the sub-name, then the temperature,
	  // dewpoint and water vapor Profile, any of which may be null.
	  String group_name = "Radiosonde";
	  
	  String[] profiles = getProfileNames();
	  
	  Profile[] temperature = getTemperatureProfiles();
	  Profile[] dewpoint = getDewpointProfiles();
	  
	  // obtain water vapor data
	  Profile[] water_vapor = getWaterVaporProfiles();
	  
	  Vector[] results = new Vector[profiles.length];
	  for (int i=0; i<profiles.length; i++) {
	    results[i] = new Vector(5);
	    results[i].add(group_name);
	    
	    // Slot 0 gets a single space in place of its name, while slots 1 to 6 get their names with
	    // the leading spaces removed.
	    if (i == 0) {
	      results[i].add(" ");
	    } else {
	      results[i].add(profiles[i].trim());
	    }
	    
	    if (temperature[i] != null) {
	      for (int l=0; l<temperature[i].getNumberOfPoints(); l++) {
		    float pressure = temperature[i].getPressure(l);
		    
			float rounded_pressure;
			// Pressures are truncated, not rounded, with more decimals kept for small values:
			// 0.456 becomes 0.45, 7.89 becomes 7.8 and 850.7 becomes 850.0. The profiles were
			// built fresh by this call, so the edits do not reach any earlier caller.
			if (pressure < 1.0f)
			  rounded_pressure = ((int)(pressure * 100))/100.0f;
			else if (pressure < 10.0f)
			  rounded_pressure = ((int)(pressure * 10))/10.0f;
			else
			  rounded_pressure = ((int)(pressure))/1.0f;
			
			temperature[i].setPressure(l, rounded_pressure);
	      }
	    }
	    
	    results[i].add(temperature[i]);
	    
	    if (dewpoint[i] != null) {
	      for (int l=0; l<dewpoint[i].getNumberOfPoints(); l++) {
		    float pressure = dewpoint[i].getPressure(l);
		    
			float rounded_pressure;
			if (pressure < 1.0f) {
			  rounded_pressure = ((int)(pressure * 100))/100.0f;
			} else if (pressure < 10.0f) {
			  rounded_pressure = ((int)(pressure * 10))/10.0f;
			} else {
			  rounded_pressure = ((int)(pressure))/1.0f;
			}
			
			dewpoint[i].setPressure(l, rounded_pressure);
		  }
	    }
	    
	    results[i].add(dewpoint[i]);
	    
	    // Slots 2 to 6 of water_vapor are always null, so only the first two rows receive a water
	    // vapor profile.
	    if (water_vapor[i] != null) {
	      for (int l=0; l<water_vapor[i].getNumberOfPoints(); l++) {
		    float pressure = water_vapor[i].getPressure(l);
		    
			float rounded_pressure;
			if (pressure < 1.0f) {
			  rounded_pressure = ((int)(pressure * 100))/100.0f;
			} else if (pressure < 10.0f) {
			  rounded_pressure = ((int)(pressure * 10))/10.0f;
			} else {
			  rounded_pressure = ((int)(pressure))/1.0f;
			}
			
			water_vapor[i].setPressure(l, rounded_pressure);
		  }
	    }
	    
	    results[i].add(water_vapor[i]);
	  }
	  
	  return results;
	}
	
	
	
	public Vector getDataGroupData() {
		// Components in display order: a spacer, a title label and another spacer, then either the
		// unavailable notice or the three built sections.
		Vector panel_data = new Vector();
		
		panel_data.add(new JLabel(" "));
		panel_data.add(new JLabel("<html><font size=+1><bold>Radiosonde</bold></font></html>"));
		panel_data.add(new JLabel(" "));
		
		if (contains_data == false) {
			panel_data.add(new JLabel(" "));
			panel_data.add(new JLabel("Radiosonde Not Available"));
			panel_data.add(new JLabel(" "));
			panel_data.add(new JLabel("The selected radiosonde was not matched to the other"));
			panel_data.add(new JLabel("satellite/radiosondes in this collocation."));
		} else {
			// The parameter table, the level table and the forecast panel are appended in that
			// order, each flattened out of its own vector.
			Vector raob_vec = buildParameterTable();
			for (int k=0; k<raob_vec.size(); k++) {
				panel_data.add(raob_vec.elementAt(k));
			}
			
			Vector raob_profile_vector = buildStandardAndSigLevelTable();
			for (int k=0; k<raob_profile_vector.size(); k++) {
				panel_data.add(raob_profile_vector.elementAt(k));
			}
			
			Vector fcst_analysis_vec = buildForecastAnalysisPanel();
			for (int l=0; l<fcst_analysis_vec.size(); l++) {
				panel_data.add(fcst_analysis_vec.elementAt(l));
			}
		}
		return panel_data;
	}
	
	
	
	/*** obtain general radiosonde information and return contents in Vector ***/
	private Vector buildParameterTable() {
		// Every row is a two-cell vector of label and text, and blank rows separate the groups.
		// The result holds a single panel that wraps the table.
		Vector master_vec = new Vector();
		
		// set up columns
		Vector column_names = new Vector();
		// Both header names are empty, and the table is added to its panel without its header, so
		// these names never show.
		column_names.add("");
		column_names.add("");
		
		Vector parameter_values = new Vector();
		
		Vector sta_id_vec = new Vector(2);
		sta_id_vec.add("Station ID");
		sta_id_vec.add(getRaobID());
		parameter_values.add(sta_id_vec);
		
		// get & format day of report
		Vector day_of_report_vec = new Vector(2);
		day_of_report_vec.add("Day of Report");
		// The date is shown only when the year, month and day words are all present.
		if ((buffer[35] == -32768) ||
			(buffer[36] == -32768) ||
			(buffer[37] == -32768)) {
			day_of_report_vec.add("not available");
		} else {
			day_of_report_vec.add(getDateString());
		}
		parameter_values.add(day_of_report_vec);
		
		// get & format observation time
		Vector observation_time_vec = new Vector(2);
		observation_time_vec.add("Observation Time");
		if (buffer[38] == -32768) {
			observation_time_vec.add("not available");
		} else {
			// The hour is not padded here, unlike in getTimeString, so 905 shows as 9:05 Z.
			int hours = buffer[38] / 100;
			int minutes = buffer[38] % 100;
			String train_time = hours + ":";
			if (minutes < 10)
				train_time += "0";
			observation_time_vec.add(train_time + minutes + " Z");
		}
		parameter_values.add(observation_time_vec);
		
		// station elevation
		Vector sta_elev_vec = new Vector(2);
		sta_elev_vec.add("Station Elevation");
		if (buffer[41] == -32768) {
			sta_elev_vec.add("not available");
		} else {
			// The elevation in word 41 is shown unscaled, in metres.
			sta_elev_vec.add(buffer[41] + " m");
		}
		parameter_values.add(sta_elev_vec);
		
		// station terrain flag
		Vector terrain_vec = new Vector(2);
		terrain_vec.add("Station Terrain");
		if (buffer[44] == -32768) {
			terrain_vec.add("not available");
		} else {
			// These labels cover codes 0 to 2 only. Any other present code adds no second cell,
			// leaving the row with just its label; the other coded rows below behave the same way.
			if (buffer[44] == 0) {
				terrain_vec.add("Sea");
			} else if (buffer[44] == 1) {
				terrain_vec.add("Land");
			} else if (buffer[44] == 2) {
				terrain_vec.add("Coast");
			}
		}
		parameter_values.add(terrain_vec);
		
		// instrument type flag
		PdispGlobals pg = new PdispGlobals();
		
		Vector instrument_vec = new Vector(2);
		instrument_vec.add("Instrument Type");
		if (buffer[43] == -32768) {
			instrument_vec.add("not available");
		} else {
			// PdispGlobals supplies the label text for the numeric instrument code.
			instrument_vec.add(buffer[43] + ":  " + pg.getRaobInstrumentType(buffer[43]));
		}
		parameter_values.add(instrument_vec);
		
		// report type flag
		Vector report_vec = new Vector(2);
		report_vec.add("Report Type");
		if (buffer[42] == -32768) {
			report_vec.add("not available");
		} else {
			report_vec.add(buffer[42] + "");
		}
		parameter_values.add(report_vec);
		
		// fill in empty row
		Vector inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// GRUAN
		Vector gruan_vec = new Vector(2);
		gruan_vec.add("GRUAN");
		// GRUAN membership comes from word 161; the SUAN-250 and GCOS rows below read words 159
		// and 160.
		if (buffer[161] == -32768) {
			gruan_vec.add("not available");
		} else {
			if (buffer[161] == 0) {
				gruan_vec.add("No");
			} else if (buffer[161] == 1) {
				gruan_vec.add("Primary");
			} else if (buffer[161] == 2) {
				gruan_vec.add("Secondary");
			} else if (buffer[161] == 3) {
				gruan_vec.add("Primary (dummy)");
			} else if (buffer[161] == 4) {
				gruan_vec.add("Secondary (dummy)");
			}
		}
		parameter_values.add(gruan_vec);
		
		// Station is part of the SUAN-250 network
		Vector suan_vec = new Vector(2);
		suan_vec.add("SUAN-250");
		if (buffer[159] == -32768) {
			suan_vec.add("not available");
		} else {
			if (buffer[159] == 0) {
				suan_vec.add("No");
			} else if (buffer[159] == 1) {
				suan_vec.add("Yes");
			}
		}
		parameter_values.add(suan_vec);
		
		// Station is part of the GCOS network
		Vector gcos_vec = new Vector(2);
		gcos_vec.add("GCOS");
		if (buffer[160] == -32768) {
			gcos_vec.add("not available");
		} else {
			if (buffer[160] == 0) {
				gcos_vec.add("No");
			} else if (buffer[160] == 1) {
				gcos_vec.add("Yes");
			}
		}
		parameter_values.add(gcos_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// cloud type flag
		Vector cloud_vec = new Vector(2);
		cloud_vec.add("Cloud Type");
		if (buffer[2745] == -32768) {
			cloud_vec.add("not available");
		} else {
			cloud_vec.add(buffer[2745]
					+ ":  "
					+ pg.getRaobCloudType(buffer[2745]));
		}
		parameter_values.add(cloud_vec);
		
		// cloud amount
		Vector cloud_amount_vec = new Vector(2);
		cloud_amount_vec.add("Cloud Amount");
		if (buffer[2744] == -32768) {
			cloud_amount_vec.add("not available");
		} else {
			cloud_amount_vec.add(buffer[2744] + ":  "
					+ pg.getCloudAmount(buffer[2744]));
		}
		parameter_values.add(cloud_amount_vec);
		
		// cloud fraction
		Vector cloud_frac_vec = new Vector(2);
		cloud_frac_vec.add("Cloud Fraction");
		// Word 2746 is in thousandths, so 750 gives 0.75 before three-digit formatting.
		if (buffer[2746] == -32768) {
			cloud_frac_vec.add("not available");
		} else {
			cloud_frac_vec.add(EdgeUtils
					.threeDigits(((float) buffer[2746]) / 1000.0f)
					+ "");
		}
		parameter_values.add(cloud_frac_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// NCEP QC flag
		Vector ncep_qc_vec = new Vector(2);
		ncep_qc_vec.add("NCEP QC flag");
		if (buffer[188] == -32768) {
			ncep_qc_vec.add("not available");
		} else {
			if (buffer[188] == 0) {
				ncep_qc_vec.add("All levels passed");
			} else if (buffer[188] == 1) {
				ncep_qc_vec.add("At least one level failed");
			}
		}
		parameter_values.add(ncep_qc_vec);
		
		// climatological limits test QC flag
		Vector climo_vec = new Vector(2);
		climo_vec.add("Climatological Limits Test");
		if (buffer[183] == -32768) {
			climo_vec.add("not available");
		} else {
			if (buffer[183] == 0) {
				climo_vec.add("All levels passed");
			} else if (buffer[183] == 1) {
				climo_vec.add("At least one level failed");
			}
		}
		parameter_values.add(climo_vec);
		
		// NCEP radiation correction flag
		Vector ncep_radiation_vec = new Vector(2);
		ncep_radiation_vec.add("NCEP Radiation Correction");
		if (buffer[11] == -32768) {
			ncep_radiation_vec.add("not available");
		} else {
			if (buffer[11] == 0) {
				ncep_radiation_vec.add("0 - No correction");
			} else if (buffer[11] == 1) {
				ncep_radiation_vec.add("1 - Correction done");
			}
		}
		parameter_values.add(ncep_radiation_vec);
		
		// Radiation Correction Flag(onsite)
		Vector onsite_tec = new Vector(2);
		onsite_tec.add("Onsite Radiation Correction");
		if (buffer[2747] == -32768) {
			onsite_tec.add("not available");
		} else {
			if (buffer[2747] == 0) {
				onsite_tec.add("0 - No correction");
			} else if (buffer[2747] == 1) {
				onsite_tec.add("1 - CIMO solar corrected and CIMO"
						+ " infrared corrected");
			} else if (buffer[2747] == 2) {
				onsite_tec.add("2 - CIMO solar corrected and infrared"
						+ " corrected");
			} else if (buffer[2747] == 3) {
				onsite_tec.add("3 - CIMO solar corrected only");
			} else if (buffer[2747] == 4) {
				onsite_tec.add("4 - Solar and infrared corrected by"
						+ " radiosonde system");
			} else if (buffer[2747] == 5) {
				onsite_tec.add("5 - Solar correct automatically by"
						+ " radiosonde system");
			} else if (buffer[2747] == 6) {
				onsite_tec.add("6 - Solar and infrared corrected as"
						+ " specified by country");
			} else if (buffer[2747] == 7) {
				onsite_tec.add("7 - Solar corrected as specified by"
						+ " country");
			} else if ((buffer[2747] >= 8)
					&& (buffer[2747] <= 14)) {
				onsite_tec.add(buffer[2747] + " - Reserved value");
			} else if (buffer[2747] == 15) {
				onsite_tec.add("15 - Missing value");
			}
		}
		parameter_values.add(onsite_tec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// top interpolated pressure
		Vector top_interp_vec = new Vector(2);
		top_interp_vec.add("Top Interpolated Pressure");
		// Words 46 and 45 are pressures in tenths of a millibar, shown with one decimal, so 3000
		// becomes 300.0 mb.
		if (buffer[46] == -32768) {
			top_interp_vec.add("not available");
		} else {
			top_interp_vec.add(EdgeUtils
					.oneDigit(buffer[46] / 10.0f)
					+ " mb");
		}
		parameter_values.add(top_interp_vec);
		
		// bottom interpolated pressure
		Vector bottom_interp_vec = new Vector(2);
		bottom_interp_vec.add("Bottom Interpolated Pressure");
		if (buffer[45] == -32768) {
			bottom_interp_vec.add("not available");
		} else {
			bottom_interp_vec.add(EdgeUtils
					.oneDigit(buffer[45] / 10.0f)
					+ " mb");
		}
		parameter_values.add(bottom_interp_vec);
		
		// top interpolated moisture pressure
		Vector top_interp_mbar_vec = new Vector(2);
		top_interp_mbar_vec.add("Top Interpolated Moisture Pressure");
		if (buffer[182] == -32768) {
			top_interp_mbar_vec.add("not available");
		} else {
			top_interp_mbar_vec.add(EdgeUtils
					.oneDigit(buffer[182] / 10.0f)
					+ " mb");
		}
		parameter_values.add(top_interp_mbar_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// reported surface pressure
		Vector rep_sfc_vec = new Vector(2);
		rep_sfc_vec.add("Reported Surface Pressure");
		if (buffer[2735] == -32768) {
			rep_sfc_vec.add("not available");
		} else {
			// The reported surface values in words 2735 to 2738 are divided by 10 and shown
			// without units.
			rep_sfc_vec.add(EdgeUtils
					.twoDigits(buffer[2735] / 10.0f)
					+ "");
		}
		parameter_values.add(rep_sfc_vec);
		
		// reported surface temperature
		Vector rep_sfc_temp_vec = new Vector(2);
		rep_sfc_temp_vec.add("Reported Surface Temperature");
		if (buffer[2736] == -32768) {
			rep_sfc_temp_vec.add("not available");
		} else {
			rep_sfc_temp_vec
					.add(EdgeUtils
							.twoDigits(buffer[2736] / 10.0f)
							+ "");
		}
		parameter_values.add(rep_sfc_temp_vec);
		
		// reported radiation-corrected surface temperature
		Vector rep_rad_sfc_temp_vec = new Vector(2);
		rep_rad_sfc_temp_vec
				.add("Reported Rad. Corrected Surface Temp");
		if (buffer[2737] == -32768) {
			rep_rad_sfc_temp_vec.add("not available");
		} else {
			rep_rad_sfc_temp_vec
					.add(EdgeUtils
							.twoDigits(buffer[2737] / 10.0f)
							+ "");
		}
		parameter_values.add(rep_rad_sfc_temp_vec);
		
		// reported surface dewpoint temperature
		Vector rep_sfc_dwpt_vec = new Vector(2);
		rep_sfc_dwpt_vec.add("Reported Surface Dewpoint Temp");
		if (buffer[2738] == -32768) {
			rep_sfc_dwpt_vec.add("not available");
		} else {
			rep_sfc_dwpt_vec.add(EdgeUtils
					.twoDigits(buffer[2738] / 10.0f)
					+ "");
		}
		parameter_values.add(rep_sfc_dwpt_vec);
		
		// reported surface pressure QC flag
		Vector rep_surface_pres_qc_vec = new Vector(2);
		rep_surface_pres_qc_vec.add("Reported Surface Pressure QC Flag");
		if (buffer[2739] == -32768) {
			rep_surface_pres_qc_vec.add("not available");
		} else {
			// The surface QC flags and winds in words 2739 to 2743 are shown raw.
			rep_surface_pres_qc_vec.add(buffer[2739] + "");
		}
		parameter_values.add(rep_surface_pres_qc_vec);
		
		// reported surface temperature QC flag
		Vector rep_surface_temp_qc_vec = new Vector(2);
		rep_surface_temp_qc_vec.add("Reported Surface Temperature QC Flag");
		if (buffer[2740] == -32768) {
			rep_surface_temp_qc_vec.add("not available");
		} else {
			rep_surface_temp_qc_vec
					.add(buffer[2740] + "");
		}
		parameter_values.add(rep_surface_temp_qc_vec);
		
		// reported surface humidity QC flag
		Vector rep_surface_humidity_qc_vec = new Vector(2);
		rep_surface_humidity_qc_vec.add("Reported Surface Humidity QC Flag");
		if (buffer[2741] == -32768) {
			rep_surface_humidity_qc_vec.add("not available");
		} else {
			rep_surface_humidity_qc_vec.add(buffer[2741] + "");
		}
		parameter_values.add(rep_surface_humidity_qc_vec);
		
		// surface wind direction
		Vector rep_surface_wdir_vec = new Vector(2);
		rep_surface_wdir_vec.add("Surface Wind Direction");
		if (buffer[2742] == -32768) {
			rep_surface_wdir_vec.add("not available");
		} else {
			rep_surface_wdir_vec.add(buffer[2742] + "");
		}
		parameter_values.add(rep_surface_wdir_vec);
		
		// surface wind speed
		Vector rep_surface_wspeed_vec = new Vector(2);
		rep_surface_wspeed_vec.add("Surface Wind Speed");
		if (buffer[2743] == -32768) {
			rep_surface_wspeed_vec.add("not available");
		} else {
			rep_surface_wspeed_vec.add(buffer[2743] + "");
		}
		parameter_values.add(rep_surface_wspeed_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// build Tier 1 flags
		Vector tier_1_vec = new Vector(2);
		tier_1_vec.add("Tier 1 Flags");
		int[] flags = getTier1Flags();
		// Slot 4 of getTier1Flags is left out of this row.
		tier_1_vec.add(flags[0] + "  " + flags[1] + "  " + flags[2] + "  "
				+ flags[3]);
		parameter_values.add(tier_1_vec);
		
		// Tier 2 flag
		Vector tier_2_vec = new Vector(2);
		tier_2_vec.add("Tier 2 Flag (initial/adjusted/final)");
		String initial_tier_2 = "not available";
		String adjusted_tier_2 = "not available";
		String final_tier_2 = "not available";
		// Each of the three Tier 2 parts falls back to "not available" on its own, so one missing
		// word does not hide the other two.
		if (buffer[69] != -32768) {
			initial_tier_2 = buffer[69] + "";
		}
		if (buffer[70] != -32768) {
			adjusted_tier_2 = buffer[70] + "";
		}
		if (buffer[52] != -32768) {
			final_tier_2 = buffer[52] + "";
		}
		tier_2_vec.add(initial_tier_2 + " / " + adjusted_tier_2 + " / "
				+ final_tier_2);
		parameter_values.add(tier_2_vec);
		
		// Tier 3 flag
		Vector tier_3_vec = new Vector(2);
		tier_3_vec.add("Tier 3 Flag");
		// Tier 3 is printed directly, so a missing word appears as -32768.
		tier_3_vec.add(getTier3Flag() + "");
		parameter_values.add(tier_3_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// surface boundary layer flag
		Vector sfc_layer_flag_vec = new Vector(2);
		sfc_layer_flag_vec.add("Surface Boundary Layer Flag");
		if (buffer[57] == -32768) {
			sfc_layer_flag_vec.add("not available");
		} else {
			if (buffer[57] == 0) {
				sfc_layer_flag_vec.add("0 - No Anomalies");
			} else if (buffer[57] == 1) {
				sfc_layer_flag_vec.add("1 - Moderate Anomalies");
			} else if (buffer[57] == 2) {
				sfc_layer_flag_vec.add("2 - Severe Anomalies");
			}
		}
		parameter_values.add(sfc_layer_flag_vec);
		
		// temperature profile capped flag
		Vector temp_prof_cap_vec = new Vector(2);
		temp_prof_cap_vec.add("Temperature Profile Capped Flag");
		if (buffer[49] == -32768) {
			temp_prof_cap_vec.add("not available");
		} else {
			if (buffer[49] == 0) {
				temp_prof_cap_vec.add("Not Capped");
			} else if (buffer[49] == 1) {
				temp_prof_cap_vec.add("Capped");
			}
		}
		parameter_values.add(temp_prof_cap_vec);
		
		// moisture profile capped flag
		Vector moist_prof_cap_vec = new Vector(2);
		moist_prof_cap_vec.add("Moisture Profile Capped Flag");
		if (buffer[53] == -32768) {
			moist_prof_cap_vec.add("not available");
		} else {
			if (buffer[53] == 0) {
				moist_prof_cap_vec.add("Not Capped");
			} else if (buffer[53] == 1) {
				moist_prof_cap_vec.add("Capped");
			}
		}
		parameter_values.add(moist_prof_cap_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// water vapor anomaly detected
		Vector wv_anom_vec = new Vector(2);
		wv_anom_vec.add("Water Vapor Anomaly Detected Flag");
		if (buffer[59] == -32768) {
			wv_anom_vec.add("not available");
		} else {
			if (buffer[59] == 0) {
				wv_anom_vec.add("No");
			} else if (buffer[59] == 1) {
				wv_anom_vec.add("Yes");
			}
		}
		parameter_values.add(wv_anom_vec);
		
		// Water Vapor event 1 detected
		Vector wv_event1_vec = new Vector(2);
		wv_event1_vec.add("Water Vapor Event1 Detected Flag");
		if (buffer[60] == -32768) {
			wv_event1_vec.add("not available");
		} else {
			if (buffer[60] == 0) {
				wv_event1_vec.add("No");
			} else if (buffer[60] == 1) {
				wv_event1_vec.add("Yes");
			}
		}
		parameter_values.add(wv_event1_vec);
		
		// Water Vapor extreme event 1 detected
		Vector wv_ext_event1_vec = new Vector(2);
		wv_ext_event1_vec.add("Water Vapor Extreme Event1 Detected Flag");
		if (buffer[61] == -32768) {
			wv_ext_event1_vec.add("not available");
		} else {
			if (buffer[61] == 0) {
				wv_ext_event1_vec.add("No");
			} else if (buffer[61] == 1) {
				wv_ext_event1_vec.add("Yes");
			}
		}
		parameter_values.add(wv_ext_event1_vec);
		
		// Water Vapor event 2 detected
		Vector wv_event2_vec = new Vector(2);
		wv_event2_vec.add("Water Vapor Event2 Detected Flag");
		if (buffer[62] == -32768) {
			wv_event2_vec.add("not available");
		} else {
			if (buffer[62] == 0) {
				wv_event2_vec.add("No");
			} else if (buffer[62] == 1) {
				wv_event2_vec.add("Yes");
			}
		}
		parameter_values.add(wv_event2_vec);
		
		// Water Vapor Negative event detected
		Vector wv_negative_event_vec = new Vector(2);
		wv_negative_event_vec.add("Water Vapor Negative Event Detected Flag");
		if (buffer[63] == -32768) {
			wv_negative_event_vec.add("not available");
		} else {
			if (buffer[63] == 0) {
				wv_negative_event_vec.add("No");
			} else if (buffer[63] == 1) {
				wv_negative_event_vec.add("Yes");
			}
		}
		parameter_values.add(wv_negative_event_vec);
		
		// Water Vapor extreme negative detected
		Vector wv_ext_negative_vec = new Vector(2);
		wv_ext_negative_vec.add("Water Vapor Extreme Negative Detected Flag");
		if (buffer[64] == -32768) {
			wv_ext_negative_vec.add("not available");
		} else {
			if (buffer[64] == 0) {
				wv_ext_negative_vec.add("No");
			} else if (buffer[64] == 1) {
				wv_ext_negative_vec.add("Yes");
			}
		}
		parameter_values.add(wv_ext_negative_vec);
		
		// Water Vapor extrapolation/replacement flag
		Vector wv_rep_flag_vec = new Vector(2);
		wv_rep_flag_vec.add("Water Vapor Replacement/Extrapolation Flag");
		if (buffer[65] == -32768) {
			wv_rep_flag_vec.add("not available");
		} else {
			if (buffer[65] == 0) {
				wv_rep_flag_vec.add("None");
			} else if (buffer[65] == 1) {
				wv_rep_flag_vec.add("Extrpolation");
			} else if (buffer[65] == 2) {
				wv_rep_flag_vec.add("Replacement");
			}
		}
		parameter_values.add(wv_rep_flag_vec);
		
		// inversion type flag
		Vector inv_type_vec = new Vector(2);
		inv_type_vec.add("Inversion Type Flag");
		if (buffer[66] == -32768) {
			inv_type_vec.add("not available");
		} else {
			if (buffer[66] == 0) {
				inv_type_vec.add("None");
			} else if (buffer[66] == 1) {
				inv_type_vec.add("Surface Inversion");
			} else if (buffer[66] == 2) {
				inv_type_vec.add("Inversion Aloft Only");
			}
		}
		parameter_values.add(inv_type_vec);
		
		// constant dewpoint depression flag
		Vector cons_dwpt_depression_flag_vec = new Vector(2);
		cons_dwpt_depression_flag_vec.add("Constant Dewpoint Depression Flag");
		if (buffer[67] == -32768) {
			cons_dwpt_depression_flag_vec.add("not available");
		} else {
			if (buffer[67] == 0) {
				cons_dwpt_depression_flag_vec.add("0 - None");
			} else if (buffer[67] == 1) {
				cons_dwpt_depression_flag_vec.add("1 - All dwpt depressions"
						+ " within 5 degrees");
			} else if (buffer[67] == 2) {
				cons_dwpt_depression_flag_vec.add("2 - All dwpt depressions"
						+ " within 2.5 degrees");
			} else if (buffer[67] == 3) {
				cons_dwpt_depression_flag_vec.add("3 - All dwpt depressions"
						+ " within 1 degree");
			}
		}
		parameter_values.add(cons_dwpt_depression_flag_vec);
		
		// duplicate raob flag
		Vector dup_raob_flag_vec = new Vector(2);
		dup_raob_flag_vec.add("Duplicate Raob Flag");
		if (buffer[68] == -32768) {
			dup_raob_flag_vec.add("not available");
		} else {
			if (buffer[68] == 0) {
				dup_raob_flag_vec.add("0 - Not Duplicate");
			} else if (buffer[68] == 1) {
				dup_raob_flag_vec.add("1 - Accepted Duplicate");
			} else if (buffer[68] == 2) {
				dup_raob_flag_vec.add("2 - Rejected Duplicate");
			}
		}
		parameter_values.add(dup_raob_flag_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// reported tropopause pressure
		Vector rep_trop_pressure_vec = new Vector(2);
		rep_trop_pressure_vec.add("Reported Tropopause Pressure");
		if (buffer[152] == -32768) {
			rep_trop_pressure_vec.add("not available");
		} else {
			// Word 152 is shown unscaled, while the calculated pressures below are in tenths.
			rep_trop_pressure_vec.add(EdgeUtils.twoDigits(buffer[152] / 1.0f)
					+ " mb");
		}
		parameter_values.add(rep_trop_pressure_vec);
		
		// calculated tropopause pressure
		Vector calc_trop_pressure_vec = new Vector(2);
		calc_trop_pressure_vec.add("Calculated Tropopause Pressures");
		String trop_pressure_text = "";
		// Shows five calculated tropopause pressures from words 2729 to 2733, joined by slashes,
		// with "na" for missing ones; 2500 followed by a missing word starts "250.0 mb / na".
		for (int i = 0; i < 5; i++) {
			if (i != 0) {
				trop_pressure_text += " / ";
			}
			if (buffer[2729 + i] == -32768) {
				trop_pressure_text += "na";
			} else {
				trop_pressure_text += EdgeUtils
						.oneDigit(buffer[2729 + i] / 10.0f)
						+ " mb";
			}
		}
		calc_trop_pressure_vec.add(trop_pressure_text);
		parameter_values.add(calc_trop_pressure_vec);
		
		// deflection points
		Vector deflection_values_vec = new Vector(2);
		deflection_values_vec.add("Deflection Point Pressures");
		String deflection_text = "";
		// Deflection pressures use the same format, from words 2699 to 2703.
		for (int i = 0; i < 5; i++) {
			if (i != 0) {
				deflection_text += " / ";
			}
			if (buffer[2699 + i] == -32768) {
				deflection_text += "na";
			} else {
				deflection_text += EdgeUtils
						.oneDigit(buffer[2699 + i] / 10.0f)
						+ " mb";
			}
		}
		deflection_values_vec.add(deflection_text);
		parameter_values.add(deflection_values_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// surface pressure
		Vector surface_pressure_vec = new Vector(2);
		surface_pressure_vec.add("Surface Pressure");
		if (buffer[153] == -32768) {
			surface_pressure_vec.add("not available");
		} else {
			surface_pressure_vec.add(EdgeUtils.oneDigit(buffer[153] / 1.0f)
					+ " mb");
		}
		parameter_values.add(surface_pressure_vec);
		
		// surface temperature
		Vector surface_temp_val_vec = new Vector(2);
		surface_temp_val_vec.add("Surface Temperature");
		if (buffer[154] == -32768) {
			surface_temp_val_vec.add("not available");
		} else {
			// The surface temperature and dewpoint in words 154 and 156 use the scale of 64, like
			// the profile temperatures.
			surface_temp_val_vec.add(EdgeUtils
					.twoDigits(buffer[154] / 64.0f) + " deg K");
		}
		parameter_values.add(surface_temp_val_vec);
		
		// surface water vapor value
		Vector surface_wv_vec = new Vector(2);
		surface_wv_vec.add("Surface Water Vapor");
		if (buffer[155] == -32768) {
			surface_wv_vec.add("not available");
		} else {
			// The moisture words 155, 157 and 158 are log-scaled like the profile mixing ratios
			// and shown with four digits.
			surface_wv_vec.add(EdgeUtils.fourDigits((float)Math.exp(buffer[155] / 1024.0)) + " g/kg");
		}
		parameter_values.add(surface_wv_vec);
		
		// surface dewpoint
		Vector surface_dwpt_vec = new Vector(2);
		surface_dwpt_vec.add("Surface Dewpoint Temp");
		if (buffer[156] == -32768) {
			surface_dwpt_vec.add("not available");
		} else {
			surface_dwpt_vec.add(EdgeUtils
					.twoDigits(buffer[156] / 64.0f) + " deg K");
		}
		parameter_values.add(surface_dwpt_vec);
		
		// WV at lowest level
		Vector lowest_wv_vec = new Vector(2);
		lowest_wv_vec.add("WVapor At Lowest Level");
		if (buffer[157] == -32768) {
			lowest_wv_vec.add("not available");
		} else {
			lowest_wv_vec.add(EdgeUtils.fourDigits((float)Math.exp(buffer[157] / 1024.0))
					+ " g/kg");
		}
		parameter_values.add(lowest_wv_vec);
		
		// WV at highest level
		Vector highest_wv_vec = new Vector(2);
		highest_wv_vec.add("WVapor At Highest Level");
		if (buffer[158] == -32768) {
			highest_wv_vec.add("not available");
		} else {
			highest_wv_vec.add(EdgeUtils
					.fourDigits((float)Math.exp(buffer[158] / 1024.0))
					+ " g/kg");
		}
		parameter_values.add(highest_wv_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add(" ");
		inner_vec.add(" ");
		parameter_values.add(inner_vec);
		
		// reported layer precip water
		Vector rep_precip_vec = new Vector(2);
		rep_precip_vec.add("Reported Layer Precip Water");
		String reported_precip_value = "";
		if (buffer[159] == -32768) {
			reported_precip_value += "not available / ";
		} else {
			// Words 159 to 161, each in hundredths of a millimetre, are joined by slashes, and
			// each missing word is reported separately.
			reported_precip_value += EdgeUtils
					.twoDigits(buffer[159] / 100.0f)
					+ " mm  / ";
		}
		if (buffer[160] == -32768) {
			reported_precip_value += "not available / ";
		} else {
			reported_precip_value += EdgeUtils
					.twoDigits(buffer[160] / 100.0f)
					+ " mm  / ";
		}
		if (buffer[161] == -32768) {
			reported_precip_value += "not available";
		} else {
			reported_precip_value += EdgeUtils
					.twoDigits(buffer[161] / 100.0f)
					+ " mm";
		}
		rep_precip_vec.add(reported_precip_value);
		parameter_values.add(rep_precip_vec);
		
		// total precip water
		Vector tot_precip_vec = new Vector(2);
		tot_precip_vec.add("Total Precip Water");
		if (buffer[162] == -32768) {
			tot_precip_vec.add("not available");
		} else {
			// Word 162 in hundredths of a millimetre, the same word getTPW reads.
			tot_precip_vec.add(EdgeUtils
					.twoDigits(buffer[162] / 100.0f) + " mm");
		}
		parameter_values.add(tot_precip_vec);
		
		// extrapolated layer precip water
		Vector extra_precip_vec = new Vector(2);
		extra_precip_vec.add("Extrapolated Layer Precip Water");
		// Level 1 comes from word 163 and is printed directly. The loop below adds levels 2 to 18
		// from words 164 to 180 as extra rows with a blank label cell.
		extra_precip_vec.add("Level 1  -  "
				+ EdgeUtils
						.twoDigits(buffer[163] / 100.0f)
				+ " mm");
		parameter_values.add(extra_precip_vec);
		
		for (int i = 1; i < 18; i++) {
			inner_vec = new Vector();
			inner_vec.add(" ");
			String prefix = "Level " + (i + 1) + "  -  ";
			String layer_water_vec_text = "";
			if (buffer[163 + i] == -32768) {
				layer_water_vec_text = prefix + "not available";
			} else {
				layer_water_vec_text = prefix
						+ EdgeUtils
								.twoDigits(buffer[163
										+ i] / 100.0f) + " mm";
			}
			inner_vec.add(layer_water_vec_text);
			parameter_values.add(inner_vec);
		}
		
		// build table
		JTable parameter_table = new JTable(parameter_values, column_names);
		parameter_table.setShowHorizontalLines(false);
		parameter_table.setShowVerticalLines(false);
		parameter_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		EdgeUtils.adjustTableColumnPreferredWidths(parameter_table, 10);
		
		JPanel results_panel = new JPanel();
		results_panel.setBackground(Color.white);
		results_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		results_panel.add(parameter_table);
		
		master_vec.add(results_panel);
		
		return master_vec;
	}
	
	
	
	
	/**
	 * Merges standard and significant levels into one 21-column table ordered by pressure, with
	 * standard rows coloured red through RedCellRenderer.
	 */
	public Vector buildStandardAndSigLevelTable() {
		Vector panel_data = new Vector();
		
		panel_data.add(new JLabel(" "));
		panel_data.add(new JLabel("<html><font size=+1><bold>Standard (red) "
				+ "and Significant (white) Level Data</bold></font></html>"));
		
		Vector column_headers = new Vector();
		column_headers.add("Level");
		column_headers.add("Pressure");
		column_headers.add("Obs Temp");
		column_headers.add("Radcor\nTemp");
		column_headers.add("Fcst Temp");
		column_headers.add("Obs Dwpt");
		column_headers.add("Radcor\nDwpt");
		column_headers.add("Fcst WVMR");
		column_headers.add("Drift\nTime");
		column_headers.add("Drift\nLat");
		column_headers.add("Drift\nLon");
		column_headers.add("Drift\nDistance");
		column_headers.add("Geop\nHeight");
		column_headers.add("Wind Dir");
		column_headers.add("Wind\nSpeed");
		column_headers.add("Pressure\nFlag");
		column_headers.add("Temp\nFlag");
		column_headers.add("RH\nFlag");
		column_headers.add("Height\nFlag");
		column_headers.add("Wind\nFlag");
		column_headers.add("Missing\nFlag");
		
		// table contents
		Vector raob_prof_info = new Vector();
		
		float[][] category1_data = getCategory1Data();
		
		// determine number of standard levels
		int num_std_level = 0;
		float[] std_levels = new float[18];
		// category1_data row of each used standard level
		int[] std_rows = new int[18];
		
		PressureLevels pl_temp = new PressureLevels();
		
		// only levels with a drift time are used
		for (int i = 0; i < 18; i++) {
			// A standard level enters the table only when its drift time is present. std_rows
			// records its category 1 row so the merged index can find that row later.
			if (category1_data[i][6] != -999.99f) {
				std_levels[num_std_level] = pl_temp
						.getStdPressure(i + 1);
				std_rows[num_std_level] = i;
				num_std_level++;
			}
		}
		
		float[] sig_level_data = new float[100];
		int num_good_sig_levels = 0;
		
		float[][] category2_data = getCategory2Data();
		int number_of_sig_levels = getNumSigLevels();
		// Every significant slot up to the word 536 count is copied, but only those with a
		// pressure are counted; the merge then reads the first num_good_sig_levels slots.
		for (int i = 0; i < number_of_sig_levels; i++) {
			sig_level_data[i] = category2_data[i][0];
			
			if (category2_data[i][0] != -999.99f) {
				num_good_sig_levels++;
			}
		}
		
		// merged level indices - standard levels are stored as negative values
		int[] sorted_data = new int[118];
		
		// now use a merge-sort like algorithm to build the sorted list of
		// standard and significant levels
		int a = 0;
		int b = 0;
		
		// n will eventually be the total number of merged levels
		int n = 0;
		// Same descending-pressure merge as getDriftPositions, with ties going to the significant
		// level. Standard entries are stored as negative numbers so one int array can hold both
		// kinds.
		for (int i = 0; i < (num_std_level + num_good_sig_levels); i++) {
			boolean get_std_point = false;
			// if current 'a' point is available
			if (a < num_std_level) {
				// if current 'b' point is available
				if (b < num_good_sig_levels) {
					// if current 'a' value has larger pressure than current 'b',
					// use current 'a'
					if (std_levels[a] > sig_level_data[b]) {
						get_std_point = true;
					}
				} else {
					// else there is no more 'b' points, so use 'a'
					get_std_point = true;
				}
			}
			// if we use a standard point...
			if (get_std_point == true) {
				// Standard row r is stored as -(r+1) so it cannot collide with significant index
				// 0: standard 0 becomes -1 and standard 2 becomes -3. The decoding below reverses
				// this.
				sorted_data[i] = -1 * (std_rows[a] + 1);
				a++;
			} else {
				sorted_data[i] = b;
				
				b++;
			}
			n++;
		}
		
		// determine which levels are std and which are sig
		boolean[] display_red_text = new boolean[n];
		// the j counter is the row index in the table
		int j = -1;
		
		// we get the merged levels in descending order, but we want them
		// in ascending order - so go through the merged values backwards
		for (int k = n - 1; k >= 0; k--) {
			
			j++;
			
			Vector inner_vec = new Vector();
			
			boolean is_standard = false;
			int sorted_index = sorted_data[k];
			
			// Reverses the negative encoding, so -3 becomes standard row 2.
			if (sorted_data[k] < 0) {
				is_standard = true;
				sorted_index = (-1 * sorted_data[k]) - 1;
			}
			
			if (is_standard) {
				// Table row j is marked so that the renderer colours it red.
				display_red_text[j] = true;
				
				// level number
				inner_vec.add(sorted_index + 1 + "");
				// pressure at this level
				inner_vec.add(EdgeUtils
						.oneDigit(pl_temp.getStdPressure(sorted_index + 1))
						+ "");
				
				// Category 1 columns 0 to 4 fill the five temperature and dewpoint cells, with one
				// decimal.
				for (int l = 0; l <= 4; l++) {
					// temperature and dewpoint values
					if (category1_data[sorted_index][l] != -999.99f) {
						inner_vec.add(EdgeUtils
								.oneDigit(category1_data[sorted_index][l])
								+ "");
					} else {
						inner_vec.add(" ");
					}
				}
				
				// forecast moisture value (stored as water vapor mixing ratio)
				if (category1_data[sorted_index][5] != -999.99f) {
					inner_vec.add(EdgeUtils.fourDigits(category1_data[sorted_index][5])
							+ "");
				} else {
					inner_vec.add(" ");
				}
				
				// drift time
				if (category1_data[sorted_index][6] != -999.99f) {
					inner_vec.add(EdgeUtils
							.oneDigit(category1_data[sorted_index][6])
							+ "");
				} else {
					inner_vec.add(" ");
				}
				
				// drift latitude and longitude
				for (int m = 7; m <= 8; m++) {
					if (category1_data[sorted_index][m] != -999.99f) {
						inner_vec.add(EdgeUtils
								.twoDigits(category1_data[sorted_index][m])
								+ "");
					} else {
						inner_vec.add(" ");
					}
				}
				
				// The distance from the station position to the drift position is computed first
				// but shown only when both drift coordinates are present.
				float instrument_drift_distance = EdgeUtils.calculateDistance(
						getLatitude(), getLongitude(),
						category1_data[sorted_index][7],
						category1_data[sorted_index][8]);
				if ((category1_data[sorted_index][7] == -999.99f)
						|| (category1_data[sorted_index][8] == -999.99f)) {
					inner_vec.add(" ");
				} else {
					inner_vec.add(EdgeUtils
							.oneDigit(instrument_drift_distance)
							+ "");
				}
				
				// geopotential height, wind direction and wind speed
				for (int m = 9; m <= 11; m++) {
					if (category1_data[sorted_index][m] != -999.99f) {
						inner_vec.add(EdgeUtils
								.twoDigits(category1_data[sorted_index][m])
								+ "");
					} else {
						inner_vec.add(" ");
					}
				}
				
				// empty cell
				inner_vec.add(" ");
				// flag values
				for (int l = 12; l <= 16; l++) {
					// Together with the blank cell under Pressure Flag, these five flags bring
					// standard rows to 21 cells, because category 1 has five flags and category 2
					// has six.
					if (category1_data[sorted_index][l] != -999.99f) {
						inner_vec.add(((int) category1_data[sorted_index][l]) + "");
					} else {
						inner_vec.add(" ");
					}
				}
			} else {
				display_red_text[j] = false;
				
				// level number
				inner_vec.add(sorted_index + 1 + "");
				// pressure at this level
				inner_vec.add(EdgeUtils
						.oneDigit(sig_level_data[sorted_index])
						+ "");
				
				// Significant rows show temperatures and dewpoints with two decimals, while
				// standard rows use one.
				for (int l = 1; l <= 5; l++) {
					// temperature and dewpoint values
					if (category2_data[sorted_index][l] != -999.99f) {
						inner_vec.add(EdgeUtils
								.twoDigits(category2_data[sorted_index][l])
								+ "");
					} else {
						inner_vec.add(" ");
					}
				}
				
				// forecast moisture value (stored as water vapor mixing ratio)
				if (category2_data[sorted_index][6] != -999.99f) {
					inner_vec.add(EdgeUtils.fourDigits(category2_data[sorted_index][6])
							+ "");
				} else {
					inner_vec.add(" ");
				}
				
				// drift time
				if (category2_data[sorted_index][7] != -999.99f) {
					// The drift time of a significant row is cut to an integer, while standard
					// rows show one decimal.
					inner_vec.add(((int) category2_data[sorted_index][7]) + "");
				} else {
					inner_vec.add(" ");
				}
				
				// drift latitude and longitude
				for (int m = 8; m <= 9; m++) {
					if (category2_data[sorted_index][m] != -999.99f) {
						inner_vec.add(EdgeUtils
								.twoDigits(category2_data[sorted_index][m])
								+ "");
					} else {
						inner_vec.add(" ");
					}
				}
				
				float instrument_drift_distance = EdgeUtils.calculateDistance(
						getLatitude(), getLongitude(),
						category2_data[sorted_index][8],
						category2_data[sorted_index][9]);
				
				if ((category2_data[sorted_index][8] == -999.99f)
						|| (category2_data[sorted_index][9] == -999.99f)) {
					inner_vec.add(" ");
				} else {
					inner_vec.add(EdgeUtils
							.oneDigit(instrument_drift_distance)
							+ "");
				}
				
				// geopotential height, wind direction and wind speed
				for (int m = 10; m <= 12; m++) {
					if (category2_data[sorted_index][m] != -999.99f) {
						inner_vec.add(EdgeUtils
								.twoDigits(category2_data[sorted_index][m])
								+ "");
					} else {
						inner_vec.add(" ");
					}
				}
				
				// flag values
				for (int l = 13; l <= 18; l++) {
					// Six flags fill the last six columns, Pressure Flag through Missing Flag.
					if (category2_data[sorted_index][l] != -999.99f) {
						inner_vec.add(((int) category2_data[sorted_index][l]) + "");
					} else {
						inner_vec.add(" ");
					}
				}
			}
			
			// add next index to values vector
			raob_prof_info.add(inner_vec);
		}
		
		// build table
		JTable parameter_table = new JTable(raob_prof_info, column_headers);
		
		// Rows are coloured by index, so display_red_text must follow the same order as
		// raob_prof_info.
		RedCellRenderer my_renderer = new RedCellRenderer();
		for (int k = 0; k < display_red_text.length; k++) {
			if (display_red_text[k] == true) {
				my_renderer.setRowToColor(k);
			}
		}
		// Installed as the default renderer for Object, which is the class of every cell in this
		// table.
		parameter_table.setDefaultRenderer(Object.class, my_renderer);
		
		parameter_table.setShowHorizontalLines(true);
		parameter_table.setShowVerticalLines(true);
		parameter_table.setGridColor(Color.gray);
		parameter_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		// multi-line headers
		MultiLineHeaderRenderer header_renderer = new MultiLineHeaderRenderer();
		Enumeration enumeration = parameter_table.getColumnModel()
				.getColumns();
		while (enumeration.hasMoreElements()) {
			((TableColumn) enumeration.nextElement())
					.setHeaderRenderer(header_renderer);
		}
		
		EdgeUtils.adjustTableColumnPreferredWidths(parameter_table, 5);
		
		// build a panel
		JPanel table_panel = new JPanel();
		table_panel.setBackground(Color.white);
		table_panel.setLayout(new BorderLayout());
		
		// add table and table header
		table_panel.add(parameter_table.getTableHeader(), BorderLayout.PAGE_START);
		// The header is added to the panel by hand because the table is not inside a JScrollPane,
		// which would otherwise place it.
		table_panel.add(parameter_table, BorderLayout.CENTER);
		
		// Raob sondes values
		JPanel raob_table_panel = new JPanel();
		raob_table_panel.setBackground(Color.white);
		raob_table_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		raob_table_panel.add(table_panel);
		
		panel_data.add(raob_table_panel);
		
		return panel_data;
	}
	
	
	
	
	
	
	/**
	 * Returns a title, a two-column summary table, a spacer, and a 26-row table of analysis and
	 * forecast values by pressure level.
	 */
	public Vector buildForecastAnalysisPanel() {
		Vector panel_data = new Vector();
		
		panel_data.add(new JLabel(" "));
		panel_data.add(new JLabel(
				"<html><font size=+1><bold>Forecast and Analysis Data</bold></font></html>"));
		
		// set up columns
		Vector column_names = new Vector();
		column_names.add("");
		column_names.add("");
		
		Vector parameter_values = new Vector();
		
		// analysis time
		short year = buffer[2759];
		short month_day = buffer[2760];
		// Word 2760 packs month and day as mmdd, so 715 gives month 7 and day 15. The string is
		// built even when words are missing, but it is shown only if the year, the date and the
		// hour are all present.
		int month = month_day / 100;
		int day = month_day % 100;
		
		short hour = buffer[2761];
		
		String analysis_day = month + "/";
		if (day < 10)
			analysis_day += "0";
		analysis_day = analysis_day + day + "/" + year + "  " + hour + " Z";
		
		Vector analysis_time_vec = new Vector(2);
		analysis_time_vec.add("Analysis Time");
		if ((year == -32768) || (month_day == -32768)
				|| (hour == -32768)) {
			analysis_time_vec.add("not available");
		} else {
			analysis_time_vec.add(analysis_day);
		}
		parameter_values.add(analysis_time_vec);
		
		// distance between sonde release site and analysis grid point
		Vector distance_vec = new Vector(2);
		distance_vec.add("Distance from RAOBA to grid point");
		if (buffer[2762] == -32768) {
			distance_vec.add("not available");
		} else {
			float distance_value = buffer[2762];
			// Word 2762 is in tenths of a kilometre, so 125 gives 12.5 km.
			distance_value /= 10.0f;
			distance_vec.add(distance_value + " km");
		}
		parameter_values.add(distance_vec);
		
		// fill in empty row
		Vector inner_vec = new Vector();
		inner_vec.add("");
		inner_vec.add("");
		parameter_values.add(inner_vec);
		
		// tropopause pressure
		Vector tropopause_pressure_vec = new Vector();
		tropopause_pressure_vec.add("Tropopause Pressure");
		if (buffer[2897] == -32768) {
			tropopause_pressure_vec.add("not available");
		} else {
			// Tropopause values: pressure in tenths of a millibar, temperature in tenths of a
			// degree Celsius shifted to Kelvin, winds in hundredths of m/s, height divided by 100
			// and shown in dm.
			tropopause_pressure_vec.add(buffer[2897] / 10.0f + " mb");
		}
		parameter_values.add(tropopause_pressure_vec);
		
		// tropopause temperature
		Vector tropopause_temperature_vec = new Vector();
		tropopause_temperature_vec.add("Tropopause Temperature");
		if (buffer[2791] == -32768) {
			tropopause_temperature_vec.add("not available");
		} else {
			tropopause_temperature_vec.add((buffer[2791] / 10.0f + 273.15f)
					+ " deg K");
		}
		parameter_values.add(tropopause_temperature_vec);
		
		// tropopause wind U
		Vector tropopause_wind_u_vec = new Vector();
		tropopause_wind_u_vec.add("Tropopause U-component Wind");
		if (buffer[2840] == -32768) {
			tropopause_wind_u_vec.add("not available");
		} else {
			tropopause_wind_u_vec.add(buffer[2840] / 100.0f + " m/s");
		}
		parameter_values.add(tropopause_wind_u_vec);
		
		// tropopause wind v
		Vector tropopause_wind_v_vec = new Vector();
		tropopause_wind_v_vec.add("Tropopause V-component Wind");
		if (buffer[2867] == -32768) {
			tropopause_wind_v_vec.add("not available");
		} else {
			tropopause_wind_v_vec.add(buffer[2867] / 100.0f + " m/s");
		}
		parameter_values.add(tropopause_wind_v_vec);
		
		// tropopause geopotential height
		Vector trop_geop_vec = new Vector();
		trop_geop_vec.add("Tropopause Geopotential Height");
		if (buffer[2895] == -32768) {
			trop_geop_vec.add("not available");
		} else {
			trop_geop_vec.add(buffer[2895] / 100.0f + " dm");
		}
		parameter_values.add(trop_geop_vec);
		
		// fill in empty row
		inner_vec = new Vector();
		inner_vec.add("");
		inner_vec.add("");
		parameter_values.add(inner_vec);
		
		// surface pressure
		Vector surface_pres_vec = new Vector();
		surface_pres_vec.add("Surface Pressure");
		if (buffer[2896] == -32768) {
			surface_pres_vec.add("not available");
		} else {
			// The surface and sea-level pressures are in tenths of a millibar. The temperatures
			// below use the same step from Celsius tenths to Kelvin as the tropopause temperature.
			surface_pres_vec.add(buffer[2896] / 10.0f + " mb");
		}
		parameter_values.add(surface_pres_vec);
		
		// sea level pressure
		Vector sea_level_vec = new Vector();
		sea_level_vec.add("Mean Sea Level");
		if (buffer[2898] == -32768) {
			sea_level_vec.add("not available");
		} else {
			sea_level_vec.add(buffer[2898] / 10.0f + " mb");
		}
		parameter_values.add(sea_level_vec);
		
		// surface temperature
		Vector forecast_surface_temp_vec = new Vector();
		forecast_surface_temp_vec.add("Surface Temperature");
		if (buffer[2790] == -32768) {
			forecast_surface_temp_vec.add("not available");
		} else {
			forecast_surface_temp_vec
					.add((buffer[2790] / 10.0f + 273.15f)
							+ " deg K");
		}
		parameter_values.add(forecast_surface_temp_vec);
		
		// temperature 2 m above ground
		inner_vec = new Vector();
		inner_vec.add("Temperature (2 m above ground)");
		if (buffer[2789] == -32768) {
			inner_vec.add("not available");
		} else {
			inner_vec
					.add((buffer[2789] / 10.0f + 273.15f)
							+ " deg K");
		}
		parameter_values.add(inner_vec);
		
		// relative humidity 2 m above ground
		inner_vec = new Vector();
		inner_vec.add("Relative Humidity (2 m above ground)");
		if (buffer[2813] == -32768) {
			inner_vec.add("not available");
		} else {
			// Word 2813 is in tenths of a percent, so 655 gives 65.5 %.
			inner_vec.add((buffer[2813] / 10.0f) + " %");
		}
		parameter_values.add(inner_vec);
		
		// surface geopotential height
		Vector forecast_gheight_vec = new Vector();
		forecast_gheight_vec.add("Surface Geopotential Height");
		if (buffer[2894] == -32768) {
			forecast_gheight_vec.add("not available");
		} else {
			forecast_gheight_vec.add((buffer[2894] / 100.0f)
					+ " dm");
		}
		parameter_values.add(forecast_gheight_vec);
		
		// surface ice cover
		inner_vec = new Vector();
		inner_vec.add("Surface Ice Cover");
		if (buffer[2899] == -32768) {
			inner_vec.add("not available");
		} else {
			// Ice and land cover are in hundredths and are shown as plain fractions, so 50 gives
			// 0.5.
			inner_vec.add((buffer[2899] / 100.0f) + "");
		}
		parameter_values.add(inner_vec);
		
		// surface land cover
		inner_vec = new Vector();
		inner_vec.add("Surface Land Cover");
		if (buffer[2900] == -32768) {
			inner_vec.add("not available");
		} else {
			inner_vec.add((buffer[2900] / 100.0f) + "");
		}
		parameter_values.add(inner_vec);
		
		// build table
		JTable parameter_table = new JTable(parameter_values, column_names);
		parameter_table.setShowHorizontalLines(false);
		parameter_table.setShowVerticalLines(false);
		parameter_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		EdgeUtils.adjustTableColumnPreferredWidths(parameter_table, 10);
		
		JPanel results_panel = new JPanel();
		results_panel.setBackground(Color.white);
		results_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		results_panel.add(parameter_table);
		
		panel_data.add(results_panel);
		
		// forecast analysis profile
		Vector fcst_analysis_column_headers = new Vector();
		fcst_analysis_column_headers.add("Pressure");
		fcst_analysis_column_headers.add("Analysis\nTemperature");
		fcst_analysis_column_headers.add("Standard Level\nForecast Temp");
		fcst_analysis_column_headers.add("Relative\nHumidity");
		fcst_analysis_column_headers.add("Wind U");
		fcst_analysis_column_headers.add("Wind V");
		fcst_analysis_column_headers.add("Geop Height");
		
		Vector fcst_analysis_vector = new Vector();
		
		float[] analysis_pressure_levels = getAnalysisPressures();
		float[] standard_fcst_temperatures = getStandardForecastTemperatures();
		PressureLevels pl_temp2 = new PressureLevels();
		float[] standard_pressure_values = pl_temp2.getStdPressures();
		
		// Rows follow getAnalysisPressures from 10 to 1000 mb. Each data column reads its block of
		// words backwards, at an offset of -i.
		for (int i = 0; i < 26; i++) {
			inner_vec = new Vector(7);
			
			inner_vec.add(EdgeUtils.oneDigit(analysis_pressure_levels[i]) + "");
			
			// analysis temperature
			String analysis_temperature = "";
			// Words 2788 down to 2763 follow the order used by getAnalysisTemperatures but are
			// shown in Celsius, not Kelvin.
			if (buffer[2788 - i] != -32768) {
				analysis_temperature = EdgeUtils
						.oneDigit(buffer[2788 - i] / 10.0f)
						+ "";
			}
			inner_vec.add(analysis_temperature);
			
			// forecast temperature for analysis pressure values
			String forecast_temperature = "";
			int index = -999;
			// find the matching standard level pressure, since not every
			// analysis level has a standard level forecast
			for (int j = 0; j < standard_pressure_values.length; j++) {
				if (standard_pressure_values[j] == analysis_pressure_levels[i]) {
					index = j;
				}
			}
			if (index != -999) {
				forecast_temperature = EdgeUtils
						.oneDigit(standard_fcst_temperatures[index] - 273.15f)
						+ "";
			}
			inner_vec.add(forecast_temperature);
			
			// fcst rh
			String fcst_rh = "";
			// Humidity exists only for rows 5 to 25 (100 to 1000 mb). Row 5 reads word 2812 and
			// row 25 word 2792, the same words getAnalysisWaterVapors uses.
			if ((i > 4) && (buffer[2817 - i] != -32768)) {
				fcst_rh = EdgeUtils.twoDigits(buffer[2817 - i]
						/ 100.0f)
						+ "";
			}
			inner_vec.add(fcst_rh);
			
			// fcst u
			String fcst_u = "";
			// U winds come from words 2839 down to 2814 and V winds from 2866 down to 2841, both
			// in hundredths of m/s.
			if (buffer[2839 - i] != -32768) {
				fcst_u = EdgeUtils
						.twoDigits(buffer[2839 - i] / 100.0f) + "";
			}
			inner_vec.add(fcst_u);
			
			// fcst v
			String fcst_v = "";
			if (buffer[2866 - i] != -32768) {
				fcst_v = EdgeUtils
						.twoDigits(buffer[2866 - i] / 100.0f) + "";
			}
			inner_vec.add(fcst_v);
			
			// fcst geop height
			String fcst_geop_height = "";
			// Heights exist for rows 5 to 25 only, from words 2888 down to 2868, in tenths.
			if ((i > 4) && (buffer[2893 - i] != -32768)) {
				fcst_geop_height = EdgeUtils.oneDigit(buffer[2893
						- i] / 10.0f)
						+ "";
			}
			inner_vec.add(fcst_geop_height);
			
			// add data row
			fcst_analysis_vector.add(inner_vec);
		}
		
		// fill in empty row
		panel_data.add(new JLabel(" "));
		
		JTable fcst_analysis_table = new JTable(fcst_analysis_vector,
				fcst_analysis_column_headers);
		
		fcst_analysis_table.setShowHorizontalLines(true);
		fcst_analysis_table.setShowVerticalLines(true);
		fcst_analysis_table.setGridColor(Color.gray);
		fcst_analysis_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		// multi-line headers
		MultiLineHeaderRenderer header_renderer2 = new MultiLineHeaderRenderer();
		Enumeration enumeration2 = fcst_analysis_table.getColumnModel()
				.getColumns();
		while (enumeration2.hasMoreElements()) {
			((TableColumn) enumeration2.nextElement())
					.setHeaderRenderer(header_renderer2);
		}
		EdgeUtils.adjustTableColumnPreferredWidths(
				fcst_analysis_table, 5);
		
		// build a panel
		JPanel table_panel2 = new JPanel();
		table_panel2.setBackground(Color.white);
		table_panel2.setLayout(new BorderLayout());
		
		// add table and table header
		table_panel2.add(fcst_analysis_table.getTableHeader(),
				BorderLayout.PAGE_START);
		// The header is placed next to the table by hand for the same reason as in the level
		// table: there is no scroll pane.
		table_panel2.add(fcst_analysis_table, BorderLayout.CENTER);
		
		JPanel raob_table_panel2 = new JPanel();
		raob_table_panel2.setBackground(Color.white);
		raob_table_panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		raob_table_panel2.add(table_panel2);
		panel_data.add(raob_table_panel2);
		
		return panel_data;
	}

}
