/*
 * Wraps one 2400-value block of scaled shorts as a data group. It decodes location, time, terrain,
 * quality and surface fields from fixed offsets, turns the per-level blocks into Profile objects
 * and interpolated values, and builds Swing tables that list the raw fields. addDataBuffer copies
 * the block and sets contains_data. Every method that reads buffer needs that call first; the
 * profile builders, getGroupCollocationInfo and getDataGroupData check contains_data and skip the
 * buffer when it is false. Missing entries are -32768 in the block; the level decoders turn them
 * into -999.99, which the profile loops skip. Temperature and moisture share one 100-level
 * pressure grid, so a level index also locates the entry inside each 100-value block.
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

public class MirsRecord extends DataGroup {
    /**
     * Fixed layout read by the getters: 3 and 4 latitude and longitude, 5 to 8 year, month-day,
     * hour and minute-second, 14 to 17 index fields, 20 to 119 layer pressures, 221 to 320
     * temperatures, 321 to 420 and 421 to 520 log-scaled absorption, 521 to 1020 five hydrometeor
     * blocks, 1049 to 1057 surface and QC scalars, 1071 chi-square, 1072 to 1151 four 20-channel
     * brightness blocks.
     */
    private short[]      buffer;
    private int          data_group_type;
    private String       data_group_name;
    /**
     * True when at least one of the 2400 entries differs from the -32768 missing marker; set only
     * by addDataBuffer.
     */
    private boolean      contains_data;

    /**
     * Moisture profiles drop levels whose pressure is below this value. On the shared grid, levels
     * 0 to 54 (up to 195.6) are dropped and level 55 (206.4) is the first one kept.
     */
    private float TOP_MOISTURE_PRESSURE = 200.0f;

    /**
     * The data array must hold at least 2400 entries, because addDataBuffer copies that many.
     */
    public MirsRecord(short[] data, String data_group_name, int data_group_type) {
        this.data_group_name = data_group_name;
        this.data_group_type = data_group_type;
        addDataBuffer(data);
    }

    /**
     * Leaves buffer null and contains_data false until addDataBuffer is called, so only the
     * methods that check contains_data can run before that.
     */
    public MirsRecord(String data_group_name, int data_group_type) {
        contains_data = false;
        this.data_group_name = data_group_name;
        this.data_group_type = data_group_type;
    }

    public MirsRecord() {
        contains_data = false;
    }

    /**
     * Copies element by element into a new array, so later changes to the caller's array do not
     * reach the record. Entries past 2400 are ignored. A shorter array throws
     * ArrayIndexOutOfBoundsException partway through the copy, leaving a partly filled buffer.
     */
    public void addDataBuffer(short[] data) {
        // Reset first so that reloading a block of all -32768 values clears the flag left by an
        // earlier load.
        contains_data = false;
        buffer = new short[2400];
        for (int i = 0; i < 2400; i++) {
            buffer[i] = data[i];
            if (buffer[i] != -32768)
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
        // Chi-square is stored in tenths: 23 gives 2.3. The division runs before the missing
        // check, but its result is unused when the entry is -32768.
        float qcValue = buffer[1071]/10.0f;
        if (buffer[1071] == -32768) return " (not available)";
        return " ("+EdgeUtils.oneDigit(qcValue)+")";
    }

    public float getLatitude() {
        // Both coordinates are stored in 1/128 units: 5120 gives 40.0, and -2560 gives -20.0.
        return buffer[3]/128.0f;
    }

    public float getLongitude() {
        return buffer[4]/128.0f;
    }

    /**
     * buffer[6] packs month*100+day. For 305, month is 3 and day is 5, which gives "3/05/"
     * followed by the year. Only the day gets a leading zero.
     */
    public String getDateString() {
        short year = buffer[5];
        int   month = buffer[6]/100;
        int   day = buffer[6]%100;

        String dateString = ""+month+"/";

        if (day < 10)
            dateString += "0";

        dateString += day +"/"+year;
        return dateString;
    }
    public int getDate() {
        // Packs the year and the month-day into one sortable number. A year field of 50 with a
        // month-day of 305 gives 500305.
        int nbr = ((int)(buffer[5])) * 10000 + ((int)buffer[6]);
        return nbr;
    }

    public String getTimeString() {
        //-- hours taken from buffer[7] (last two digits), minutes and seconds stored as mmss in buffer[8]
        int hours   = buffer[7]%100;
        int minutes = buffer[8]/100;
        int seconds = buffer[8]%100;

        // With buffer[7]=5 and buffer[8]=907, hours 5 becomes "05:", minutes 9 becomes "09:" and
        // seconds 7 becomes "07", giving "05:09:07".
        String timeString = ""+hours+":";
        if (hours < 10)
            timeString = "0"+timeString;
        if (minutes < 10)
            timeString += "0"+minutes+":";
        else
            timeString += minutes+":";
        if (seconds < 10)
            timeString += "0"+seconds;
        else
            timeString += seconds;
        return timeString;
    }
    public int getTime() {
        // Builds hhmmss by shifting the hour past the mmss field: hour 5 with buffer[8]=907 gives
        // 50000+907 = 50907.
        int hours   = (buffer[7]%100)*10000;
        int minutes = buffer[8];
        int nbr = hours + minutes;
        return nbr;
    }

    public String getTerrainString() {
        String terrain = "";
        // Codes 0 to 3 map to sea, ice, land and snow. Any other code, including -32768, yields an
        // empty string.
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
    public int getTerrain() {
        //-- 10 = Ice
        //-- 11 = Snow_cover
        //-- 0  = sea
        //-- 1  = land
        int terrain = 0;
        // Remaps the stored codes: 2 becomes 1, 1 becomes 10 and 3 becomes 11. Code 0 and any
        // unlisted code, including -32768, fall through to 0, the same as sea.
        if (buffer[1053] == 2)
            terrain = 1;
        else if (buffer[1053] == 1)
            terrain = 10;
        else if (buffer[1053] == 3)
            terrain = 11;
        return terrain;
    }
    public boolean hasSeaNonseaValue() {
        return true;
    }
    public int getSeaNonseaValue() {
        // Collapses getTerrain into two classes: 0 only when getTerrain is 0 (sea or an unknown
        // code), and 1 for land, ice and snow.
        int sfcTerrainType = 0;
        int terr = getTerrain();
        if (terr != 0)
            sfcTerrainType = 1;
        return sfcTerrainType;
    }
    public boolean hasQCFlag() {
        return true;
    }

    public boolean getQCFlag() {
        boolean pass = true;
        // A missing chi-square of -32768 becomes -3276.8, which is below 0 and fails. The check
        // also fails on any nonzero atmospheric QC entry at 1056, including -32768.
        float qcValue = buffer[1071]/10.0f;
        if (qcValue < 0 || qcValue > 5)
            pass = false;

        if (buffer[1056] != 0)
            pass = false;

        return pass;
    }

    public boolean hasCloudFlag() {
        return false;
    }
    public int getCloudFlag() {
        // Paired with hasCloudFlag returning false; -32768 stands for no value here, as in the
        // other placeholder fields.
        return -32768;
    }

    public boolean hasDayNightFlag() {
        return false;
    }

    public int getDayNightFlag() {
        return -32768;
    }

    public float getSurfacePressure() {
        // Stored in tenths: 10132 gives 1013.2. The -999.99 return is compared with == by the
        // profile and level methods, so it must stay bit-identical.
        float pressureValue = -999.99f;
        if (buffer[1052] != -32768)
            pressureValue = buffer[1052]/10.0f;
        return pressureValue;
    }

    public Vector getSurfaceData() {
        // Holds the description, -32768 placeholders for temperature and dewpoint, and the
        // getTerrain code (0, 1, 10 or 11). This reads buffer, so it needs addDataBuffer first.
        Vector v = new Vector(4);
        v.add(getGroupDescription());
        v.add(new Float(-32768.0f)); //-- temperature
        v.add(new Float(-32768.0f)); //-- dewpoint

        int terr = getTerrain();
        v.add(new Integer(terr));
        return v;
    }

    public Vector getCloudTopData(){
        // Every cloud-top slot is a placeholder: three -32768 values and false for the shading
        // flag.
        Vector v = new Vector(5);
        v.add(getGroupDescription());
        v.add(new Float(-32768.0f)); //-- cloud top pressure
        v.add(new Float(-32768.0f)); //-- cloud top temperature
        v.add(new Float(-32768.0f)); //-- cloud fraction
        v.add(new Boolean(false)); // cloud ocean shading
        return v;
    }

    public String[] getProfileNames() {
        // Exactly one profile, named after the group; getProfileData relies on this and indexes
        // the profile arrays in the same order.
        String[] names = new String[1];
        names[0] = getGroupDescription();
        return names;
    }
    public int[] getProfileTypes() {
        int[] types = new int[1];
        types[0] = RETRIEVAL;
        return types;
    }

    public  Profile[] getTemperatureProfiles() {
        // The single slot stays null when there is no data or when no level survives. Callers must
        // handle a null entry as well as a filled one.
        Profile[] profiles = new Profile[1];

        if (!containsData()) {
            for (int i = 0; i < 1; i++)
                profiles[i] = null;
        }
        else {
            String profileName = getGroupDescription();
            profiles[0] = new Profile(0, profileName, 0, Color.black,
                                      1, 0);

            float[] pressures = getPressureLevels();
            float[] temps = getRetrievedTemps();
            for (int point = 0; point < temps.length; point++) {
                // Levels under the surface are already -999.99 from getRetrievedTemps, so this
                // loop also drops them. The grid has no -999.99 entries, so the pressure check
                // never skips a level.
                if (temps[point] == -999.99f)
                    continue;
                if (pressures[point] == -999.99f)
                    continue;
                profiles[0].addItem(pressures[point], temps[point]);
            }
            // The surface pressure is set before trimProfile, so it is in place when the profile
            // is trimmed.
            profiles[0].setSurfacePressure(getSurfacePressure());
            profiles[0].trimProfile();
            // An empty profile is replaced by null, so callers never receive a zero-point Profile.
            if (profiles[0].getNumberOfPoints() == 0)
                profiles[0] = null;
        }
        return profiles;
    }

    public  Profile[] getDewpointProfiles() {
        Profile[] profiles = new Profile[1];
        profiles[0] = null;

        if (!containsData()) {
            for (int i = 0; i < 1; i++)
                profiles[i] = null;
        }
        else {
            String profileName = getGroupDescription();
            // Uses the same constructor arguments as the water vapor profile and differs from the
            // temperature profile only in the last argument.
            profiles[0] = new Profile(0, profileName, 0, Color.black,
                                          1, 1);

            float[] pressures = getMoisturePressureLevels();
            float[] dewpoints = getRetrievedDewpoints();
            for (int point = 0; point < dewpoints.length; point++) {
                if (dewpoints[point] == -999.99f)
                    continue;
                if (pressures[point] == -999.99f)
                    continue;
                // Keeps only levels at or below TOP_MOISTURE_PRESSURE, for example 206.4 and
                // deeper.
                if (pressures[point] < TOP_MOISTURE_PRESSURE)
                    continue;

                float temp = EdgeUtils.convertToDewPoint(dewpoints[point], pressures[point]);
                // The value stored is the entry from getRetrievedDewpoints, which already holds
                // the value returned by convertToDewPoint for that level.
                profiles[0].addItem(pressures[point], dewpoints[point]);
            }
            profiles[0].setSurfacePressure(getSurfacePressure());
            profiles[0].trimProfile();
            if (profiles[0].getNumberOfPoints() == 0)
                profiles[0] = null;
        }
        return profiles;
    }

    public Profile[] getWaterVaporProfiles() {
        Profile[] profiles = new Profile[1];
        for (int i = 0; i < profiles.length; i++)
            profiles[i] = null;

        if (containsData()) {
            PressureLevels pressureLevels = new PressureLevels();
            String profileName = getGroupDescription();
            profiles[0] = new Profile(0, profileName, 0, Color.black,
                                          1, 1);

            // These are the exp(value/1024) retrievals with no dewpoint conversion, filtered by
            // the same missing and 200-level rules as the dewpoints.
            float[] waterVapors = getRetrievedWaterVapor();
            float[] pressures = getMoisturePressureLevels();
            for (int point = 0; point < waterVapors.length; point++) {
                if (waterVapors[point] == -999.99f)
                    continue;
                if (pressures[point] == -999.99f)
                    continue;
                if (pressures[point] < TOP_MOISTURE_PRESSURE)
                    continue;
                float absHumid = waterVapors[point];
                profiles[0].addItem(pressures[point], absHumid);
            }
            profiles[0].setSurfacePressure(getSurfacePressure());
            profiles[0].trimProfile();
            if (profiles[0].getNumberOfPoints() == 0)
                profiles[0] = null;
        }
        return profiles;
    }

    /**
     * Returns -32768 when the requested pressure lies under a known surface, and for levels 3 to
     * 8. Level 0 interpolates temperature. Level 1 interpolates dewpoint and turns it into a
     * mixing ratio. Any other level returns the interpolated dewpoint.
     */
    public float getDataValue(int level, float pressureLevel) {
        float value = -32768.0f;

        float sfcValue = getSurfacePressure();
        if (sfcValue != -999.99f) {
            // Written as a negation so that a NaN pressureLevel also returns -32768. A missing
            // surface pressure skips the check entirely.
            if (!(pressureLevel <= sfcValue)) {
                return value;
            }
        }

        float[]         layers = getPressureLevels();
        //-- 3, 4, 5: cloud top values; 6, 7, 8: surface values
        if (level == 3 || level == 4 || level == 5)
            value = -32768.0f;
        else if (level == 6 || level == 7 || level == 8)
            value = -32768.0f;
        else if (level == 0) {
            float[]         temps = getRetrievedTemps();
            value = EdgeUtils.interpolateTemperature(pressureLevel, temps, layers);
        }
        else {
            float[]         dewpoints = getRetrievedWaterVapor();
            float[]         dewLayers = getMoisturePressureLevels();
            // Converting in place is harmless because getRetrievedWaterVapor builds a new array on
            // every call. Missing entries stay -999.99 for the interpolation.
            for (int i = 0; i < dewpoints.length; i++) {
                if (dewpoints[i] == -999.99f)
                    continue;
                float temp = EdgeUtils.convertToDewPoint(dewpoints[i], dewLayers[i]);
                dewpoints[i] = temp;
            }
            value = EdgeUtils.interpolateTemperature(pressureLevel, dewpoints, dewLayers);
             // The mixing ratio conversion is applied only when the interpolation produced a
             // value.
             if (value != -32768.0f) {
                if (level == 1)
                    value = EdgeUtils.convertToMixingRatio(pressureLevel, value);
            }
        }
        return value;
    }

    public Vector[] getDataForVstats(int levels) {
        // The levels argument is not read. The result is one vector with four 100-element arrays
        // in a fixed order: temperature pressures, temperatures, moisture pressures and dewpoints,
        // with -999.99 marking gaps.
        Vector[] vstatsData = new Vector[1];

        vstatsData[0] = new Vector(4);
        float[] t_p_levels = getPressureLevels();
        float[] temps = getRetrievedTemps();
        float[] moisture_p_levels = getMoisturePressureLevels();
        float[] dewpoints = getRetrievedDewpoints();

        vstatsData[0].add(t_p_levels);
        vstatsData[0].add(temps);
        vstatsData[0].add(moisture_p_levels);
        vstatsData[0].add(dewpoints);
        return vstatsData;
    }


    /**************************************************
     * @return array of float values for pressure levels
     */

    private float[] getPressureLevels() {
        // Builds a new 100-entry grid on every call, ascending from 0.009 to 1085.3. Index i
        // matches buffer entries 221+i for temperatures and 321+i for moisture.
        float[] levels = new float[100];
        levels[0] = 0.009f;
        levels[1] = 0.025f;
        levels[2] = 0.055f;
        levels[3] = 0.104f;
        levels[4] = 0.177f;
        levels[5] = 0.280f;
        levels[6] = 0.420f;
        levels[7] = 0.604f;
        levels[8] = 0.837f;
        levels[9] = 1.128f;
        levels[10] = 1.483f;
        levels[11] = 1.910f;
        levels[12] = 2.416f;
        levels[13] = 3.009f;
        levels[14] = 3.696f;
        levels[15] = 4.485f;
        levels[16] = 5.384f;
        levels[17] = 6.401f;
        levels[18] = 7.544f;
        levels[19] = 8.821f;
        levels[20] = 10.200f;
        levels[21] = 11.800f;
        levels[22] = 13.500f;
        levels[23] = 15.400f;
        levels[24] = 17.400f;
        levels[25] = 19.700f;
        levels[26] = 22.100f;
        levels[27] = 24.700f;
        levels[28] = 27.600f;
        levels[29] = 30.600f;
        levels[30] = 33.900f;
        levels[31] = 37.400f;
        levels[32] = 41.100f;
        levels[33] = 45.100f;
        levels[34] = 49.300f;
        levels[35] = 53.700f;
        levels[36] = 58.500f;
        levels[37] = 63.500f;
        levels[38] = 68.700f;
        levels[39] = 74.300f;
        levels[40] = 80.100f;
        levels[41] = 86.300f;
        levels[42] = 92.700f;
        levels[43] = 99.500f;
        levels[44] = 106.500f;
        levels[45] = 113.900f;
        levels[46] = 121.600f;
        levels[47] = 129.700f;
        levels[48] = 138.000f;
        levels[49] = 146.700f;
        levels[50] = 155.800f;
        levels[51] = 165.200f;
        levels[52] = 175.000f;
        levels[53] = 185.100f;
        levels[54] = 195.600f;
        levels[55] = 206.400f;
        levels[56] = 217.600f;
        levels[57] = 229.200f;
        levels[58] = 241.200f;
        levels[59] = 253.600f;
        levels[60] = 266.300f;
        levels[61] = 279.500f;
        levels[62] = 293.000f;
        levels[63] = 307.00f;
        levels[64] = 321.300f;
        levels[65] = 336.000f;
        levels[66] = 351.200f;
        levels[67] = 366.700f;
        levels[68] = 382.700f;
        levels[69] = 399.100f;
        levels[70] = 415.900f;
        levels[71] = 433.100f;
        levels[72] = 450.700f;
        levels[73] = 468.700f;
        levels[74] = 487.200f;
        levels[75] = 506.100f;
        levels[76] = 525.400f;
        levels[77] = 545.100f;
        levels[78] = 565.200f;
        levels[79] = 585.800f;
        levels[80] = 606.800f;
        levels[81] = 628.200f;
        levels[82] = 650.100f;
        levels[83] = 672.300f;
        levels[84] = 695.000f;
        levels[85] = 718.100f;
        levels[86] = 741.600f;
        levels[87] = 765.600f;
        levels[88] = 790.000f;
        levels[89] = 814.800f;
        levels[90] = 840.000f;
        levels[91] = 865.600f;
        levels[92] = 891.600f;
        levels[93] = 918.100f;
        levels[94] = 944.900f;
        levels[95] = 972.200f;
        levels[96] = 1000.00f;
        levels[97] = 1028.00f;
        levels[98] = 1056.50f;
        levels[99] = 1085.30f;

        return levels;
    }
    /**
     * Rebuilds the whole grid for each lookup. The level must be 0 to 99, or the array index
     * throws.
     */
    private float getPressureLevelValue(int level) {
        float value = -999.99f;

        float[] levels = getPressureLevels();
        return levels[level];
    }

    private float[] getMoisturePressureLevels() {
        // Holds the same 100 values as getPressureLevels, so moisture and temperature arrays line
        // up index for index.
        float[] levels = new float[100];

        levels[0] = 0.009f;
        levels[1] = 0.025f;
        levels[2] = 0.055f;
        levels[3] = 0.104f;
        levels[4] = 0.177f;
        levels[5] = 0.280f;
        levels[6] = 0.420f;
        levels[7] = 0.604f;
        levels[8] = 0.837f;
        levels[9] = 1.128f;
        levels[10] = 1.483f;
        levels[11] = 1.910f;
        levels[12] = 2.416f;
        levels[13] = 3.009f;
        levels[14] = 3.696f;
        levels[15] = 4.485f;
        levels[16] = 5.384f;
        levels[17] = 6.401f;
        levels[18] = 7.544f;
        levels[19] = 8.821f;
        levels[20] = 10.200f;
        levels[21] = 11.800f;
        levels[22] = 13.500f;
        levels[23] = 15.400f;
        levels[24] = 17.400f;
        levels[25] = 19.700f;
        levels[26] = 22.100f;
        levels[27] = 24.700f;
        levels[28] = 27.600f;
        levels[29] = 30.600f;
        levels[30] = 33.900f;
        levels[31] = 37.400f;
        levels[32] = 41.100f;
        levels[33] = 45.100f;
        levels[34] = 49.300f;
        levels[35] = 53.700f;
        levels[36] = 58.500f;
        levels[37] = 63.500f;
        levels[38] = 68.700f;
        levels[39] = 74.300f;
        levels[40] = 80.100f;
        levels[41] = 86.300f;
        levels[42] = 92.700f;
        levels[43] = 99.500f;
        levels[44] = 106.500f;
        levels[45] = 113.900f;
        levels[46] = 121.600f;
        levels[47] = 129.700f;
        levels[48] = 138.000f;
        levels[49] = 146.700f;
        levels[50] = 155.800f;
        levels[51] = 165.200f;
        levels[52] = 175.000f;
        levels[53] = 185.100f;
        levels[54] = 195.600f;
        levels[55] = 206.400f;
        levels[56] = 217.600f;
        levels[57] = 229.200f;
        levels[58] = 241.200f;
        levels[59] = 253.600f;
        levels[60] = 266.300f;
        levels[61] = 279.500f;
        levels[62] = 293.000f;
        levels[63] = 307.000f;
        levels[64] = 321.300f;
        levels[65] = 336.000f;
        levels[66] = 351.200f;
        levels[67] = 366.700f;
        levels[68] = 382.700f;
        levels[69] = 399.100f;
        levels[70] = 415.900f;
        levels[71] = 433.100f;
        levels[72] = 450.700f;
        levels[73] = 468.700f;
        levels[74] = 487.200f;
        levels[75] = 506.100f;
        levels[76] = 525.400f;
        levels[77] = 545.100f;
        levels[78] = 565.200f;
        levels[79] = 585.800f;
        levels[80] = 606.800f;
        levels[81] = 628.200f;
        levels[82] = 650.100f;
        levels[83] = 672.300f;
        levels[84] = 695.000f;
        levels[85] = 718.100f;
        levels[86] = 741.600f;
        levels[87] = 765.600f;
        levels[88] = 790.000f;
        levels[89] = 814.800f;
        levels[90] = 840.000f;
        levels[91] = 865.600f;
        levels[92] = 891.600f;
        levels[93] = 918.100f;
        levels[94] = 944.900f;
        levels[95] = 972.200f;
        levels[96] = 1000.00f;
        levels[97] = 1028.00f;
        levels[98] = 1056.50f;
        levels[99] = 1085.30f;

        return levels;
    }

    //------------------------------------------------------------------
    //  get temperatures at pressure levels
    //------------------------------------------------------------------
    private float[] getRetrievedTemps() {
        // Temperatures are stored times 64: 17600 gives 275.0. Levels with a missing value, or
        // with a grid pressure greater than a known surface pressure, become -999.99.
        float[] temperatures = new float[100];
        float[] pressureLevels = getPressureLevels();

        float sfcValue = getSurfacePressure();
        for (int p_level = 0; p_level < 100; p_level++) {
            if (buffer[221+p_level] == -32768)
                temperatures[p_level] = -999.99f;
            else
                temperatures[p_level] = buffer[221+p_level]/64.0f; //entered * 64 so recover to degrees K

            //-- blank out levels below the surface
            if (sfcValue == -999.99f)
                continue;

            float pressureValue = getPressureLevelValue(p_level);
            // With a surface of 1013.2, levels 97 to 99 (1028.0, 1056.5 and 1085.3) are blanked
            // and level 96 (1000.0) is kept.
            if (pressureValue > sfcValue) {
                temperatures[p_level] = -999.99f;
            }
        }
        return temperatures;
    }

    //-------------------------------------------------------
    //  get the water vapor
    //-------------------------------------------------------
    private float[] getRetrievedWaterVapor() {
        float[] waterVapor = new float[100];
        float[] pressureLevels = getMoisturePressureLevels();

        float sfcValue = getSurfacePressure();
        for (int p_level = 0; p_level < 100; p_level++) {
            // Undoes the 1024*ln scaling: 0 gives 1.0, 1024 gives about 2.718, and negative values
            // give results below 1. Only -32768 counts as missing.
            if (buffer[321+p_level] == -32768)
                waterVapor[p_level] = -999.99f;
            else //-- values stored as 1024*ln(WV) retrieval so recover retrieved value
                waterVapor[p_level] = (float)Math.exp(buffer[321+p_level]/1024.0);

            //-- blank out levels below the surface
            if (sfcValue == -999.99f)
                continue;

            float pressureValue = pressureLevels[p_level];
            if (pressureValue > sfcValue)
                waterVapor[p_level] = -999.99f;
        }
        return waterVapor;
    }

     //-------------------------------------------------------
    //  get the dewpoints
    //-------------------------------------------------------
    private float[] getRetrievedDewpoints() {
        // Each entry is the EdgeUtils dewpoint of the water vapor value at the same grid pressure.
        // Levels that are missing or under the surface stay -999.99, because
        // getRetrievedWaterVapor has already blanked them.
        float[] dewpoints = new float[100];

        float[] waterVapor = getRetrievedWaterVapor();
        float[] pressureLevels = getMoisturePressureLevels();

        for (int level = 0; level < dewpoints.length; level++) {
            if (waterVapor[level] == -999.99f)
                dewpoints[level] = -999.99f;
            else {
                dewpoints[level] = EdgeUtils.convertToDewPoint(waterVapor[level], pressureLevels[level]);
            }
        }
        return dewpoints;
    }


    /***************************************
     * get data information for listing collocations
     *
     * @return  Vector of vectors of formatted info about the group
     *          there should only be one vector in the returned vector
     *          (required format for all getCollocationInfo )
     */
    public Vector getGroupCollocationInfo() {
        //---------------------------------------------------
        //-- only groups that contain data are listed
        //---------------------------------------------------
        Vector v = new Vector();

        // With no data the returned vector is empty; otherwise it holds one row of name, two-digit
        // latitude and longitude, date, and time with " Z" appended.
        if (containsData()) {
            Vector info = new Vector(5);
            info.add(getGroupDescription());
            info.add(""+EdgeUtils.twoDigits(getLatitude()));
            info.add(""+EdgeUtils.twoDigits(getLongitude()));
            info.add(getDateString());
            String time = getTimeString();
            time += " Z";
            info.add(time);
            v.add(info);
        }
        return v;
    }

    /**
     * Builds one row per profile name, each holding the group description, a label, and the
     * temperature, dewpoint and water vapor profiles (null when unavailable).
     */
    public Vector[] getProfileData() {
        String groupDescription = getGroupDescription();
        String[]   names = getProfileNames();
        Profile[]  temperatures = getTemperatureProfiles();
        Profile[]  dewpoints  = getDewpointProfiles();
        Profile[]  absoluteHumidities = getWaterVaporProfiles();
        Vector[] profileData = new Vector[names.length];
        for (int i = 0; i < names.length; i++) {
            profileData[i] = new Vector(5);
            profileData[i].add(groupDescription);
            // getProfileNames returns the description itself, so the single row is labelled
            // "Retrieval" whenever a description is set.
            if (names[i].equals(groupDescription))
                names[i] = "Retrieval";
            profileData[i].add(names[i].trim());
            if (temperatures[i] != null) {
                for (int point = 0; point < temperatures[i].getNumberOfPoints(); point++) {
                    float press = temperatures[i].getPressure(point);
                    float newPress;
                    // Truncates rather than rounds, keeping two decimals under 1, one decimal
                    // under 10, and whole numbers above that: 0.837 gives 0.83, 3.696 gives 3.6
                    // and 1056.5 gives 1056. Float error makes 0.009*100 slightly under 1, so
                    // 0.009 becomes 0.0.
                    if (press < 1.0f) {
                        int nbr2 = (int)(press*100.0f);
                        newPress = (float)nbr2/100.0f;
                    }
                    else if (press < 10.0f) {
                        int nbr2 = (int)(press*10.0f);
                        newPress = (float)nbr2/10.0f;
                    }
                    else {
                        int nbr2 = (int)press;
                        newPress = (float)nbr2/1.0f;
                    }
                    // Only the Profiles built for this call are changed, because the getters
                    // create new ones each time. The record itself keeps no profile state.
                    temperatures[i].setPressure(point, newPress);
                }
            }
            profileData[i].add(temperatures[i]);
            if (dewpoints[i] != null) {
                for (int point = 0; point < dewpoints[i].getNumberOfPoints(); point++) {
                    float press = dewpoints[i].getPressure(point);
                    float newPress;
                    if (press < 1.0f) {
                        int nbr2 = (int)(press*100.0f);
                        newPress = (float)nbr2/100.0f;
                    }
                    else if (press < 10.0f) {
                        int nbr2 = (int)(press*10.0f);
                        newPress = (float)nbr2/10.0f;
                    }
                    else {
                        int nbr2 = (int)press;
                        newPress = (float)nbr2/1.0f;
                    }
                    dewpoints[i].setPressure(point, newPress);
                }
            }
            profileData[i].add(dewpoints[i]);
            if (absoluteHumidities[i] != null) {
                for (int point = 0; point < absoluteHumidities[i].getNumberOfPoints(); point++) {
                    float press = absoluteHumidities[i].getPressure(point);
                    float newPress;
                    if (press < 1.0f) {
                        int nbr2 = (int)(press*100.0f);
                        newPress = (float)nbr2/100.0f;
                    }
                    else if (press < 10.0f) {
                        int nbr2 = (int)(press*10.0f);
                        newPress = (float)nbr2/10.0f;
                    }
                    else {
                        int nbr2 = (int)press;
                        newPress = (float)nbr2/1.0f;
                    }
                    absoluteHumidities[i].setPressure(point, newPress);
                }
            }
            profileData[i].add(absoluteHumidities[i]);
        }
        return profileData;
    }


    /****************************************
     * get data as list of gui components
     ****************************************/
    public Vector getDataGroupData() {
        // The list always starts with a blank label, the group name and another blank label. The
        // rest is either a not-available notice or the three tables.
        Vector v = new Vector();
        JLabel lbl1 = new JLabel(" ");
        v.add(lbl1);
        String name = getGroupDescription();
        lbl1 = new JLabel("<html><font size=+1><bold>"+name+"</bold></font></html>");
        v.add(lbl1);

        lbl1 = new JLabel(" ");
        v.add(lbl1);

        // This branch never touches buffer, so it is the only path that works on a record built
        // without data.
        if (!contains_data) {
            lbl1 = new JLabel(" "); v.add(lbl1);
            lbl1 = new JLabel("Satellite Not Available"); v.add(lbl1);
            lbl1 = new JLabel(" "); v.add(lbl1);
            lbl1 = new JLabel("The selected satellite was not matched to the other");
            v.add(lbl1);
            lbl1 = new JLabel("satellite/radiosondes in this collocation.");
            v.add(lbl1);
        }
        else {
            //---------------------------------------------------
            //-- add parameter table
            //---------------------------------------------------
            Vector parameterTable = buildParameterTable();
            for (int i = 0; i < parameterTable.size(); i++) {
                Object comp = parameterTable.elementAt(i);
                v.add(comp);
            }
            //---------------------------------------------------
            //-- add the MIRS layer data table
            //---------------------------------------------------
            Vector layerTable = buildLayerDataTable();
            for (int i = 0; i < layerTable.size(); i++) {
                Object comp = layerTable.elementAt(i);
                v.add(comp);
            }
            //---------------------------------------------------
            //-- add the brightness temperatures
            //---------------------------------------------------
            Vector bTempsTable = buildBrightnessTemperatureTable();
            for (int i = 0; i < bTempsTable.size(); i++) {
                Object comp = bTempsTable.elementAt(i);
                v.add(comp);
            }
        }

        return v;
    }

    private Vector buildParameterTable() {
       // Two-column label and value table with blank headers. Rows of spaces act as visual
       // separators between groups of fields.
       Vector v = new Vector();

        Vector names = new Vector();
        names.add("");
        names.add("");
        Vector dataVector = new Vector();
        Vector rowData = new Vector(2);
        rowData.add("Quality Flag");
        boolean flag = getQCFlag();
        if (flag)
            rowData.add("Pass");
        else
            rowData.add("Fail");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add(" ");
        rowData.add(" ");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Profile Index");
        if (buffer[14] != -32768)
            rowData.add(""+buffer[14]);
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Data Frame Number");
        if (buffer[15] != -32768)
            rowData.add(""+buffer[15]);
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Scan Position");
        if (buffer[16] != -32768)
            rowData.add(""+buffer[16]);
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Orbital Node");
        if (buffer[17] != -32768)
            rowData.add(""+buffer[17]);
        else
            rowData.add("not available");
        dataVector.add(rowData);


        rowData = new Vector(2);
        rowData.add("Terrain");
        String presence = getTerrainString();
        rowData.add(presence);
        dataVector.add(rowData);
        rowData = new Vector(2);
        rowData.add(" ");
        rowData.add(" ");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Angle");
        // Angle and the wind fields are stored in hundredths, skin temperature times 64, surface
        // pressure and chi-square in tenths; the index and QC fields are shown as raw integers.
        if (buffer[1049] != -32768)
            rowData.add(""+EdgeUtils.twoDigits(buffer[1049]/100.0f));
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Wind Speed");
        if (buffer[1050] != -32768)
            rowData.add(""+EdgeUtils.twoDigits(buffer[1050]/100.0f));
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("U-Direction Wind Speed");
        if (buffer[1054] != -32768)
            rowData.add(""+EdgeUtils.twoDigits(buffer[1054]/100.0f));
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("V-Direction Wind Speed");
        if (buffer[1055] != -32768)
            rowData.add(""+EdgeUtils.twoDigits(buffer[1055]/100.0f));
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Skin Temperature");
        if (buffer[1051] != -32768)
            rowData.add(""+EdgeUtils.twoDigits(buffer[1051]/64.0f));
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Surface Pressure");
        if (buffer[1052] != -32768)
            rowData.add(""+EdgeUtils.twoDigits(buffer[1052]/10.0f));
        else
            rowData.add("not available");
        dataVector.add(rowData);
        rowData = new Vector(2);
        rowData.add(" ");
        rowData.add(" ");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Atmospheric QC Vector");
        if (buffer[1056] != -32768)
            rowData.add(""+buffer[1056]);
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Surface QC Vector");
        if (buffer[1057] != -32768)
            rowData.add(""+buffer[1057]);
        else
            rowData.add("not available");
        dataVector.add(rowData);

        rowData = new Vector(2);
        rowData.add("Chi Square");
        if (buffer[1071] != -32768)
            rowData.add(""+EdgeUtils.oneDigit(buffer[1071]/10.0f));
        else
            rowData.add("not available");
        dataVector.add(rowData);




        // The table goes straight into a panel without a scroll pane, so no header row is
        // displayed; the blank column names are never shown.
        JTable table = new JTable(dataVector, names);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);

        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        EdgeUtils.adjustTableColumnPreferredWidths(table, 10);

        JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(table);
        v.add(panel);

        return v;
    }

    public Vector buildLayerDataTable() {
        // Builds 100 rows, one per buffer level, with 9 columns. It shows stored values without
        // the below-surface blanking that the retrieval arrays apply.
        Vector v = new Vector();
        JLabel lbl = new JLabel(" ");
        v.add(lbl);
        lbl = new JLabel("<html><font size=+1><bold>Layer Data</bold></font></html>");
        v.add(lbl);
        //---------------------------------
        //- build first table
        //---------------------------------

        //-- build array, then table

        Vector names = new Vector();
        names.add("Pressure");
        names.add("Temperature");
        names.add("Absorbtion\n1");
        names.add("Absorbtion\n2");
        names.add("Cloud\nLiquid Water");
        names.add("Rain");
        names.add("Snow");
        names.add("Ice");
        names.add("Graupel");

        Vector dataVector = new Vector();
        for (int i = 0; i < 100; i++) {
            Vector rowData = new Vector(9);

            if (buffer[20+i] != -32768) {
                // The first 30 pressures are stored in thousandths and shown with three decimals,
                // so 837 gives 0.837. Deeper levels are in tenths, so 10000 gives 1000.0.
                if (i < 30)
                    rowData.add(""+EdgeUtils.threeDigits(buffer[20+i]/1000.0f));
                else
                    rowData.add(""+EdgeUtils.oneDigit(buffer[20+i]/10.0f));
            }
            else
                rowData.add(" ");


            // Uses the same times-64 scaling as getRetrievedTemps, but levels under the surface
            // are still listed here.
            if (buffer[221+i] != -32768)
                rowData.add(""+EdgeUtils.twoDigits(buffer[221+i]/64.0f));
            else
                rowData.add(" ");

            // The first absorption column reads the same 321 block as getRetrievedWaterVapor and
            // decodes it the same way; the second decodes the 421 block with the same formula.
            if (buffer[321+i] != -32768) {
                float wvValue = (float)Math.exp(buffer[321+i]/1024.0);
                rowData.add(""+EdgeUtils.fourDigits(wvValue));
            }
            else {
                rowData.add(" ");
            }

            if (buffer[421+i] != -32768){
                float wvValue = (float)Math.exp(buffer[421+i]/1024.0);
                rowData.add(""+EdgeUtils.fourDigits(wvValue/1.0f));
            }
            else {
                rowData.add(" ");
            }

            //-- cloud liquid water

            if (buffer[521+i] != -32768)
                rowData.add(""+EdgeUtils.twoDigits(buffer[521+i]/1.0f));
            else
                rowData.add(" ");

            //-- rain

            if (buffer[621+i] != -32768)
                rowData.add(""+EdgeUtils.twoDigits(buffer[621+i]/1.0f));
            else
                rowData.add(" ");

             //-- snow

            if (buffer[721+i] != -32768)
                rowData.add(""+EdgeUtils.twoDigits(buffer[721+i]/1.0f));
            else
                rowData.add(" ");
            //-- ice

            if (buffer[821+i] != -32768)
                rowData.add(""+EdgeUtils.twoDigits(buffer[821+i]/1.0f));
            else
                rowData.add(" ");
            //-- graupel

            if (buffer[921+i] != -32768)
                rowData.add(""+EdgeUtils.twoDigits(buffer[921+i]/1.0f));
            else
                rowData.add(" ");

            dataVector.add(rowData);
        }

        JTable table = new JTable(dataVector, names);
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(true);
        table.setGridColor(Color.gray);

        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        //---------------------
        // header renderer
        //-------------------------
        MultiLineHeaderRenderer headerRenderer = new MultiLineHeaderRenderer();
        // Every column shares one MultiLineHeaderRenderer, which receives the names containing \n
        // breaks.
        Enumeration columns = table.getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            ((TableColumn)columns.nextElement()).setHeaderRenderer(headerRenderer);
        }

        EdgeUtils.adjustTableColumnPreferredWidths(table, 5);
        JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new BorderLayout());

        // The header is added by hand because a JTable outside a scroll pane does not show its own
        // header.
        panel.add(table.getTableHeader(), BorderLayout.PAGE_START);
        panel.add(table, BorderLayout.CENTER);

        JPanel panel2 = new JPanel();
        panel2.setBackground(Color.white);
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel2.add(panel);
        v.add(panel2);
        return v;
    }

    /**
     * Builds 20 rows, one per channel, numbered from 1. Each value column reads its own block of
     * 20 entries starting at 1072, 1092, 1112 or 1132.
     */
    public Vector buildBrightnessTemperatureTable() {
        Vector v = new Vector();
        JLabel lbl = new JLabel(" ");
        v.add(lbl);
        lbl = new JLabel("<html><font size=+1><bold>Brightness Temperatures</bold></font></html>");
        v.add(lbl);

        //-- build array, then table

        Vector names = new Vector();
        names.add("Level");
        names.add("Channel\nSelection");
        names.add("Last Fwd Sim\nBTemp");
        names.add("Uncorrected\nBTemp");
        names.add("Corrected\nBTemp");

        Vector dataVector = new Vector();
        for (int i = 0; i < 20; i++) {
            Vector rowData = new Vector(5);

            rowData.add(""+(i+1));

            // The columns do not follow buffer order: the selection block at 1092, stored in
            // hundredths, comes before the simulated block at 1072. The three temperature columns
            // use the times-64 scaling.
            if (buffer[1092+i] != -32768)
                rowData.add(""+EdgeUtils.twoDigits(buffer[1092+i]/100.0f));
            else
                rowData.add(" ");


            if (buffer[1072+i] != -32768)
                rowData.add(""+EdgeUtils.twoDigits(buffer[1072+i]/64.0f));
            else
                rowData.add(" ");

            if (buffer[1112+i] != -32768) {
                rowData.add(""+EdgeUtils.twoDigits(buffer[1112+i]/64.0f));
            }
            else {
                rowData.add(" ");
            }

            if (buffer[1132+i] != -32768){
                rowData.add(""+EdgeUtils.twoDigits(buffer[1132+i]/64.0f));
            }
            else {
                rowData.add(" ");
            }


            dataVector.add(rowData);
        }

        JTable table = new JTable(dataVector, names);
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(true);
        table.setGridColor(Color.gray);

        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        //---------------------
        // header renderer
        //-------------------------
        MultiLineHeaderRenderer headerRenderer = new MultiLineHeaderRenderer();
        Enumeration columns = table.getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            ((TableColumn)columns.nextElement()).setHeaderRenderer(headerRenderer);
        }

        EdgeUtils.adjustTableColumnPreferredWidths(table, 5);
        JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new BorderLayout());

        panel.add(table.getTableHeader(), BorderLayout.PAGE_START);
        panel.add(table, BorderLayout.CENTER);

        JPanel panel2 = new JPanel();
        panel2.setBackground(Color.white);
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel2.add(panel);
        v.add(panel2);
        return v;
    }


}
