/*
 * Reads a statistics set from a byte array or a file as a sequence of big-endian ints, then
 * presents its header as display strings and its data groups through index-based accessors. Both
 * constructors wrap the source in a DataInputStream and hand it to readStatSet. That method
 * consumes a fixed-layout header and then builds each VstatDataGroup from the same stream in turn,
 * so every group depends on the bytes before it having been consumed exactly.
 * number_of_data_groups is the shared bound for every loop over data_groups, and it is lowered
 * when a group fails to read.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

public class VstatStatSet {

	/**
	 * Only the first number_of_data_groups entries are usable. Indexed accessors expect an index
	 * below getNumberOfDataTypes().
	 */
	private VstatDataGroup data_groups[];

	/**
	 * Stays 0 when the block id is wrong or the header read throws, so the list methods then
	 * return empty arrays.
	 */
	private int number_of_data_groups;

	private int set_code;

	private String set_name;

	private int start_year;

	/**
	 * Encoded as month * 100 + day, so 715 means July 15.
	 */
	private int start_mmdd;

	private int end_year;

	private int end_mmdd;

	/**
	 * Degrees, decoded from fixed-point ints by dividing by 128: a raw 5760 becomes 45.0.
	 */
	private float top_lat;

	private float bottom_lat;

	private float left_lon;

	private float right_lon;

	/**
	 * -32768 in either time limit, or in distance_limit, means no limit.
	 */
	private int time_limit_before;

	private int time_limit_after;

	private int distance_limit;

	private int terrain;

	private int day_night;

	private int tarm_path;

	private int orbital_node;

	/**
	 * Becomes true only after the header and every group were read whole.
	 */
	private boolean contains_valid_data = false;

	private VstatGlobals vstat_globals = new VstatGlobals();

	/**
	 * An IOException here is only printed. The object keeps whatever readStatSet had set before
	 * the failure.
	 */
	public VstatStatSet( byte c[] ) {

		try {

			DataInputStream reader
			   = new DataInputStream( new ByteArrayInputStream( c ) );

			readStatSet( reader );

			reader.close();

		}

		catch ( IOException e ) {

			e.printStackTrace();

		}

	}

	public VstatStatSet( String filename ) {

		try {

			DataInputStream reader
			   = new DataInputStream( new FileInputStream( filename ) );

			readStatSet( reader );

			reader.close();

		}

		catch ( IOException e ) {

			e.printStackTrace();

		}

	}

	/**
	 * Header layout in ints: block id, block size (ignored), set code, 50 name chars, group count,
	 * 4 date fields, 4 position fields, 7 limit and flag fields, and 31 spares. That is 100 ints,
	 * or 400 bytes, before the first group.
	 */
	private void readStatSet( DataInputStream reader ) {

		try {

			int i;

			// read block id and skip block size

			int block_id = reader.readInt();
			reader.readInt();

			// On a wrong id nothing else is read, so all fields keep their defaults.
			if ( block_id != 83836984 ) {

				System.out.println( "Bad stat set block id: " + block_id );

			}

			else {

				// read set code

				set_code = reader.readInt();

				// read set name, stored as 50 ints

				set_name = "";

				// Each int is narrowed to a char, keeping its low 16 bits. Zero chars are dropped
				// wherever they occur, not just as trailing padding.
				for ( i = 0; i < 50; i++ ) {

					int iCharacter = reader.readInt();

					char cCharacter = (char) iCharacter;

					if ( cCharacter != 0 ) {

						set_name = set_name + cCharacter;

					}

				}

				// read the number of data groups

				number_of_data_groups = reader.readInt();

				// read the time fields

				start_year = reader.readInt();
				start_mmdd = reader.readInt();
				end_year = reader.readInt();
				end_mmdd = reader.readInt();

				// read the location fields

				top_lat = reader.readInt() / (float) 128.0;
				bottom_lat = reader.readInt() / (float) 128.0;
				left_lon = reader.readInt() / (float) 128.0;
				right_lon = reader.readInt() / (float) 128.0;

				// read other fields

				time_limit_before = reader.readInt();

				time_limit_after = reader.readInt();

				distance_limit = reader.readInt();

				terrain = reader.readInt();

				day_night = reader.readInt();

				tarm_path = reader.readInt();

				orbital_node = reader.readInt();

				// read spare fields

				for ( i = 0; i < 31; i++ ) {

					// The spares must still be consumed so that the stream is positioned at the
					// first group.
					reader.readInt();

				}

				// initialize data group array

				data_groups = new VstatDataGroup[number_of_data_groups];

				for ( i = 0; i < number_of_data_groups; i++ ) {

					// Each group reads its own bytes from the shared stream, so the next group
					// starts where this one stopped.
					data_groups[i] = new VstatDataGroup( reader );

					// A group that could not be read whole ends the set: only the groups before
					// it are kept.
					if ( !data_groups[i].containsValidData() ) {

						number_of_data_groups = i;

						return;

					}

				}

				// This is set only after every group was read whole.
				contains_valid_data = true;

			}

		}

		catch ( Exception e ) {

			// Any exception, including EOFException from a truncated header, ends up here.
			System.out.println( "Stat Set:" );

			e.printStackTrace();

			// The header could not be read whole, so the set holds no groups.
			number_of_data_groups = 0;

		}

	}

	public String getSetDescription() {

		return set_name;

	}

	public int getNumberOfDataTypes() {

		return number_of_data_groups;

	}

	/**
	 * The loop does not stop at a match, so the last group with the code wins. Returns -32768 when
	 * no group matches.
	 */
	public int getDataGroupNumber( int code ) {

		int number = -32768;

		for ( int i = 0; i < number_of_data_groups; i++ ) {

			if ( code == data_groups[i].getDataGroupCode() ) {

				number = i;

			}

		}

		return number;

	}

	public String[] getDataGroupList() {

		String dataGroups[] = new String[number_of_data_groups];

		for ( int i = 0; i < number_of_data_groups; i++ ) {

			dataGroups[i] = data_groups[i].getDataGroupDescription();

		}

		return dataGroups;

	}

	// get all stat names in all data groups

	public String[] getStatNameList() {

		// Collects names from every group without duplicates, keeping first-seen order. The check
		// uses equals on a linear scan, so the cost grows with the square of the count.
		Vector allStats = new Vector();

		for ( int i = 0; i < number_of_data_groups; i++ ) {

			String stats[] = data_groups[i].getStatDescriptions();

			for ( int j = 0; j < stats.length; j++ ) {

				if ( !allStats.contains( stats[j] ) ) {

					allStats.add( stats[j] );

				}

			}

		}

		String allStatsArray[] = new String[allStats.size()];

		for ( int i = 0; i < allStats.size(); i++ ) {

			allStatsArray[i] = (String) allStats.elementAt( i );

		}

		return allStatsArray;

	}

	// return all stat names in a given group

	public String[] getStatNameList( int subgroup_offset ) {

		// subgroup_offset is used directly as a data group index.
		return data_groups[subgroup_offset].getStatDescriptions();

	}

	public int[] getStatCodes( int subgroup_offset ) {

		return data_groups[subgroup_offset].getStatCodes();

	}

	public String[] getSatelliteList() {

		// Same first-seen, duplicate-free merge as getStatNameList, here over satellite names.
		Vector allSats = new Vector();

		for ( int i = 0; i < number_of_data_groups; i++ ) {

			String sats[] = data_groups[i].getSatelliteNames();

			for ( int j = 0; j < sats.length; j++ ) {

				if ( !allSats.contains( sats[j] ) ) {

					allSats.add( sats[j] );

				}

			}

		}

		String allSatsArray[] = new String[allSats.size()];

		for ( int i = 0; i < allSats.size(); i++ ) {

			allSatsArray[i] = (String) allSats.elementAt( i );

		}

		return allSatsArray;

	}

	/**
	 * Merges the satellite groups of all data groups into one Vector of String arrays. A pair
	 * counts as a duplicate when its first two elements equal those of an array already kept, so
	 * the first occurrence stays.
	 */
	public Vector getSatelliteGroupList() {

		Vector matrix = new Vector();

		for ( int i = 0; i < number_of_data_groups; i++ ) {

			Vector satGroups = data_groups[i].getSatGroups();

			for ( int j = 0; j < satGroups.size(); j++ ) {

				String sats[] = (String[]) satGroups.elementAt( j );

				boolean contains = false;

				for ( int k = 0; k < matrix.size(); k++ ) {

					String oldSats[] = (String[]) matrix.elementAt( k );

					if ( oldSats[0].equals( sats[0] )
					   && oldSats[1].equals( sats[1] ) ) {

						contains = true;

					}

				}

				if ( !contains ) {

					matrix.add( sats );

				}

			}

		}

		return matrix;

	}

	public String getStartingDate() {

		String startingDate = "";

		// Integer division and remainder split the mmdd value: 1231 gives month 12, day 31, shown
		// as "December 31, " followed by the year.
		int month = start_mmdd / 100;

		int day = start_mmdd % 100;

		startingDate = getMonth( month ) + " " + day + ", " + start_year;

		return startingDate;

	}

	public String getEndingDate() {

		String endingDate = "";

		int month = end_mmdd / 100;

		int day = end_mmdd % 100;

		endingDate = getMonth( month ) + " " + day + ", " + end_year;

		return endingDate;

	}

	/**
	 * Any month outside 1 to 12 yields an empty string, so the date text then starts with a space.
	 */
	private String getMonth( int month ) {

		String monthString = "";

		if ( month == 1 ) {

			monthString = "January";

		}

		else if ( month == 2 ) {

			monthString = "February";

		}

		else if ( month == 3 ) {

			monthString = "March";

		}

		else if ( month == 4 ) {

			monthString = "April";

		}

		else if ( month == 5 ) {

			monthString = "May";

		}

		else if ( month == 6 ) {

			monthString = "June";

		}

		else if ( month == 7 ) {

			monthString = "July";

		}

		else if ( month == 8 ) {

			monthString = "August";

		}

		else if ( month == 9 ) {

			monthString = "September";

		}

		else if ( month == 10 ) {

			monthString = "October";

		}

		else if ( month == 11 ) {

			monthString = "November";

		}

		else if ( month == 12 ) {

			monthString = "December";

		}

		return monthString;

	}

	public String getTopLatitude() {

		String topLatitude = "";

		// The cast truncates toward zero and only values above 0 get "N". So 45.9 gives "45N",
		// -12.7 gives "12S", and anything from -0.99 to 0.99 gives "0S".
		int lat = (int) top_lat;

		if ( lat > 0 ) {

			topLatitude += lat + "N";

		}

		else {

			topLatitude += ( -1 * lat ) + "S";

		}

		return topLatitude;

	}

	public String getBottomLatitude() {

		String bottomLatitude = "";

		// Same truncation and sign rule as getTopLatitude.
		int lat = (int) bottom_lat;

		if ( lat > 0 ) {

			bottomLatitude += lat + "N";

		}

		else {

			bottomLatitude += ( -1 * lat ) + "S";

		}

		return bottomLatitude;

	}

	public String getLeftLongitude() {

		String leftLongitude = "";

		// Truncates like the latitudes. Zero and small negatives fall into the "W" branch, so 0.4
		// gives "0W".
		int lon = (int) left_lon;

		if ( lon > 0 ) {

			leftLongitude += lon + "E";

		}

		else {

			leftLongitude += ( -1 * lon ) + "W";

		}

		return leftLongitude;

	}

	public String getRightLongitude() {

		String rightLongitude = "";

		// Same truncation and sign rule as getLeftLongitude.
		int lon = (int) right_lon;

		if ( lon > 0 ) {

			rightLongitude += lon + "E";

		}

		else {

			rightLongitude += ( -1 * lon ) + "W";

		}

		return rightLongitude;

	}

	/**
	 * Codes not listed here give an empty string. The same holds for getDayNight, getTarmPath and
	 * getOrbitalNode.
	 */
	public String getTerrain() {

		String terrainString = "";

		if ( terrain == 0 ) {

			terrainString = "Sea";

		}

		else if ( terrain == 1 ) {

			terrainString = "Land";

		}

		else if ( terrain == 2 ) {

			terrainString = "Coast";

		}

		else if ( terrain == 10 ) {

			terrainString = "Ice";

		}

		else if ( terrain == 11 ) {

			terrainString = "Snow";

		}

		else if ( terrain == 20 ) {

			terrainString = "Sea/Ice";

		}

		else if ( terrain == 21 ) {

			terrainString = "Non-Sea";

		}

		else if ( terrain == 30 ) {

			terrainString = "All Terrain";

		}

		return terrainString;

	}

	public String getDayNight() {

		String dayNightString = "";

		if ( day_night == 0 ) {

			dayNightString = "Night";

		}

		else if ( day_night == 1 ) {

			dayNightString = "Day";

		}

		else if ( day_night == 2 ) {

			dayNightString = "Day & Night";

		}

		return dayNightString;

	}

	public String getTarmPath() {

		String tarmPathString = "";

		if ( tarm_path == 0 ) {

			tarmPathString = "Clear";

		}

		else if ( tarm_path == 1 ) {

			tarmPathString = "Cloudy";

		}

		else if ( tarm_path == 2 ) {

			tarmPathString = "NStar";

		}

		else if ( tarm_path == 3 ) {

			tarmPathString = "Clear/NStar";

		}

		else if ( tarm_path == 10 ) {

			tarmPathString = "Clear & Cloudy";

		}

		return tarmPathString;

	}

	// -32768 marks a missing limit

	public String getTimeLimit() {

		// Each side is shown independently. For example, before 3 and after -32768 give "Time: 3
		// hr / no limit".
		String timeLimitString = "No Time Limit";

		if ( time_limit_before != -32768 ) {

			if ( time_limit_after != -32768 ) {

				timeLimitString = "Time: " + time_limit_before + " hr / "
				   + time_limit_after + " hr";

			}

			else {

				timeLimitString = "Time: " + time_limit_before
				   + " hr / no limit";

			}

		}

		else if ( time_limit_after != -32768 ) {

			timeLimitString = "Time: no limit / " + time_limit_after + " hr";

		}

		return timeLimitString;

	}

	public String getDistanceLimit() {

		String distanceLimitString = "No Distance Limit";

		// Any value other than -32768 is shown in km, including 0 and negatives.
		if ( distance_limit != -32768 ) {

			distanceLimitString = "Distance: " + distance_limit + " km";

		}

		return distanceLimitString;

	}

	public String getOrbitalNode() {

		String orbitalNodeString = "";

		if ( orbital_node == 0 ) {

			orbitalNodeString = "Ascending";

		}

		else if ( orbital_node == 1 ) {

			orbitalNodeString = "Descending";

		}

		else if ( orbital_node == 10 ) {

			orbitalNodeString = "Ascend & Descend";

		}

		return orbitalNodeString;

	}

	// data group accessors

	public String getBaselineSystemDescription( int dataIndex ) {

		return data_groups[dataIndex].getBaselineSystemDescription();

	}

	public float[] getPressureLevels( int dataIndex ) {

		return data_groups[dataIndex].getPressureLevels();

	}

	public float[] getBaselineMeans( int dataIndex ) {

		return data_groups[dataIndex].getBaselineMeans();

	}

	public int[] getSampleSizes( int dataIndex ) {

		return data_groups[dataIndex].getSampleSizes();

	}

	public String getDataGroupDescription( int dataIndex ) {

		return data_groups[dataIndex].getDataGroupDescription();

	}

	public float getDefaultMinimumValue( int dataIndex ) {

		return data_groups[dataIndex].getDefaultMinimumValue();

	}

	public float getDefaultMaximumValue( int dataIndex ) {

		return data_groups[dataIndex].getDefaultMaximumValue();

	}

	public Profile[][] getProfiles( int dataIndex ) {

		return data_groups[dataIndex].getProfiles();

	}

	public Profile[][] getProfiles( int dataIndex,
	   Vector pressureLevelIndices ) {

		// Defaults include_bias to false.
		return getProfiles( dataIndex, pressureLevelIndices, false );

	}

	public Profile[][] getProfiles( int dataIndex,
	   Vector pressureLevelIndices, boolean include_bias ) {

		// Which pressure levels are used is decided by the data group from the indices in the
		// Vector.
		return data_groups[dataIndex].getProfiles( pressureLevelIndices,
		   include_bias );

	}

	public int getNumberOfSubgroups( int dataIndex ) {

		return data_groups[dataIndex].getNumberOfSubgroups();

	}

	public int getNumberOfSubgroups( int dataIndex, int subgroup_index ) {

		// subgroup_index is passed through unchanged. Only dataIndex selects the data group.
		return data_groups[dataIndex].getNumberOfSubgroups( subgroup_index );

	}

	public int getNumberOfStats( int dataIndex ) {

		return data_groups[dataIndex].getNumberOfStats();

	}

}
