/*
 * Reads one data group, the outermost block of the stream, and serves its contents to callers. The
 * header holds a code, a description, counts, a scaling factor, a default value range and a
 * baseline description. Per-level arrays of pressures, sample sizes and baseline means follow,
 * then statistic codes and descriptions, then the satellites. data_levels, scaling_factor and
 * number_of_stats from this header are handed to each Satellite and on to each Subgroup. The
 * stream is therefore consumed in strict nested order: group, then satellites, then their
 * subgroups. getProfiles flattens every satellite's [subgroup][stat] grid into one grid, and its
 * overload marks a chosen set of subgroups visible.
 */
import java.io.DataInputStream;
import java.util.Vector;

class VstatDataGroup{

   /**
    * Sized from the header count; slots after an invalid satellite stay null.
    */
   private Satellite[] satellites;   
   private int number_of_satellites;   
   private int data_group_code;
   private String group_description;   
   private int data_levels;
   private float scaling_factor;
   private float default_min_value;
   private float default_max_value;   
   private String baseline_system_description;
   private float[] pressure_levels;
   private int[] sample_sizes;
   private float[] baseline_means;
   private int number_of_stats;
   private int[] stat_codes;
   private String[] stat_descriptions;      
   /**
    * True only when the header and every nested satellite and subgroup read as valid; on failure,
    * later fields and arrays may still be null.
    */
   private boolean contains_valid_data = false;
   
   public VstatDataGroup(DataInputStream dis){
      readDataGroup(dis);
   }
   
   private void readDataGroup(DataInputStream dis){
      int block_id;
      int block_length;
      try{                
         block_id = dis.readInt();
         block_length = dis.readInt();         
         if (block_id != 0x04188EC8){            
            System.out.println("Bad data group block id: " + block_id);
         }else{            
         data_group_code = dis.readInt();
         group_description = "";                  
         // Same 36-int string layout as the other blocks: one char per int, with zero values
         // dropped.
         for (int i=0; i<36; i++){ char c = (char)dis.readInt(); if (c != 0) group_description = group_description + c; }
         number_of_satellites = dis.readInt();
         data_levels = dis.readInt();         
         // The int is widened to float and used as the divisor for every scaled value below and in
         // the subgroups; float division by zero yields Infinity or NaN rather than an exception.
         scaling_factor = dis.readInt();         
         // Default range values are stored scaled like the data, e.g. 3100 with factor 10 gives
         // 310.0.
         default_min_value = dis.readInt()/scaling_factor;
         default_max_value = dis.readInt()/scaling_factor;
         baseline_system_description = "";                  
         for (int i=0; i<36; i++){ char c = (char)dis.readInt(); if (c != 0) baseline_system_description = baseline_system_description + c; }
         pressure_levels = new float[data_levels];         
         for (int i=0; i<data_levels; i++){
            // Pressures arrive as integer thousandths, e.g. 850000 becomes 850.0.
            pressure_levels[i] = dis.readInt()/1000f;
         }
         sample_sizes = new int[data_levels];
         for (int i=0; i<data_levels; i++){
            sample_sizes[i] = dis.readInt();
         }
         baseline_means = new float[data_levels];
         for (int i=0; i<data_levels; i++){
            int data_point = dis.readInt();
            // The missing marker is kept unscaled, matching how Subgroup stores data.
            if (data_point != -32768){
               baseline_means[i] = data_point/scaling_factor;
            }else{
               baseline_means[i] = -32768;
            }                     
         }
         // This count fixes the width of every profile grid and how many arrays each subgroup
         // reads.
         number_of_stats = dis.readInt();
         stat_codes = new int[number_of_stats];
         for (int i=0; i<number_of_stats; i++){
            stat_codes[i] = dis.readInt();
         }
         stat_descriptions = new String[number_of_stats];         
         for (int i=0; i<number_of_stats; i++){
            stat_descriptions[i] = "";            
            for (int h=0; h<36; h++){ char c = (char)dis.readInt(); if (c != 0) stat_descriptions[i] = stat_descriptions[i] + c; }            
         }
         satellites = new Satellite[number_of_satellites];
         for (int i=0; i<number_of_satellites; i++){            
            satellites[i] = new Satellite(dis, data_levels, scaling_factor, number_of_stats);            
            // Stopping here leaves contains_valid_data false.
            if (!satellites[i].containsValidData()) return;
         }         
         contains_valid_data = true;
         }     
      }catch(Exception e){ System.out.println("Data Group:"); e.printStackTrace();}
   }
   
   public boolean containsValidData(){
      return contains_valid_data;
   }
   
   public String getDataGroupDescription(){
      return group_description;   
   }
   
   public int getDataGroupCode(){
      return data_group_code;   
   }
   
   public String[] getStatDescriptions(){
      return stat_descriptions;   
   }
   
   public int[] getStatCodes(){
      return stat_codes;   
   }
   
   public String[] getSatelliteNames(){
      String[] names = new String[number_of_satellites];
      for (int i=0; i<number_of_satellites; i++){
         names[i] = satellites[i].getSatelliteName();
      }
      return names;
   }
   
   /**
    * Pairs are in satellite order, then subgroup order, so index n here matches row n of
    * getProfiles().
    */
   public Vector getSatGroups(){
      Vector sat_groups = new Vector();      
      for (int i=0; i<number_of_satellites; i++){
         Vector names = satellites[i].getSubgroupNames();         
         for (int h=0; h<names.size(); h++){
            sat_groups.add(names.elementAt(h));
         }         
      }      
      return sat_groups;
   }
   
   public String getBaselineSystemDescription(){
      return baseline_system_description;   
   }
   
   public float[] getPressureLevels(){
      return pressure_levels;   
   }
   
   public float[] getBaselineMeans(){
      return baseline_means;   
   }
   
   public int[] getSampleSizes(){
      return sample_sizes;   
   }
   
   public float getDefaultMinimumValue(){
      return default_min_value;   
   }
   
   public float getDefaultMaximumValue(){
      return default_max_value;   
   }
   
   /**
    * Each satellite gets its own index j as the base entry for VstatGlobals lookups. Rows run
    * across satellites: with 2 and 3 subgroups, rows 0-1 come from the first satellite and rows
    * 2-4 from the second.
    */
   public Profile[][] getProfiles(){      
      Vector vect_profs = new Vector();
      int total_groups = 0;
      for (int j=0; j<number_of_satellites; j++){
         vect_profs.add(satellites[j].getProfiles(j, number_of_stats, pressure_levels));
         total_groups += satellites[j].getNumberOfSubgroups();
      }
      Profile[][] my_profiles = new Profile[total_groups][number_of_stats];      
      int m=-1;
      for (int j=0; j<number_of_satellites; j++){
         int number_of_groups = satellites[j].getNumberOfSubgroups();
         for (int g=0; g<number_of_groups; g++){
            m++;
            Profile[][] subgroup_profile = (Profile[][])vect_profs.elementAt(j);
            for (int t=0; t<number_of_stats; t++){
               my_profiles[m][t] = subgroup_profile[g][t];
            }
         }
      }      
      return my_profiles;      
   }      
      
   /**
    * Each groups_chosen entry is an int[] whose element 0 is a satellite index and whose later
    * elements are subgroup indices within that satellite.
    */
   public Profile[][] getProfiles(Vector groups_chosen, boolean append_stat_descrip){
      Profile[][] my_profiles = null;
      Vector vect_profs = new Vector();
      int total_groups = 0;
      int selected_sats = 0;
      for (int j=0; j<number_of_satellites; j++){
         for (int k=0; k<groups_chosen.size(); k++){
            int[] group_array = (int[])groups_chosen.elementAt(k);
            if (j==group_array[0]){
               // Profiles are built fresh on each call, so the visibility and label edits below do
               // not touch grids returned earlier.
               Profile[][] bulk_profs = satellites[j].getProfiles(j, number_of_stats, pressure_levels);
               int number_of_groups = satellites[j].getNumberOfSubgroups();
               for (int h=0; h<number_of_groups; h++){
                  // Every profile of a chosen satellite is hidden first, so its unselected
                  // subgroups still appear in the result but stay invisible.
                  for (int t=0; t<number_of_stats; t++){
                     if (bulk_profs[h][t]!=null){
                        bulk_profs[h][t].setVisible(false);
                     }
                  }
               }
               for (int h=0; h<number_of_groups; h++){
                  for (int t=1; t<group_array.length; t++){
                     if (h==group_array[t]){
                        for (int s=0; s<number_of_stats; s++){
                           if (bulk_profs[h][s]!=null){
                              bulk_profs[h][s].setVisible(true);
                              if (append_stat_descrip){
                                 String label = bulk_profs[h][s].getLabel();
                                 // Example: label "X" with statistic description "Mean" becomes "X
                                 // Mean".
                                 label = label + " " + stat_descriptions[s];
                                 bulk_profs[h][s].setLabel(label);                        
                              }                                                                                    
                           }
                        }                                                
                     }
                  }
               }
               vect_profs.add(bulk_profs);
               total_groups += satellites[j].getNumberOfSubgroups();            
               selected_sats++;
            }
         }     
      }            
      // Rows equal the total subgroup count of the selected satellites; an empty selection gives a
      // grid with zero rows.
      my_profiles = new Profile[total_groups][number_of_stats];      
      int m=-1;
      for (int j=0; j<selected_sats; j++){
         // subgroup count of the j-th selected satellite, not of satellites[j]
         int number_of_groups = ((Profile[][])vect_profs.elementAt(j)).length;
         for (int g=0; g<number_of_groups; g++){
            m++;
            Profile[][] subgroup_profile = (Profile[][])vect_profs.elementAt(j);
            for (int t=0; t<number_of_stats; t++){
               my_profiles[m][t] = subgroup_profile[g][t];
            }
         }
      }
      return my_profiles;      
   }      
   
   public int getNumberOfSubgroups(){
      // Counts name pairs across all satellites, which equals the row count of getProfiles().
      return getSatGroups().size();
   }
   
   public int getNumberOfSubgroups(int satellite){
      // Throws ArrayIndexOutOfBoundsException for an index outside the satellite array.
      return satellites[satellite].getSubgroupNames().size();
   }
   
   public int getNumberOfStats(){
      return number_of_stats;
   }
      
}
