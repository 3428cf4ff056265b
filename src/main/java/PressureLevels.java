import java.util.Arrays;

/**
  * The fixed pressure grids (mb) used by the records and the statistics.
  * Level numbers are 1-based; a level number out of range returns -32768.
  * Every array getter returns a new array, so callers may change it.
  */
public class PressureLevels
{
  // The 42 ATOVS temperature levels, top first. The 19 moisture levels
  // are temperature levels 24 to 42.
  private static final float ATOVS_PRESSURES[] = { 0.1f, 0.2f, 0.5f, 1.0f, 1.5f, 2.0f, 3.0f, 4.0f, 5.0f, 7.0f,
    10.0f, 15.0f, 20.0f, 25.0f, 30.0f, 50.0f, 60.0f, 70.0f, 85.0f, 100.0f, 115.0f, 135.0f, 150.0f, 200.0f,
    250.0f, 300.0f, 350.0f, 400.0f, 430.0f, 475.0f, 500.0f, 570.0f, 620.0f, 670.0f, 700.0f, 780.0f, 850.0f,
    920.0f, 950.0f, 1000.0f, 1050.0f, 1100.0f };

  private static final int FIRST_MOISTURE_LEVEL = 24;

  // The 18 standard radiosonde levels, surface first.
  private static final float STD_PRESSURES[] = { 1000.0f, 925.0f, 850.0f, 700.0f, 500.0f, 400.0f, 300.0f,
    250.0f, 200.0f, 150.0f, 100.0f, 70.0f, 50.0f, 30.0f, 20.0f, 10.0f, 7.0f, 5.0f };

  // The 100 MiRS levels, top first. The bottom 46 are its moisture levels.
  private static final float MIRS_PRESSURES[] = { 0.009f, 0.025f, 0.055f, 0.104f, 0.177f, 0.280f, 0.420f,
    0.604f, 0.837f, 1.128f, 1.483f, 1.910f, 2.416f, 3.009f, 3.696f, 4.485f, 5.384f, 6.401f, 7.544f, 8.821f,
    10.200f, 11.800f, 13.500f, 15.400f, 17.400f, 19.700f, 22.100f, 24.700f, 27.600f, 30.600f, 33.900f,
    37.400f, 41.100f, 45.100f, 49.300f, 53.700f, 58.500f, 63.500f, 68.700f, 74.300f, 80.100f, 86.300f,
    92.700f, 99.500f, 106.500f, 113.900f, 121.600f, 129.700f, 138.000f, 146.700f, 155.800f, 165.200f,
    175.000f, 185.100f, 195.600f, 206.400f, 217.600f, 229.200f, 241.200f, 253.600f, 266.300f, 279.500f,
    293.000f, 307.000f, 321.300f, 336.000f, 351.200f, 366.700f, 382.700f, 399.100f, 415.900f, 433.100f,
    450.700f, 468.700f, 487.200f, 506.100f, 525.400f, 545.100f, 565.200f, 585.800f, 606.800f, 628.200f,
    650.100f, 672.300f, 695.000f, 718.100f, 741.600f, 765.600f, 790.000f, 814.800f, 840.000f, 865.600f,
    891.600f, 918.100f, 944.900f, 972.200f, 1000.000f, 1028.000f, 1056.500f, 1085.300f };

  private static final int MIRS_MOISTURE_LEVELS = 46;

  public PressureLevels()
  {
  }

  public float[] getPressures()
  {
    return Arrays.copyOfRange( ATOVS_PRESSURES, 0, ATOVS_PRESSURES.length );
  }

  public float getPressure( int level )
  {
    return value( ATOVS_PRESSURES, 0, ATOVS_PRESSURES.length, level );
  }

  public float[] getWVPressures()
  {
    return Arrays.copyOfRange( ATOVS_PRESSURES, FIRST_MOISTURE_LEVEL - 1, ATOVS_PRESSURES.length );
  }

  public float getWVPressure( int level )
  {
    return value( ATOVS_PRESSURES, FIRST_MOISTURE_LEVEL - 1, ATOVS_PRESSURES.length, level );
  }

  // The newer ATOVS levels: the code holds no other values for them, so
  // they are the grid above.

  public float[] getNewAtovsTempPressures()
  {
    return getPressures();
  }

  public float getNewAtovsTempPressure( int level )
  {
    return getPressure( level );
  }

  public float[] getNewAtovsMoisturePressures()
  {
    return getWVPressures();
  }

  public float getNewAtovsMoisturePressure( int level )
  {
    return getWVPressure( level );
  }

  public float[] getStdPressures()
  {
    return Arrays.copyOfRange( STD_PRESSURES, 0, STD_PRESSURES.length );
  }

  public float getStdPressure( int level )
  {
    return value( STD_PRESSURES, 0, STD_PRESSURES.length, level );
  }

  public float[] getMirsTempPressures()
  {
    return Arrays.copyOfRange( MIRS_PRESSURES, 0, MIRS_PRESSURES.length );
  }

  public float[] getMirsMoisturePressures()
  {
    return Arrays.copyOfRange( MIRS_PRESSURES, MIRS_PRESSURES.length - MIRS_MOISTURE_LEVELS, MIRS_PRESSURES.length );
  }

  /**
    * Returns the number of the temperature level nearest to the pressure,
    * or -32768 for a pressure that is not positive.
    */
  public int getPressureLevel( float pressure )
  {
    int level = -32768;

    if ( pressure > 0 )
    {
      level = 1;

      for ( int i = 1; i < ATOVS_PRESSURES.length; i++ )
      {
        if ( Math.abs( ATOVS_PRESSURES[i] - pressure ) < Math.abs( ATOVS_PRESSURES[level-1] - pressure ) )
        {
          level = i + 1;
        }
      }
    }

    return level;
  }

  public int getNewAtovsTempPressureLevel( float pressure )
  {
    return getPressureLevel( pressure );
  }

  private float value( float grid[], int from, int to, int level )
  {
    float pressure = -32768f;

    if ( ( level >= 1 ) && ( level <= to - from ) )
    {
      pressure = grid[ from + level - 1 ];
    }

    return pressure;
  }
}
