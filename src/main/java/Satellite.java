/*
 * Reads one satellite block from a shared binary stream and builds profile grids from it. The
 * constructor checks the block id, reads a 36-int name and a subgroup count, then reads that many
 * Subgroup blocks one after another from the same stream. Each Subgroup must consume exactly its
 * own bytes for the next read to line up. getProfiles gathers each subgroup's per-statistic
 * profiles into a [subgroup][stat] grid and assigns line styles from VstatGlobals by statistic
 * index.
 */
import java.awt.Color;
import java.io.DataInputStream;
import java.util.Vector;

class Satellite{

   /**
    * Sized to number_of_subgroups; if reading stops at an invalid subgroup, the later slots stay
    * null.
    */
   private Subgroup[] subgroups;   
   private String satellite_name;
   private int number_of_subgroups;
   /**
    * Becomes true only after every subgroup in the block has read as valid.
    */
   private boolean contains_valid_data = false;
       
   public Satellite(DataInputStream dis, int data_levels, float scaling_factor, int number_of_stats){
      readSatelliteBlock(dis, data_levels, scaling_factor, number_of_stats);   
   }
   
   private void readSatelliteBlock(DataInputStream dis, int data_levels, float scaling_factor, int number_of_stats){      
      int block_id;
      int block_length;               
      try{                           
         block_id = dis.readInt();
         block_length = dis.readInt();
         if (block_id != 0x04FC86C0){
            System.out.println("Bad sat block id: " + block_id);
         }else{         
            satellite_name = "";
            // Each name character is stored as a full int; zero values are dropped wherever they
            // occur, so ints 'A', 0, 'B' give "AB".
            for (int i=0; i<36; i++){ char c = (char)dis.readInt(); if (c != 0) satellite_name = satellite_name + c; }            
            number_of_subgroups = dis.readInt();
            subgroups = new Subgroup[number_of_subgroups];            
            for (int i=0; i<number_of_subgroups; i++){               
               subgroups[i] = new Subgroup(dis, data_levels, scaling_factor, number_of_stats);               
               // Returning here leaves contains_valid_data false and the stream partly consumed.
               if (!subgroups[i].containsValidData()) return;
            }
            contains_valid_data = true;
         }                             
      }catch(Exception e){System.out.println("Sat Group:"); e.printStackTrace();}
   }      

   public boolean containsValidData(){
      return contains_valid_data;
   }
   
   public String getSatelliteName(){
      return satellite_name;   
   }
   
   /**
    * One String[2] of {satellite name, subgroup name} per subgroup, in stream order.
    */
   public Vector getSubgroupNames(){
      Vector names = new Vector();
      for (int i=0; i<number_of_subgroups; i++){
         String[] names_pair = new String[2];
         names_pair[0] = satellite_name;
         names_pair[1] = subgroups[i].getSubgroupName();
         names.add(names_pair);
      }
      return names;
   }      
      
   /**
    * Assumes every subgroup yields at least number_of_stats profiles; the result is indexed
    * [subgroup][statistic].
    */
   public Profile[][] getProfiles(int satellite_number, int number_of_stats, float[] pressure_levels){
      Profile[][] profiles = new Profile[number_of_subgroups][number_of_stats];
      VstatGlobals globals = new VstatGlobals();
      Profile[] subgroup_profiles;
      for (int i=0; i<number_of_subgroups; i++){
         subgroup_profiles = subgroups[i].getProfiles(number_of_stats, pressure_levels, satellite_name);
         for (int h=0; h<number_of_stats; h++){            
            profiles[i][h] = subgroup_profiles[h];
            Color c = globals.getProfileColor(satellite_number);
            int brighten_count = (i+1)/2;
            for (int k=0; k<brighten_count; k++){
               if (i%2 == 0){
                  c = c.brighter();
               }else{                     
                  c = c.darker();
               }
            }
            int thickness = globals.getProfileThickness(satellite_number) - 1*i;
            thickness = java.lang.Math.max(thickness,1);                                                      
            // Style depends only on statistic index h, so a statistic looks the same across
            // subgroups; with default settings h=8 falls outside the table and gets style 1.
            int style = globals.getProfileStyle(h);
            profiles[i][h].setLineStyle(style);
         }
      }
      return profiles;
   }

   public int getNumberOfSubgroups(){
      return number_of_subgroups;   
   }
               
}
