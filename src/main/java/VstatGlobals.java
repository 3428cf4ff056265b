/*
 * Holds application-wide window, file, display and profile-style settings in static fields. Every
 * instance therefore reads and writes the same values. The first constructor call fills in
 * defaults: window size from the screen, the working directory, and eight profile colours,
 * thicknesses and styles. Later constructions skip this because the static flag is already set.
 * Per-index profile getters fall back to black, width 1 or style 1 when the index is out of range,
 * and the per-index setters ignore such indices. The array getters return the stored arrays and
 * the array setters keep the caller's array, so changes made through either side are shared.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

public class VstatGlobals{
   
   //global variables
   private static boolean variables_initialized = false;
   /**
    * Window geometry in pixels; position starts at 0,0 and size is derived from the screen in
    * initialize.
    */
   private static int window_width;
   private static int window_height;
   private static int window_x;
   private static int window_y;
   private static String most_recent_file_directory;
   private static String most_recent_file_name;
   private static String most_recent_image_directory;
   private static String most_recent_image_name;   
   private static boolean start_at_first_set;
   private static boolean use_sample_size_cutoff;
   /**
    * Integer option flag that defaults to 1; its meaning is decided by the code that reads it.
    */
   private static int pressure_scale;   
   private static boolean show_grid_lines;   
   private static int data_group;
   /**
    * One flag per statistic index; defaults show statistics 1 and 2 and hide 0 and 3.
    */
   private static boolean[] show_stats;
   private static boolean use_default_scale;
   private static int temperature_unit;
   private static int pressure_unit;
   private static int date_label;
   private static String font_name;
   private static int font_style;
   private static int minimum_font_size;
   /**
    * The three per-profile arrays are each eight long by default and are indexed by satellite
    * number for colour and thickness and by statistic index for style.
    */
   private static Color[] profile_color;
   private static int[] profile_thickness;   
   private static int[] profile_style;
   
   public VstatGlobals(){            
      // Only the first instance runs initialize, so setter changes made through any instance stay
      // in place for later ones.
      if (!variables_initialized) initialize();      
   }
   
   private void initialize(){
      try{            
         // Example: a 1920x1080 screen gives a 1286x972 window; if the screen size lookup throws,
         // as on a headless system, 100x200 is used instead.
         Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
         window_width = (int)(screen_size.width*.67);
         window_height = (int)(screen_size.height*.9);
      }catch(Exception e){
         window_width = 100;      
         window_height = 200;
      }      
      window_x = 0;
      window_y = 0;
      try{
         // If reading the property throws, the directories are left null.
         most_recent_file_directory = System.getProperty("user.dir");
         most_recent_file_name = null;	         	   
         most_recent_image_directory = most_recent_file_directory;
         most_recent_image_name = null;
      }catch(Exception e){}
      start_at_first_set = true;
      use_sample_size_cutoff = true;
      pressure_scale = 1;     
      show_grid_lines = false;      
      data_group = 0;
      show_stats = new boolean[4];
      show_stats[0] = false;
      show_stats[1] = true;
      show_stats[2] = true;
      show_stats[3] = false;
      use_default_scale = true;
      temperature_unit = 0;
      pressure_unit = 0;
      date_label = 0;
      font_name = "Sans-Serif";
      font_style = 0;
      minimum_font_size = 5;
      profile_color = new Color[8];
      profile_thickness = new int[8];
      profile_style = new int[8];
      profile_color[0] = new Color(255,0,0);      //RED
      profile_color[1] = new Color(0,0,255);      //BLUE
      profile_color[2] = new Color(0,165,0);      //GREEN
      profile_color[3] = new Color(255,128,0);    //ORANGE
      profile_color[4] = new Color(255,0,255);    //VIOLET
      profile_color[5] = new Color(0,255,128);    //GREEN-BLUE
      profile_color[6] = new Color(165,90,0);     //BROWN
      profile_color[7] = new Color(128,128,128);  //GRAY
      // Sets every thickness to 4 and every style to its own index; the next three lines then
      // override the first styles, giving 6, 0, 2, 3, 4, 5, 6, 7.
      for (int i=0; i<8; i++){
         profile_thickness[i] = 4;
         profile_style[i] = i;
      }
      profile_style[0] = 6;
      profile_style[1] = 0;
      profile_style[2] = 2;
      // The flag is set only after all defaults are filled in, so a failure earlier in initialize
      // leaves it false.
      variables_initialized = true;
   }
   
   public void setWindowWidth(int width){
      window_width = width;
   }
   
   public int getWindowWidth(){
      return window_width;
   }
   
   public void setWindowHeight(int height){
      window_height = height;
   }
   
   public int getWindowHeight(){
      return window_height;
   }
   
   public void setWindowX(int x){
      window_x = x;
   }
   
   public int getWindowX(){
      return window_x;
   }
    
   public void setWindowY(int y){
      window_y = y;
   }
   
   public int getWindowY(){
      return window_y;
   }
   
   public void setFileDirectory(String dir){
      most_recent_file_directory = dir;
   }
   
   public String getFileDirectory(){
      return most_recent_file_directory;
   }
   
   public void setFileName(String name){
      most_recent_file_name = name;
   }
      
   public String getFileName(){
      return most_recent_file_name;
   }
   
   public void setImageDirectory(String dir){
      most_recent_image_directory = dir;
   }
   
   public String getImageDirectory(){
      return most_recent_image_directory;
   }
   
   public void setImageName(String name){
      most_recent_image_name = name;
   }
      
   public String getImageName(){
      return most_recent_image_name;
   }
   
   public void setStartAtFirstSet(boolean flag){
      start_at_first_set = flag;      
   }
      
   public boolean getStartAtFirstSet(){
      return start_at_first_set;
   }
   
   public void setUseSampleSizeCutoff(boolean flag){
      use_sample_size_cutoff = flag;      
   }
      
   public boolean useSampleSizeCutoff(){
      return use_sample_size_cutoff;
   }
   
   public void setPressureScale(int pressure_scale_flag){
      pressure_scale = pressure_scale_flag;
   }
   
   public int getPressureScale(){
      return pressure_scale;
   }
      
   public void setShowGridLines(boolean flag){
      show_grid_lines = flag;
   }
   
   public boolean getShowGridLines(){
      return show_grid_lines;
   }
   
   public void setDataGroup(int data_group_number){
      data_group = data_group_number;
   }
   
   public int getDataGroup(){
      return data_group;
   }
   
   /**
    * A longer input grows the array to match; a shorter one overwrites only the leading entries
    * and leaves the rest unchanged, e.g. {true} on the defaults gives true, true, true, false.
    */
   public void setShowStats(boolean[] stats){
      if (stats.length > show_stats.length){
         show_stats = new boolean[stats.length];
      }
      for (int i=0; i<stats.length; i++){
         show_stats[i] = stats[i];
      }
   }
   
   public boolean[] getShowStats(){
      // Returns the shared array itself, so callers that modify it change the global setting.
      return show_stats;
   }
     
   public void setUseDefaultScale(boolean flag){
      use_default_scale = flag;
   }
   
   public boolean getUseDefaultScale(){
      return use_default_scale;
   }
   
   public void setTemperatureUnit(int flag){
      temperature_unit = flag;   
   }
   
   public int getTemperatureUnit(){
      return temperature_unit;
   }
   
   public void setPressureUnit(int flag){
      pressure_unit = flag;
   }
   
   public int getPressureUnit(){
      return pressure_unit;
   }
   
   public void setDateLabelOption(int option){
      date_label = option;   
   }
   
   public int getDateLabelOption(){
      return date_label;   
   }
   
   public void setFontName(String font){
      font_name = font;
   }
   
   public String getFontName(){
      return font_name;
   }
   
   public void setFontStyle(int flag){
      font_style = flag;
   }
   
   public int getFontStyle(){
      return font_style;
   }
   
   public void setMinimumFontSize(int point_size){
      minimum_font_size = point_size;
   }
   
   public int getMinimumFontSize(){
      return minimum_font_size;
   }
   
   public void setProfileColor(int index, Color color){
      if (index >= 0 && index < profile_color.length){
         profile_color[index] = color;
      }
   }

   /**
    * Example: with the default eight colours, index 8 or -1 returns black.
    */
   public Color getProfileColor(int index){
      Color c = Color.black;
      if (index >= 0 && index < profile_color.length){
         c = profile_color[index];
      }
      return c;
   }
   
   public void setProfileColors(Color[] colors){
      // Replacing the array also changes the index range accepted by setProfileColor and
      // getProfileColor.
      profile_color = colors;
   }
   
   public Color[] getProfileColors(){
      return profile_color;
   }
      
   public void setProfileThickness(int index, int thickness){
      if (index >= 0 && index < profile_thickness.length){
         profile_thickness[index] = thickness;
      }
   }
 
   /**
    * Out-of-range indices return width 1.
    */
   public int getProfileThickness(int index){
      int line_width = 1;
      if (index >= 0 && index < profile_thickness.length){
         line_width = profile_thickness[index];
      }
      return line_width;
   }
   
   public void setProfileThicknesses(int[] widths){
      // The caller's array becomes the shared table, so later edits to it change all profiles
      // drawn afterwards.
      profile_thickness = widths;
   }
   
   public int[] getProfileThicknesses(){
      return profile_thickness;
   }
   
   public void setProfileStyle(int index, int style){	   
      if (index >= 0 && index < profile_style.length){
         profile_style[index] = style;
      }
   }
   
   /**
    * Out-of-range indices return style 1; with the defaults, index 0 returns 6.
    */
   public int getProfileStyle(int index){
      int line_style = 1;
      if (index >= 0 && index < profile_style.length){
         line_style = profile_style[index];
      }
      return line_style;
   }
   
   public void setProfileStyles(int[] styles){
      // The new array's length becomes the new valid index range for style lookups.
      profile_style = styles;
   }
   
   public int[] getProfileStyles(){
      return profile_style;
   }      

   
}
