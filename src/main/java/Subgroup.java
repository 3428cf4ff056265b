/*
 * Reads one subgroup block and turns its stored statistics into plottable profiles. The reader
 * takes an id, a length, a profile code and a 36-int name. It then reads number_of_stats arrays of
 * data_levels scaled ints, keeping them in statistics in stream order. getProfiles pairs each
 * array with the caller's pressure levels and skips missing markers. It then takes colour and
 * width from EdgeGlobals tables indexed by the profile code split into thousands and remainder.
 */
import java.awt.Color;
import java.io.DataInputStream;
import java.util.Vector;

class Subgroup{

   private String subgroup_name;
   /**
    * Split later into group = code/1000 and type = code%1000 for table lookups.
    */
   private int prof_code; 
   /**
    * Holds one float[] of length data_levels per statistic, in stream order.
    */
   private Vector statistics;
   private boolean contains_valid_data = false;
   
   public Subgroup(DataInputStream dis, int data_levels, float scaling_factor, int number_of_stats){
      readSubgroupBlock(dis, data_levels, scaling_factor, number_of_stats);
   }
   
   private void readSubgroupBlock(DataInputStream dis, int data_levels, float scaling_factor, int number_of_stats){
      statistics = new Vector(number_of_stats);
      int block_id;
      int block_length;      
      try{                           
         block_id = dis.readInt();
         block_length = dis.readInt();        
         // The profile code is read before the id check, so three ints are consumed even when the
         // id does not match.
         prof_code = dis.readInt();               
         if (block_id != 0x04FF8D1F){            
            System.out.println("Bad subgroup block id: " + block_id);
         }else{            
            subgroup_name = "";
            for (int i=0; i<36; i++){ char c = (char)dis.readInt(); if (c != 0) subgroup_name = subgroup_name + c; }                          
            for (int i=0; i<number_of_stats; i++){
               float[] stat_profile = new float[data_levels];               
               for (int h=0; h<data_levels; h++){                     
                  int data_point = dis.readInt();
                  // -32768 is kept unscaled so getProfiles can recognise and skip it; other values
                  // are divided, e.g. 2735 with factor 10 gives 273.5.
                  if (data_point != -32768){
                     stat_profile[h] = data_point/scaling_factor;
                  }else{
                     stat_profile[h] = -32768;
                  }                     
               }
               statistics.add(stat_profile);
            }     
            contains_valid_data = true;         
         }                     
      }catch(Exception e){System.out.println("Subgroup:"); e.printStackTrace();}
   }
     
   public boolean containsValidData(){
      return contains_valid_data;
   }
   
   public String getSubgroupName(){
      return subgroup_name;   
   }
   
   /**
    * statistics must hold at least number_of_stats arrays, otherwise Vector.elementAt throws
    * ArrayIndexOutOfBoundsException.
    */
   public Profile[] getProfiles(int number_of_stats, float[] pressure_levels, String satellite_name){
      Profile[] profiles = new Profile[number_of_stats];
      for (int i=0; i<number_of_stats; i++){         
         float[] point = (float[])statistics.elementAt(i);
         String label = subgroup_name;
         profiles[i] = new Profile(0,label,0,Color.black,3,1);         
         // Using the shorter length keeps both index lookups in bounds when the arrays differ in
         // size.
         int number_of_points = java.lang.Math.min(point.length, pressure_levels.length);
         for (int h=0; h<number_of_points; h++){
            // A level is added only if both pressure and value are present.
            if (pressure_levels[h] != -32768 && point[h] != -32768){
               profiles[i].addItem(pressure_levels[h],point[h]);
            }
         }
         profiles[i].trimProfile();
         profiles[i].setVisible(true);
         //apply the default color scheme for this profile code
         EdgeGlobals globals = new EdgeGlobals();
         Color[][][] color_scheme = globals.getProfileColors();         
         int[][][] line_widths = globals.getProfileThicknesses();
         int[][][] line_styles = globals.getProfileStyles();
         // Example: prof_code 2015 gives group 2 and type 15; both must lie within the EdgeGlobals
         // tables or indexing throws.
         int prof_group = prof_code/1000;
         int prof_type = prof_code % 1000;            
         Color color = color_scheme[prof_group][prof_type][0];     
         int width = line_widths[prof_group][prof_type][0];
         profiles[i].setLineColor(color);
         profiles[i].setLineThickness(width);                  
      }
      return profiles;   
   }
      
      
   
}
