/*
 * Computes comparison statistics between a baseline retrieval and one or more other profile
 * retrievals stored in a binary matchup file, and packs them into a VstatStatSet. computeStats
 * stores the request in fields, then doStats runs the sequence initializeVariables,
 * computeRunningSums and the write methods. computeRunningSums reads each fixed-length record,
 * interpolates the baseline and every chosen profile onto a fixed pressure grid, and feeds the
 * per-level accumulator fields through calculateTemperatureDiffs or calculateWaterVaporDiffs. The
 * write methods turn those shared sums into means, biases, spreads and extremes and serialize them
 * as scaled ints. One generator carries state between calls, so concurrent calls on one instance
 * would clash.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class AutoVstatGenerator
{ 
 /**
  * Exactly one of these flags is set by computeStats, from data_type; they decide which
  * accumulators are allocated, which diff routine runs per record and which image blocks are
  * written.
  */
 private boolean process_rtemp      = true;
 private boolean process_wvap       = true;
 private String  input_file_name;
 private int     header_length;
 private int     num_data_groups;
 private int     num_records;
 /**
  * Per-group type codes and byte lengths, in record order; the lengths are summed to get the
  * record size and both arrays are handed to Matchup to split each record.
  */
 private int[]   data_group_type;
 private int[]   data_group_length; 
 /**
  * Packed dates that writeStatSetBlock splits with /10000 and %10000 into two ints each.
  */
 private int     start_date; 
 private int     end_date; 
 private int     data_type;
 private int     num_level_option; 
 private String  baseline_name;
 private int     baseline_group;
 private int     baseline_subgroup;
 private String[] profile_names;
 private int[]   profile_group_numbers;
 private int[]   profile_subgroup_types; 
 private int     num_used_profiles;
 private int     num_temp_levels; 
 private int     num_wvap_levels; 
 private float[] temp_pressures_to_use;
 private float[] wvap_pressures_to_use;
 /**
  * Per-record scratch buffers, refilled with the missing marker before each record; in
  * computeRunningSums they are sized to the water-vapor grid when process_wvap is set, else to the
  * temperature grid.
  */
 private float[] baseline_pressures;
 private float[] baseline_temperatures;
 private float[] baseline_moistures;
 private float[][] pressures;
 private float[][] temperatures;
 private float[][] moistures;
 /**
  * Number of records accepted at each temperature level; one count per level is shared by every
  * profile, because a level is only accepted when the baseline and all profiles have data there.
  */
 private int[]     rtemp_count;
 /**
  * Running sum of baseline temperatures over accepted records, per level, used for the baseline
  * mean.
  */
 private float[]   rtemp_baseline_sum;
 /**
  * Per [profile][level] sums of the profile value, of profile minus baseline, and of that
  * difference squared.
  */
 private float[][] rtemp_sum;
 private float[][] rtemp_diff;
 private float[][] rtemp_diffsq;
 /**
  * Most negative and most positive difference seen and the 1-based record number where it
  * occurred; min and max start at 0 and the record numbers at -32768, so they only change once a
  * difference falls below or rises above zero.
  */
 private float[][] rtemp_min;
 private float[][] rtemp_max;
 private int[][]   rtemp_min_rec;
 private int[][]   rtemp_max_rec;
 /**
  * Water-vapor counterparts of the temperature accumulators, with the same [profile][level] layout
  * and acceptance rule.
  */
 private int[]     wvap_count;
 private float[]   wvap_baseline_sum;
 private float[][] wvap_sum;
 private float[][] wvap_diff;
 private float[][] wvap_diffsq;
 private float[][] wvap_min;
 private float[][] wvap_max;
 private int[][]   wvap_min_rec;
 private int[][]   wvap_max_rec;
 private boolean[] use_profile; 
 private int[]   profile_indices; 
 private boolean[] do_data_type;
 private int top_pressure_option;
 private int[]    used_profile_list;
 /**
  * Result of the latest computeStats call, or null when reading or serializing failed.
  */
 private VstatStatSet stat_set; 
 private RandomAccessFile in;
 /**
  * Set by computeRunningSums; doStats only builds a stat set when it is true.
  */
 private boolean file_read_correctly;
 private boolean save_to_file;
 private String  output_file_name;
 /**
  * Codes compared against data_type; only TEMPERATURE and WATER_VAPOR switch on any processing.
  */
 private final int TEMPERATURE      = 0;
 private final int WATER_VAPOR      = 1;
 private final int VIRTUAL_TEMP     = 2;  	
 /**
  * Codes for num_level_option; LEVELS_42_19 picks the first pressure grids and any other value
  * picks the second pair.
  */
 private final int LEVELS_42_19     = 0; 
 private final int LEVELS_100_46    = 1;

 
public AutoVstatGenerator()
{ 
}//AutoVstatGenerator()






/**
 * Entry point: records the file layout and selection in fields and returns the packed statistics,
 * or null if the file could not be read fully. profile_group_numbers sets the number of profiles,
 * so profile_subgroup_types must be at least as long. A data_type other than TEMPERATURE or
 * WATER_VAPOR runs through the file without accumulating and returns a stat set holding only the
 * 100-int header block with both image lengths zero.
 */
public VstatStatSet computeStats(String  input_file_name,
                                 int     header_length,
                                 int     num_data_groups, 
                                 int     num_records, 
                                 int[]   data_group_type, 
                                 int[]   data_group_length, 
                                 int     start_date,
                                 int     end_date,
                                 int     data_type,
                                 int     num_level_option,
                                 String  baseline_name,
                                 int     baseline_group,
                                 int     baseline_subgroup,
                                 String[] profile_names,
                                 int[]   profile_group_numbers,
                                 int[]   profile_subgroup_types )
{
 // Cleared first so a failed run never returns the previous call's result.
 stat_set = null;
 this.input_file_name = input_file_name;
 this.header_length = header_length;
 this.num_data_groups = num_data_groups;
 this.num_records = num_records;
 this.data_group_type = data_group_type;
 this.data_group_length = data_group_length;
 this.start_date = start_date;
 this.end_date = end_date;  
 this.data_type = data_type;
 this.num_level_option = num_level_option;
 this.baseline_name = baseline_name;
 this.baseline_group = baseline_group;
 this.baseline_subgroup = baseline_subgroup;
 this.profile_names = profile_names;
 this.profile_group_numbers = profile_group_numbers;
 this.profile_subgroup_types = profile_subgroup_types;
 
 // Both flags are reset because the fields keep the values of the previous call on the same
 // instance.
 process_rtemp  = false;
 process_wvap   = false;
 if( data_type == TEMPERATURE ){process_rtemp = true;}
 else if( data_type == WATER_VAPOR ){process_wvap = true;}
  
 // num_used_profiles sizes every per-profile array, so all profile arrays are indexed 0..length-1
 // of this one.
 num_used_profiles = profile_group_numbers.length; 
 
 // doStats fills stat_set as its side effect.
 doStats();
 
  
 return stat_set;
 
}//computeStats()

 

   


/**
 * Order matters: initializeVariables must allocate the accumulators and pressure grids before
 * computeRunningSums adds to them, and the header block must come before the image blocks because
 * its length field already counts both images.
 */
private void doStats()
{
 initializeVariables();
 
 computeRunningSums();
 
 // A read failure anywhere in computeRunningSums leaves the sums partial, so nothing is serialized
 // and the result is null.
 if( file_read_correctly )
 {
  try
  {
    
   // Everything is written big-endian into memory and then handed to VstatStatSet as one byte
   // array.
   ByteArrayOutputStream byte_stream = new ByteArrayOutputStream();
   DataOutputStream data_stream = new DataOutputStream( byte_stream );
    
   // The header is written unconditionally; for a type that is not processed its image length is
   // counted as zero.
   writeStatSetBlock( data_stream );
   if( process_rtemp ){ writeTemperatureStats( data_stream );}
   if( process_wvap  ){ writeWaterVaporStats( data_stream );}
   
   data_stream.close();
   byte[] stat_bytes = byte_stream.toByteArray();
    
   // Each write method prints and swallows its own IOException, so this catch only sees failures
   // from close or the stat set constructor.
   stat_set = new VstatStatSet( stat_bytes );
   
  }catch( IOException e )
   {stat_set = null;
    e.printStackTrace();} 
 }//if( file_read_correctly )
 
 else{stat_set = null;}
 
}//doStats()

 

  
 

/**
 * Chooses the temperature and moisture pressure grids and allocates the accumulators for whichever
 * type is being processed, then resets their contents. Must run before computeRunningSums, since
 * the level counts taken here size the per-record buffers there.
 */
private void initializeVariables()
{ 
 // Any value other than LEVELS_42_19, including LEVELS_100_46, falls through to the second grid
 // pair.
 if( num_level_option == LEVELS_42_19 )
 { 
  PressureLevels levels = new PressureLevels();
  temp_pressures_to_use = levels.getNewAtovsTempPressures();
  wvap_pressures_to_use = levels.getNewAtovsMoisturePressures();
 }
 
 else  
 { 
  PressureLevels levels = new PressureLevels();
  temp_pressures_to_use = levels.getMirsTempPressures();
   
  
  wvap_pressures_to_use = levels.getMirsMoisturePressures();
  
 }
  
 // Both counts are taken even when only one type is processed, because writeStatSetBlock uses both
 // grid lengths.
 num_temp_levels = temp_pressures_to_use.length; 
 num_wvap_levels = wvap_pressures_to_use.length; 
  
  if( process_rtemp )
 {  
  // Arrays for the unprocessed type are not allocated, so code reading them must stay behind the
  // same flag.
  rtemp_count        = new int[num_temp_levels];   
  rtemp_baseline_sum = new float[num_temp_levels];
  rtemp_sum          = new float[num_used_profiles][num_temp_levels];
  rtemp_diff         = new float[num_used_profiles][num_temp_levels];
  rtemp_diffsq       = new float[num_used_profiles][num_temp_levels]; 
  rtemp_min          = new float[num_used_profiles][num_temp_levels]; 
  rtemp_max          = new float[num_used_profiles][num_temp_levels]; 
  rtemp_min_rec      = new int[num_used_profiles][num_temp_levels]; 
  rtemp_max_rec      = new int[num_used_profiles][num_temp_levels]; 
  Arrays.fill(rtemp_count,0);
 }//if( process_rtemp )
 
  
  
 if( process_wvap )
 { 
  wvap_count         = new int[num_wvap_levels];   
  wvap_baseline_sum  = new float[num_wvap_levels];
  wvap_sum           = new float[num_used_profiles][num_wvap_levels];
  wvap_diff          = new float[num_used_profiles][num_wvap_levels];
  wvap_diffsq        = new float[num_used_profiles][num_wvap_levels]; 
  wvap_min           = new float[num_used_profiles][num_wvap_levels]; 
  wvap_max           = new float[num_used_profiles][num_wvap_levels]; 
  wvap_min_rec       = new int[num_used_profiles][num_wvap_levels]; 
  wvap_max_rec       = new int[num_used_profiles][num_wvap_levels];
  Arrays.fill(wvap_count,0);
 }//if( process_wvap )
  
 // New arrays already hold zeros; this loop mainly sets the record markers to -32768, the value
 // written when a level never gets an extreme. The baseline sums are reset once per profile, which
 // gives the same zeros.
 for( int index=0; index<num_used_profiles; index++ )
 { 
  if( process_rtemp ) 
  { 
   for( int level=0; level<num_temp_levels; level++ )
   {
    rtemp_baseline_sum[level] = 0;
    rtemp_sum[index][level]   = 0;	   
    rtemp_diff[index][level]  = 0;
    rtemp_diffsq[index][level]= 0;  
    rtemp_min[index][level]   = 0;
    rtemp_max[index][level]   = 0;	    
    // -32768 marks no extreme found; scaled by 100 on output it becomes -3276800.
    rtemp_min_rec[index][level] = -32768;
    rtemp_max_rec[index][level] = -32768;
   } 
  }//if( process_rtemp ) 
   
  
  
  if( process_wvap ) 
  { 
   for( int level=0; level<num_wvap_levels; level++ )
   {
    wvap_baseline_sum[level]  = 0;
    wvap_sum[index][level]    = 0;	   
    wvap_diff[index][level]   = 0;
    wvap_diffsq[index][level] = 0;  
    wvap_min[index][level]    = 0;
    wvap_max[index][level]    = 0;	    
    wvap_min_rec[index][level] = -32768;
    wvap_max_rec[index][level] = -32768;
   } 
  }//if( process_wvap )
   
 }//for( int index=0; index<num_used_profiles; index++ )
 
}//initializeVariables()

 
 
/**
 * Streams num_records fixed-length records after a header, decodes each into shorts for Matchup,
 * and for every record interpolates the baseline subgroup and each chosen profile subgroup onto
 * the pressure grid before adding one record of differences. On any IOException, including
 * EOFException when the file holds fewer records than requested, file_read_correctly becomes false
 * and doStats discards the sums.
 */
private void computeRunningSums()
{
 DataInputStream data_in = null;
 try
 {
  // Record length in bytes is the sum of the group lengths; for example groups of 40 and 24 bytes
  // give 64 bytes, decoded below as 32 shorts.
  int record_length=0;
  for( int index=0; index<num_data_groups; index++ )
  {
   record_length += data_group_length[index];
  } 
   
  // Matchup record layout, with blank group names
  String[] GroupNames = new String[ num_data_groups ];
  for( int index=0; index<num_data_groups; index++ )
  {GroupNames[index] = "";}
  
  // One Matchup is reused for all records; each addDataBuffer call replaces its contents, so group
  // data must be read before the next record is added.
  Matchup Match = new Matchup( num_data_groups, data_group_length,
                                  data_group_type, GroupNames );
   
  // The local shadows the field so the scratch buffers match the grid of the type actually being
  // processed; the interpolation loops below index them up to that grid's length.
  int num_temp_levels = this.num_temp_levels;
  if( process_wvap ){num_temp_levels = num_wvap_levels;}
  
  // Both buffers are allocated once and overwritten for every record; an odd record length leaves
  // its last byte out of the shorts.
  byte[] record_bytes = new byte[ record_length ];
  short[] record_shorts = new short[ record_length/2 ];
  
  baseline_pressures = new float[num_temp_levels];
  baseline_temperatures = new float[num_temp_levels];
  baseline_moistures = new float[num_temp_levels];
   
  pressures = new float[num_used_profiles][num_temp_levels];
  temperatures = new float[num_used_profiles][num_temp_levels];
  moistures = new float[num_used_profiles][num_temp_levels];
        
  FileInputStream file_in = new FileInputStream( input_file_name );
  data_in = new DataInputStream( file_in ); 
  // Files ending in .gz are decompressed on the fly; the header skip and record reads then count
  // decompressed bytes.
  if( input_file_name.endsWith(".gz") ){ data_in = new DataInputStream( new GZIPInputStream( file_in ) );} 
  
  // The header carries nothing this class uses, so it is skipped before the first record.
  data_in.skipBytes( header_length );
   
  file_read_correctly = true;
  float missing = -999.99f;
  // Records are numbered from 0 here; the diff routines store record+1, so extreme-record fields
  // written out are 1-based.
  for( int record=0; record<num_records; record++ )
  {
   //  Reset the per-record values to missing
   for( int index=0; index<num_temp_levels; index++ )
   {
    baseline_pressures[index] = missing; 
    baseline_temperatures[index] = missing; 
    baseline_moistures[index] = missing; 
   }
    
	
   /**
    * A profile whose group fails QC keeps these missing markers, which later makes its levels
    * reject the whole record at those levels.
    */
   for( int index=0; index<num_used_profiles; index++ )
   {
    for( int j=0; j<num_temp_levels; j++ )
    {
     pressures[index][j] = -999.99f;
     temperatures[index][j] = -999.99f;
     moistures[index][j] = -999.99f;
    }
   } 
    
    
   //  Start of actual stats processing
   data_in.readFully( record_bytes );
    
   //  Got the record, go and select the proper data
   DataInputStream record_stream = new DataInputStream( new ByteArrayInputStream( record_bytes ) );
   
   /**
    * readShort decodes big-endian pairs, matching how DataOutputStream writes them.
    */
   for( int index=0; index<(record_length/2); index++ )
   {record_shorts[index] = record_stream.readShort();}
   
   Match.addDataBuffer( record_shorts );
   
   //  Now the retrieval group
   DataGroup data_group = Match.getDataGroup( baseline_group );
       
   /**
    * When the baseline group fails QC its values stay missing and every level of this record is
    * rejected by the diff routines.
    */
   if( data_group.getQCFlag() )
   {
    // Element 0 and 1 of each subgroup vector are pressures and temperatures; elements 2 and 3 are
    // the pressure and value arrays passed to interpolateMoistures.
    Vector[] dataForVstats    = data_group.getDataForVstats( top_pressure_option );
    data_group.getSurfacePressure();
    int[]    profileTypes     = data_group.getProfileTypes();
 
    // The last subgroup whose type equals baseline_subgroup wins; if none matches, the first
    // subgroup (index 0) is used without any error.
    int BaselineProfileIndex = 0;
    for( int index=0; index<profileTypes.length; index++ )
    {if( baseline_subgroup == profileTypes[ index ] ){BaselineProfileIndex = index;}}
    
    
   
    if( process_rtemp )
    {
     // Interpolated values fill only the first temp_pressures_to_use.length slots of the baseline
     // buffer.
     float[] interp_temps = interpolateTemperatures( (float[] )dataForVstats[ BaselineProfileIndex ].elementAt( 0 ), 
                                                        (float[] )dataForVstats[ BaselineProfileIndex ].elementAt( 1 ) ); // press, temp
     
     for( int index=0; index<temp_pressures_to_use.length; index++ )
     {baseline_temperatures[ index ] = interp_temps[ index ];}
    }//if( process_rtemp )
    
    
    if( process_wvap )
    {
     // interpolateMoistures also converts the interpolated values to mixing ratio, so the baseline
     // and profiles are compared in the same units.
     float[] interp_moistures = interpolateMoistures( (float[] )dataForVstats[ BaselineProfileIndex ].elementAt( 2 ), 
                                                         (float[] )dataForVstats[ BaselineProfileIndex ].elementAt( 3 ), baseline_group );
     
     for( int index=0; index<wvap_pressures_to_use.length; index++ )
     {baseline_moistures[ index ] = interp_moistures[ index ];}
    }//if( process_wvap )
   }

   
   
   // Now the profiles
   for( int profile=0; profile<num_used_profiles; profile++ )
   {
    int GroupNumber  = profile_group_numbers[profile];
	// Same selection rule as the baseline: last matching subgroup type, else index 0.
	int ProfileIndex = 0;
    
    data_group = Match.getDataGroup( GroupNumber );
    
    // Profiles are fetched by group number, so several profiles may come from the same group with
    // different subgroup types.
    if( data_group.getQCFlag() )
    {
     Vector[] dataForVstats_profile = data_group.getDataForVstats( top_pressure_option );
     int[] profileTypes_profile     = data_group.getProfileTypes();
    
     for( int index=0; index<profileTypes_profile.length; index++ )
     {if( profile_subgroup_types[profile] == profileTypes_profile[ index ] ){ProfileIndex = index;}}
    
       
     if( process_rtemp )
     {
      float[] interp_temps = interpolateTemperatures( (float[] )dataForVstats_profile[ ProfileIndex ].elementAt(0),
                                                         (float[] )dataForVstats_profile[ ProfileIndex ].elementAt(1) ); 
      for( int index=0; index<temp_pressures_to_use.length; index++ )
      {temperatures[ profile ][ index ] = interp_temps[ index ];}
     }//if( process_rtemp )
    
    
     if( process_wvap )
     {
      float[] interp_moistures = interpolateMoistures( (float[] )dataForVstats_profile[ ProfileIndex ].elementAt(2),
                                                           (float[] )dataForVstats_profile[ ProfileIndex ].elementAt(3), GroupNumber );
      for( int index=0; index<wvap_pressures_to_use.length; index++ )
      {moistures[ profile ][ index ] = interp_moistures[ index ];}
     }//if( process_wvap )   
    
    }//if( data_group.getQCFlag() )
       
   }//for( int profile=0; profile<num_used_profiles; profile++ )
   
      
   /**
    * Only one of these runs per record, since computeStats sets exactly one flag at most.
    */
   if( process_rtemp ){ calculateTemperatureDiffs( record );}
      
   if( process_wvap  ){ calculateWaterVaporDiffs( record  );}
       
  }//for( int record=0; record<num_records; record++ )
  
  // Closing here on success; the finally block closes again, which a closed stream tolerates.
  data_in.close();
   
  file_read_correctly = true;
   
 }
 catch( IOException e )
  {e.printStackTrace();
   // The sums already added stay in the fields but are never written, because doStats checks this
   // flag.
   file_read_correctly = false;}
 finally
  {
   // A read error jumps past the close above, so the file is closed here too.
   try{ if( data_in != null ){ data_in.close();} }catch( IOException e ){}
  }

}//computeRunningSums()








/**
 * Adds one record to the temperature accumulators. A level is used only when the baseline and
 * every profile have a non-missing value there, so all profiles at a level share rtemp_count and
 * are compared over the same records.
 */
private void calculateTemperatureDiffs( int record )
{
 //Accumulate temperature diffs with respect to the baseline
 for( int level=0; level<temp_pressures_to_use.length; level++ )
 { 
  // Missing values are detected by exact float equality with the -999.99f marker set in
  // computeRunningSums and the interpolator.
  boolean temps_OK = true;
  if( baseline_temperatures[ level ] == -999.99f ){temps_OK = false;}
  for( int profile=0; profile<num_used_profiles; profile++ )
  {if( temperatures[profile][level] == -999.99f ){temps_OK=false;}}
   
  if( temps_OK )
  {
   // Counted once per level, not per profile, because acceptance covers all profiles together.
   rtemp_count[level] += 1;
   rtemp_baseline_sum[level] += baseline_temperatures[level];
   for( int profile=0; profile<num_used_profiles; profile++ )
   {
    //Here we are summing the diffs for every matchup
    rtemp_sum[profile][level]   += temperatures[profile][level];
    // Difference is profile minus baseline; for example profile 251.5 and baseline 250.0 give
    // +1.5, adding 1.5 to the diff sum and 2.25 to the squared sum.
    float diff = temperatures[profile][level]-baseline_temperatures[level];
    rtemp_diff[profile][level]  += diff;
    rtemp_diffsq[profile][level]+= diff*diff; 
      
    // Because the minimum starts at 0, only negative differences replace it; a level whose
    // differences are all positive keeps min 0 and record -32768.
    if( diff < rtemp_min[profile][level] )
    {rtemp_min[profile][level]    = diff;
     // Stored 1-based so record 0 of the file reports as record 1.
     rtemp_min_rec[profile][level]=record+1;}
    if( diff > rtemp_max[profile][level] )
    {rtemp_max[profile][level]    = diff; 
     rtemp_max_rec[profile][level]=record+1;}
   }//for( int profile=0; profile<num_used_profiles; profile++ )
  }//if( temps_OK )
 }//for( int level=0; level<temp_pressures_to_use.length; level++ )
  
  
}//calculateTemperatureDiffs()








/**
 * Water-vapor version of calculateTemperatureDiffs, working on mixing ratios from
 * interpolateMoistures with the same all-or-nothing acceptance per level.
 */
private void calculateWaterVaporDiffs( int record )
{
 //Accumulate water vapor diffs with respect to the baseline
 for( int level=0; level<wvap_pressures_to_use.length; level++ )
 {  
  //Here we are summing the diffs for every matchup
  boolean wvaps_OK = true;
  // A level whose baseline is missing is skipped for every profile.
  if( baseline_moistures[ level ] == -999.99f ){wvaps_OK = false;}
  for( int profile=0; profile<num_used_profiles; profile++ )
  {if( moistures[profile][level] == -999.99f ){wvaps_OK=false;}}
    
  if( wvaps_OK )
  { 
   // wvap_count is shared by all profiles at a level, as for temperature.
   wvap_count[level] += 1;
   wvap_baseline_sum[level] += baseline_moistures[level];
   for( int profile=0; profile<num_used_profiles; profile++ )
   {  
    // After the check above every profile is non-missing, so this test always passes for accepted
    // levels.
    if( moistures[profile][level] != -999.99f )
    {
     wvap_sum[profile][level]    += moistures[profile][level];
     float diff = moistures[profile][level]-baseline_moistures[level];
     wvap_diff[profile][level]  += diff;
     wvap_diffsq[profile][level]+= diff*diff;
      
     if( diff < wvap_min[profile][level] )
     {wvap_min[profile][level]    = diff;
      wvap_min_rec[profile][level]=record+1;}
      
     if( diff > wvap_max[profile][level] )
     {wvap_max[profile][level]  = diff; 
      wvap_max_rec[profile][level]=record+1;}	    
    }//if( moistures[profile][level] != -999.99f )
   }//for( int profile=0; profile<num_used_profiles; profile++ )
  }//if( wvaps_OK )
 }//for( int level=0; level<wvap_pressures_to_use.length; level++ )
   
  
}//calculateWaterVaporDiffs()









/**
 * Writes the 100-int header of the stat set: type id, total byte length, creation date slot, a
 * 50-int title, the number of data types, start and end dates split into two ints each, four time
 * bounds, and 38 fill values of -32768.
 */
private void writeStatSetBlock( DataOutputStream stream )
{
 try
 { 
  // Count the distinct profile group numbers
  int SPACING = 8;	//REALS_PER_BLOCK
  // Group numbers are deduplicated in first-seen order because each distinct group gets its own
  // block with a 39-int header in the images.
  Vector UniqueProfiles = new Vector();
  for( int index=0; index<num_used_profiles; index++ )
  {
   Integer grp_num = new Integer( profile_group_numbers[ index ] );
   if( !UniqueProfiles.contains( grp_num ) )
   {UniqueProfiles.add( grp_num );}
  }

  // Both image lengths are computed here from the grids and profile counts; they must equal what
  // writeTemperatureStats and writeWaterVaporStats actually emit, or readers of the length field
  // will misplace the blocks.
  int num_unique_profiles = UniqueProfiles.size();
  int num_temp_pressure_levels = temp_pressures_to_use.length; 
      	
  // Length in ints of the temperature image. It must match the size written in
  // writeTemperatureStats. For example, 10 levels, 1 unique group and 2 profiles give
  // 81+30+296+39+2*(39+80) = 684 ints.
  int statImageTempLength = 80 + (3 * num_temp_pressure_levels) + 1 + 
                                 (37 * SPACING) + 
                                 (39 * num_unique_profiles) +
                                 (num_used_profiles*( 39 + ((num_temp_pressure_levels * SPACING)))); 

  int num_wvap_pressure_levels = wvap_pressures_to_use.length; 
  int statImageWvapLength = 80 + (3 * num_wvap_pressure_levels) + 1 + 
                                 (37 * SPACING) + 
                                 (39 * num_unique_profiles) +
                                 (num_used_profiles*( 39 + ((num_wvap_pressure_levels * SPACING)))); 

  // Counts how many image blocks follow, so 1 when a single type is processed and 0 for an
  // unsupported data_type.
  int types = 0;  

  if( !process_rtemp )
  {statImageTempLength = 0;}
  else{ types++; }
    
  if( !process_wvap  )
  {statImageWvapLength = 0;}
  else{ types++; }
   
  // Total in bytes: 400 for this 100-int header plus 4 bytes per int of each image; for the
  // temperature example above this is 400 + 4*684 = 3136.
  int length = (   4 * ( 100 )     
                   + (4 * statImageTempLength )	
                   + (4 * statImageWvapLength)    
                );

  //***** Write the stat set block *****
  stream.writeInt( 83836984 );                          //image_type    
  stream.writeInt( length );                            //image_length      
  // Zero is written in the creation date slot.
  stream.writeInt( 0 );                                 //creation_date         
  
  // Up to 50 characters of the title are stored one char per int, the rest zero; longer titles are
  // cut at 50.
  int[] title = new int[50];

  for( int index=0; index < 50; index++ )
  {title[index] = 0;}

  String Title = "";
  for( int index=0; index < Title.length(); index++ )
  {
   if( index < title.length ) 
   {title[index] = (int)Title.charAt(index);}
  }
   
  //********** Title ********** 
  for( int index=0; index<50; index++ )
  {stream.writeInt( title[index] );}

  // Number of image blocks that follow this header.
  stream.writeInt( types );
  
  // Splits a packed value into its high part and last four digits; for example 12345678 gives 1234
  // and 5678.
  int YEAR = start_date/10000;
  int DATE = start_date%10000;
  stream.writeInt( YEAR );
  stream.writeInt( DATE ); 
  
  YEAR = end_date/10000;
  DATE = end_date%10000;
  stream.writeInt( YEAR );
  stream.writeInt( DATE );

  // The four bounds are written in the order ATIME_UPPER, DTIME_LOWER, ATIME_LOWER, DTIME_UPPER,
  // which differs from the declaration order; readers depend on the written order.
  int ATIME_LOWER = -23040;
  int ATIME_UPPER =  11520;
  int DTIME_LOWER = -11520;
  int DTIME_UPPER =  23040;

  stream.writeInt( ATIME_UPPER );
  stream.writeInt( DTIME_LOWER );
  stream.writeInt( ATIME_LOWER );
  stream.writeInt( DTIME_UPPER );

  // Seven single ints and the 31 below pad the header; with 3+50+1+4+4 ints before them this
  // brings it to exactly 100 ints.
  stream.writeInt( -32768 );  
  stream.writeInt( -32768 );  
  stream.writeInt( -32768 );  
  stream.writeInt( -32768 );
  stream.writeInt( -32768 ); 
  stream.writeInt( -32768 ); 
  stream.writeInt( -32768 ); 

  // Remaining 31 header ints, all -32768.
  for( int index=0; index<31; index++ )
  {stream.writeInt( -32768 );}

 }
 catch( IOException e ){e.printStackTrace();}
  

}//writeStatSetBlock()







/**
 * Derives per-level temperature statistics from the running sums and writes the temperature image:
 * header, title, grid, counts, baseline means, the eight part labels, then one block per distinct
 * group containing one block per profile of that group. Values are scaled by 100 and truncated to
 * int; pressures are scaled by 1000.
 */
private void writeTemperatureStats( DataOutputStream stream )
{
 // Statistics arrays are filled with missing markers first so levels with no accepted records are
 // written as the scaled marker instead of zero.
 int number_of_pressure_levels = temp_pressures_to_use.length;
 
 float[]  baseline_mean = new float[number_of_pressure_levels];    						
 float[][] mean_temperature_obs = new float[num_used_profiles]
                                           [number_of_pressure_levels];
 float[][] mean_temperature_diff = new float[num_used_profiles]
                                            [number_of_pressure_levels];
 float[][] std_temperature_diff = new float[num_used_profiles]
                                           [number_of_pressure_levels];
 float[][] rms_temperature_diff = new float[num_used_profiles]
                                           [number_of_pressure_levels];
 float[][] min_temperature_diff = new float[num_used_profiles]
                                           [number_of_pressure_levels];
 float[][] max_temperature_diff = new float[num_used_profiles]
                                           [number_of_pressure_levels];
 int[][] min_temperature_diff_rec = new int[num_used_profiles]
                                           [number_of_pressure_levels];
 int[][] max_temperature_diff_rec = new int[num_used_profiles]
                                           [number_of_pressure_levels]; 

 for( int profile=0; profile<num_used_profiles; profile++ )
 {						    
   for( int level=0; level<number_of_pressure_levels; level++ )
   { 
    baseline_mean[level]           =  -999.99f;
    mean_temperature_obs[profile][level] = -999.99f;
    mean_temperature_diff[profile][level]  = -999.99f;
    std_temperature_diff[profile][level] = -999.99f;
    rms_temperature_diff[profile][level] = -999.99f;
    min_temperature_diff[profile][level] = -999.99f;
    max_temperature_diff[profile][level] = -999.99f;	    
    min_temperature_diff_rec[profile][level] = -32768;
    max_temperature_diff_rec[profile][level] = -32768;
   }//for( int level=0; level<number_of_pressure_levels; level++ )
  }//for( int profile=0; profile<num_used_profiles; profile++ )	 

 
 for( int level=0; level<number_of_pressure_levels; level++ )
 {
  // Levels with zero count keep the missing markers, which also avoids dividing by zero.
  if( rtemp_count[level] > 0 )
  { 
   baseline_mean[level]  = rtemp_baseline_sum[level]/rtemp_count[level]; 
    
   for( int profile=0; profile<num_used_profiles; profile++ )
   { 
    mean_temperature_obs[profile][level] = rtemp_sum[profile][level]/rtemp_count[level];
     
    mean_temperature_diff[profile][level] = rtemp_diff[profile][level]/rtemp_count[level]; 
        
    // Standard deviation is sqrt(mean of squares minus square of mean); with differences 1 and 3
    // the sums are 4 and 10, mean 2, std sqrt(5-4)=1 and rms sqrt(5)=2.236, written as 200, 100
    // and 223.
    std_temperature_diff[profile][level]  = (float)Math.sqrt( rtemp_diffsq[profile][level]/rtemp_count[level] - 
                                               (mean_temperature_diff[profile][level]*mean_temperature_diff[profile][level]) );
    // RMS uses the raw squared differences, so it includes the bias, unlike the standard deviation
    // above.
    rms_temperature_diff[profile][level]  = (float)Math.sqrt( rtemp_diffsq[profile][level]/rtemp_count[level] );
    min_temperature_diff[profile][level]  = rtemp_min[profile][level];
    max_temperature_diff[profile][level]  = rtemp_max[profile][level];	    
    min_temperature_diff_rec[profile][level]  = rtemp_min_rec[profile][level];
    max_temperature_diff_rec[profile][level]  = rtemp_max_rec[profile][level];
   }//for( int profile=0; profile<num_used_profiles; profile++ )
  }//if( rtemp_count > 0 )
 }//for( int level=0; level<number_of_pressure_levels; level++ )

 try
 {
  // Count the distinct profile group numbers
  int SPACING = 8;	//REALS_PER_BLOCK
  Vector UniqueProfiles = new Vector();
  for( int index=0; index<num_used_profiles; index++ )
  {
   Integer grp_num = new Integer( profile_group_numbers[ index ] );
   if( !UniqueProfiles.contains( grp_num ) )
   {UniqueProfiles.add( grp_num );}
  }

  int num_unique_profiles = UniqueProfiles.size();

  //*********************************
  // Length of AIRSHEADER_BLK Expected
  //*********************************
  int statImageTempLength = 81 + (3 * number_of_pressure_levels) + (37 * SPACING) + 
                                (39 * num_unique_profiles) +
                                (num_used_profiles*( 39 + (number_of_pressure_levels * SPACING)));

  // Byte length of the whole image, counting every int this method writes from the first id
  // through the last profile block; it must stay in step with any change to the layout below.
  int image_length   = 4*statImageTempLength;

  //***** Write the Retrieved Temp block ****** 
  stream.writeInt( 68718280 ); 
   
  // Header so far is the block id, this length and the type id, followed by the 36-int title.
  stream.writeInt( image_length );

  stream.writeInt( 82847780 );

  int[] title = new int[36];
  for( int index=0; index<36; index++ )
  {title[index] = 0;}
  
  String Title   = "Retrieved Temp";
  for( int index=0; index<Title.length(); index++ )
  {title[index] = (int)Title.charAt(index);}

  //********** Title **********
  for( int index=0; index<36; index++ )
  {stream.writeInt( title[index] );}
         
  // These five ints follow the title: distinct group count, level count, then three fixed values
  // written as they are.
  stream.writeInt( num_unique_profiles );
  stream.writeInt( number_of_pressure_levels ); 
  stream.writeInt( 100 );
  stream.writeInt( -150 );
  stream.writeInt( 500 );
  
  //******** Baseline Name ********
  int[] baseline_set_name = new int[36];
  for( int index=0; index<36; index++ )
  {baseline_set_name[index] = 0;}

  // Baseline name is stored one char per int in 36 slots; characters beyond 36 are dropped.
  for( int index=0; index<baseline_name.length(); index++ )
  {
   if( index < baseline_set_name.length )
   {baseline_set_name[index] = (int)baseline_name.charAt(index);}
  }

  for( int index=0; index<36; index++ )
  { stream.writeInt( baseline_set_name[index] ); }

  
  
    
  //******** Baseline Pres Array ********
  for( int index=0; index<number_of_pressure_levels; index++ )
  {stream.writeInt( (int)( 1000*temp_pressures_to_use[ index ] ) ); }
	
  
  
    
  //******** Element_counts Array ********
  for( int index=0; index<number_of_pressure_levels; index++ )
  {stream.writeInt( rtemp_count[ index ] ); }
   
    
  
  
  //******** Baseline_mean Array ********
  for( int index=0; index<number_of_pressure_levels; index++ )
  { 
   // Baseline mean is scaled by 100 and truncated, so 250.127 is written as 25012; levels without
   // records get -32768.
   if( rtemp_count[index] > 0 )
   {stream.writeInt( (int)( baseline_mean[index]*100.0f ) );}
   else
   {stream.writeInt( -32768 );}   
  }
  
  
   
  //*******************************  
  //*******************************
  //******* PART Array ************
  //*******************************
  //*******************************  
  int NUM_PARTS = 8;
  // Eight part identifiers follow, then eight 36-int labels in the same order as the statistic
  // arrays written per profile.
  stream.writeInt( NUM_PARTS );

  // Part identifiers as two-digit character codes:
  // MEAN, BIAS, SDEV, RMS, -DIF, +DIF, -REC, +REC
  stream.writeInt( 77696578 );
  stream.writeInt( 66736583 );
  stream.writeInt( 83686986 );
  stream.writeInt( 82778332 );
  stream.writeInt( 45687370 );
  stream.writeInt( 43687370 );
  stream.writeInt( 45826967 );
  stream.writeInt( 43826967 );

    
  // Labels are written into 36 int slots without a bounds check, so each must stay at most 36
  // characters.
  String[] STAT_PARTS_INDEXES = new String[8];
  STAT_PARTS_INDEXES[0]  = "Mean";
  STAT_PARTS_INDEXES[1]  = "Bias";
  STAT_PARTS_INDEXES[2]  = "Std Dev";
  STAT_PARTS_INDEXES[3]  = "RMS";
  STAT_PARTS_INDEXES[4]  = "Neg Diff";
  STAT_PARTS_INDEXES[5]  = "Pos Diff";
  STAT_PARTS_INDEXES[6]  = "Neg Diff Rec";
  STAT_PARTS_INDEXES[7]  = "Pos Diff Rec";

  
  //***** Data ******
  for( int part_index=0; part_index<STAT_PARTS_INDEXES.length; part_index++ )
  {
   // Fresh zeroed buffer per label so a shorter label does not keep characters of the previous
   // one.
   int[] parts_STAT_ID =  new int[36];
   for( int index=0; index<36; index++ )
   {parts_STAT_ID[index] = 0;}

   String STAT_ID = STAT_PARTS_INDEXES[part_index];
   for( int index=0; index<STAT_ID.length(); index++ )
   {parts_STAT_ID[index] = (int)STAT_ID.charAt(index);}

   for( int index=0; index<36; index++ )
   { stream.writeInt( parts_STAT_ID[index] ); }
  }//for( int part_index=0; part_index<8; part_index++ )

  
   
  // Groups are written in first-seen order of profile_group_numbers, and within a group the
  // profiles keep their input order.
  for( int index=0; index<UniqueProfiles.size(); index++ )
  {
   //Which profile group is this group
   int group_number = ((Integer)UniqueProfiles.elementAt(index)).intValue();

   //Anywhere this group number appears is in the group
   boolean[] profile_in_group = new boolean[num_used_profiles];   
   Arrays.fill( profile_in_group, false );
   // Number of profiles in this group; it sets both the block length and the count written after
   // the group name.
   int groups_profile_count = 0;
   
   for( int profile=0; profile<num_used_profiles; profile++ )
   {
    if( profile_group_numbers[profile] == group_number )
    {
     profile_in_group[profile] = true;
     groups_profile_count++;
    }
   }

   //  Prepare and write out block
   String group_name = "";
   
   stream.writeInt( 83658432 );
   // Group block length in bytes: 39 ints of id, length, 36-int name and count, plus 39+8L ints
   // per profile; with 10 levels and 2 profiles this is 4*(39+2*119)=1108.
   stream.writeInt( 4*( 39 + groups_profile_count*( SPACING*number_of_pressure_levels + 39 ) ) );

   int[] profile_union_set_name = new int[36];
   for( int jdx=0; jdx<36; jdx++ )
   {profile_union_set_name[jdx] = 0;}

   for( int jdx=0; jdx<group_name.length(); jdx++ )
   {
    if( jdx < profile_union_set_name.length )
    {profile_union_set_name[jdx] = (int)group_name.charAt(jdx);}
   }

   //********** Profile_union_set_name **********
   for( int jdx=0; jdx<36; jdx++ )
   {stream.writeInt( profile_union_set_name[jdx] );}

   // Readers use this count to know how many profile blocks follow.
   stream.writeInt( groups_profile_count );

   
   //************* Subgroup_of_profile *************
   for( int profile=0; profile<profile_group_numbers.length; profile++ )
   {    
    if( profile_in_group[profile] )
    {
     stream.writeInt( 83856671 ); //stat_block_id
	
     // Profile block length in bytes counts its 3 leading ints, the 36-int name and eight arrays
     // of one int per level.
     stream.writeInt( 4*( 39 + (SPACING*number_of_pressure_levels)) );  //block_length

     stream.writeInt( 0 );  //stat_image_type 
     
	 
     int[] profile_name = new int[36];
     for( int kdx=0; kdx<36; kdx++ )
     {profile_name[kdx] = 0;}

     String Name = "";
     for( int kdx=0; kdx<Name.length(); kdx++ )
     {
      if( kdx < profile_name.length )
      {profile_name[kdx] = (int)Name.charAt(kdx);}
     }

     //********** Profile_name **********
     for( int kdx=0; kdx<36; kdx++ )
     {stream.writeInt( profile_name[kdx] );}

     //********** PROFILE_STATISTICS **********
     //*****parts*****
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*mean_temperature_obs[profile][kdx] ) );}   
    
     // The eight arrays follow the part label order: mean observation, bias, std, rms, most
     // negative, most positive, and the two record numbers.
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*mean_temperature_diff[profile][kdx] ) );}   
     
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*std_temperature_diff[profile][kdx] ) );}   
     
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*rms_temperature_diff[profile][kdx] ) );}
   
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*min_temperature_diff[profile][kdx] ) );}
   
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*max_temperature_diff[profile][kdx] ) );}
   
     // Record numbers are also multiplied by 100 to match the scaling of the other parts; record 7
     // becomes 700 and the no-extreme marker becomes -3276800.
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( min_temperature_diff_rec[profile][kdx]*100 );}
    
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( max_temperature_diff_rec[profile][kdx]*100 );} 
	 
    }//if( profile_in_group[profile] )
        
   }//for( int profile=0; profile<profile_group_numbers.length; profile++ )
  }//for( int index=0; index<UniqueProfiles.size(); index++ )
 }
 catch( IOException e ){e.printStackTrace();} 

     
}//writeTemperatureStats()




/**
 * Water-vapor counterpart of writeTemperatureStats with the same image layout and scaling, except
 * that bias, std, rms and the extremes are turned into percentages of the per-level baseline mean
 * before being written.
 */
private void writeWaterVaporStats( DataOutputStream stream )
{
 int number_of_pressure_levels = wvap_pressures_to_use.length;
 
 float[]  baseline_mean = new float[number_of_pressure_levels];    						
 float[][] mean_wvap_obs = new float[num_used_profiles]
                                    [number_of_pressure_levels];
 float[][] mean_wvap_diff = new float[num_used_profiles]
                                     [number_of_pressure_levels];
 float[][] std_wvap_diff = new float[num_used_profiles]
                                    [number_of_pressure_levels];
 float[][] rms_wvap_diff = new float[num_used_profiles]
                                    [number_of_pressure_levels];
 float[][] min_wvap_diff = new float[num_used_profiles]
                                    [number_of_pressure_levels];
 float[][] max_wvap_diff = new float[num_used_profiles]
                                    [number_of_pressure_levels];
 int[][] min_wvap_diff_rec = new int[num_used_profiles]
                                    [number_of_pressure_levels];
 int[][] max_wvap_diff_rec = new int[num_used_profiles]
                                    [number_of_pressure_levels]; 

 for( int profile=0; profile<num_used_profiles; profile++ )
 {						    
   for( int level=0; level<number_of_pressure_levels; level++ )
   { 
    baseline_mean[level]           =  -999.99f;
    mean_wvap_obs[profile][level]  = -999.99f;
    mean_wvap_diff[profile][level] = -999.99f;
	    
    std_wvap_diff[profile][level]  = -999.99f;
    rms_wvap_diff[profile][level]  = -999.99f;
    min_wvap_diff[profile][level]  = -999.99f;
    max_wvap_diff[profile][level]  = -999.99f;	    
    min_wvap_diff_rec[profile][level]  = -32768;
    max_wvap_diff_rec[profile][level]  = -32768;
   }//for( int level=0; level<number_of_pressure_levels; level++ )
  }//for( int profile=0; profile<num_used_profiles; profile++ )	 


 
 for( int level=0; level<number_of_pressure_levels; level++ )
 {
  if( wvap_count[level] > 0 )
  { 
   // Baseline mean mixing ratio for the level; it is both written out and used below as the
   // divisor for the percentage values.
   baseline_mean[level]  = wvap_baseline_sum[level]/wvap_count[level]; 
    
   for( int profile=0; profile<num_used_profiles; profile++ )
   { 
    mean_wvap_obs[profile][level] = wvap_sum[profile][level]/wvap_count[level];
     
    mean_wvap_diff[profile][level] = wvap_diff[profile][level]/wvap_count[level]; 
     
    // Same variance identity as the temperature case, computed before the percentage conversion so
    // it uses raw mixing-ratio differences.
    std_wvap_diff[profile][level]  = (float)Math.sqrt( wvap_diffsq[profile][level]/wvap_count[level] - 
                                                (mean_wvap_diff[profile][level]*mean_wvap_diff[profile][level]) );
    rms_wvap_diff[profile][level]  = (float)Math.sqrt( wvap_diffsq[profile][level]/wvap_count[level] );
    min_wvap_diff[profile][level]  = wvap_min[profile][level];
    max_wvap_diff[profile][level]  = wvap_max[profile][level]; 
	 
    min_wvap_diff_rec[profile][level]  = wvap_min_rec[profile][level];
    max_wvap_diff_rec[profile][level]  = wvap_max_rec[profile][level] ;	    
    
	//Here we convert values of Mixing Ratio to a percentage
	mean_wvap_diff[profile][level] = (mean_wvap_diff[profile][level]/baseline_mean[level])*100.0f;
    // Each difference statistic becomes a percentage of the baseline mean; for example an rms of
    // 0.5 against a baseline mean of 5.0 becomes 10, written as 1000 after scaling. The mean
    // observation is left in mixing-ratio units.
    std_wvap_diff[profile][level]  = (std_wvap_diff[profile][level]/baseline_mean[level])*100.0f;
    rms_wvap_diff[profile][level]  = (rms_wvap_diff[profile][level]/baseline_mean[level])*100.0f; 
	min_wvap_diff[profile][level]  = (min_wvap_diff[profile][level]/baseline_mean[level])*100.0f;
    max_wvap_diff[profile][level]  = (max_wvap_diff[profile][level]/baseline_mean[level])*100.0f;
   }//for( int profile=0; profile<num_used_profiles; profile++ )
  }//if( wvap_count > 0 )
 }//for( int level=0; level<number_of_pressure_levels; level++ )

 	 
 try
 {
  // Count the distinct profile group numbers
  int SPACING = 8;	//REALS_PER_BLOCK
  Vector UniqueProfiles = new Vector();
  for( int index=0; index<num_used_profiles; index++ )
  {
   Integer grp_num = new Integer( profile_group_numbers[index] );
   if( !UniqueProfiles.contains( grp_num ) )
   {UniqueProfiles.add( grp_num );}
  }

  //*********************************
  // Length of AIRSHEADER_BLK Expected
  //*********************************
  int statImageWvapLength = 81 + (3 * number_of_pressure_levels) + (37 * SPACING) + 
                                (39 * UniqueProfiles.size()) +
                                (num_used_profiles*( 39 + (number_of_pressure_levels * SPACING)));
       
  // Byte length of the whole water-vapor image, built from the same formula as the header block;
  // the two must match.
  int image_length      =  4*statImageWvapLength;

  //***** Write the Retrieved Wvap block ****** 
  stream.writeInt( 68718280 ); 
   
  stream.writeInt( image_length );
                 
  stream.writeInt( 87866580 );  

  int[] title = new int[36];
  for( int index=0; index<36; index++ )
  {title[index] = 0;}
  
  String Title   = "Retrieved Water Vapor";
  for( int index=0; index<Title.length(); index++ )
  {title[index] = (int)Title.charAt(index);}

  //********** Title **********
  for( int index=0; index<36; index++ )
  {stream.writeInt( title[index] );}
         
  // Distinct group count, level count, then three fixed values written as they are.
  stream.writeInt( UniqueProfiles.size() );
  stream.writeInt( number_of_pressure_levels ); 
  stream.writeInt( 100 );
  stream.writeInt( -9000 );
  stream.writeInt( 16000 );
  
  //******** Baseline Name ********
  int[] baseline_set_name = new int[36];
  for( int index=0; index<36; index++ )
  {baseline_set_name[index] = 0;}

  for( int index=0; index<baseline_name.length(); index++ )
  {
   if( index < baseline_set_name.length )
   {baseline_set_name[index] = (int)baseline_name.charAt(index);}
  }

  for( int index=0; index<36; index++ )
  { stream.writeInt( baseline_set_name[index] ); }

  
  
    
  //******** Baseline Pres Array ********
  for( int index=0; index<number_of_pressure_levels; index++ )
  {stream.writeInt( (int)( 1000*wvap_pressures_to_use[ index ] ) ); }
	
  
  
    
  //******** Element_counts Array ********
  for( int index=0; index<number_of_pressure_levels; index++ )
  {stream.writeInt( wvap_count[ index ] ); }
   
    
  
  
  //******** Baseline_mean Array ********
  for( int index=0; index<number_of_pressure_levels; index++ )
  { 
   // Baseline mean mixing ratio scaled by 100 and truncated; -32768 where no records were
   // accepted.
   if( wvap_count[index] > 0 )
   {stream.writeInt( (int)( baseline_mean[index]*100.0f ) );}
   else
   {stream.writeInt( -32768 );}   
  }
   
  
  
   
  //*******************************  
  //*******************************
  //******* PART Array ************
  //*******************************
  //*******************************  
  int NUM_PARTS = 8;
  stream.writeInt( NUM_PARTS );

  // Part identifiers as two-digit character codes:
  // MEAN, BIAS, SDEV, RMS, -DIF, +DIF, -REC, +REC
  stream.writeInt( 77696578 );
  stream.writeInt( 66736583 );
  stream.writeInt( 83686986 );
  stream.writeInt( 82778332 );
  stream.writeInt( 45687370 );
  stream.writeInt( 43687370 );
  stream.writeInt( 45826967 );
  stream.writeInt( 43826967 );

    
  String[] STAT_PARTS_INDEXES = new String[8];
  STAT_PARTS_INDEXES[0]  = "Mean";
  STAT_PARTS_INDEXES[1]  = "Bias";
  STAT_PARTS_INDEXES[2]  = "Std Dev";
  STAT_PARTS_INDEXES[3]  = "RMS";
  STAT_PARTS_INDEXES[4]  = "Neg Diff";
  STAT_PARTS_INDEXES[5]  = "Pos Diff";
  STAT_PARTS_INDEXES[6]  = "Neg Diff Rec";
  STAT_PARTS_INDEXES[7]  = "Pos Diff Rec";

  
  //***** Data ******
  for( int part_index=0; part_index<STAT_PARTS_INDEXES.length; part_index++ )
  {
   int[] parts_STAT_ID =  new int[36];
   for( int index=0; index<36; index++ )
   {parts_STAT_ID[index] = 0;}

   String STAT_ID = STAT_PARTS_INDEXES[ part_index ];
   for( int index=0; index<STAT_ID.length(); index++ )
   {parts_STAT_ID[index] = (int)STAT_ID.charAt(index);}

   for( int index=0; index<36; index++ )
   { stream.writeInt( parts_STAT_ID[index] ); }
  }//for( int part_index=0; part_index<8; part_index++ )

  
   
  // One block per distinct group, each followed by blocks for its profiles in input order, exactly
  // as in the temperature image.
  for( int index=0; index<UniqueProfiles.size(); index++ )
  {
   //Which profile group is this group
   int group_number = ((Integer)UniqueProfiles.elementAt(index)).intValue();

   //Anywhere this group number appears is in the group
   boolean[] profile_in_group = new boolean[num_used_profiles];   
   Arrays.fill( profile_in_group, false );
   int groups_profile_count = 0;
   
   for( int profile=0; profile<num_used_profiles; profile++ )
   {
    if( profile_group_numbers[profile] == group_number )
    {
     profile_in_group[profile] = true;
     groups_profile_count++;
    }
   }

   //  Prepare and write out block
   String group_name = "";
   
   stream.writeInt( 83658432 );
   // Same group block length rule as the temperature image: 39 ints plus 39+8L ints per profile in
   // the group, times 4 bytes.
   stream.writeInt( 4*( 39 + groups_profile_count*( SPACING*number_of_pressure_levels + 39 ) ) );

   int[] profile_union_set_name = new int[36];
   for( int jdx=0; jdx<36; jdx++ )
   {profile_union_set_name[jdx] = 0;}

   for( int jdx=0; jdx<group_name.length(); jdx++ )
   {
    if( jdx < profile_union_set_name.length )
    {profile_union_set_name[jdx] = (int)group_name.charAt(jdx);}
   }

   //********** Profile_union_set_name **********
   for( int jdx=0; jdx<36; jdx++ )
   {stream.writeInt( profile_union_set_name[jdx] );}

   stream.writeInt( groups_profile_count );

   
   //************* Subgroup_of_profile *************
   for( int profile=0; profile<num_used_profiles; profile++ )
   {    
    // Only profiles of the current group are written, so each profile appears in exactly one group
    // block.
    if( profile_in_group[profile] )
    { 
     stream.writeInt( 83856671 ); //stat_block_id

     //********** Block_length **********
     stream.writeInt( 4*( 39 + (SPACING*number_of_pressure_levels)) );

     //********** Stat_image_type **********
     stream.writeInt( 0 );
     
	 
     int[] profile_name = new int[36];
     for( int kdx=0; kdx<36; kdx++ )
     {profile_name[kdx] = 0;}

     String Name = "";
     for( int kdx=0; kdx<Name.length(); kdx++ )
     {
      if( kdx < profile_name.length )
      {profile_name[kdx] = (int)Name.charAt(kdx);}
     }

     //********** Profile_name **********
     for( int kdx=0; kdx<36; kdx++ )
     {stream.writeInt( profile_name[kdx] );}

     //********** PROFILE_STATISTICS **********
     //*****parts*****
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*mean_wvap_obs[profile][kdx] ) );}   
    
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*mean_wvap_diff[profile][kdx] ) );}   
     
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*std_wvap_diff[profile][kdx] ) );}   
     
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*rms_wvap_diff[profile][kdx] ) );}
   
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*min_wvap_diff[profile][kdx] ) );}
   
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( (int)( 100.0f*max_wvap_diff[profile][kdx] ) );}
   
     // Record numbers are scaled by 100 like the other parts; unfound extremes are written as
     // -3276800.
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( min_wvap_diff_rec[profile][kdx]*100 );}
	 
     for( int kdx=0; kdx<number_of_pressure_levels; kdx++ )
     {stream.writeInt( max_wvap_diff_rec[profile][kdx]*100 );} 
 
    }//if( profile_in_group[profile] ) 
        
   }//for( int profile=0; profile<num_used_profiles; profile++ )
  }//for( int index=0; index<UniqueProfiles.size(); index++ )
 }
 catch( IOException e ){e.printStackTrace();} 

  
}//writeWaterVaporStats()






/**
 * Maps a profile onto the temperature grid. For each target pressure it walks the input levels
 * upward, takes an exact pressure match directly, and otherwise interpolates linearly in log
 * pressure between the last level below and the first level above. Input pressures must rise with
 * index; targets below the first input level or above the last one stay at -999.99f, as does any
 * bracket with a missing end.
 */
private float[] interpolateTemperatures( float[] in_press_levels,
                                            float[] in_values )
{
 int num_temp_pressures = temp_pressures_to_use.length;
 float[] new_temps = new float[num_temp_pressures];  
 // Every slot starts missing, so a target with no usable bracket returns the marker that
 // calculateTemperatureDiffs rejects.
 Arrays.fill( new_temps, -999.99f );
 
 for( int index=0; index < num_temp_pressures; index++ )
 {       
  new_temps[index] = -999.99f;		    
  // The scan restarts at 0 for each target, so targets need not be sorted.
  int cellIndex = 0;
  while( (new_temps[index] == -999.99f) &&
         (cellIndex < in_values.length) ) 
  {
   // An exact match is copied as is, even if that input value is itself missing, and stops the
   // scan.
   if (in_press_levels[cellIndex] == temp_pressures_to_use[index])
   {new_temps[index] = in_values[cellIndex];
    cellIndex = in_values.length;
   }

   else if( in_press_levels[cellIndex] > temp_pressures_to_use[index] )
   {  
    // If the very first input pressure already lies above the target there is no level below, so
    // the target stays missing.
    if (cellIndex != 0)
    {
     float  below = in_values[cellIndex-1];
     float eqAbove = in_values[cellIndex];
     float       pBelow = in_press_levels[cellIndex-1];
     float    pEqAbove = in_press_levels[cellIndex];

     // Interpolation only happens when both values and both pressures are present. For example
     // pressures 100 and 200 with values 10 and 20 give 15 at pressure 141.42, since
     // log(141.42/100) is half of log(2).
     if ((below != -999.99f)&&(eqAbove != -999.99f)&&
         (pBelow != -999.99f)&&(pEqAbove != -999.99f))
     { 
      // Interpolate linearly in log pressure
      new_temps[index] = (float)(below + ((eqAbove-below)/Math.log(pEqAbove/pBelow))*
              	                         (Math.log(temp_pressures_to_use[index]/pBelow)));
     }//if ((below != -999.99f)&&(eqAbove != -999.99f)
    }//if (cellIndex != 0)
    // Setting cellIndex past the end ends the scan after the first level above the target, whether
    // or not interpolation succeeded.
    cellIndex = in_values.length;
   }//else if( in_press_levels[cellIndex] > temp_pressures_to_use[index] )
   else{cellIndex++;}
  }//while( new_temps[index] == -999.99f ... )
 }//for index loop 
  
 return( new_temps );
  
}//interpolateTemperatures()









/**
 * Interpolates the values from elements 2 and 3 of a subgroup onto the water-vapor grid with the
 * same log-pressure rules as interpolateTemperatures, then converts each interpolated value with
 * convertToMixingRatio at its grid pressure. Missing levels stay at -999.99f through the
 * conversion.
 */
private float[] interpolateMoistures( float[] in_press_levels,
                                         float[] in_values,
                                         int group_number )
{
 int num_wvap_pressures = wvap_pressures_to_use.length; 
 float[] new_moistures = new float[num_wvap_pressures];  
 Arrays.fill( new_moistures, -999.99f );
 
 
 for( int level=0; level<num_wvap_pressures; level++ )
 {       
  new_moistures[level] = -999.99f;   
 
  int cellIndex = 0;
  // Scans input levels in increasing index order and stops at the first exact or bracketing
  // pressure.
  while( new_moistures[level] == -999.99f && cellIndex < in_values.length ) 
  {
   if( in_press_levels[cellIndex] == wvap_pressures_to_use[level] ) 
   {
    new_moistures[level] = in_values[cellIndex];
    cellIndex = in_values.length;
   }

   else if( in_press_levels[cellIndex] > wvap_pressures_to_use[level] )
   { 
    // A target below the first input pressure has no lower neighbour and stays missing.
    if (cellIndex != 0)
    {
     float  below = in_values[cellIndex-1];
     float    eqAbove = in_values[cellIndex];
     float   pBelow = in_press_levels[cellIndex-1];
     float    pEqAbove = in_press_levels[cellIndex];
 
     if ((below != -999.99f)&&(eqAbove != -999.99f)&&
         (pBelow != -999.99f)&&(pEqAbove != -999.99f))
     { 
      // Interpolate linearly in log pressure
      new_moistures[level] = (float)(below + ((eqAbove-below)/Math.log(pEqAbove/pBelow))*
                                               (Math.log(wvap_pressures_to_use[level]/pBelow)));
     }//if ((below != -999.99f)&&(eqAbove != -999.99f)

    }//if (cellIndex != 0)
    
	cellIndex = in_values.length;
   }//else if( in_press_levels[cellIndex] > wvap_pressures_to_use[level] )
   else{cellIndex++;}
  }//while( new_moistures[level] == -999.99f ... )
 }//for( int level=0; level<num_wvap_pressures; level++ )

 // Conversion happens after all levels are interpolated, so the interpolation itself works on the
 // unconverted values.
 for ( int index=0; index < wvap_pressures_to_use.length; index++ )
 {new_moistures[index] = convertToMixingRatio( wvap_pressures_to_use[index], new_moistures[index] );}
   
   
 return( new_moistures );
 
}//interpolateMoistures()






/**
 * Turns an interpolated value, treated as a temperature in kelvin through the 273.16 offset, into
 * a saturation mixing ratio at press_level in mb. Missing input returns the missing marker
 * unchanged.
 */
private float convertToMixingRatio( float press_level,
                                       float temperature )
{
 float mixing_ratio = -999.99f;
     
 // Skipping the marker keeps -999.99f recognisable to calculateWaterVaporDiffs instead of turning
 // it into a number.
 if( temperature != -999.99f )
 { 
  // Saturation vapor pressure (mb) at the given temperature
  double mb = 6.1078 * Math.exp((temperature - 273.16)/(temperature - 273.16 + 238.3)*17.2694);
      
  // Mixing ratio is 622*e/(p-e); at 273.16 the exponent is 0, e is 6.1078 mb, and at 1000 mb this
  // gives 622*6.1078/993.89, about 3.82.
  mixing_ratio = (float)(622.0*mb / (press_level - mb));
 }
  
 return mixing_ratio;
  
}//convertToMixingRatio()

}
