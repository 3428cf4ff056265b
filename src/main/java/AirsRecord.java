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
 * AirsRecord represents one AIRS Record object, consisting of 2000 two byte
 * integer values, known as shorts in Java.
 **/
public class AirsRecord extends DataGroup {

    /**
     * Holds exactly 2000 raw values copied from the caller, or null until addDataBuffer runs, so
     * every getter that indexes it needs a buffer first. Short.MIN_VALUE marks a missing value.
     * Blocks of 100 levels start at 35, 149, 249, 355, 455, 563, 663, 765, 865, 967 and 1067.
     * Single fields lie between 0 and 34 and between 135 and 148, and the cloud fields start at
     * 1167.
     */
    private short[] buffer;

    private int data_group_type;

    private String data_group_name;

    /**
     * True when at least one of the 2000 values differs from Short.MIN_VALUE. A record made
     * entirely of fill values counts as empty.
     */
    private boolean contains_data;

    /**
     * This value is used to decide where to place the top of the retrieved
     * water vapor profile
     */
    private float TOP_MOISTURE_PRESSURE = 200.0f;

    /**
     * Constructor
     * @param data  the 2000 short values
     * @param name the name of the data group
     * @param type  the type identifier
     */
    public AirsRecord(short[] data, String name, int type) {
        data_group_name = name;
        data_group_type = type;
        addDataBuffer(data);
    }

    /**
     * Constructor
     * @param name the name of the data group
     * @param type  the type identifier
     */
    public AirsRecord(String name, int type) {
        // The buffer stays null and containsData is false until addDataBuffer is called.
        data_group_name = name;
        data_group_type = type;
        contains_data = false;
    }

    /**
     * default constructor
     */
    public AirsRecord() {
        // The name stays null, the type 0, and the buffer null.
        contains_data = false;
    }

    /**
     * Add in the data buffer, and check to see if there is really
     * any data in it
     * @param data   the short values
     */
    public void addDataBuffer(short[] data) {
        // Reset first, so that a buffer of nothing but fill values replacing an earlier one
        // reports no data. Only the first 2000 values are read. A shorter array throws
        // ArrayIndexOutOfBoundsException, a null array throws NullPointerException, and anything
        // past 2000 is ignored.
        contains_data = false;
        // A new array is made, so later writes to the caller's array do not reach this record.
        buffer = new short[2000];
        for (int i = 0; i < 2000; i++) {
            buffer[i] = data[i];
            //-------------------------------------------
            // Let's see if there really is any data here
            //-------------------------------------------
            if (buffer[i] != Short.MIN_VALUE) {
                contains_data = true;
            }
        }
    }

    /**
     * Does this group really contain data?
     * @return true if there is data in this group
     */
    public boolean containsData() {
        return contains_data;
    }

    /**
     * Get the group type identifier.
     * @return the type identifier
     */
    public int getGroupType() {
        return data_group_type;
    }

    /**
     * Get the string of this group's description
     * @return the group description string
     */
    public String getGroupDescription() {
        return data_group_name;
    }

    /**
     * Get the string of that specifies major identification information about this
     * group. In the case of an AIRS record, the string is the mid layer
     * temperature quality flag
     * @return the qualifying info string
     */
    public String getExtraGroupInfo() {
        // The mid layer temperature quality flag is at 147, and a missing flag shows as "
        // (-32768)".
        return " (" + buffer[147] + ")";
    }

    /**
     * Get the latitude associated with this group
     * @return the latitude value
     */
    public float getLatitude() {
        // The raw value is in 1/128 degree, so 5000 gives 39.0625.
        return (float) buffer[3] / (float) 128;
    }

    /**
     * Get the longitude associated with this group
     * @return the longitude value
     */
    public float getLongitude() {
        // The raw value is in 1/128 degree, as for latitude.
        return (float) buffer[4] / (float) 128;
    }

    /**
     * Get the date associated with this group.  This method returns the date in string
     * format.
     * @return the date string
     */
    public String getDateString() {
        short theYear = buffer[5];
        // buffer[6] holds month * 100 + day, so 1225 gives month 12 and day 25. The day is padded
        // to two digits but the month is not, so 305 gives "3/05/".
        int theMonth = buffer[6] / 100;
        int theDay = buffer[6] % 100;

        String theTime = "" + theMonth + "/";
        if (theDay < 10) {
            theTime += "0";
        }
        theTime += theDay + "/" + theYear;
        return theTime;
    }

    /**
     * Get the date associated with this group.  This method returns an integer, suitable
     * for inserting into a database.
     * @return the date integer
     */
    public int getDate() {
        // The result is year * 10000 + MMDD with the day of month in the last two digits. It is
        // computed as an int, so the product does not overflow a short.
        return (buffer[5] * 10000 + buffer[6]);
    }

    /**
     * Get the time associated with this group.  This method returns the time in string
     * format.
     * @return the time string
     */
    public String getTimeString() {

        // Only the last two digits of buffer[7] count as hours, and buffer[8] holds minutes * 100
        // + seconds. Values of 14 and 530 give "14:05:30", and 7 and 5 give "07:00:05".
        int HH = buffer[7] % 100;
        int MM = buffer[8] / 100;
        int SS = buffer[8] % 100;

        String theTime = "" + HH + ":";
        if (HH < 10)
            theTime = "0" + theTime;
        if (MM < 10)
            theTime += "0" + MM + ":";
        else
            theTime += MM + ":";
        if (SS < 10)
            theTime += "0" + SS;
        else
            theTime += SS;
        return theTime;
    }

    /**
     * Get the time associated with this group.  This method returns an integer, suitable
     * for inserting into a database.
     * @return  the time integer
     */
    public int getTime() {
        // The same values as in the example above give 140530.
        return (buffer[7] % 100 * 10000 + buffer[8]);
    }

    /**
     * Get the (land or sea) terrain associated with this group.  This method returns the
     * terrain in string format suitable for viewing.  The string is always empty.
     * @return the terrain string
     */
    public String getTerrainString() {
        String theTerrain = "";

        return theTerrain;
    }

    /**
     * Get the (land or sea) terrain associated with this group.  This method returns the
     * terrain in integer format suitable for insertion in a database.
     * @return the terrain integer
     */
    public int getTerrain() {
        return buffer[33];
    }

    /**
     * Does this object have a sea/non-sea value?
     *
     * @return <b>true</b> always.
     */
    public boolean hasSeaNonseaValue() {
        return true;
    }

    /**
     * Get the sea/non-sea value for this group (0 when the terrain is 2, otherwise 1)
     *
     * @return  sea/non-sea value as an int
     */
    public int getSeaNonseaValue() {
        int returnVal = 0;

        // Any terrain other than 2, including a missing Short.MIN_VALUE, gives 1.
        if (getTerrain() != 2) {
            returnVal = 1;
        }

        return returnVal;
    }

    /**
     * Does this object have a quality control value?
     *
     * @return <b>true</b> always.
     */
    public boolean hasQCFlag() {
        return true;
    }

    /**
     * Get the quality control status for this data
     *
     * @return the quality control value as a boolean
     */
    public boolean getQCFlag() {
        // A missing flag (Short.MIN_VALUE) is nonzero, so it fails.
        boolean pass_fail = true;
        //-----------------------------------------------------
        // Passes only when the mid layer temperature quality
        // flag is 0.
        //-----------------------------------------------------
        if (buffer[147] != 0) pass_fail = false;
        return pass_fail;
    }

    /**
     * Does this object have a cloud flag value
     *
     * @return <b>true</b> always.
     */
    public boolean hasCloudFlag() {
        return true;
    }

    /**
     * Get the cloud flag value for AIRS which is calculated
     * from the cloud fraction values of the cloud layers.
     *
     * @return the cloud flag value as an int
     */
    public int getCloudFlag() {
        // Stays Short.MIN_VALUE only when the summed fraction comes out negative.
        int cf = Short.MIN_VALUE;
        // A layer count of zero or less never enters the loop, so a missing count
        // (Short.MIN_VALUE) yields 0 as well.
        int number_cloud_layers = buffer[1167];
        if (number_cloud_layers == 0) {
            cf = 0;
        } else {
            float total_cloud_fraction = 0;
            // Fractions for the layers are read one after another from 1172, and missing ones are
            // skipped. The sum is classed as 0 for exactly 0, 1 for up to 20 and 2 above 20.
            // Layers of 15 and 10 give 25, which is 2.
            for (int i = 0; i < number_cloud_layers; i++) {
                if (buffer[1172 + i] != Short.MIN_VALUE)
                    total_cloud_fraction += buffer[1172 + i];
            }
            if (total_cloud_fraction == 0) {
                cf = 0;
            } else if ((total_cloud_fraction > 0) && (total_cloud_fraction <= 20)) {
                cf = 1;
            } else if (total_cloud_fraction > 20) {
                cf = 2;
            }
        }
        return cf;
    }

    /**
     * Does this object have a day/night flag?
     *
     * @return <b>true</b> always.
     */
    public boolean hasDayNightFlag() {
        return true;
    }

    /**
     * Get the day/night flag for AIRS which is parsed from
     * the Day/Night Flag field in the Group Header, which is a character
     * array that has either  'Day' or 'Night' written in it.
     *
     * @return the Day/Night flag as an int
     */
    public int getDayNightFlag() {
        // Six characters are built from values 13 to 18, each cast to char. trim removes leading
        // and trailing characters up to the space, including '\0', so "Day" padded with nulls or
        // blanks still matches. The match is case sensitive, and any other text gives
        // Short.MIN_VALUE.
        String theFlag = "" + ((char) buffer[13]) + ((char) buffer[14])
                + ((char) buffer[15]) + ((char) buffer[16])
                + ((char) buffer[17]) + ((char) buffer[18]);

        theFlag = theFlag.trim();

        int dnFlag = Short.MIN_VALUE;
        if (theFlag.equals("Night"))
            dnFlag = 0;
        else if (theFlag.equals("Day"))
            dnFlag = 1;
        return dnFlag;
    }

    /**
     * Get the surface pressure (mb)
     * @return surface pressure (mb)
     */
    public float getSurfacePressure() {
        // -999.99 marks a missing surface pressure, and every level mask tests for it. The raw
        // value is in tenths of a millibar, so 10132 gives 1013.2.
        float sp = -999.99f;
        if(buffer[136] != Short.MIN_VALUE) {
            sp = (float)buffer[136]/(float)10;
        }
        return sp;
    }

    /**
     * Get the surface level atributes of this group
     * @return  vector of atributes
     */
    public Vector getSurfaceData() {
        Vector theData = new Vector(4);

        String theName;
        float theSurfacePressure;
        float theSurfaceError;
        int theSurfaceFraction;

        theName = getGroupDescription();
        // Pressure and error are Short.MIN_VALUE placeholders; only the name and terrain come from
        // the record. Element order is name, pressure, error, terrain.
        theSurfacePressure = Short.MIN_VALUE;
        theSurfaceError = Short.MIN_VALUE;
        theSurfaceFraction = getTerrain();

        theData.add(theName);
        theData.add(new Float(theSurfacePressure));
        theData.add(new Float(theSurfaceError));
        theData.add(new Integer(theSurfaceFraction));

        return theData;
    }

    /**
     * Get the cloud/top level atributes of this group
     * @return  vector of atributes
     */
    public Vector getCloudTopData() {
        Vector theData = new Vector(5);

        String theName;
        float theCloudPressure;
        float theCloudFraction;
        float theCloudError;
        boolean theCloudFlag;

        //------------------------
        // AIRS has no cloud data
        //------------------------
        theName = getGroupDescription();
        // Element order is name, pressure, fraction, error, flag.
        theCloudPressure = Short.MIN_VALUE;
        theCloudFraction = Short.MIN_VALUE;
        theCloudError = Short.MIN_VALUE;
        theCloudFlag = false;

        theData.add(theName);
        theData.add(new Float(theCloudPressure));
        theData.add(new Float(theCloudFraction));
        theData.add(new Float(theCloudError));
        theData.add(new Boolean(theCloudFlag));

        return theData;
    }

    /**
     * Return the unique profile names for this group
     * @return string array of profile names (does not include quality)
     */
    public String[] getProfileNames() {
        // Index order must match getProfileTypes and the three profile arrays: retrieval, first
        // guess, then MW-only. getProfileData relies on entry 0 equaling the description.
        String[] theNames = new String[3];
        theNames[0] = getGroupDescription();
        theNames[1] = "  First Guess";
        theNames[2] = "  MW-Only";
        return theNames;
    }

    /**
     * Return the unique profile types for this group
     * @return int array of profile types (does not include quality)
     */
    public int[] getProfileTypes() {
        // Index order must match getProfileNames.
        int[] theTypes = new int[3];
        theTypes[0] = RETRIEVAL;
        theTypes[1] = FIRST_GUESS;
        theTypes[2] = MW_ONLY;
        return theTypes;
    }

    /**
     * Return the unique temperature profiles for the group
     *
     * @return profile array
     */
    public Profile[] getTemperatureProfiles() {

        Profile[] theTemperatureProfiles = new Profile[3];


        // With no data, all three entries are null and the buffer is never read. This covers a
        // record that was built without a buffer.
        if(!containsData()) {
            for (int i0 = 0; i0 < 3; i0++) {
                theTemperatureProfiles[i0] = null;
            }
        } else {

            //------------------------------
            // get the array of data points
            //------------------------------
            float surfPres = getSurfacePressure();
            String aGroupName = getGroupDescription();
            theTemperatureProfiles[0] =
                    new Profile(0, aGroupName, 0, Color.black, 1,
                            0);
            // The retrieved temperatures are already -999.99 below the surface. A level missing in
            // either array is skipped.
            float[] mbData = getPressureLevels();
            float[] atmTemp = getRetrievedTemps();

            for (int i1 = 0; i1 < atmTemp.length; i1++) {
                if ((mbData[i1] != (float) -999.99) &&
                        (atmTemp[i1] != (float) -999.99)) {
                    theTemperatureProfiles[0].addItem(mbData[i1], atmTemp[i1]);
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theTemperatureProfiles[0].setSurfacePressure(surfPres);
            theTemperatureProfiles[0].trimProfile();

            theTemperatureProfiles[1] =
                    new Profile(1, "  1st Guess", 0, Color.black, 1,
                            0);
            float[] atmTemp1 = getFirstGuessTemps();
            for (int i1 = 0; i1 < atmTemp1.length; i1++) {
                if ((mbData[i1] != (float) -999.99) &&
                        (atmTemp1[i1] != (float) -999.99)) {
                    theTemperatureProfiles[1].addItem(mbData[i1], atmTemp1[i1]);
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theTemperatureProfiles[1].setSurfacePressure(surfPres);
            theTemperatureProfiles[1].trimProfile();

            theTemperatureProfiles[2] =
                    new Profile(2, "  MW-only", 0, Color.black, 1,
                            0);
            float[] atmTemp2 = getMWOnlyTemps();
            for (int i1 = 0; i1 < atmTemp2.length; i1++) {
                if ((mbData[i1] != (float) -999.99) &&
                        (atmTemp2[i1] != (float) -999.99)) {
                    theTemperatureProfiles[2].addItem(mbData[i1], atmTemp2[i1]);
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theTemperatureProfiles[2].setSurfacePressure(surfPres);
            theTemperatureProfiles[2].trimProfile();
        }
        return theTemperatureProfiles;
    }

    /**
     * Return the unique dewpoint profiles for the group
     *
     * @return array of dewpoint profiles
     */
    public Profile[] getDewpointProfiles() {

        Profile[] theDewpointProfiles = new Profile[3];
        theDewpointProfiles[0] = null;


        // With no data, all three entries are null and the buffer is never read.
        if(!containsData()) {
            for (int i0 = 0; i0 < 3; i0++) {
                theDewpointProfiles[i0] = null;
            }
        } else {
            //------------------------------
            // get the array of data points
            //------------------------------

            float surfPres = getSurfacePressure();
            String aGroupName = getGroupDescription();
            theDewpointProfiles[0] =
                    new Profile(0, aGroupName, 0, Color.black, 1,
                            1);
            // Dewpoints sit on the moisture grid, so this grid is used instead of the temperature
            // grid.
            float[] mbData = getMoisturePressureLevels();
            float[] dp = getRetrievedDewpoints();

            for (int i1 = 0; i1 < dp.length; i1++) {
                if ((dp[i1] != (float) -999.99) && (mbData[i1] != (float) -999.99)) {
                    // Only levels at TOP_MOISTURE_PRESSURE or higher pressure are plotted. Level
                    // 54 (195.6 mb) is dropped and level 55 (206.4 mb) is kept.
                    if (mbData[i1] >= TOP_MOISTURE_PRESSURE) {
                        EdgeUtils.convertToDewPoint(dp[i1], mbData[i1]);
                        theDewpointProfiles[0].addItem(mbData[i1], dp[i1]);
                    }
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theDewpointProfiles[0].setSurfacePressure(surfPres);
            theDewpointProfiles[0].trimProfile();

            theDewpointProfiles[1] =
                    new Profile(1, "  1st Guess", 0, Color.black, 1,
                            1);
            float[] dp1 = getFirstGuessDewpoints();
            for (int i1 = 0; i1 < dp1.length; i1++) {
                if ((dp1[i1] != (float) -999.99) && (mbData[i1] != (float) -999.99)) {
                    if (mbData[i1] >= TOP_MOISTURE_PRESSURE) {
                        EdgeUtils.convertToDewPoint(dp1[i1], mbData[i1]);
                        theDewpointProfiles[1].addItem(mbData[i1], dp1[i1]);
                    }
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theDewpointProfiles[1].setSurfacePressure(surfPres);
            theDewpointProfiles[1].trimProfile();

            theDewpointProfiles[2] =
                    new Profile(2, "  MW-only", 0, Color.black, 1,
                            1);
            float[] dp2 = getMWOnlyDewpoints();
            for (int i1 = 0; i1 < dp2.length; i1++) {
                if ((dp2[i1] != (float) -999.99) && (mbData[i1] != (float) -999.99)) {
                    if (mbData[i1] >= TOP_MOISTURE_PRESSURE) {
                        EdgeUtils.convertToDewPoint(dp2[i1], mbData[i1]);
                        theDewpointProfiles[2].addItem(mbData[i1], dp2[i1]);
                    }
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theDewpointProfiles[2].setSurfacePressure(surfPres);
            theDewpointProfiles[2].trimProfile();
        }
        return theDewpointProfiles;
    }

    /**
     * Return the unique water vapor profiles for the group.  Only levels at
     * or below TOP_MOISTURE_PRESSURE are used; a profile without any points
     * is returned as null.
     *
     * @return array of water vapor profiles
     */
    private Profile[] getWaterVaporProfiles() {

        Profile[] theWaterVaporProfiles = new Profile[3];

        // With no data, all three entries are null and the buffer is never read.
        if(!containsData()) {
            for (int i0 = 0; i0 < 3; i0++) {
                theWaterVaporProfiles[i0] = null;
            }
        } else {

            float surfPres = getSurfacePressure();
            String aGroupName = getGroupDescription();
            theWaterVaporProfiles[0] =
                    new Profile(0, aGroupName, 0, Color.black, 1,
                            1);
            float[] watVap = getRetrievedWaterVapor();
            // Water vapor sits on the moisture grid, like the dewpoints.
            float[] mbData = getMoisturePressureLevels();

            for (int i1 = 0; i1 < watVap.length; i1++) {
                if ((watVap[i1] != (float) -999.99) && (mbData[i1] != (float) -999.99)) {
                    if ((mbData[i1] >= TOP_MOISTURE_PRESSURE)) {
                        theWaterVaporProfiles[0].addItem(mbData[i1], watVap[i1]);
                    }
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theWaterVaporProfiles[0].setSurfacePressure(surfPres);
            theWaterVaporProfiles[0].trimProfile();

            // Set to null rather than left empty, so callers see no profile. getProfileData checks
            // for null before truncating pressures.
            if (theWaterVaporProfiles[0].getNumberOfPoints() == 0) {
                theWaterVaporProfiles[0] = null;
            }

            theWaterVaporProfiles[1] =
                    new Profile(1, "  1st Guess", 0, Color.black, 1,
                            1);
            float[] watVap1 = getFirstGuessWaterVapor();
            for (int i1 = 0; i1 < watVap1.length; i1++) {
                if ((watVap1[i1] != (float) -999.99) && (mbData[i1] != (float) -999.99)) {
                    if ((mbData[i1] >= TOP_MOISTURE_PRESSURE)) {
                        theWaterVaporProfiles[1].addItem(mbData[i1], watVap1[i1]);
                    }
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theWaterVaporProfiles[1].setSurfacePressure(surfPres);
            theWaterVaporProfiles[1].trimProfile();

            if (theWaterVaporProfiles[1].getNumberOfPoints() == 0) {
                theWaterVaporProfiles[1] = null;
            }

            theWaterVaporProfiles[2] =
                    new Profile(2, "  MW-only", 0, Color.black, 1,
                            1);
            float[] watVap2 = getMWOnlyWaterVapor();
            for (int i1 = 0; i1 < watVap2.length; i1++) {
                if ((watVap2[i1] != (float) -999.99) && (mbData[i1] != (float) -999.99)) {
                    if ((mbData[i1] >= TOP_MOISTURE_PRESSURE)) {
                        theWaterVaporProfiles[2].addItem(mbData[i1], watVap2[i1]);
                    }
                }
            }
            //-------------------------------------------------
            // set the surface pressure and trim off levels
            // that extend past the surface
            //-------------------------------------------------
            theWaterVaporProfiles[2].setSurfacePressure(surfPres);
            theWaterVaporProfiles[2].trimProfile();

            if (theWaterVaporProfiles[2].getNumberOfPoints() == 0) {
                theWaterVaporProfiles[2] = null;
            }
        }
        return theWaterVaporProfiles;
    }

    /**
     * Get the value of a parameter interpolated to a pressure layer.
     * @param param   an integer indicating which parameter to grab
     * @param layer   the layer to grab data for in millibars
     * @return the float value of that data
     */
    public float getDataValue(int param, float layer) {

       float thePressure = layer; //----- passed in layer in millibars
       // Short.MIN_VALUE, which is -32768.0 as a float, is the result in every case that produces
       // no value.
       float theDataVal = Short.MIN_VALUE; //------- default data value
       float surfPressure = getSurfacePressure();

       //-------------------------------------------------------------
       // Parameter numbers used here
       // Temperature  ... (0=retrieved, 3=1st guess)
       // Mixing Ratio ... (1=retrieved, 4=1st guess)
       // Dewpoint     ... (5=1st guess, other values retrieved)
       // 6, 7 and 8 have no data
       //-------------------------------------------------------------
       //---------------------------------------------------------
       // Only look at levels above the surface
       //---------------------------------------------------------
       float[] airsMBData;

       // A missing surface pressure (-999.99) lets every requested layer through. Otherwise a
       // layer below the ground, meaning its pressure is greater than the surface pressure, keeps
       // the Short.MIN_VALUE default. With a surface of 1013.2 mb, a request for 1050 mb returns
       // Short.MIN_VALUE.
       if((surfPressure == -999.99f) || (thePressure <= surfPressure)) {

           // Temperatures are only ever paired with this grid. Moisture values have their own
           // grid, and the two must not be swapped because they differ at every index.
           airsMBData = getPressureLevels();
           if((param == 6) || (param == 7) || (param == 8)) {
               theDataVal = Short.MIN_VALUE; //----- not enough data points
           } else if((param == 0) || (param == 3)) {  //---- temperatures

               float[] theTempData = getRetrievedTemps();
               if(param == 3) theTempData = getFirstGuessTemps();

               theDataVal = EdgeUtils.interpolateTemperature(
                       thePressure, theTempData, airsMBData);

           } else {  //----- water vapor and dewpoint data

               //---------------------------------------------------
               // Airs specific stuff here: check moisture data
               //---------------------------------------------------
               float[] airsMoistureMBData = getMoisturePressureLevels();
               // This branch serves params 1, 2, 4 and 5, plus any value not caught above. Params
               // 4 and 5 read the first guess and every other value reads the retrieval. Water
               // vapor is turned into dewpoint level by level on the moisture grid, interpolated
               // as a dewpoint, and turned back into a mixing ratio for 1 and 4.
               float[] theDewpointData = getRetrievedWaterVapor();  //===== note temporary name
               if((param == 4) || (param == 5))
                   theDewpointData = getFirstGuessWaterVapor();  //===== note temporary name

               //---- Airs specific stuff
               for(int i=0; i < theDewpointData.length; i++) {
                  // The array is built new by the water vapor getter on every call, so converting
                  // it in place changes nothing another caller holds. Missing entries stay at
                  // -999.99 and are never converted.
                  if(theDewpointData[i] != -999.99f)
                     theDewpointData[i] =
                        EdgeUtils.convertToDewPoint(theDewpointData[i], airsMoistureMBData[i]);
               }

               // The dewpoint is interpolated against the moisture grid, not airsMBData. The
               // mixing ratio conversion after this is skipped when the result equals
               // Short.MIN_VALUE, so a missing value is never converted.
               theDataVal = EdgeUtils.interpolateTemperature(
                       thePressure, theDewpointData, airsMoistureMBData);

               //--------------------------------------------------
               // if a mixing ratio is requested, convert the
               // interpolated dewpoint back to a mixing ratio
               //-------------------------------------------------
               if((theDataVal != Short.MIN_VALUE) && ((param == 1) || (param == 4)) )
                   theDataVal = EdgeUtils.convertToMixingRatio(thePressure, theDataVal);
           }
       }
       return theDataVal;
    }

    /**
     * Get the data associated with a vstats report
     * @return a Vector array with temperature and dewpoint data in each element
     */
    public Vector[] getDataForVstats(int param) {

        //---- Make a vector array with 3 elements, one per profile
        Vector[] v = new Vector[3];
        // Index 0 holds the retrieval, 1 the first guess and 2 MW-only.
        for (int i = 0; i < v.length; i++)
            v[i] = new Vector(4);

        //------------------------------
        // get the array of data points
        //------------------------------
        float[] mbData = getPressureLevels();
        float[] atmTemp = getRetrievedTemps();
        float[] mbData1 = getMoisturePressureLevels();
        float[] dp = getRetrievedDewpoints();

        v[0].add(mbData);
        v[0].add(atmTemp);
        v[0].add(mbData1);
        v[0].add(dp);

        float[] atmTemp1 = getFirstGuessTemps();
        float[] dp1 = getFirstGuessDewpoints();

        v[1].add(mbData);
        v[1].add(atmTemp1);
        v[1].add(mbData1);
        v[1].add(dp1);

        float[] atmTemp2 = getMWOnlyTemps();
        float[] dp2 = getMWOnlyDewpoints();

        v[2].add(mbData);
        v[2].add(atmTemp2);
        v[2].add(mbData1);
        v[2].add(dp2);

        return v;
    }

    /**
     * Return a float array of AIRS mbData at the retrieval levels.
     *
     * @return Returns a float array of AIRS mbData at the retrieval levels
     */
    private float[] getPressureLevels() {
        // The grid holds 100 levels, rising from 0.016 mb at the top to 1100 mb, and index i lines
        // up with raw level i of each temperature block. A new array is built on each call, so
        // callers may change it.
        float[] mbData = new float[100];

        mbData[0] = (float) 0.016;
        mbData[1] = (float) 0.038;
        mbData[2] = (float) 0.076;
        mbData[3] = (float) 0.136;
        mbData[4] = (float) 0.224;
        mbData[5] = (float) 0.345;
        mbData[6] = (float) 0.506;
        mbData[7] = (float) 0.713;
        mbData[8] = (float) 0.975;
        mbData[9] = (float) 1.297;
        mbData[10] = (float) 1.687;
        mbData[11] = (float) 2.152;
        mbData[12] = (float) 2.700;
        mbData[13] = (float) 3.339;
        mbData[14] = (float) 4.077;
        mbData[15] = (float) 4.920;
        mbData[16] = (float) 5.877;
        mbData[17] = (float) 6.956;
        mbData[18] = (float) 8.165;
        mbData[19] = (float) 9.511;
        mbData[20] = (float) 11.0;
        mbData[21] = (float) 12.6;
        mbData[22] = (float) 14.4;
        mbData[23] = (float) 16.4;
        mbData[24] = (float) 18.5;
        mbData[25] = (float) 20.9;
        mbData[26] = (float) 23.4;
        mbData[27] = (float) 26.1;
        mbData[28] = (float) 29.1;
        mbData[29] = (float) 32.2;
        mbData[30] = (float) 35.6;
        mbData[31] = (float) 39.2;
        mbData[32] = (float) 43.1;
        mbData[33] = (float) 47.1;
        mbData[34] = (float) 51.5;
        mbData[35] = (float) 56.1;
        mbData[36] = (float) 60.9;
        mbData[37] = (float) 66.1;
        mbData[38] = (float) 71.5;
        mbData[39] = (float) 77.2;
        mbData[40] = (float) 83.2;
        mbData[41] = (float) 89.5;
        mbData[42] = (float) 96.1;
        mbData[43] = (float) 103.0;
        mbData[44] = (float) 110.2;
        mbData[45] = (float) 117.7;
        mbData[46] = (float) 125.6;
        mbData[47] = (float) 133.8;
        mbData[48] = (float) 142.3;
        mbData[49] = (float) 151.2;
        mbData[50] = (float) 160.4;
        mbData[51] = (float) 170.0;
        mbData[52] = (float) 180.0;
        mbData[53] = (float) 190.3;
        mbData[54] = (float) 200.9;
        mbData[55] = (float) 212.0;
        mbData[56] = (float) 223.4;
        mbData[57] = (float) 235.2;
        mbData[58] = (float) 247.4;
        mbData[59] = (float) 259.9;
        mbData[60] = (float) 272.9;
        mbData[61] = (float) 286.2;
        mbData[62] = (float) 300.0;
        mbData[63] = (float) 314.1;
        mbData[64] = (float) 328.6;
        mbData[65] = (float) 343.6;
        mbData[66] = (float) 358.9;
        mbData[67] = (float) 374.7;
        mbData[68] = (float) 390.8;
        mbData[69] = (float) 407.4;
        mbData[70] = (float) 424.4;
        mbData[71] = (float) 441.8;
        mbData[72] = (float) 459.7;
        mbData[73] = (float) 477.9;
        mbData[74] = (float) 496.6;
        mbData[75] = (float) 515.7;
        mbData[76] = (float) 535.2;
        mbData[77] = (float) 555.1;
        mbData[78] = (float) 575.5;
        mbData[79] = (float) 596.3;
        mbData[80] = (float) 617.5;
        mbData[81] = (float) 639.1;
        mbData[82] = (float) 661.1;
        mbData[83] = (float) 683.6;
        mbData[84] = (float) 706.5;
        mbData[85] = (float) 729.8;
        mbData[86] = (float) 753.6;
        mbData[87] = (float) 777.7;
        mbData[88] = (float) 802.3;
        mbData[89] = (float) 827.3;
        mbData[90] = (float) 852.7;
        mbData[91] = (float) 878.6;
        mbData[92] = (float) 904.8;
        mbData[93] = (float) 931.5;
        mbData[94] = (float) 958.5;
        mbData[95] = (float) 986.0;
        mbData[96] = (float) 1013.9;
        mbData[97] = (float) 1042.2;
        mbData[98] = (float) 1070.9;
        mbData[99] = (float) 1100.0;

        return mbData;
    }

    /**
     * Return a float array of AIRS moisture mbData at the retrieval levels.
     *
     * @return Returns a float array of AIRS moisture mbData at the retrieval levels
     */
    private float[] getMoisturePressureLevels() {
        // This grid differs from the temperature grid at every index; level 54, for example, is
        // 195.6 mb here and 200.9 mb there. Moisture values must always be paired with this grid.
        float[] mbData = new float[100];

        mbData[0] = (float) 0.009;
        mbData[1] = (float) 0.025;
        mbData[2] = (float) 0.055;
        mbData[3] = (float) 0.104;
        mbData[4] = (float) 0.177;
        mbData[5] = (float) 0.28;
        mbData[6] = (float) 0.42;
        mbData[7] = (float) 0.604;
        mbData[8] = (float) 0.837;
        mbData[9] = (float) 1.128;
        mbData[10] = (float) 1.483;
        mbData[11] = (float) 1.91;
        mbData[12] = (float) 2.416;
        mbData[13] = (float) 3.009;
        mbData[14] = (float) 3.696;
        mbData[15] = (float) 4.485;
        mbData[16] = (float) 5.384;
        mbData[17] = (float) 6.401;
        mbData[18] = (float) 7.544;
        mbData[19] = (float) 8.821;
        mbData[20] = (float) 10.2;
        mbData[21] = (float) 11.8;
        mbData[22] = (float) 13.5;
        mbData[23] = (float) 15.4;
        mbData[24] = (float) 17.4;
        mbData[25] = (float) 19.7;
        mbData[26] = (float) 22.1;
        mbData[27] = (float) 24.7;
        mbData[28] = (float) 27.6;
        mbData[29] = (float) 30.6;
        mbData[30] = (float) 33.9;
        mbData[31] = (float) 37.4;
        mbData[32] = (float) 41.1;
        mbData[33] = (float) 45.1;
        mbData[34] = (float) 49.3;
        mbData[35] = (float) 53.7;
        mbData[36] = (float) 58.5;
        mbData[37] = (float) 63.5;
        mbData[38] = (float) 68.7;
        mbData[39] = (float) 74.3;
        mbData[40] = (float) 80.1;
        mbData[41] = (float) 86.3;
        mbData[42] = (float) 92.7;
        mbData[43] = (float) 99.5;
        mbData[44] = (float) 106.5;
        mbData[45] = (float) 113.9;
        mbData[46] = (float) 121.6;
        mbData[47] = (float) 129.7;
        mbData[48] = (float) 138.0;
        mbData[49] = (float) 146.7;
        mbData[50] = (float) 155.8;
        mbData[51] = (float) 165.2;
        mbData[52] = (float) 175.0;
        mbData[53] = (float) 185.1;
        mbData[54] = (float) 195.6;
        mbData[55] = (float) 206.4;
        mbData[56] = (float) 217.6;
        mbData[57] = (float) 229.2;
        mbData[58] = (float) 241.2;
        mbData[59] = (float) 253.6;
        mbData[60] = (float) 266.3;
        mbData[61] = (float) 279.5;
        mbData[62] = (float) 293.0;
        mbData[63] = (float) 307.0;
        mbData[64] = (float) 321.3;
        mbData[65] = (float) 336.0;
        mbData[66] = (float) 351.2;
        mbData[67] = (float) 366.7;
        mbData[68] = (float) 382.7;
        mbData[69] = (float) 399.1;
        mbData[70] = (float) 415.9;
        mbData[71] = (float) 433.1;
        mbData[72] = (float) 450.7;
        mbData[73] = (float) 468.7;
        mbData[74] = (float) 487.2;
        mbData[75] = (float) 506.1;
        mbData[76] = (float) 525.4;
        mbData[77] = (float) 545.1;
        mbData[78] = (float) 565.2;
        mbData[79] = (float) 585.8;
        mbData[80] = (float) 606.8;
        mbData[81] = (float) 628.2;
        mbData[82] = (float) 650.1;
        mbData[83] = (float) 672.3;
        mbData[84] = (float) 695.0;
        mbData[85] = (float) 718.1;
        mbData[86] = (float) 741.6;
        mbData[87] = (float) 765.6;
        mbData[88] = (float) 790.0;
        mbData[89] = (float) 814.8;
        mbData[90] = (float) 840.0;
        mbData[91] = (float) 865.6;
        mbData[92] = (float) 891.6;
        mbData[93] = (float) 918.1;
        mbData[94] = (float) 944.9;
        mbData[95] = (float) 972.2;
        mbData[96] = (float) 1000.0;
        mbData[97] = (float) 1028.0;
        mbData[98] = (float) 1056.5;
        mbData[99] = (float) 1085.3;

        return mbData;
    }

    /**
     * Return a float array of AIRS retrieved temperatures.
     *
     * @return Returns a float array of AIRS retrieved temperatures
     */
    private float[] getRetrievedTemps() {
        float[] atmTemp = new float[100];
        float[] mbData = getPressureLevels();
        float surfPres = getSurfacePressure();

        // Short.MIN_VALUE becomes -999.99, and any other raw value is divided by 64, so 18000
        // gives 281.25. A level whose pressure is greater than the surface pressure is then
        // overwritten with -999.99 even when it held a value. When the surface pressure is
        // missing, nothing is masked.
        for (int i1 = 0; i1 < 100; i1++) {
            if (buffer[i1 + 149] == Short.MIN_VALUE) atmTemp[i1] = -999.99f;
            else
                atmTemp[i1] = (float) buffer[i1 + 149] /
                        (float) 64;
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) atmTemp[i1] = (float) -999.99;
            }
        }

        return atmTemp;
    }

    /**
     * Return a float array of AIRS first guess retrieved temperatures.
     *
     * @return Returns a float array of AIRS first guess retrieved temperatures
     */
    private float[] getFirstGuessTemps() {
        float[] atmTemp = new float[100];
        float[] mbData = getPressureLevels();
        float surfPres = getSurfacePressure();

        for (int i1 = 0; i1 < 100; i1++) {
            // Same decoding and masking as the retrieved temperatures, read from offset 967.
            if (buffer[i1 + 967] == Short.MIN_VALUE) atmTemp[i1] = -999.99f;
            else
                atmTemp[i1] = (float) buffer[i1 + 967] /
                        (float) 64;
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) atmTemp[i1] = (float) -999.99;
            }
        }

        return atmTemp;
    }

    /**
     * Return a float array of AIRS MW only temperatures.
     *
     * @return Returns a float array of AIRS MW only temperatures
     */
    private float[] getMWOnlyTemps() {
        float[] atmTemp = new float[100];
        float[] mbData = getPressureLevels();
        float surfPres = getSurfacePressure();

        for (int i1 = 0; i1 < 100; i1++) {
            // Same decoding and masking as the retrieved temperatures, read from offset 563.
            if (buffer[i1 + 563] == Short.MIN_VALUE) atmTemp[i1] = -999.99f;
            else
                atmTemp[i1] = (float) buffer[i1 + 563] /
                        (float) 64;
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) atmTemp[i1] = (float) -999.99;
            }
        }

        return atmTemp;
    }

    /**
     * Return a float array of AIRS retrieved water vapor.
     *
     * @return Returns a float array of AIRS retrieved water vapor
     */
    private float[] getRetrievedWaterVapor() {
        float[] watVap = new float[100];
        float[] mbData = getMoisturePressureLevels();
        float surfPres = getSurfacePressure();

        for (int i1 = 0; i1 < 100; i1++) {
            // The value is exp(raw / 1024): a raw value of 0 gives 1.0, 1024 gives about 2.718 and
            // -2048 gives about 0.135. The result is always positive, so it never collides with
            // the -999.99 marker. Levels deeper than the surface are masked afterwards, as for
            // temperature.
            if (buffer[i1 + 355] == Short.MIN_VALUE) watVap[i1] = -999.99f;
            else
                watVap[i1] = (float) Math.exp((double) buffer[i1 + 355] / (double) 1024);
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) watVap[i1] = (float) -999.99;
            }
        }

        return watVap;
    }

    /**
     * Return a float array of AIRS first guess retrieval water vapor.
     *
     * @return Returns a float array of AIRS first guess retrieval water vapor
     */
    private float[] getFirstGuessWaterVapor() {
        float[] watVap = new float[100];
        float[] mbData = getMoisturePressureLevels();
        float surfPres = getSurfacePressure();

        for (int i1 = 0; i1 < 100; i1++) {
            // Same decoding as the retrieved water vapor, read from offset 1067.
            if (buffer[i1 + 1067] == Short.MIN_VALUE) watVap[i1] = -999.99f;
            else
                watVap[i1] = (float) Math.exp((double) buffer[i1 + 1067] / (double) 1024);
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) watVap[i1] = (float) -999.99;
            }
        }

        return watVap;
    }

    /**
     * Return a float array of AIRS MW only water vapor.
     *
     * @return Returns a float array of AIRS MW only water vapor
     */
    private float[] getMWOnlyWaterVapor() {
        float[] watVap = new float[100];
        float[] mbData = getMoisturePressureLevels();
        float surfPres = getSurfacePressure();

        for (int i1 = 0; i1 < 100; i1++) {
            // Same decoding as the retrieved water vapor, read from offset 765.
            if (buffer[i1 + 765] == Short.MIN_VALUE) watVap[i1] = -999.99f;
            else
                watVap[i1] = (float) Math.exp((double) buffer[i1 + 765] / (double) 1024);
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) watVap[i1] = (float) -999.99;
            }
        }

        return watVap;
    }

    /**
     * Return a float array of AIRS retrieved dewpoints.
     *
     * @return Returns a float array of AIRS retrieved dewpoints
     */
    private float[] getRetrievedDewpoints() {
        float[] dp = new float[100];
        float[] watVap = getRetrievedWaterVapor();
        float[] mbData = getMoisturePressureLevels();
        float surfPres = getSurfacePressure();

        for (int i1 = 0; i1 < 100; i1++) {
            // A missing water vapor level stays missing. The conversion uses the moisture grid
            // pressure at the same index.
            if (watVap[i1] == (float) -999.99) dp[i1] = -999.99f;
            else
                dp[i1] = EdgeUtils.convertToDewPoint(watVap[i1], mbData[i1]);
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) dp[i1] = (float) -999.99;
            }
        }
        return dp;
    }

    /**
     * Return a float array of AIRS first guess dewpoints.
     *
     * @return Returns a float array of AIRS first guess dewpoints
     */
    private float[] getFirstGuessDewpoints() {
        float[] dp1 = new float[100];
        float[] watVap1 = getFirstGuessWaterVapor();
        float[] mbData = getMoisturePressureLevels();
        float surfPres = getSurfacePressure();

        for (int i1 = 0; i1 < 100; i1++) {
            // Same rule as the retrieved dewpoints, applied to the first guess water vapor.
            if (watVap1[i1] == (float) -999.99) dp1[i1] = -999.99f;
            else
                dp1[i1] = EdgeUtils.convertToDewPoint(watVap1[i1], mbData[i1]);
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) dp1[i1] = (float) -999.99;
            }
        }
        return dp1;
    }

    /**
     * Return a float array of AIRS MW only dewpoints.
     *
     * @return Returns a float array of AIRS MW only dewpoints
     */
    private float[] getMWOnlyDewpoints() {
        float[] dp2 = new float[100];
        float[] watVap2 = getMWOnlyWaterVapor();
        float[] mbData = getMoisturePressureLevels();
        float surfPres = getSurfacePressure();

        for (int i1 = 0; i1 < 100; i1++) {
            // Same rule as the retrieved dewpoints, applied to the MW-only water vapor.
            if (watVap2[i1] == (float) -999.99) dp2[i1] = -999.99f;
            else
                dp2[i1] = EdgeUtils.convertToDewPoint(watVap2[i1], mbData[i1]);
            if(surfPres != (float) -999.99) {
                if(mbData[i1] > surfPres) dp2[i1] = (float) -999.99;
            }
        }
        return dp2;
    }

    /**
     * Get the information needed to perform collocations of this group
     * @return a vector with strings of relevant information
     * <ul>
     * <li> group description (or identifier)
     * <li> latitude
     * <li> longitude
     * <li> date string
     * <li> time string
     * </ul>
     */
    public Vector getGroupCollocationInfo() {
        // The vector is empty when there is no data. Otherwise it holds exactly one inner vector
        // of five strings in the listed order.
        Vector groupInfo = new Vector();
        if(containsData()) {
            Vector infoVector = new Vector(5);
            infoVector.add(getGroupDescription());
            infoVector.add("" + EdgeUtils.twoDigits(getLatitude()));
            infoVector.add("" + EdgeUtils.twoDigits(getLongitude()));
            infoVector.add(getDateString());
            infoVector.add(getTimeString() + " Z");
            groupInfo.add(infoVector);
        }
        return groupInfo;
    }

    /**
     * Get the information needed to define this group's profiles.
     *
     * @return  Vector array of profiles.
     */

    public Vector[] getProfileData() {

       String groupDescription = getGroupDescription();
       String[] profileNames = getProfileNames();
       Profile[] tempProfiles = getTemperatureProfiles();
       Profile[] dewProfiles = getDewpointProfiles();
       Profile[] watProfiles = getWaterVaporProfiles();

       Vector[] allProfiles = new Vector[profileNames.length];

       // Each pass indexes the three profile arrays at i, so they must all have as many entries as
       // profileNames, which is 3.
       for(int i=0; i<profileNames.length; i++) {

          allProfiles[i] = new Vector(5);

          // Each vector holds the description, the display name, then the temperature, dewpoint
          // and water vapor profiles. Any of the three profiles may be null.
          allProfiles[i].add(groupDescription);

          //---- Airs specific stuff
          if(profileNames[i].equals(groupDescription)) profileNames[i] = "Retrieval";
          // The retrieval entry carries the group description and is shown as "Retrieval", and
          // trim removes the leading blanks from the other names. getProfileNames builds a new
          // array on each call, so the renaming does not carry over.
          allProfiles[i].add(profileNames[i].trim());

          //---- Truncate pressures to a fixed resolution
          if(tempProfiles[i] != null) {
             for(int j=0; j<tempProfiles[i].getNumberOfPoints(); j++) {
                float p = tempProfiles[i].getPressure(j);
                // Truncates toward zero rather than rounding. Pressures below 1 mb keep
                // hundredths, those below 10 keep tenths, and the rest keep whole millibars. For
                // example, 0.975 becomes 0.97, 8.165 becomes 8.1 and 200.9 becomes 200. The
                // profile is changed in place through setPressure.
                if(p < 1) {
                   int p1 = (int)(p*100);
                   p = (float)p1/(float)100;
                } else if(p < 10) {
                   int p1 = (int)(p*10);
                   p = (float)p1/(float)10;
                } else {
                   int p1 = (int)p;
                   p = (float)p1/(float)1;
                }
                tempProfiles[i].setPressure(j,p);
             }
          }
          //---- end pressure resolution code
          allProfiles[i].add(tempProfiles[i]);

          //---- Truncate pressures to a fixed resolution
          if(dewProfiles[i] != null) {
             for(int j=0; j<dewProfiles[i].getNumberOfPoints(); j++) {
                float p = dewProfiles[i].getPressure(j);
                // Same truncation as for the temperature profile.
                if(p < 1) {
                   int p1 = (int)(p*100);
                   p = (float)p1/(float)100;
                } else if(p < 10) {
                   int p1 = (int)(p*10);
                   p = (float)p1/(float)10;
                } else {
                   int p1 = (int)p;
                   p = (float)p1/(float)1;
                }
                dewProfiles[i].setPressure(j,p);
             }
          }
          //---- end pressure resolution code
          allProfiles[i].add(dewProfiles[i]);

          //---- Truncate pressures to a fixed resolution
          if(watProfiles[i] != null) {
             for(int j=0; j<watProfiles[i].getNumberOfPoints(); j++) {
                float p = watProfiles[i].getPressure(j);
                // Same truncation as for the temperature profile.
                if(p < 1) {
                   int p1 = (int)(p*100);
                   p = (float)p1/(float)100;
                } else if(p < 10) {
                   int p1 = (int)(p*10);
                   p = (float)p1/(float)10;
                } else {
                   int p1 = (int)p;
                   p = (float)p1/(float)1;
                }
                watProfiles[i].setPressure(j,p);
             }
          }
          //---- end pressure resolution code
          allProfiles[i].add(watProfiles[i]);
       }
       return allProfiles;
    }

    /**
     * Get the collocation data associated with this group
     * @return vector describing the information that is associated
     * with this group's collocation
     */
    public Vector getDataGroupData() {

        //-----------------------------------------------------
        // The data group is shown as a parameter table and a
        // layer data table
        //-----------------------------------------------------

        Vector aTable = new Vector();

        //-------------------------------------
        // this section returns the group name
        //-------------------------------------
        aTable.add(new JLabel(" "));
        aTable.add(new JLabel("<html><font size=+1><bold>" +
                      getGroupDescription() + "</bold></font></html>"));
        aTable.add(new JLabel(" "));


        //-----------------------------------------------
        // make sure we actually have data to show first
        //-----------------------------------------------
        if(!contains_data) {
           aTable.add(new JLabel(" "));
           aTable.add(new JLabel("Satellite Not Available"));
           aTable.add(new JLabel(" "));
           aTable.add(new JLabel("The selected satellite was not matched to the other"));
           aTable.add(new JLabel("satellite/radiosondes in this collocation."));

        } else {

           //---------------------------------------------------------
           // Build the parameter table and add it to the aTable Vector
           //---------------------------------------------------------
           Vector parameterTable = buildParameterTable();
           for (int j = 0; j < parameterTable.size(); j++) {
               aTable.add(parameterTable.elementAt(j));
           }

           //---------------------------------------------------------
           // Build the layer data table and add it to the aTable Vector
           //---------------------------------------------------------
           Vector layerDataTable = buildLayerDataTable();
           for (int j = 0; j < layerDataTable.size(); j++) {
               aTable.add(layerDataTable.elementAt(j));
           }
        }

        return aTable;
    }

    /**
     * Generate the parameter table and place it in Vector
     *
     * @return Vector holding a panel with the parameter table
     *
     */
    private Vector buildParameterTable() {

        Vector parameterTable = new Vector();

        //-----------------------
        // Create the table data
        //-----------------------
        Vector paramName = new Vector();
        paramName.add("");
        paramName.add("");

        Vector paramData = new Vector();
        Vector v;

        //---- QC Flag
        v = new Vector(2);
        v.add("Quality Flag");
        if (getQCFlag() == true) v.add("Pass");
        else v.add("Fail");
        paramData.add(v);

        //---------------
        //---- Blank line
        //---------------
        v = new Vector(2);
        v.add(" ");
        v.add(" ");
        paramData.add(v);

        //---------------
        //---- Data Frame
        //---------------
        v = new Vector(2);
        v.add("Data Frame");
        // Shown as the raw value.
        if(buffer[12] != Short.MIN_VALUE) v.add(""+buffer[12]);
        else v.add("not available");
        paramData.add(v);

        //---- Day/Night flag
        v = new Vector(2);
        v.add("Day/Night Flag");
        // Not trimmed, so padding characters are shown as they are.
        v.add("" + ((char) buffer[13]) + ((char) buffer[14])
                + ((char) buffer[15]) + ((char) buffer[16])
                + ((char) buffer[17]) + ((char) buffer[18]));
        paramData.add(v);

        //---- Holds Orbital Node character string
        v = new Vector(2);
        v.add("Orbital Node");
        v.add("" + ((char) buffer[19]) + ((char) buffer[20])
                + ((char) buffer[21]) + ((char) buffer[22])
                + ((char) buffer[23]) + ((char) buffer[24])
                + ((char) buffer[25]) + ((char) buffer[26])
                + ((char) buffer[27]) + ((char) buffer[28]));
        paramData.add(v);

        //---- Mean Topography
        v = new Vector(2);
        v.add("Mean Topography");
        if (buffer[29] != Short.MIN_VALUE) v.add(buffer[29] + " m");
        else v.add("not available");
        paramData.add(v);

        //---- Land Fraction
        v = new Vector(2);
        v.add("Land Fraction");
        // The raw value is in thousandths, so 750 gives 0.75.
        if (buffer[31] != Short.MIN_VALUE) v.add("" + EdgeUtils.fourDigits((float) buffer[31] / (float) 1000));
        else v.add("not available");
        paramData.add(v);

        //---------------
        //---- Blank line
        //---------------
        v = new Vector(2);
        v.add(" ");
        v.add(" ");
        paramData.add(v);

        //---- Surface pressure guess quality flag
        v = new Vector(2);
        v.add("Surface Pressure Guess Quality Flag");
        if (buffer[135] != Short.MIN_VALUE) v.add(buffer[135] + "");
        else v.add("not available");
        paramData.add(v);

        //---- Surface pressure guess value
        v = new Vector(2);
        v.add("Surface Pressure Guess Value");
        // The raw value is in tenths of a millibar, so 10132 gives 1013.2 mb.
        if (buffer[136] != Short.MIN_VALUE) v.add("" + EdgeUtils.oneDigit((float) buffer[136] / (float) 10) + " mb");
        else v.add("not available");
        paramData.add(v);

        //---- Index of pressure level above surface
        v = new Vector(2);
        v.add("Index of pressure above surface");
        if (buffer[137] != Short.MIN_VALUE) v.add("" + buffer[137]);
        else v.add("not available");
        paramData.add(v);

        //---- Index of highest pressure quality flag = 0
        v = new Vector(2);
        v.add("Index of highest pressure quality = 0");
        if (buffer[138] != Short.MIN_VALUE) v.add(buffer[138] + "");
        else v.add("not available");
        paramData.add(v);

        //---- Index of highest pressure quality flag <= 1
        v = new Vector(2);
        v.add("Index of highest pressure quality = 0 or 1");
        if (buffer[139] != Short.MIN_VALUE) v.add(buffer[139] + "");
        else v.add("not available");
        paramData.add(v);

        //---- Maximum pressure where quality = 0
        v = new Vector(2);
        v.add("Maximum pressure where quality = 0");
        // The raw value is in tenths of a millibar, like the surface pressure guess.
        if (buffer[140] != Short.MIN_VALUE) v.add("" + EdgeUtils.oneDigit((float) buffer[140] / (float) 10) + " mb");
        else v.add("not available");
        paramData.add(v);

        //---- Maximum pressure where quality = 0 or 1
        v = new Vector(2);
        v.add("Maximum pressure where quality = 0 or 1");
        if (buffer[141] != Short.MIN_VALUE) v.add("" + EdgeUtils.oneDigit((float) buffer[141] / (float) 10) + " mb");
        else v.add("not available");
        paramData.add(v);

        //---- Pressure: mid-top layer
        v = new Vector(2);
        v.add("Pressure mid-top");
        if (buffer[142] != Short.MIN_VALUE) v.add("" + EdgeUtils.oneDigit((float) buffer[142] / (float) 10) + " mb");
        else v.add("not available");
        paramData.add(v);

        //---- Pressure: bottom-mid layer
        v = new Vector(2);
        v.add("Pressure bottom-mid");
        if (buffer[143] != Short.MIN_VALUE) v.add("" + EdgeUtils.oneDigit((float) buffer[143] / (float) 10) + " mb");
        else v.add("not available");
        paramData.add(v);

        //---------------------------------------
        //---- Index of pressure level nearest mid-top
        //---------------------------------------
        v = new Vector(2);
        v.add("Index of pressure level nearest mid-top");
        if (buffer[144] != Short.MIN_VALUE) v.add("" + buffer[144]);
        else v.add("not available");
        paramData.add(v);

        //------------------------------------------
        //---- Index of pressure level nearest bottom-mid
        //------------------------------------------
        v = new Vector(2);
        v.add("Index of pressure level nearest bottom-mid");
        if (buffer[145] != Short.MIN_VALUE) v.add("" + buffer[145]);
        else v.add("not available");
        paramData.add(v);

        //---------------
        //---- Blank line
        //---------------
        v = new Vector(2);
        v.add(" ");
        v.add(" ");
        paramData.add(v);

        //---- Temperature quality flag - top overlap layer
        v = new Vector(2);
        v.add("Temperature Quality Flag - top layer");
        if (buffer[146] != Short.MIN_VALUE) v.add(buffer[146] + "");
        else v.add("not available");
        paramData.add(v);

        //---- Temperature quality flag - mid-layer
        v = new Vector(2);
        v.add("Temperature Quality Flag - mid layer");
        if (buffer[147] != Short.MIN_VALUE) v.add(buffer[147] + "");
        else v.add("not available");
        paramData.add(v);

        //---- Temperature quality flag - bottom overlap layer
        v = new Vector(2);
        v.add("Temperature Quality Flag - bottom layer");
        if (buffer[148] != Short.MIN_VALUE) v.add(buffer[148] + "");
        else v.add("not available");
        paramData.add(v);

        //---- QC Flag for surface fields
        v = new Vector(2);
        v.add("Quality Flag for surface fields");
        if (buffer[351] != Short.MIN_VALUE) v.add(buffer[351] + "");
        else v.add("not available");
        paramData.add(v);

        //---- QC Flag for water vapor fields
        v = new Vector(2);
        v.add("Quality Flag for water vapor fields");
        if (buffer[354] != Short.MIN_VALUE) v.add(buffer[354] + "");
        else v.add("not available");
        paramData.add(v);

        //---------------
        //---- Blank line
        //---------------
        v = new Vector(2);
        v.add(" ");
        v.add(" ");
        paramData.add(v);

        //---- Surface skin temperature
        v = new Vector(2);
        v.add("Surface Skin Temperature");
        // The raw value is in 1/64 K, so 18000 gives 281.25 K.
        if (buffer[352] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[352] / (float) 64) + " K");
        else v.add("not available");
        paramData.add(v);

        //---- Surface skin temperature error
        v = new Vector(2);
        v.add("Surface Skin Temperature Error");
        if (buffer[353] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[353] / (float) 64) + " K");
        else v.add("not available");
        paramData.add(v);

        //---- Total precipitable water
        v = new Vector(2);
        v.add("Total Precipitable Water");
        // The raw value is in hundredths, so 2534 gives 25.34 kg/m^2.
        if (buffer[555] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[555] / (float) 100) + " kg/m^2");
        else v.add("not available");
        paramData.add(v);

        //---- Total precipitable water error
        v = new Vector(2);
        v.add("Total Precipitable Water Error");
        if (buffer[556] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[556] / (float) 100) + " kg/m^2");
        else v.add("not available");
        paramData.add(v);

        //---- Tropopause pressure
        v = new Vector(2);
        v.add("Tropopause Pressure");
        if (buffer[557] != Short.MIN_VALUE) v.add("" + EdgeUtils.oneDigit((float) buffer[557] / (float) 10) + " mb");
        else v.add("not available");
        paramData.add(v);

        //---- Tropopause temperature
        v = new Vector(2);
        v.add("Tropopause Temperature");
        if (buffer[558] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[558] / (float) 64) + " K");
        else v.add("not available");
        paramData.add(v);

        //---- Tropopause geopotential height
        v = new Vector(2);
        v.add("Tropopause Geopotential Height");
        // Divided by 1, so whole metres are shown with one decimal.
        if (buffer[559] != Short.MIN_VALUE) v.add("" + EdgeUtils.oneDigit((float) buffer[559] / (float) 1) + " m");
        else v.add("not available");
        paramData.add(v);

        //---- Surface geopotential height
        v = new Vector(2);
        v.add("Surface geopotential height above sea level");
        if (buffer[560] != Short.MIN_VALUE) v.add("" + EdgeUtils.oneDigit((float) buffer[560] / (float) 1) + " m");
        else v.add("not available");
        paramData.add(v);

        //---------------
        //---- Blank line
        //---------------
        v = new Vector(2);
        v.add(" ");
        v.add(" ");
        paramData.add(v);

        //---- MW-only data
        v = new Vector(2);
        v.add("Quality flag for MW-only temperature (above 201 mb)");
        if (buffer[561] != Short.MIN_VALUE) v.add(buffer[561] + "");
        else v.add("not available");
        paramData.add(v);

        v = new Vector(2);
        v.add("Quality flag for MW-only temperature (below 201 mb)");
        if (buffer[562] != Short.MIN_VALUE) v.add(buffer[562] + "");
        else v.add("not available");
        paramData.add(v);

        v = new Vector(2);
        v.add("Quality flag for MW-only temperature (above 201 mb)");
        if (buffer[763] != Short.MIN_VALUE) v.add(buffer[763] + "");
        else v.add("not available");
        paramData.add(v);

        //---------------
        //---- Blank line
        //---------------
        v = new Vector(2);
        v.add(" ");
        v.add(" ");
        paramData.add(v);

        //---- Surface temperature after first retrieval
        v = new Vector(2);
        v.add("Surface temperature after first retrieval");
        if (buffer[965] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[965] / (float) 64) + " K");
        else v.add("not available");
        paramData.add(v);

        //---- Surface air temperature after first retrieval
        v = new Vector(2);
        v.add("Surface air temperature after first retrieval");
        if (buffer[966] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[966] / (float) 64) + " K");
        else v.add("not available");
        paramData.add(v);

        //---------------
        //---- Blank line
        //---------------
        v = new Vector(2);
        v.add(" ");
        v.add(" ");
        paramData.add(v);

        //---- Number of cloud layers
        v = new Vector(2);
        v.add("Number of cloud layers");
        if (buffer[1167] != Short.MIN_VALUE) v.add(buffer[1167] + "");
        else v.add("not available");
        paramData.add(v);

        //---- Shows cloud fraction for first 2 cloud layers, if available
        v = new Vector(2);
        // Only the first two layers are shown, whatever the layer count, as raw values.
        v.add("Cloud Fraction (Layer 1/2)");
        String layer1 = "not available";
        String layer2 = "not available";
        if (buffer[1172] != Short.MIN_VALUE) layer1 = buffer[1172] + "";
        if (buffer[1173] != Short.MIN_VALUE) layer2 = buffer[1173] + "";
        v.add(layer1 + " / " + layer2);
        paramData.add(v);

        //---- Shows cloud top pressures for first two cloud layers, if available
        v = new Vector(2);
        // Cloud top pressures are at 1170 and 1171, shown raw.
        v.add("Cloud Top Pressure (Layer 1/2)");
        layer1 = "not available";
        layer2 = "not available";
        if (buffer[1170] != Short.MIN_VALUE) layer1 = buffer[1170] + "";
        if (buffer[1171] != Short.MIN_VALUE) layer2 = buffer[1171] + "";
        v.add(layer1 + " / " + layer2);
        paramData.add(v);

        //---- Shows cloud top temperatures for first two cloud layers, if available
        v = new Vector(2);
        // Cloud top temperatures are at 1168 and 1169, shown raw.
        v.add("Cloud Top Temperature (Layer 1/2)");
        layer1 = "not available";
        layer2 = "not available";
        if (buffer[1168] != Short.MIN_VALUE) layer1 = buffer[1168] + "";
        if (buffer[1169] != Short.MIN_VALUE) layer2 = buffer[1169] + "";
        v.add(layer1 + " / " + layer2);
        paramData.add(v);

        //------------------------------------------
        //---- Build the table with the data
        //---- and set the display characteristics
        //------------------------------------------
        JTable table = new JTable(paramData, paramName);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        // With auto resize off, the widths set by adjustTableColumnPreferredWidths are not
        // stretched to fill the panel.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        //--------------------------
        //---- Adjust column widths
        //--------------------------
        EdgeUtils.adjustTableColumnPreferredWidths(table, 10);
        JPanel aPanel = new JPanel();
        aPanel.setBackground(Color.white);
        aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Only the table is added, not its header, so the two blank column names never appear.
        aPanel.add(table);

        parameterTable.add(aPanel);

        return parameterTable;
    }

    /**
     *
     * Generate the layer data table and place it in Vector
     *
     * @return table
     *
     */
    public Vector buildLayerDataTable() {

        Vector aTable = new Vector();

        aTable.add(new JLabel(" "));
        aTable.add(new JLabel("<html><font size=+1><bold>Layer Data Values</bold></font></html>"));

        Vector layerData = new Vector();
        Vector v;

        Vector layerName = new Vector();
        // These 11 names must line up with the 11 cells each row adds, in the same order. A '\n'
        // in a name splits the header into lines.
        layerName.add("Pressure");
        layerName.add("Atmospheric\nTemperature");
        layerName.add("Temperature\nError");
        layerName.add("MIT\nTemperature");
        layerName.add("Cldy Regression\nTemperature");
        layerName.add("Air Temp\nAfter 1st Retr");
        layerName.add("Water Vapor\nMixing Ratio");
        layerName.add("Water Vapor\nError");
        layerName.add("MIT\nWater Vapor");
        layerName.add("Cldy Regression\nWVMR");
        layerName.add("WVMR\nAfter 1st Retr");

        //---- Loop on the different level layers defined in Airs
        for (int i = 0; i < 100; i++) {
            // Each row gets exactly 11 cells, with a blank in place of a missing value.
            v = new Vector(11);

            //---- Pressure
            if (buffer[35 + i] != Short.MIN_VALUE) {
               // The first 20 levels are stored in thousandths and the rest in tenths, so 16 gives
               // 0.016 and 2009 gives 200.9. Level 19 (9.511 mb) still needs three decimals.
               if(i < 20)
                   v.add("" + EdgeUtils.fourDigits((float) buffer[35 + i] / (float) 1000));
               else
                   v.add("" + EdgeUtils.oneDigit((float) buffer[35 + i] / (float) 10));
            } else v.add(" ");

            //---- Atmospheric Temperature
            if (buffer[149 + i] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[149 + i] / (float) 64));
            else v.add(" ");

            //---- Temperature Error
            if (buffer[249 + i] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[249 + i] / (float) 64));
            else v.add(" ");

            //---- MIT temperature
            if (buffer[563 + i] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[563 + i] / (float) 64));
            else v.add(" ");

            //---- Cloudy regression temperature
            if (buffer[663 + i] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[663 + i] / (float) 64));
            else v.add(" ");

            //---- Retr temperature after 1st guess retr
            if (buffer[967 + i] != Short.MIN_VALUE) v.add("" + EdgeUtils.twoDigits((float) buffer[967 + i] / (float) 64));
            else v.add(" ");

            //---- Water vapor mixing ratio
            if (buffer[355 + i] != Short.MIN_VALUE) v.add(""+EdgeUtils.fourDigits((float) Math.exp((double) buffer[355 + i]/
                                                                          (double) 1024)));
            else v.add(" ");

            //---- Water vapor mixing ratio error
            if (buffer[455 + i] != Short.MIN_VALUE) v.add(""+EdgeUtils.fourDigits((float) Math.exp((double) buffer[455 + i]/
                                                                          (double) 1024)));
            else v.add(" ");

            //---- MIT water vapor
            if (buffer[765 + i] != Short.MIN_VALUE) v.add(""+EdgeUtils.fourDigits((float) Math.exp((double) buffer[765 + i]/
                                                                          (double) 1024)));
            else v.add(" ");

            //---- Cloudy regression water vapor
            if (buffer[865 + i] != Short.MIN_VALUE) v.add(""+EdgeUtils.fourDigits((float) Math.exp((double) buffer[865 + i]/
                                                                          (double) 1024)));
            else v.add(" ");

            //---- Water vapor retr after first guess regression
            if (buffer[1067 + i] != Short.MIN_VALUE) v.add(""+EdgeUtils.fourDigits((float) Math.exp((double) buffer[1067 + i]/
                                                                           (double) 1024)));
            else v.add(" ");

            //---------------------------------------
            //---- Put the row of data into the table
            //---------------------------------------
            layerData.add(v);
        }

        JTable table = new JTable(layerData, layerName);
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(true);
        table.setGridColor(Color.gray);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        //------------------------------------------------------------
        //---- Use multi-line column headers
        //------------------------------------------------------------
        MultiLineHeaderRenderer headerRend = new MultiLineHeaderRenderer();
        Enumeration enm = table.getColumnModel().getColumns();

        while (enm.hasMoreElements()) {
            ((TableColumn) enm.nextElement()).
                    setHeaderRenderer(headerRend);
        }

        //--------------------------
        //---- Adjust column widths
        //--------------------------
        EdgeUtils.adjustTableColumnPreferredWidths(table, 5);

        //---------------------------------------------------------
        //---- Get the table header to add and display it correctly
        //---------------------------------------------------------
        JPanel aPanel = new JPanel();
        aPanel.setBackground(Color.white);
        aPanel.setLayout(new BorderLayout());
        // A JTable shows its header on its own only inside a JScrollPane, so the header is placed
        // here explicitly.
        aPanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
        aPanel.add(table, BorderLayout.CENTER);

        //----- Add the table
        JPanel aPanel2 = new JPanel();
        aPanel2.setBackground(Color.white);
        aPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        // FlowLayout keeps the table at its preferred size and aligned left.
        aPanel2.add(aPanel);

        aTable.add(aPanel2);

        return aTable;
    }

}// end of class
