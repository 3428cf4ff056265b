import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class to define a profile in EDGE.  Contains all data and general graphing
 * info needed to define a profile.
 */
public class Profile implements Externalizable{
  /**
   * class_version is written first by writeExternal and selects the reader in readExternal. Raise
   * it and add a reader case when the stored layout changes.
   */
  static final long serialVersionUID = 1;
  private int class_version = 3;
  
  private int identification;
  private boolean visible;
  private int number_of_points;
  private Color line_color;
  private int line_thickness;
  private int line_style;
  private int profile_type;
  private String label;
  private float[] values;
  private float[] pressures;
  private float surface_pressure;
  
  /**
   * These type codes are instance fields because formats 1 and 2 read them back from the stream.
   */
  public int UNDEFINED = 0;
  public int TEMPERATURE = 1;
  public int WATERVAPOR = 2;
  public int DEWPOINT = 3;
  
  /**
   * Constructor to define an empty Profile.
   *
   @param    identification
   @param    label
   @param    profile_type
   @param    line_color
   @param    line_thickness
   @param    line_style
   */
  public Profile(int identification, String label, int profile_type,
  Color line_color, int line_thickness, int line_style){
    this.identification = identification;
    this.label = label;
    this.profile_type = profile_type;
    this.line_color = line_color;
    this.line_thickness = line_thickness;
    this.line_style = line_style;
    this.number_of_points = 0;
    this.visible = true;
    // Empty slots hold -999.99, and -32768 marks an unset surface pressure. Capacity starts at
    // 100, and number_of_points counts only added items.
    this.values = new float[100];
    this.pressures = new float[100];
    
    for(int i=0; i<100; i++){
      values[i] = -999.99f;
      pressures[i] = -999.99f;
    }
    
    surface_pressure = -32768;
  }
  
  public Profile(String label, float [] pressure, float [] temp){
    this.label = label;
    this.identification = 0;
    this.line_color = Color.black;
    this.line_thickness = 1;
    this.line_style = 1;
    this.visible = true;
    this.profile_type = UNDEFINED;
    // Stores the caller's arrays, so changes through either side are shared. number_of_points is
    // the shorter of the two lengths.
    this.number_of_points = Math.min(pressure.length, temp.length);
    this.values = temp;
    this.pressures = pressure;
    surface_pressure = -32768;
  }
  
  /**
   * readExternal runs after this constructor, so fields a stream leaves out keep these defaults.
   */
  public Profile(){
    this.identification = 0;
    this.label = "Unnamed profile";
    this.line_color = Color.black;
    this.line_thickness = 1;
    this.line_style = 1;
    this.number_of_points = 0;
    this.visible = true;
    this.profile_type = UNDEFINED;
    this.values = new float[100];
    this.pressures = new float[100];
    
    for(int i=0; i<100; i++){
      values[i] = -999.99f;
      pressures[i] = -999.99f;
    }
    
    surface_pressure = -32768;
  }
  
  /**
   * Adds a value and pressure pair to the Profile
   *
   */
  public void addItem(float press, float val){
    number_of_points++;
    
    // Grows by 100 slots and fills the new ones with -999.99. The 101st item grows the arrays to
    // 200.
    if(number_of_points>pressures.length){
      float[] temp_pressures = new float[pressures.length];
      float[] temp_vals = new float[values.length];
      
      for(int i=0; i<pressures.length; i++){
        temp_pressures[i] = pressures[i];
        temp_vals[i] = values[i];
      }
      
      int arrayLength = pressures.length+100;
      pressures = new float[arrayLength];
      Arrays.fill(pressures, -999.99f);
      values = new float[arrayLength];
      Arrays.fill(values, -999.99f);
      for(int i=0; i<temp_pressures.length; i++){
        pressures[i] = temp_pressures[i];
        values[i] = temp_vals[i];
      }
    }
    
    pressures[number_of_points-1] = press;
    values[number_of_points-1] = val;
  }
  
  /**
   * Returns the data (x value) at position n in the array.
   *
   @param    n Array index.
   @return Data value.
   */
  public float getVal(int n){
    float value = -999.99f;
    // Only indexes at or past the end get -999.99. A negative n throws.
    if(n<values.length) value = values[n];
    return value;
  }
  
  /**
   * Returns data to match the input pressure.
   *
   @param    press
   @return Data corresponding to input pressure.
   */
  public float getVal(float press){
    float value = -999.99f;
    // Uses exact float comparison over every slot. If a pressure occurs more than once, the last
    // match wins.
    for(int i=0; i<pressures.length && i<values.length; i++){
      if(press==pressures[i]) value = values[i];
    }
    return value;
  }
  
  /**
   * Returns data array.
   *
   @return Array of data (x).
   */
  public float[] getValues(){
    return values;
  }
  
  /**
   * Returns the pressure array.
   *
   @return Array of pressures.
   */
  public float[] getPressures(){
    return pressures;
  }
  
  /**
   * Returns the pressure at position n in the array.
   *
   @return Pressure value.
   */
  public float getPressure(int n){
    float value = -999.99f;
    if(n<pressures.length) value = pressures[n];
    return value;
  }
  
  /**
   * Sets a pressure at position n in the array.
   */
  public void setPressure(int n, float press){
    pressures[n] = press;
  }
  
  /**
   * Remove values and pressures equal to -999.99 from the arrays
   */
  public void trimProfile(){
    int len = 0;
    for(int i=0; i<pressures.length; i++){
      if(pressures[i]!=-999.99f && values[i]!=-999.99f) len++;
    }
    
    float[] temp_pres = new float[len];
    float[] temp_vals = new float[len];
    int count=-1;
    for(int i=0; i<pressures.length; i++){
      if(pressures[i]!=-999.99f && values[i]!=-999.99f){
        count++;
        temp_pres[count] = pressures[i];
        temp_vals[count] = values[i];
      }
    }
    
    pressures = new float[len];
    values = new float[len];
    
    for(int i=0; i<len; i++){
      pressures[i] = temp_pres[i];
      values[i] = temp_vals[i];
    }
    number_of_points = len;
  }
  
  
  /**
   * Sets whether the profile is visible.
   */
  public void setVisible(boolean visible){
    this.visible = visible;
  }
  
  /**
   * Returns- true if the Profile is visible, else false.
   */
  public boolean isVisible(){
    return visible;
  }
  
  public int getNumberOfPoints(){
    return number_of_points;
  }
  
  /**
   * Returns the integer identification number for the Profile.
   */
  public int getID(){
    return identification;
  }
  
  /**
   * Returns the label for this profile.
   */
  public String getLabel(){
    return label;
  }
  
  /**
   * Returns the type of this profile.
   */
  public int getProfileType(){
    return profile_type;
  }
  
  /**
   * Sets the identification number for the Profile.
   */
  public void setIndicator(int id){
    this.identification = id;
    // ID ranges pick the type: 10000 to 10499 is temperature, 10500 to 10999 is water vapor, 11000
    // to 11499 is dewpoint, and anything else is undefined.
    this.profile_type = UNDEFINED;
    
    // set profile type
    if(id >= 10000 && id < 10500){
      this.profile_type = TEMPERATURE;
    }else if(id >= 10500 && id < 11000){
      this.profile_type = WATERVAPOR;
    }else if(id >= 11000 && id < 11500){
      this.profile_type = DEWPOINT;
    }
  }
  
  /**
   * Sets the label for this profile.
   */
  public void setLabel(String label){
    this.label = label;
  }
  
  /**
   * Sets the tyep of profile, can be temperature, dewpoint, etc,
   */
  public void setProfileType(int profile_type){
    this.profile_type = profile_type;
  }
  
  /**
   * Sets the line color that will be used for the profile.
   */
  public void setLineColor(Color color){
    this.line_color = color;
  }
  
  /**
   * Gets the line color used to draw the profile.
   */
  public Color getLineColor(){
    return line_color;
  }
  
  /**
   * Sets the line thickness which will be used for the profile.
   */
  public void setLineThickness(int thickness){
    this.line_thickness = thickness;
  }
  
  /**
   * Gets the line thickness used to draw the profile.
   */
  public int getLineThickness(){
    return line_thickness;
  }
  
  /**
   * Sets the line style which will be used for the profile.
   */
  public void setLineStyle(int style){
    this.line_style = style;
  }
  
  /**
   * Gets the line style used to draw the profile.
   */
  public int getLineStyle(){
    return line_style;
  }
  
  /**
   * Sets the surface pressure.
   */
  public void setSurfacePressure(float pressure){
    this.surface_pressure = pressure;
    
    // Maps the -999.99 marker to -32768 so surface pressure has a single missing value.
    if(this.surface_pressure == -999.99f){
      this.surface_pressure = -32768;
    }
  }
  
  /**
   * Returns the surface pressure.
   */
  public float getSurfacePressure(){
    return surface_pressure;
  }
  
  /**
   * Sorts the pressure levels of the profile and rearranges the
   * profile values accordingly.
   */
  public void sortLevels(){
    // use Array.sort to sort pressures; only the slots that hold both a pressure and a value
    int len = Math.min(pressures.length, values.length);
    float[] pressureArray = new float[len];
    for(int i=0; i<len; i++){
      pressureArray[i] = pressures[i];
    }
    // Sorted ascending, so -999.99 slots come first. Each sorted pressure is paired back with its
    // value by matching equal pressures, each level used once.
    Arrays.sort(pressureArray);
    
    float[] temp_pres = new float[len];
    float[] temp_vals = new float[len];
    boolean[] paired = new boolean[len];
    
    for(int i=0; i<pressureArray.length; i++){
      for(int j=0; j<len; j++){
        if(!paired[j] && pressures[j] == pressureArray[i]){
          temp_pres[i] = pressures[j];
          temp_vals[i] = values[j];
          paired[j] = true;
          break;
        }
      }
    }
    
    for(int i=0; i<len; i++){
      pressures[i] = temp_pres[i];
      values[i] = temp_vals[i];
    }
  }
  
  public void writeExternal(ObjectOutput out)
  throws IOException {
    out.writeInt(class_version);
    
    // Format 3 stores fields in a keyed map, so readers can skip keys that are absent.
    HashMap table = new HashMap();
    table.put("identification", new Integer(identification));
    table.put("visible",        new Boolean(visible));
    table.put("number_of_points", new Integer(number_of_points));
    table.put("line_color",     line_color);
    table.put("line_thickness", new Integer(line_thickness));
    table.put("line_style",     new Integer(line_style));
    table.put("profile_type",   new Integer(profile_type));
    table.put("label",          label);
    table.put("values",         values);
    table.put("pressures",      pressures);
    table.put("surface_pressure", new Float(surface_pressure));
    
    out.writeObject(table);
  }
  
  public void readExternal(ObjectInput in)
  throws IOException, ClassNotFoundException {
    int readVersion = in.readInt();
    
    // An unknown version reads nothing further and leaves the no-arg defaults.
    switch (readVersion) {
      case 1:
        readVersion01(in);
        break;
      case 2:
        readVersion02(in);
        break;
      case 3:
        readVersion03(in);
        break;
    }
  }
  
  /**
   * Format 1 holds values and pressures as Vectors of Float.
   */
  private void readVersion01(ObjectInput in)
  throws IOException, ClassNotFoundException{
    identification = in.readInt();
    visible = in.readBoolean();
    number_of_points = in.readInt();
    line_color = (Color)in.readObject();
    line_thickness = in.readInt();
    line_style = in.readInt();
    profile_type = in.readInt();
    label = (String)in.readObject();
    Vector val_vector = (Vector)in.readObject();
    Vector pres_vector = (Vector)in.readObject();
    
    values = new float[val_vector.size()];
    pressures = new float[pres_vector.size()];
    
    for(int i=0; i<pres_vector.size(); i++){
      values[i] = ((Float)val_vector.elementAt(i)).floatValue();
      pressures[i] = ((Float)pres_vector.elementAt(i)).floatValue();
    }
    
    // Formats 1 and 2 carry no dewpoint code or surface pressure. Those keep their defaults.
    UNDEFINED = in.readInt();
    TEMPERATURE = in.readInt();
    WATERVAPOR = in.readInt();
  }
  
  private void readVersion02(ObjectInput in)
  throws IOException, ClassNotFoundException{
    identification = in.readInt();
    visible = in.readBoolean();
    number_of_points = in.readInt();
    line_color = (Color)in.readObject();
    line_thickness = in.readInt();
    line_style = in.readInt();
    profile_type = in.readInt();
    label = (String)in.readObject();
    values = (float[])in.readObject();
    pressures = (float[])in.readObject();
    UNDEFINED = in.readInt();
    TEMPERATURE = in.readInt();
    WATERVAPOR = in.readInt();
  }
  
  private void readVersion03(ObjectInput in)
  throws IOException, ClassNotFoundException{
    HashMap table = (HashMap)in.readObject();
    
    // Each key is optional. A new field needs both a put in writeExternal and a guarded read here.
    // Renaming a key drops that field when reading older streams.
    if(table.containsKey("identification"))
      identification = ((Integer)table.get("identification")).intValue();
    if(table.containsKey("visible"))
      visible = ((Boolean)table.get("visible")).booleanValue();
    if(table.containsKey("number_of_points"))
      number_of_points = ((Integer)table.get("number_of_points")).intValue();
    if(table.containsKey("line_color"))
      line_color = (Color)table.get("line_color");
    if(table.containsKey("line_thickness"))
      line_thickness = ((Integer)table.get("line_thickness")).intValue();
    if(table.containsKey("line_style"))
      line_style = ((Integer)table.get("line_style")).intValue();
    if(table.containsKey("profile_type"))
      profile_type = ((Integer)table.get("profile_type")).intValue();
    if(table.containsKey("label"))
      label = (String)table.get("label");
    if(table.containsKey("values"))
      values = (float[])table.get("values");
    if(table.containsKey("pressures"))
      pressures = (float[])table.get("pressures");
    if(table.containsKey("surface_pressure"))
      surface_pressure = ((Float)table.get("surface_pressure")).floatValue();
  }
}
