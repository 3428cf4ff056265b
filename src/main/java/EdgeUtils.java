import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A collection of static tools for ews applications.
 */

public final class EdgeUtils
{
  /** 
  * Convert mixing ratio to dewpoint.
  *
  @param  mixr mixing ratio at point (gm/kg)
  @param  pres pressure at point (millibars)
  @return The dewpoint (K)
  */
  public static float convertToDewPoint(float mixr, float pres)
  { 
    // vapor pressure from the mixing ratio, then the inverted saturation formula

    double mixpres = mixr / 622.;
    // Example: mixr 10 g/kg at 1000 mb gives a vapor pressure of about 15.82 mb and a dewpoint of
    // about 287.06 K. A mixing ratio of 0 makes the log negative infinity and the result NaN.
    double dewpvap = 6.1078;
    double dewpres = pres * mixpres / (1 + mixpres);
    double dewpvap2 = Math.log(dewpres / dewpvap);
    float dewpoint = (float)(273.16 + (238.3 * dewpvap2 / (17.2694 - dewpvap2)));    
    return dewpoint;
  }
  
  /**
  * Convert dewpoint to mixing ratio
  *
  @param  pres pressure at point (millibars)
  @param  temp temp at point (K)
  @return Mixing contents (gm/kg)
  */
  public static float convertToMixingRatio(float pres, float temp)
  {
    double dewpvap;
    float mixr = -999.99f;
    // A temp of -999.99 is returned unchanged as the result. Example: 287.06 K at 1000 mb gives
    // about 15.82 mb of vapor pressure and 10.0 g/kg, the inverse of convertToDewPoint.
    if(temp!=-999.99f){
      dewpvap = 6.1078 * Math.exp(
             ((temp - 273.16) / (temp - 273.16 + 238.3) * 17.2694));
      mixr = (float)(622. * dewpvap / (pres - dewpvap));
    }
    return mixr;
  }  
  
  /**
  * Interpolate temperature at a given pressure to a Profile object.
  *
  @param pres pressure to be interpolated (mb); -32768 is returned if it
  cannot be interpolated
  @param temp temp (k) at position pressure
  @param pressure pressure (mb)
  @return the temperature (K) at pressure (mb)
  */

  public static float interpolateTemperature(float pres, float[] temp, 
                                             float[] pressure)
  {
    // Scans for the first level whose pressure exceeds pres, so pressure must be ascending and
    // temp at least as long. Returns -32768 when pres is below the first level, above the last, or
    // a bracketing value is -999.99. An exact match returns its temp as is.
    int p = 0;
    float t1,t2,p1,p2,t=-32768;

    while(t==-32768 && p<pressure.length){
      if(pressure[p] == pres){
        t = temp[p];
        p = temp.length;
      }else if(pressure[p] > pres){
        if(p != 0){  // if p==0 then do not interpolate
          t1 = temp[p-1];
          t2 = temp[p];
          p1 = pressure[p-1];
          p2 = pressure[p];
          if(t1!=-999.99f && t2!=-999.99f && p1!=-999.99f && p2!=-999.99f){
            // Linear in ln(pressure). Example: 250 K at 500 mb and 290 K at 1000 mb give about
            // 269.4 K at 700 mb.
            t = (float)(t1 + ((t2 - t1) / Math.log(p2 / p1) * Math.log(pres / p1)));
          }
        }
        p = temp.length;	
      }else
        p++;
    }
    return t;
  }
  
  /**
   * Calculates the distance between two points.
   * @param lat1 Latitude of starting point (degrees)
   * @param lon1 Longitude of starting point (degrees)
   * @param lat2 Latitude of ending point (degrees)
   * @param lon2 Longitude of ending point (degrees)
   * @return The distance between two points (km).
   */
  public static float calculateDistance(float lat1, float lon1, float lat2, float lon2)
  {
    double deg2rad     = 0.0174532925;
    double radear      = 6371.004;
    double pi          = 3.14159265;
    double minus_pi    = -3.14159265;
    double twopi       = 6.2831853;
    double cosDistance = 999.99;
    
    double rlat1 = lat1 * deg2rad;
    double rlon1 = lon1 * deg2rad;
    double rlat2 = lat2 * deg2rad;
    double rlon2 = lon2 * deg2rad;
    
    // Brings the longitude difference into [-pi, pi] for inputs within one turn of each other.
    double lon_diff = rlon1 - rlon2;
    if (lon_diff > pi) {
      lon_diff = lon_diff - twopi;
    }
    if (lon_diff < minus_pi) {
      lon_diff = lon_diff + twopi;
    }
    
    cosDistance = Math.sin(rlat1) * Math.sin(rlat2) +
    Math.cos(rlat1) * Math.cos(rlat2) * Math.cos(lon_diff);
    
    // Rounding can push the cosine slightly past 1 or -1, where acos returns NaN. Clamping keeps
    // identical points at 0 and antipodal points at half the circumference.
    cosDistance = Math.min(Math.max(cosDistance, -1.0), 1.0);
    
    // Spherical law of cosines on a sphere of radius 6371.004 km. Example: (0,0) to (0,1) gives
    // about 111.2 km.
    return (float)(Math.acos(cosDistance) * radear);
  }
  
  /**
  * Interpolate to a Profile object.
  *
  @param intpres pressure to be interpolated (mb)
  @param p1 pressure (mb)
  @param t1 temp (k) at p1
  @param p2 pressure (mb)
  @param t2 temp (k) at p2
  @return the temperature (K) at pressure (mb)
  */

  public static float interpolate(float intpres, float p1, float t1, float p2, 
  float t2)
  {
    float t = -32768;
    
    // Exact endpoint matches skip the log formula. If p1 equals p2 and intpres matches neither,
    // log(p2/p1) is 0 and the result is infinite or NaN.
    if(intpres==p1)t=t1;
    else if(intpres==p2)t=t2;
    else  t = (float)(t1 + ((t2 - t1) / Math.log(p2 / p1) * Math.log(intpres / p1)));
    
    return t;
  }
  
  /**
  * Returns one decimal place worth of digits
  */
  public static float oneDigit(float x)
  {
    // Truncates toward zero rather than rounding: 2.37 gives 2.3 and -2.37 gives -2.3. The int
    // cast saturates, so here values beyond about 2.1e8 are clipped; larger digit counts clip
    // sooner.
    int digits = 10;
    
    // truncate to "digits" decimal places
    x = (int)(x*digits);
    x = x/digits;
    
    return x;
  }
  
  /**
  * Returns two decimal place worth of digits
  */
  public static float twoDigits(float x)
  {
    int digits = 100;
    
    // truncate to "digits" decimal places
    x = (int)(x*digits);
    x = x/digits;
    
    return x;
  }
  
  /**
  * Returns three decimal place worth of digits
  */
  public static float threeDigits(float x)
  {
    int digits = 1000;
    
    // truncate to "digits" decimal places
    x = (int)(x*digits);
    x = x/digits;
    
    return x;
  }
  
  /**
  * Returns four decimal place worth of digits
  */
  public static float fourDigits(float x)
  {
    int digits = 10000;
    
    // truncate to "digits" decimal places
    x = (int)(x*digits);
    x = x/digits;
    
    return x;
  }
  
  /**
  * Returns function to return significant decimal places
  */
  public static float significantDigits(float x, int d)
  {
    // A negative d makes digits 0 after the int cast, so the result is 0/0, which is NaN. A d of 0
    // truncates to a whole number.
    int digits = (int)Math.pow(10,d);
    
    // truncate to "digits" decimal places
    x = (int)(x*digits);
    x = x/digits;
    
    return x;
  }
  
  /**
   * Converts date values from integers to a string.
   * @return A string with date info in format "Month Day, Year"
   * For example if month=12, day=1, year=2002, then
   * the date string would be "December 1, 2002".
   */
  public static String dateToString(int year, int month, int day)
  {
    String str = getMonthString(month)+" "+day+", "+year;
    return str;
  }
  
  /**
   * Gets the name of the month as a String.
   * Ex: 1 = "January", 2 = "February", 12 = "December"
   */
  public static String getMonthString(int imon)
  { 
    // Months outside 1 to 12 give the empty string, so dateToString then starts with a space.
    String monthName = "";
    
    switch(imon){
      case 1:
        monthName = "January";
        break;
      case 2:
        monthName = "February";
        break;
      case 3:
        monthName = "March";
        break;
      case 4:
        monthName = "April";
        break;
      case 5:
        monthName = "May";
        break;
      case 6:
        monthName = "June";
        break;
      case 7:
        monthName = "July";
        break;
      case 8:
        monthName = "August";
        break;
      case 9:
        monthName = "September";
        break;
      case 10:
        monthName = "October";
        break;
      case 11:
        monthName = "November";
        break;
      case 12:
        monthName = "December";
        break;
    }
    
    return monthName;
  }
  
  public static void adjustTableColumnPreferredWidths(JTable table) {
    adjustTableColumnPreferredWidths(table, 0);
  }

  public static void adjustTableColumnPreferredWidths(JTable table, int margin) {
    // Negative margins are treated as 0.
    margin = Math.max(margin, 0);

    TableColumnModel columnModel = table.getColumnModel();
    for (int columnIndex = 0; columnIndex < table.getColumnCount(); columnIndex++) {
      int preferredWidth = 0;

      // Each column gets the widest preferred size among all its cells and its header, rendered
      // unselected and unfocused. Every cell is rendered, so cost grows with rows times columns.
      for (int rowIndex = 0; rowIndex < table.getRowCount(); rowIndex++) {
        TableCellRenderer renderer = table.getCellRenderer(rowIndex, columnIndex);
        Component comp = renderer.getTableCellRendererComponent(table,
            table.getValueAt(rowIndex, columnIndex), false, false,
            rowIndex, columnIndex);

        preferredWidth = Math.max(comp.getPreferredSize().width, preferredWidth);
      }

      TableColumn column = columnModel.getColumn(columnIndex);
      TableCellRenderer headerRenderer = column.getHeaderRenderer();
      // Columns without their own header renderer are measured with the header's default one.
      if (headerRenderer == null) {
        headerRenderer = table.getTableHeader().getDefaultRenderer();
      }

      Component comp = headerRenderer.getTableCellRendererComponent(
         table, column.getHeaderValue(), false, false, 0, columnIndex);

      preferredWidth = Math.max(comp.getPreferredSize().width, preferredWidth);
      column.setPreferredWidth(preferredWidth + margin);
    }

  }
  
  public static void adjustTableRowPreferredHeights(JTable table) {
    adjustTableRowPreferredHeights(table, 0);
  }

  public static void adjustTableRowPreferredHeights(JTable table, int margin) {
    margin = Math.max(margin, 0);

    // Each row's height becomes the tallest preferred height among its cells plus the margin.
    for (int rowIndex = 0; rowIndex < table.getRowCount(); rowIndex++) {
      int preferredHeight = 0;

      for (int columnIndex = 0; columnIndex < table.getColumnCount(); columnIndex++) {
        TableCellRenderer renderer = table.getCellRenderer(rowIndex, columnIndex);
        Component comp = renderer.getTableCellRendererComponent(table,
            table.getValueAt(rowIndex, columnIndex), false, false,
            rowIndex, columnIndex);

        preferredHeight = Math.max(comp.getPreferredSize().height, preferredHeight);
      }

      table.setRowHeight(rowIndex, preferredHeight + margin);
    }

  }
}
