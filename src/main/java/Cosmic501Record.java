/*
 * Decodes one fixed-length record of 4000 16-bit words into location, time, quality flags and
 * vertical profiles, and hands the results to the DataGroup display, interpolation and statistics
 * code. addDataBuffer copies the raw words into buffer. Every getter then reads fixed offsets in
 * buffer, scales each word by its own divisor (10, 64, 100, 128, or exp of word/1024), and turns
 * the -32768 marker into -999.99 or a blank cell. Three profile sets are produced side by side, in
 * the order given by getProfileNames: the record's own retrieval on 200 levels, a GFS forecast on
 * 30 levels and a raw dry set on 300 levels. The profile, interpolation and statistics methods
 * build on the private array readers, while the table builders read buffer directly to produce
 * Swing components.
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
 * Methods that test containsData first return nulls or an empty vector for a record without data;
 * the rest index buffer directly, so they need a buffer set by addDataBuffer.
 */
public class Cosmic501Record extends DataGroup
{
    /**
     * Raw record words, exactly 4000 long once set; -32768 in any slot means no value for that
     * slot.
     */
    private short[] buffer;
    private int data_group_type;
    private String data_group_name;
    private boolean contains_data;                  // Flag to indicate if this read group contains any data

    //   Cutoff for the display of moisture data: only levels at or below this pressure altitude
    //   (pressure >= this value) are shown.
    private float TOP_MOISTURE_PRESSURE = (float)200.0;


    // This constructor reads in a data buffer and then sets the description and type of this group
    //
    public Cosmic501Record(short[] values, String s, int intdata_type)
    {
        data_group_name = s;
        data_group_type = intdata_type;
        // contains_data is computed inside addDataBuffer, so it reflects exactly the values passed
        // here.
        addDataBuffer(values);
    }

    // This constructor creates an empty record with only a description and type
    //
    public Cosmic501Record(String s, int intdata_type)
    {
        // buffer stays null until addDataBuffer is called, so only methods that test containsData
        // before reading buffer can be used on this record.
        contains_data = false;
        data_group_name = s;
        data_group_type = intdata_type;
    }

    // This constructor creates an empty record
    //
    public Cosmic501Record()
    {
        contains_data = false;
    }

    /**
     * Copies the first 4000 words of values into a new array, so later changes to the caller's
     * array do not show here. A values array shorter than 4000 throws
     * ArrayIndexOutOfBoundsException, and extra elements are ignored. Calling it again replaces
     * the buffer and recomputes contains_data.
     */
    public void addDataBuffer(short[] values)
    {
        // Reset before the scan, so that refilling with an all-missing buffer reports no data
        // instead of keeping an earlier true.
        contains_data = false;
        buffer = new short[4000];
        for(int i = 0; i < 4000; i++)
        {
            buffer[i] = values[i];
            // A single slot other than -32768 anywhere in the 4000 is enough to mark the record as
            // holding data.
            if(buffer[i] !=  (short)-32768)
            {
                contains_data = true;
            }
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

    public String getGroupDescription()
    {
        return data_group_name;
    }


    // Return any extra information about this group that we may want to show.  There is none
    //  for this record.
    public String getExtraGroupInfo()
    {
        String s = "";
        return(s);
    }



    public float getLatitude()
    {
        // Latitude is stored in 128ths of a degree: a word of 4480 gives 35.0. getLongitude uses
        // the same scale, so -10240 gives -80.0.
        return (float)buffer[3] / (float)128.0;
    }


    public float getLongitude()
    {
        return (float)buffer[4] / (float)128.0;
    }

    public String getDateString()
    {
        String s;

        short year = buffer[5];
        // buffer[6] packs month*100+day. A word of 305 gives month 3 and day 5, and the string
        // "3/05/" followed by the year word. Only the day gets a leading zero.
        int month = (int)buffer[6] / 100;
        int day = buffer[6] % 100;

        s = "" + month + "/";
        if(day < 10)
        {
            s = s + "0";
        }
        s = s + day  + "/" + year;
        return s;

    }

    public int getDate()
    {
        // This is int arithmetic: the year word times 10000 plus the packed month-day. A month-day
        // of 1205 therefore fills the last four digits, and larger results sort later.
        return buffer[5] * 10000 + buffer[6];
    }


    public String getTimeString()
    {
        String s;

        // Only the last two digits of buffer[7] count as the hour, and buffer[8] packs
        // minutes*100+seconds. Trace with buffer[7]=7 and buffer[8]=905: "7:", then "07:", then
        // "07:09:", then "07:09:05".
        int hour = (int)buffer[7] % 100;
        int minutes = (int)buffer[8] / 100;
        int seconds = buffer[8] % 100;


        s = "" + hour + ":";

        // The zero goes in front because s already holds the hour and its colon.
        if(hour < 10)
        {
            s = "0" + s;
        }

        if(minutes < 10)
        {
            s = s + "0" + minutes + ":";
        }
        else
        {
            s = s + minutes + ":";
        }
        if(seconds < 10)
        {
            s = s + "0" + seconds;
        }
        else
        {
            s = s + seconds;
        }
        return s;
    }

    public int getTime()
    {
        // Uses the same packing as the time string: hour 7 and 905 give 7*10000+905 = 70905.
        return (buffer[7] % 100) * 10000 + buffer[8];
    }


    /**
     * This record carries no terrain, sea/non-sea, cloud or day/night values. Each has method
     * returns false, and each getter returns the -32768 missing marker or an empty string.
     */
    public String getTerrainString()
    {
        return("");
    }


    public int getTerrain()
    {
        return -32768;
    }


    public boolean hasSeaNonseaValue()
    {
        return false;
    }

    public int getSeaNonseaValue()
    {
        return -32768;
    }



    public boolean hasQCFlag()
    {
        return true;
    }


    public boolean getQCFlag()
    {
        // The check passes unless the flag word is exactly 1. Both 0 and the -32768 marker count
        // as a pass.
        boolean b = true;
        if(buffer[46] == (short)1)
        {
            b = false;
        }
        return b;
    }



    public boolean hasCloudFlag()
    {
        return false;
    }


    public int getCloudFlag()
    {
        return -32768;
    }


    public boolean hasDayNightFlag()
    {
        return false;
    }



    public int getDayNightFlag()
    {
        return -32768;
    }



    /**
     * Scans every level and keeps the last non-missing value. getPressureLevels stores
     * buffer[660..859] in reverse, so this is the first valid word counting up from buffer[660].
     * Returns -999.99 if all 200 are missing. The pressure array is rebuilt on each call, and
     * getRetrievedTemps and getRetrievedWaterVapor each call this again.
     */
    public float getSurfacePressure()
    {
        float[] allPressureLevels;
        float surfacePressure = -999.99f;

        allPressureLevels = getPressureLevels();
        for(int i = 0; i < allPressureLevels.length; i++)
        {
            if(allPressureLevels[i] != -999.99f)
            {
                surfacePressure = allPressureLevels[i];
            }
        }
        return surfacePressure;
    }




    public Vector getSurfaceData()
    {
        // Four slots: the name, two -32768 float markers, and the terrain, which is always -32768
        // for this record.
        Vector v = new Vector(4);
        int terrain;

        v.add(getGroupDescription());
        v.add(new Float(-32768));
        v.add(new Float(-32768));
        terrain = getTerrain();
        v.add(new Integer(terrain));
        return v;
    }

    public Vector getCloudTopData()
    {
        // Five slots: the name, three -32768 float markers and false.
        Vector v = new Vector(5);

        v.add(getGroupDescription());
        v.add(new Float(-32768));
        v.add(new Float(-32768));
        v.add(new Float(-32768));
        v.add(new Boolean(false));
        return v;
    }


    public String[] getProfileNames()
    {
        // The order must match getProfileTypes and the three-slot arrays from the profile getters,
        // because callers pair them by index. s[0] equals the description, which getProfileData
        // tests in order to relabel that slot "Retrieval".
        String[] s = new String[3];

        s[0] = getGroupDescription();

        s[1] = "  GFS Forecast";

        s[2] = "  Raw Dry";

        return s;
    }


    public int[] getProfileTypes()
    {
        int[] types = new int[3];

        types[0] = RETRIEVAL;

        types[1] = FORECAST;

        types[2] = RAW_DRY;

        return types;
    }

    public Profile[] getTemperatureProfiles()
    {
        Profile[] p = new Profile[3];
        float[] t;
        float[] pressureLevels;
        String s;


        // With no data all three slots are null. Otherwise each profile takes only the levels
        // whose temperature is not -999.99, pairing it with the pressure at the same index. Levels
        // below the surface already come back as -999.99 from getRetrievedTemps, so they drop out
        // here too.
        if( containsData() == false)
        {
            for(int i = 0; i < 3; i++)
            {
                p[i] = null;
            }
        }
        else
        {
        //  Create Temperature profile
            s = getGroupDescription();
            p[0] = new Profile(0,s,0,Color.black,1,0);
            pressureLevels = getPressureLevels();
            t = getRetrievedTemps();
            for(int i = 0; i < t.length; i++)
            {
                if(t[i] != -999.99f)
                {
                    p[0].addItem(pressureLevels[i],t[i]);
                }
            }
            p[0].trimProfile();

        //   Fill in GFS Forecast data into Temperature profile
            p[1] = new Profile(0,"   GFS Fcst",0,Color.black,1,0);
            // Both arrays come from the GFS block, so index i of one matches index i of the other
            // on the 30-level grid.
            pressureLevels = getGFSPressureLevels();
            t = getGFSTemps();
            for(int i = 0; i < t.length; i++)
            {
                if(t[i] != -999.99f)
                {
                    p[1].addItem(pressureLevels[i],t[i]);
                }
            }
            p[1].trimProfile();


        //  Fill in Raw Dry data into Temperature profile
            p[2] = new Profile(0,"   Raw Dry",0,Color.black,1,0);
            // The raw arrays are 300 long and are not reversed, but both readers keep the same
            // order, so the indices still pair up.
            pressureLevels = getRawPressureLevels();
            t = getRawTemps();
            for(int i = 0; i < t.length; i++)
            {
                if(t[i] != -999.99f)
                {
                    p[2].addItem(pressureLevels[i],t[i]);
                }
            }
            p[2].trimProfile();
        }
        return p;
    }


    public Profile[] getDewpointProfiles()
    {

        Profile[] p = new Profile[3];
        String s;
        float[] d;
        float[] pres;
        p[0] = null;

        // Follows the temperature pattern, but derives dew points from water vapor and keeps only
        // levels at pressure >= TOP_MOISTURE_PRESSURE. With levels at 250 and 150, only the 250
        // level is added.
        if( containsData() == false)
        {
            for(int i = 0; i < 3; i++)
            {
                p[i] = null;
            }
        }
        else
        {
            s = getGroupDescription();
            p[0] = new Profile(0,s,0,Color.black,1,1);
            pres = getPressureLevels();
            d = getRetrievedDewpoints();
            for(int i = 0; i < d.length; i++)
            {
                if( (d[i] != -999.99f) && (pres[i] >= TOP_MOISTURE_PRESSURE) )
                {
                    p[0].addItem(pres[i],d[i]);
                }
            }
            p[0].trimProfile();

            //   Fill in GFS Forecast data into Dewpoint profile
            p[1] = new Profile(0,"   GFS Fcst",0,Color.black,1,1);
            pres = getGFSPressureLevels();
            d = getGFSDewpoints();
            for(int i = 0; i < d.length; i++)
            {
                if( (d[i] != -999.99f) && (pres[i] >= TOP_MOISTURE_PRESSURE) )
                {
                    p[1].addItem(pres[i],d[i]);
                }
            }
            p[1].trimProfile();


            //  Raw Dry has no moisture data, so its Dewpoint profile stays empty
            p[2] = new Profile(0,"   Raw Dry",0,Color.black,1,1);
            p[2].trimProfile();
        }
        return p;
    }



    public Profile[] getWaterVaporProfiles()
    {
        float[] vp;
        float[] pres;
        String s;
        Profile[] p = new Profile[3];
        // Only the retrieval slot can be filled; the GFS and raw dry slots stay null. p[0] also
        // becomes null when no level passes the filters, so callers must test every slot for null.
        for(int i = 0; i < p.length; i++)
        {
            p[i] = null;
        }

        if(containsData() == true)
        {
            s = getGroupDescription();
            p[0] = new Profile(0,s,0,Color.black,1,1);
            vp = getRetrievedWaterVapor();
            pres = getPressureLevels();
            for(int i = 0; i < vp.length; i++)
            {
                if( (vp[i] != -999.99f) && (pres[i] >= TOP_MOISTURE_PRESSURE) )
                {
                    p[0].addItem(pres[i],vp[i]);
                }
            }
            p[0].trimProfile();

            if(p[0].getNumberOfPoints() == 0)
            {
                p[0] = null;
            }
        }
        return p;
    }


    /**
     * Interpolates one value at target_pressure for a profile type code. Codes 0 and 3 give
     * temperature (retrieved and GFS). Codes 1, 2, 4 and 5 give a moisture value built from water
     * vapor: retrieved data for 1 and 2, GFS data for 4 and 5. Codes 6, 7 and 8 always give
     * -32768. Any other code falls into the moisture branch with retrieved data.
     */
    public float getDataValue(int profile_type, float target_pressure)
    {
        float[] pressures;
        float[] data;
        int first_index=-32768;
        float first_pressure;
        float surfacePressure;
        float val;

        // -32768 is this method's missing result, unlike the -999.99 used by the array readers.
        val = (float)-32768.0;

        // If the target pressure is greater than the surface pressure at this location, return no data
        //
        surfacePressure = getSurfacePressure();
        // Example: with surface 1005.0 and target 1010.0, the method returns -32768 at once. A
        // surface of -999.99 skips the test.
        if( (surfacePressure != -999.99f) && (target_pressure > surfacePressure) )
        {
            return val;
        }



        pressures = getPressureLevels();
        //  Profile types 3, 4 and 5 use the GFS pressure levels
        if((profile_type == 3) || (profile_type == 4) || (profile_type == 5) )
        {
            // The pressure grid must match the data array: the 30 GFS levels go with GFS data and
            // the 200 retrieved levels go with everything else. Otherwise index i would pair
            // values from different grids.
            pressures = getGFSPressureLevels();
        }

        if( (profile_type == 6) || (profile_type == 7) || (profile_type == 8) )
        {
            val = -32768f;
        }
        else if( (profile_type == 0) || (profile_type == 3)  )
        {
            data = getRetrievedTemps();
            if(profile_type == 3)
            {
                data = getGFSTemps();
            }

            first_pressure = -32768f;
            first_index = -32768;
            // Walks down from the last index and overwrites on each valid level, so it stops on
            // the lowest-index valid pressure. If none is valid, first_pressure stays -32768 and
            // the snap below is skipped, so the -32768 index is never used.
            for(int i = pressures.length-1; i >= 0; i--)
            {
                if(pressures[i] != -999.99f)
                {
                    first_pressure = pressures[i];
                    first_index = i;
                }
            }
            //  If the first valid pressure level is just above 10.0, snap it to exactly 10.0
            if((first_pressure >  (float)10.0) && (first_pressure <= ((float)10.0+(float).5)))
            {
                pressures[first_index] = (float)10.0;
            }
            val = EdgeUtils.interpolateTemperature(target_pressure, data, pressures);
        }
        else
        {
            data = getRetrievedWaterVapor();
            if((profile_type == 4) || (profile_type == 5))
            {
                data = getGFSWaterVapor();
            }
            //  Missing values are left as they are
            for(int i = 0; i < data.length; i++)
            {
                if(data[i] != -999.99f)
                {
                    data[i] = EdgeUtils.convertToDewPoint(data[i], pressures[i]);
                }
            }
            val = EdgeUtils.interpolateTemperature(target_pressure, data, pressures);

            //  Couldn't interpolate a value for this pressure so return the missing value
            if(val == (float)-32768)
            {
                return val;
            }
            //  Profile types 1 and 4 are returned as mixing ratio
            if((profile_type == 1) || (profile_type == 4))
            {
                val = EdgeUtils.convertToMixingRatio(target_pressure, val);
            }

        }
        return val;
    }


    public Vector[] getDataForVstats(int filtering_level)
    {
        // Returns three vectors in profile order (retrieval, GFS, raw dry). Each holds four float
        // arrays: pressures, temperatures, the same pressure array object again, then a moisture
        // array. This method has no containsData test.
        Vector[] data = new Vector[3];

        data[0] = new Vector(4);
        data[1] = new Vector(4);
        data[2] = new Vector(4);

        float[] pressure_levels;
        float[] temperature_levels;
        float[] optional_data_levels;

        //   Fill in Retrieved Data Values
        //
        pressure_levels = getPressureLevels();
        temperature_levels = getRetrievedTemps();
        optional_data_levels = getRetrievedDewpoints();
        data[0].add(pressure_levels);
        data[0].add(temperature_levels);
        data[0].add(pressure_levels);
        data[0].add(optional_data_levels);

        //   Fill in GFS Data Values
        //
        pressure_levels = getGFSPressureLevels();
        temperature_levels = getGFSTemps();
        optional_data_levels = getGFSDewpoints();
        data[1].add(pressure_levels);
        data[1].add(temperature_levels);
        data[1].add(pressure_levels);
        data[1].add(optional_data_levels);

        //   Fill in Raw Dry Data Values
        //
        pressure_levels = getRawPressureLevels();
        temperature_levels = getRawTemps();
        // Raw dry carries no moisture, so its fourth array is filled with -999.99 and sized to
        // match its 300 pressures.
        optional_data_levels = new float[pressure_levels.length];
        Arrays.fill(optional_data_levels, -999.99f);
        data[2].add(pressure_levels);
        data[2].add(temperature_levels);
        data[2].add(pressure_levels);
        data[2].add(optional_data_levels);
        return data;
    }



    private float[] getPressureLevels()
    {

        // Reads 200 words from buffer[660] and stores them reversed, so f[199] comes from
        // buffer[660] and f[0] from buffer[859]. The first 80 words are in tenths and the rest in
        // hundredths. For example, 10132 at buffer[660] gives f[199]=1013.2, and 5000 at
        // buffer[740] gives f[119]=50.00.
        float[] f = new float[200];
        for(int i = 0; i < 200; i++)
        {
            if(buffer[i+660] == (short)-32768)
            {
                f[199-i] = (float)-999.99;
            }
            else
            {
                if(i < 80)
                {
                    f[199-i] = (float)buffer[i+660] / (float)10.0;
                }
                else
                {
                    f[199-i] = (float)buffer[i+660] / (float)100.0;
                }
            }
        }
        return f;
    }


    private float getPressureLevelValue(int x)
    {
        float value = (float)-999.99;

        // The index x is given in the reversed order of getPressureLevels and mapped back to
        // buffer order with 199 - x.
        x = 199 - x;
        if(buffer[x+660] != (short)-32768)
        {
            if(x < 81)
            {
                value = (float)buffer[x+660] / (float)10.0;
            }
            else
            {
                value = (float)buffer[x+660] / (float)100.0;
            }
        }

        return value;
    }



    private float[] getWaterVaporPressures()
    {
        // Reads 200 words from buffer[460] in reverse. Each word is a natural logarithm scaled by
        // 1024, so 0 gives 1.0 and 1024 gives about 2.718.
        float[] f = new float[200];
        for(int i = 0; i < 200; i++)
        {
            if(buffer[i+460] == (short)-32768)
            {
                f[199-i] = (float)-999.99;
            }
            else
            {
                f[199-i] = (float)Math.exp((double)buffer[i+460] / 1024.0);
            }
        }
        return f;
    }


    private float[] getRetrievedTemps()
    {

        float surfacePressure;
        float[] t = new float[200];
        float[] pressureLevels;
        pressureLevels = getPressureLevels();
        surfacePressure = getSurfacePressure();
        // Temperatures are in 64ths (17600 gives 275.0). They are stored reversed like
        // getPressureLevels, so index i pairs with pressure i.
        for(int i = 0; i < 200; i++)
        {
            if(buffer[i+260] == (short)-32768)
            {
                t[199-i] = (float)-999.99;
            }
            else
            {
                t[199-i] = (float)buffer[i+260] / (float)64.0;
            }
            // The mask runs after decoding, so it overrides present values at levels with pressure
            // above the surface pressure. When the surface pressure is missing, nothing is masked.
            if( (surfacePressure != -999.99f) && (pressureLevels[199-i] > surfacePressure) )
            {
                t[199-i] = -999.99f;
            }
        }
        return t;
    }


    private float[] getRetrievedWaterVapor()
    {
        float surfacePressure;
        float[] vp;
        float[] f = new float[200];

        // vp holds pressures here, not vapor. The vapor words at buffer[1660..1859] are decoded as
        // exp(word/1024), reversed and masked below the surface like the temperatures.
        vp = getPressureLevels();

        surfacePressure = getSurfacePressure();
        for(int i = 0; i < 200; i++)
        {
            if(buffer[i+1660] == (short)-32768)
            {
                f[199-i] = (float)-999.99;
            }
            else
            {
                f[199-i] = (float)Math.exp((double)buffer[i+1660] / 1024.0);
            }
            if( (surfacePressure != -999.99f) && (vp[199-i] > surfacePressure) )
            {
                f[199-i] = -999.99f;
            }
        }
        return f;
    }


    private float getRetrievedWVapValue(int level)
    {
        float value = (float)-999.99;

        // Single-level reader with the same reversed index mapping as getPressureLevelValue. It
        // applies no surface mask.
        level = 199 - level;
        if(buffer[level+1660] != (short)-32768)
        {
            value =(float)Math.exp((double)buffer[level+1660] / 1024.0);
        }
        return value;
    }



    private float[] getRetrievedDewpoints()
    {
        float[] dew = new float[200];
        float[] wp;
        float[] pressureLevels;

        wp = getRetrievedWaterVapor();
        pressureLevels = getPressureLevels();

        // Each level's dew point comes from the retrieved vapor and pressure at the same index.
        // Missing vapor, including levels masked below the surface, stays -999.99.
        for(int i = 0; i < 200; i++)
        {
            if(wp[i] == (float)-999.99)
            {
                dew[i] = (float)-999.99;
            }
            else
            {
                dew[i] = EdgeUtils.convertToDewPoint(wp[i], pressureLevels[i]);
            }
        }
        return dew;
    }



    private float[] getGFSPressureLevels()
    {

        // Reads 30 GFS pressures from buffer[2080..2109], reversed and all in tenths: 8500 gives
        // 850.0.
        float[] f = new float[30];
        for(int i = 0; i < 30; i++)
        {
            if(buffer[i+2080] == (short)-32768)
            {
                f[29-i] = (float)-999.99;
            }
            else
            {
                f[29-i] = (float)buffer[i+2080] / (float)10.0;
            }
        }

        return f;
    }


    private float[] getGFSTemps()
    {
        // Reads GFS temperatures from buffer[2020..2049], reversed and in 64ths like the retrieved
        // temperatures. No surface mask is applied.
        float[] t = new float[30];
        for(int i = 0; i < 30; i++)
        {
            if(buffer[i+2020] == (short)-32768)
            {
                t[29-i] = (float)-999.99;
            }
            else
            {
                t[29-i] = (float)buffer[i+2020] / (float)64.0;
            }
        }
        return t;
      }


    private float[] getGFSWaterVapor()
    {
        // Reads GFS vapor from buffer[2200..2229], reversed and decoded as exp(word/1024).
        float[] f = new float[30];
        for(int i = 0; i < 30; i++)
        {
            if(buffer[i+2200] == (short)-32768)
            {
                f[29-i] = (float)-999.99;
            }
            else
            {
                f[29-i] = (float)Math.exp((double)buffer[i+2200] / 1024.0);
            }
        }
        return f;
    }



    private float[] getGFSDewpoints()
    {
        float[] dew = new float[30];
        float[] wp;
        float[] pressureLevels;

        wp = getGFSWaterVapor();
        pressureLevels = getGFSPressureLevels();

        // Same conversion as getRetrievedDewpoints, over the 30 GFS levels.
        for(int i = 0; i < 30; i++)
        {
            if(wp[i] == (float)-999.99)
            {
                dew[i] = (float)-999.99;
            }
            else
            {
                dew[i] = EdgeUtils.convertToDewPoint(wp[i], pressureLevels[i]);
            }
        }
        return dew;
    }

    private float[] getRawPressureLevels()
    {
        // Reads 300 raw pressures from buffer[2570..2869] in buffer order, not reversed. The first
        // 19 are in hundredths and the rest in tenths: 1234 gives 12.34 at index 0 and 123.4 at
        // index 19.
        float[] f = new float[300];
        for(int i = 0; i < 300; i++)
        {
            if(buffer[i+2570] == (short)-32768)
            {
                f[i] = (float)-999.99;
            }
            else
            {
                if(i < 19)
                {
                    f[i] = (float)buffer[i+2570] / (float)100.0;
                }
                else
                {
                    f[i] = (float)buffer[i+2570] / (float)10.0;
                }
            }
        }
        return f;
    }


    private float[] getRawTemps()
    {
        // Reads raw temperatures from buffer[2270..2569] in buffer order and in 64ths, so index i
        // pairs with index i of getRawPressureLevels.
        float[] t = new float[300];
        for(int i = 0; i < 300; i++)
        {
            if(buffer[i+2270] == (short)-32768)
            {
                t[i] = (float)-999.99;
            }
            else
            {
                t[i] = (float)buffer[i+2270] / (float)64.0;
            }
        }
        return t;
      }

    public Vector getGroupCollocationInfo()
    {
        String s;
        // Returns either an empty vector when there is no data or a vector with one five-string
        // row: name, latitude, longitude, date, and time with " Z".
        Vector v2 = new Vector();
            if(!containsData())
            {
                return v2;
            }
            Vector v3 = new Vector(5);
            v3.add(getGroupDescription());
            s = "" + EdgeUtils.twoDigits(getLatitude());
            v3.add(s);
            s = "" + EdgeUtils.twoDigits(getLongitude());
            v3.add(s);
            s = getDateString();
            v3.add(s);
            s = getTimeString() + " Z";
            v3.add(s);
            v2.add(v3);
        return v2;
    }


    public Vector[] getProfileData()
    {
        // For each of the three profile slots, builds a vector of group name, display label,
        // temperature profile, dew point profile and water vapor profile. Any of the three
        // profiles may be null.
        Vector[] v2;
        String[] profile_names;
        Profile[] p;
        float l;

        Profile[] dp;
        Profile[] wv;

        String s = getGroupDescription();

        profile_names = getProfileNames();
        p = getTemperatureProfiles();
        dp = getDewpointProfiles();
        wv = getWaterVaporProfiles();
        v2 = new Vector[profile_names.length];

        for(int i=0; i < profile_names.length; i++)
        {
            v2[i] = new Vector(5);
            v2[i].add(s);
            // Only slot 0's name equals the description (see getProfileNames), so only it is
            // relabelled. The other names lose their leading spaces through trim.
            if(profile_names[i].equals(s) == true)
            {
               profile_names[i] = "Retrieval";
            }
            v2[i].add(profile_names[i].trim());

            //   For display, we work with a rounded version of the pressure values
            if(p[i] != null)
            {
                // The int cast truncates rather than rounds: two decimals below 1, one decimal
                // below 10, whole numbers otherwise. So 0.456 gives 0.45, 5.67 gives 5.6 and 850.9
                // gives 850.0. The Profile objects were just built by the getters, so buffer is
                // untouched.
                for(int a = 0; a < p[i].getNumberOfPoints(); a++)
                {
                    l = p[i].getPressure(a);
                    if(l < (float)1.0)
                    {
                        p[i].setPressure(a,(float)((int)(l * (float)100.0))/(float)100.0);
                    }
                    else if(l < (float)10)
                    {
                        p[i].setPressure(a,(float)((int)(l * (float)10.0))/(float)10.0);
                    }
                    else
                    {
                        p[i].setPressure(a,(float)((int)(l))/(float)1.0);
                    }
                }
            }
            v2[i].add(p[i]);

            if(dp[i] != null)
            {
                for(int a = 0; a < dp[i].getNumberOfPoints(); a++)
                {
                    l = dp[i].getPressure(a);
                    if(l < (float)1.0)
                    {
                        dp[i].setPressure(a,(float)((int)(l * (float)100.0))/(float)100.0);
                    }
                    else if(l < (float)10)
                    {
                        dp[i].setPressure(a,(float)((int)(l * (float)10.0))/(float)10.0);
                    }
                    else
                    {
                        dp[i].setPressure(a,(float)((int)(l))/(float)1.0);
                    }
                }
            }
            v2[i].add(dp[i]);

            // wv[1] and wv[2] are always null, so only the retrieval water vapor profile reaches
            // this loop.
            if(wv[i] != null)
            {
                for(int a = 0; a < wv[i].getNumberOfPoints(); a++)
                {
                    l = wv[i].getPressure(a);
                    if(l < (float)1.0)
                    {
                        wv[i].setPressure(a,(float)((int)(l * (float)100.0))/(float)100.0);
                    }
                    else if(l < (float)10)
                    {
                        wv[i].setPressure(a,(float)((int)(l * (float)10.0))/(float)10.0);
                    }
                    else
                    {
                        wv[i].setPressure(a,(float)((int)(l))/(float)1.0);
                    }
                }
            }
            v2[i].add(wv[i]);
        }
        return v2;
    }




    public Vector getDataGroupData()
    {
        // Builds a list of Swing components to stack vertically: title labels, then either a
        // not-available message or the parameter table followed by the retrieved and GFS level
        // tables. Each builder's vector is appended element by element, in order.
        Vector v = new Vector();
        Vector v_param;

        v.add(new JLabel(" "));
        v.add(new JLabel("<html><font size=+1><bold>"+getGroupDescription()+"</bold></font></html>"));
        v.add(new JLabel(" "));

        if(contains_data == false)
        {
            v.add(new JLabel(" "));
            v.add(new JLabel("Satellite Not Available" ));
            v.add(new JLabel(" "));
            v.add(new JLabel("The selected satellite was not matched to the other"));
            v.add(new JLabel("satellite/radiosondes in this collocation."));
        }
        else
        {
            v_param = buildParameterTable();
            for(int i = 0; i < v_param.size(); i++)
            {
                v.add(v_param.elementAt(i));
            }

            v_param = buildLevelDataTable();
            for(int i = 0; i < v_param.size(); i++)
            {
                v.add(v_param.elementAt(i));
            }

            v_param = buildGFSLevelDataTable();
            for(int i = 0; i < v_param.size(); i++)
            {
                v.add(v_param.elementAt(i));
            }
        }
        return v;
    }


    private Vector buildParameterTable()
    {
        // Builds a two-column name/value table. Rows of blanks act as spacers between groups.
        Vector v = new Vector();
        JTable t;
        JPanel panel;

        int val;
        byte b1;
        byte b2;

        String s2;

        Vector v_table_columns = new Vector();
        Vector v_table = new Vector();
        Vector v_ss;
        v_table_columns.add("");
        v_table_columns.add("");


        v_ss = new Vector(2);
        v_ss.add("Quality Flag");
        if(getQCFlag())
        {
            v_ss.add("Pass");
        }
        else
        {
            v_ss.add("Fail");
        }
        v_table.add(v_ss);

        v_ss = new Vector(2);
        v_ss.add(" ");
        v_ss.add(" ");
        v_table.add(v_ss);


        v_ss = new Vector(2);
        v_ss.add("Scene Type");
        // buffer[1] picks the label only when it is 0 or 1; any other word, including -32768,
        // shows "not available".
        if(buffer[1] == 0)
        {
            v_ss.add("Scene");
        }
        else if(buffer[1] == 1)
        {
            v_ss.add("Retrieved Scene");
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);


        v_ss = new Vector(2);
        v_ss.add("Data Frame Number");
        if(buffer[9] != -32768)
        {
            v_ss.add("" + buffer[9]);
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);

        v_ss = new Vector(2);
        v_ss.add("Occultation ID");
        if(buffer[10] != -32768)
        {
            v_ss.add("" + buffer[10]);
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);


        v_ss = new Vector(2);
        v_ss.add("Reference Sat ID");
        if(buffer[18] != -32768)
        {
            v_ss.add("" + buffer[18]);
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);


        v_ss = new Vector(2);
        v_ss.add("Occulting Sat ID");
        if(buffer[19] != -32768)
        {
            v_ss.add("" + buffer[19]);
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);


        v_ss = new Vector(2);
        v_ss.add(" ");
        v_ss.add(" ");
        v_table.add(v_ss);


        v_ss = new Vector(2);
        v_ss.add("File Stamp");
        s2 = "";
        // Each of the 12 words in buffer[28..39] yields two characters: the high byte, then the
        // value mod 128. For example, 16706 gives chars 65 and 66. Missing words are skipped, so
        // the string can be shorter than 24 characters.
        for(int i = 0; i < 12; i++)
        {
            val = buffer[i+28];
            if(val != -32768)
            {
                b1 = (byte)(val >> 8);
                b2 = (byte)(val % 128);
                s2 = s2 + ((char)b1) + ((char)b2);
            }
        }
        v_ss.add(s2);
        v_table.add(v_ss);

        v_ss = new Vector(2);
        v_ss.add("Processing Center");
        s2 = "";
        // Same two-characters-per-word decoding, over the six words buffer[40..45].
        for(int i = 0; i < 6; i++)
        {
            val = buffer[i+40];
            if(val != -32768)
            {
                b1 = (byte)(val >> 8);
                b2 = (byte)(val % 128);
                s2 = s2 + ((char)b1) + ((char)b2);
            }
        }
        v_ss.add(s2);
        v_table.add(v_ss);

        v_ss = new Vector(2);
        v_ss.add(" ");
        v_ss.add(" ");
        v_table.add(v_ss);

        v_ss = new Vector(2);
        v_ss.add("Quality Flag");
        // buffer[46] is the same word getQCFlag tests. For 1, the ten words buffer[48..57] are
        // decoded two characters each and appended after "Bad:  ".
        if(buffer[46] == 0)
        {
            v_ss.add("Good");
        }
        else if(buffer[46] == 1)
        {
            s2 = "Bad:  ";
            for(int i = 0; i < 10; i++)
            {
                val = buffer[i+48];
                if(val != -32768)
                {
                    b1 = (byte)(val >> 8);
                    b2 = (byte)(val % 128);
                    s2 = s2 + ((char)b1) + ((char)b2);
                }
            }
            v_ss.add(s2);
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);

        v_ss = new Vector(2);
        v_ss.add(" ");
        v_ss.add(" ");
        v_table.add(v_ss);

        v_ss = new Vector(2);
        v_ss.add("Closeness");
        // The words buffer[3665..3667] are shown as raw integers, with no scaling.
        if( buffer[3665] != (short)-32768 )
        {
            v_ss.add("" + buffer[3665]);
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);


        v_ss = new Vector(2);
        v_ss.add("Distance Difference");
        if( buffer[3666] != (short)-32768 )
        {
            v_ss.add("" + buffer[3666]);
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);


        v_ss = new Vector(2);
        v_ss.add("Time Difference");
        if( buffer[3667] != (short)-32768 )
        {
            v_ss.add("" + buffer[3667]);
        }
        else
        {
            v_ss.add("not available");
        }
        v_table.add(v_ss);


        t = new JTable(v_table, v_table_columns);
        t.setShowHorizontalLines(false);
        t.setShowVerticalLines(false);
        // AUTO_RESIZE_OFF stops the table from stretching its columns to fit, so the preferred
        // widths set on the next line stand. The table is added straight to the panel, not to a
        // JScrollPane, so no column header appears.
        t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        EdgeUtils.adjustTableColumnPreferredWidths(t, 10);
        panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(t);
        v.add(panel);
        return v;
    }


     public Vector buildLevelDataTable()
    {
        // Builds one row per retrieved level with nine columns, read straight from buffer without
        // the surface mask used by the profile getters. Rows run from i=199 down to 0, matching
        // the reversed arrays, so the top row holds index 0 of getPressureLevels.
        Vector v = new Vector();
        double dval;


        JTable t;
        JPanel panel;
        Vector v_table_columns = new Vector();
        Vector v_table = new Vector(20);
        Vector v_ss;
        v.add(new JLabel(" "));
        v.add(new JLabel("<html><font size=+1><bold>Level Data</bold></font></html>"));


        //   Column headers for the retrieved level data
        v_table_columns.add("Altitude");
        v_table_columns.add("Pressure");
        v_table_columns.add("Temperature");
        v_table_columns.add("Vapor\nPressure");
        v_table_columns.add("Refractivity");
        v_table_columns.add("Latitude");
        v_table_columns.add("Longitude");
        v_table_columns.add("Product\nRef Obs");
        v_table_columns.add("Product\nMixing Ratio");


        for(int i = 199; i >= 0; i--)
        {
            v_ss = new Vector(9);
            // Altitude comes from buffer[60+i], in tenths.
            if(buffer[60+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.oneDigit((float)buffer[60+i] / (float)10.0));
            }
            else
            {
                v_ss.add(" ");
            }

            // Pressure uses the same split at word 80 as getPressureLevels, so cell values match
            // that array apart from formatting.
            if(buffer[660+i] != (short)-32768)
            {
                if(i < 80)
                {
                    v_ss.add("" + EdgeUtils.oneDigit((float)buffer[660+i] / (float)10.0));
                }
                else
                {
                    v_ss.add("" + EdgeUtils.twoDigits((float)buffer[660+i] / (float)100.0));
                }
            }
            else
            {
                v_ss.add(" ");
            }

            if(buffer[260+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.twoDigits((float)buffer[260+i] / (float)64.0));
            }
            else
            {
                v_ss.add(" ");
            }

            // Vapor pressure comes from buffer[460+i] as exp(word/1024), the same decoding as
            // getWaterVaporPressures.
            if( buffer[460+i] != (short)-32768)
            {
                dval = Math.exp(((double)buffer[460+i]) / 1024.0);
                v_ss.add("" + EdgeUtils.fourDigits((float)dval));
            }
            else
            {
                v_ss.add(" ");
            }

            // Refractivity words at buffer[860+i] use the same tenths/hundredths split at word 80
            // as pressure.
            if(buffer[860+i] != (short)-32768)
            {
                if(i < 80)
                {
                    v_ss.add("" + EdgeUtils.oneDigit((float)buffer[860+i] / (float)10.0));
                }
                else
                {
                    v_ss.add("" + EdgeUtils.twoDigits((float)buffer[860+i] / (float)100.0));
                }
            }
            else
            {
                v_ss.add(" ");
            }

            // Latitude and longitude per level are in 128ths of a degree, like getLatitude and
            // getLongitude.
            if(buffer[1060+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.twoDigits((float)buffer[1060+i] / (float)128.0));
            }
            else
            {
                v_ss.add(" ");
            }

            if(buffer[1260+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.twoDigits((float)buffer[1260+i] / (float)128.0));
            }
            else
            {
                v_ss.add(" ");
            }

            if(buffer[1460+i] != (short)-32768)
            {
                if(i < 80)
                {
                    v_ss.add("" + EdgeUtils.oneDigit((float)buffer[1460+i] / (float)10.0));
                }
                else
                {
                    v_ss.add("" + EdgeUtils.twoDigits((float)buffer[1460+i] / (float)100.0));
                }
            }
            else
            {
                v_ss.add(" ");
            }

            // buffer[1660+i] is the word getRetrievedWaterVapor decodes. Here it is shown even
            // below the surface.
            if(buffer[1660+i] != (short)-32768)
            {
                dval = Math.exp(((double)buffer[1660+i]) / 1024.0);
                v_ss.add("" + EdgeUtils.fourDigits((float)dval));
            }
            else
            {
                v_ss.add(" ");
            }

            v_table.add(v_ss);
        }

        t = new JTable(v_table, v_table_columns);
        t.setShowHorizontalLines(true);
        t.setShowVerticalLines(true);
        t.setGridColor (java.awt.Color.gray);
        t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
         // One renderer instance is shared by every column. The header strings carry \n breaks for
         // it to lay out.
         MultiLineHeaderRenderer headerRenderer = new MultiLineHeaderRenderer();
        Enumeration e = t.getColumnModel().getColumns();
        while (e.hasMoreElements())
        {
            ((TableColumn)e.nextElement()).setHeaderRenderer(headerRenderer);
        }
        EdgeUtils.adjustTableColumnPreferredWidths(t, 5);
        JPanel panel2 = new JPanel();
        panel2.setBackground(Color.white);
        panel2.setLayout(new BorderLayout());
        // Because the table is not in a JScrollPane, Swing does not add its header automatically,
        // so the header is placed by hand at PAGE_START of a BorderLayout panel.
        panel2.add(t.getTableHeader(), BorderLayout.PAGE_START);
        panel2.add(t, BorderLayout.CENTER);
        panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(panel2);
        v.add(panel);
        return v;
    }


     public Vector buildGFSLevelDataTable()
    {
        // Builds one row per GFS level with eight columns. Rows run from i=29 down to 0 to match
        // the reversed GFS arrays. Each column reads its own 30-word block starting at 1990, and
        // pressures are all in tenths, unlike the split used for the retrieved table.
        Vector v = new Vector();
        double dval;


        JTable t;
        JPanel panel;
        Vector v_table_columns = new Vector();
        Vector v_table = new Vector(20);
        Vector v_ss;
        v.add(new JLabel(" "));
        v.add(new JLabel("<html><font size=+1><bold>NCEP GFS Level Data</bold></font></html>"));

        //   Column headers for the GFS level data
        v_table_columns.add("Altitude");
        v_table_columns.add("Pressure");
        v_table_columns.add("Temperature");
        v_table_columns.add("Vapor\nPressure");
        v_table_columns.add("Refractivity");
        v_table_columns.add("Latitude");
        v_table_columns.add("Longitude");
        v_table_columns.add("Product\nMixing Ratio");


        for(int i = 29; i >= 0; i--)
        {
            v_ss = new Vector(8);

            if(buffer[1990+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.oneDigit((float)buffer[1990+i] / (float)10.0));
            }
            else
            {
                v_ss.add(" ");
            }


            if(buffer[2080+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.oneDigit((float)buffer[2080+i] / (float)10.0));
            }
            else
            {
                v_ss.add(" ");
            }


            if(buffer[2020+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.twoDigits((float)buffer[2020+i] / (float)64.0));
            }
            else
            {
                v_ss.add(" ");
            }


            // Vapor pressure comes from buffer[2050+i]. The mixing ratio column further down reads
            // buffer[2200+i], the same words getGFSWaterVapor decodes.
            if( buffer[2050+i] != (short)-32768)
            {
                dval = Math.exp(((double)buffer[2050+i]) / 1024.0);
                v_ss.add("" + EdgeUtils.fourDigits((float)dval));
            }
            else
            {
                v_ss.add(" ");
            }


            if(buffer[2110+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.oneDigit((float)buffer[2110+i] / (float)10.0));
            }
            else
            {
                v_ss.add(" ");
            }


            if(buffer[2140+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.twoDigits((float)buffer[2140+i] / (float)128.0));
            }
            else
            {
                v_ss.add(" ");
            }

           if(buffer[2170+i] != (short)-32768)
            {
                v_ss.add("" + EdgeUtils.twoDigits((float)buffer[2170+i] / (float)128.0));
            }
            else
            {
                v_ss.add(" ");
            }

            if(buffer[2200+i] != (short)-32768)
            {
                dval = Math.exp(((double)buffer[2200+i]) / 1024.0);
                v_ss.add("" + EdgeUtils.fourDigits((float)dval));
            }
            else
            {
                v_ss.add(" ");
            }

            v_table.add(v_ss);
        }

        t = new JTable(v_table, v_table_columns);
        t.setShowHorizontalLines(true);
        t.setShowVerticalLines(true);
        t.setGridColor (java.awt.Color.gray);
        t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        MultiLineHeaderRenderer headerRenderer = new MultiLineHeaderRenderer();
        Enumeration e = t.getColumnModel().getColumns();
        while (e.hasMoreElements())
        {
            ((TableColumn)e.nextElement()).setHeaderRenderer(headerRenderer);
        }
        EdgeUtils.adjustTableColumnPreferredWidths(t, 5);
        JPanel panel2 = new JPanel();
        panel2.setBackground(Color.white);
        panel2.setLayout(new BorderLayout());
        panel2.add(t.getTableHeader(), BorderLayout.PAGE_START);
        panel2.add(t, BorderLayout.CENTER);
        panel = new JPanel();
        panel.setBackground(Color.white);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(panel2);
        v.add(panel);
        return v;
    }

}
