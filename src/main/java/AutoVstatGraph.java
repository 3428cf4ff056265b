/*
 * Draws a graph of statistic profiles against pressure onto a supplied Graphics2D. The constructor
 * takes profiles, sample sizes and pressure levels from a VstatStatSet and fixes the pressure
 * range, the horizontal value range, the tick spacing, the axis title and the dash patterns.
 * drawImage then splits its rectangle into a header, the plot, a pressure axis, a sample-size
 * axis, a value axis and a legend, picks one font size for all three axes, and calls each draw
 * routine. getXPoint maps values linearly and getYPoint maps pressure through a power curve. A
 * sample-size cutoff, computed once in the constructor, drops thinly sampled levels from the
 * automatic range, from the curves and from the sample-size labels.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.util.Vector;

import javax.swing.JPanel;

// ======================================================================
// class AutoVstatGraph
//
// A class which creates the distribution graph component of the
// graph display.
//
// ======================================================================

public class AutoVstatGraph extends JPanel {

   // Data members

   private VstatStatSet stat_set;
   /**
    * Set to TEMPERATURE in the constructor and passed to every VstatStatSet query made here.
    */
   private int data_type;               // temperature, water vapor, or virtual temperature
   /**
    * Treated as parallel to sample_sizes: isSampleSizeAboveCutoff looks up the index of a level
    * here and then reads sample_sizes at that same index.
    */
   private float pressure_levels[];

   /**
    * After the constructor, the -32768 flag has been replaced and min_pressure <= max_pressure
    * holds; getYPoint maps this range onto the plot height.
    */
   private float min_pressure;          // range of pressure displayed
   private float max_pressure;

   /**
    * Set by setDataMinMax, already widened by 10%. getXPoint divides by their difference, so the
    * two must not be equal.
    */
   private float minimum_value;         // min and max values displayed on the graph
   private float maximum_value;

   /**
    * Always five times tick_mark_interval. At 5 or more, labels print as integers; below 5 they
    * print with one decimal.
    */
   private float label_interval;        // interval between labeled tick marks on the horizontal axis
   private float tick_mark_interval;    // interval between unlabeled tick marks on the horizontal axis

   /**
    * One count per pressure level, compared against cutoff to decide whether that level is plotted
    * and labelled.
    */
   private int sample_sizes[];

   private String x_axis_label;

   private boolean show_bias;           // which profiles to display (bias, stddev, rms)
   private boolean show_stddev;
   private boolean show_rms;

   /**
    * 0 means automatic: 0.25% of the plot width. Any result is raised to at least 1 pixel in
    * drawProfile.
    */
   private int line_thickness;
   private boolean show_data_points;
   private boolean draw_gridlines;
   private int num_profiles;
   /**
    * Indexed [subgroup][statistic]. drawGraph draws column 1 as bias, 2 as std dev and 3 as RMS.
    * The constructor colours columns 0 to 7, so each row must hold at least eight profiles.
    */
   private Profile profiles[][];
   private String profile_names[];
   private Color profile_colors[];

   /**
    * Seven on/off dash arrays in units of line thickness. drawProfile reads entry (style - 1), and
    * drawZeroLine and drawGridLines read entry (option - 1).
    */
   private Vector dash_vector;

   private String font_name = "Dialog";
   private int font_style = Font.PLAIN;

   /**
    * Lower bound at which the three axis font searches stop shrinking.
    */
   private int min_font_size = 5;
   /**
    * Number of "88.8"-wide labels that getMaximumXAxisFontSize requires to fit across the value
    * axis.
    */
   private int number_of_labels = 8;

   /**
    * Minimum sample count a level needs to be shown. It is -1 until calculateCutoff runs in the
    * constructor.
    */
   private int cutoff = -1;
   /**
    * Floor for cutoff, so a level with fewer samples than this is hidden unless that would hide
    * every level.
    */
   private int display_cutoff = 10;
   /**
    * Fraction of the largest sample size used as the first cutoff estimate.
    */
   private float cutoff_difference = 0.1f;


   // Constants

   private final int TEMPERATURE = 0;
   /**
    * Only TEMPERATURE is assigned to data_type in this class.
    */
   private final int WATER_VAPOR = 1;
   private final int VIRTUAL_TEMP = 2;


   // Methods

   public AutoVstatGraph( VstatStatSet stat_set,
                          float min_pressure,
                          float max_pressure,
                          int range_mode,
                          float range_min,
                          float range_max,
                          boolean show_bias,
                          boolean show_stddev,
                          boolean show_rms,
                          int line_thickness,
                          boolean show_data_points,
                          boolean draw_gridlines,
                          String profile_names[],
                          Color profile_colors[] ) {

      this.stat_set = stat_set;

      this.show_bias = show_bias;
      this.show_stddev = show_stddev;
      this.show_rms = show_rms;

      this.line_thickness = line_thickness;
      this.show_data_points = show_data_points;
      this.draw_gridlines = draw_gridlines;

      this.profile_names = profile_names;
      this.profile_colors = profile_colors;

      // Get important data from the VstatStatSet

      data_type = TEMPERATURE;
      // Profiles must be fetched before the colouring loop below and before setDataMinMax, which
      // scans them in automatic range mode. The loop gives all eight profiles of subgroup pro the
      // colour profile_colors[pro].
      profiles = stat_set.getProfiles( data_type );
      num_profiles = stat_set.getNumberOfSubgroups( data_type );

      // Assign color to all profiles

      for ( int pro = 0; pro < num_profiles; pro++ )
         for ( int prof = 0; prof < 8; prof++ )
            profiles[pro][prof].setLineColor( profile_colors[pro] );

      // Needed before calculateCutoff, which derives the cutoff from these counts.
      sample_sizes = stat_set.getSampleSizes( data_type );

      // Runs before setDataMinMax so that automatic range mode already ignores points at levels
      // below the cutoff.
      calculateCutoff();

      // Loaded before the -32768 scans below and before setDataMinMax, whose cutoff test matches
      // pressures against this array.
      pressure_levels = stat_set.getPressureLevels( data_type );

      this.min_pressure = min_pressure;
      this.max_pressure = max_pressure;

      // Check for existing minimum and maximum pressure
      // If the min and max is -32768, then it is a flag meaning
      // find the highest pressure level in the group.

      if ( min_pressure == -32768 ) {
         // 9999 is a start value that any real level undercuts. Only positive levels count, so
         // levels {1000, 850, 500, 0} give 500. If no level is positive, the value stays 9999.
         this.min_pressure = 9999f;
         for ( int ctr = 0; ctr < pressure_levels.length; ctr++ )
            if ( pressure_levels[ctr] > 0 )
               this.min_pressure = Math.min( this.min_pressure, pressure_levels[ctr] );
      }

      if ( max_pressure == -32768) {
         // Mirror of the minimum search. With the same levels the result is 1000; with no positive
         // level it stays -9999.
         this.max_pressure = -9999f;
         for ( int ctr = 0; ctr < pressure_levels.length; ctr++ )
            if ( pressure_levels[ctr] > 0 )
               this.max_pressure = Math.max( this.max_pressure, pressure_levels[ctr] );
      }

      // If mixed up values are passed, swap them.

      if ( this.min_pressure > this.max_pressure ) {
         // Swapping keeps getYPoint's denominator and the axis label filters consistent when the
         // caller passes the bounds reversed.
         float temp = this.min_pressure;
         this.min_pressure = this.max_pressure;
         this.max_pressure = temp;
      }

      // Set the minimum and maximum data values

      setDataMinMax( range_mode, range_min, range_max, stat_set.getDefaultMinimumValue(data_type), stat_set.getDefaultMaximumValue(data_type) );

      // Divide the range up into 50 parts... the labels will be found every
      // fifth one.

      tick_mark_interval = (maximum_value - minimum_value)/50;
      // The range is split into 50 minor ticks, with a label every fifth. For a range of -2.2 to
      // 3.3 the tick step is 0.11 and the label step is 0.55.
      label_interval = tick_mark_interval * 5;

      // Generate label for the horizontal axis

      int ctr = 0;

      // ctr counts statistics already appended. The first one gets ": " and each later one gets "
      // / ", so bias plus RMS yields "<description>: Bias / RMS".
      x_axis_label = stat_set.getDataGroupDescription( data_type );

      if ( show_bias )  {
         if ( ctr == 0 ) {
            x_axis_label += ": ";
            ctr++;
         }
         else {
            x_axis_label += " / ";
            ctr++;
         }
         x_axis_label += "Bias";
      }

      if ( show_stddev )  {
         if ( ctr == 0 ) {
            x_axis_label += ": ";
            ctr++;
         }
         else {
            x_axis_label += " / ";
            ctr++;
         }
         x_axis_label += "Std Dev";
      }

      if ( show_rms )  {
         if ( ctr == 0 ) {
            x_axis_label += ": ";
            ctr++;
         }
         else {
            x_axis_label += " / ";
            ctr++;
         }
         x_axis_label += "RMS";
      }

      // create vector of dash patterns

      dash_vector = new Vector( 7 );        // there are 7 dash pattern options

      float line[];
      line = new float[2];
      // Entry 0. drawProfile never reaches it, because style 1 draws a solid line. drawZeroLine
      // uses it when gridlines are on. Dashed styles 2 to 7 map to entries 1 to 6.
      line[0] = 5; line[1] = 1;
      dash_vector.add( line );

      line = new float[2];
      line[0] = 2; line[1] = 1;
      dash_vector.add( line );

      line = new float[2];
      line[0] = 1; line[1] = 1;
      dash_vector.add( line );

      line = new float[4];
      line[0] = 5; line[1] = 1; line[2] = 1; line[3] = 1;
      dash_vector.add( line );

      line = new float[6];
      line[0] = 5; line[1] = 1; line[2] = 1; line[3] = 1; line[4] = 1; line[5] = 1;
      dash_vector.add( line );

      line = new float[6];
      line[0] = 5; line[1] = 1; line[2] = 5; line[3] = 1; line[4] = 1; line[5] = 1;
      dash_vector.add( line );

      line = new float[8];
      line[0] = 1; line[1] = 1; line[2] = 1; line[3] = 1; line[4] = 1; line[5] = 1; line[6] = 5; line[7] = 1;
      dash_vector.add( line );
   }


   public void drawImage( Graphics2D g, int x, int y, int width, int height ) {

      // Fill area will white

      g.setColor( Color.white );
      // Clears the whole area first, so parts outside the sub-areas never keep old pixels.
      g.fillRect( x, y, width, height );

      // Determine the dimensions of each area

      int legend_height = (int)(0.1 * height);
      // Example with 800 x 600: legend 60, header 30, each vertical axis 80, value axis 640 x 51,
      // and the plot 640 x 459 (600 - 30 - 60 - 51).
      int legend_width = width;

      int header_height = (int)(0.05 * height);
      int header_width = width;

      int pressure_axis_width = width / 10;
      int sample_size_axis_width = width / 10;

      int xaxis_width = width - pressure_axis_width - sample_size_axis_width;
      int xaxis_height = (height - header_height - legend_height) / 10;

      int pressure_axis_height = height - header_height - legend_height - xaxis_height;
      int sample_size_axis_height = pressure_axis_height;

      int graph_width = xaxis_width;
      int graph_height = pressure_axis_height;

      int header_x = x;
      int header_y = y;

      int pressure_axis_x = x;
      // The one-pixel offset leaves the header's bottom row uncovered. The plot and both vertical
      // axes start at this y.
      int pressure_axis_y = y + header_height + 1;

      int sample_size_axis_x = x + width - sample_size_axis_width;
      int sample_size_axis_y = pressure_axis_y;

      int xaxis_x = x + pressure_axis_width;
      int xaxis_y = pressure_axis_y + graph_height;

      int graph_w = graph_width;
      int graph_h = graph_height;

      int graph_x = x + pressure_axis_width;
      int graph_y = pressure_axis_y;

      int legend_x = x;
      // The legend starts directly below the value axis. In the 800 x 600 example it begins at y +
      // 541.
      int legend_y = xaxis_y + xaxis_height;

      // Determine the best font size

      int font_size = Math.min( getMaximumPressureAxisFontSize(g, pressure_axis_width, pressure_axis_height),
            getMaximumSampleSizeAxisFontSize(g, sample_size_axis_width, sample_size_axis_height ) );
      font_size = Math.min( font_size, getMaximumXAxisFontSize(g, xaxis_width, xaxis_height) );

      // drawGraph is called before the axes and ends with setClip(null), so the axes and legend
      // that follow draw without a clip.
      drawHeader( g, header_x, header_y, header_width, header_height );
      drawGraph( g, graph_x, graph_y, graph_w, graph_h );
      drawPressureAxis( g, pressure_axis_x, pressure_axis_y, pressure_axis_width, pressure_axis_height, font_size );
      drawSampleSizeAxis( g, sample_size_axis_x, sample_size_axis_y, sample_size_axis_width, sample_size_axis_height, font_size );
      drawXAxis( g, xaxis_x, xaxis_y, xaxis_width, xaxis_height, font_size );
      drawLegend( g, legend_x, legend_y, legend_width, legend_height );

   }

   /**
    * The left 25% holds the word PRESSURE stacked one letter per row. The rest holds right-aligned
    * level labels, with the axis line on its right edge.
    */
   private void drawPressureAxis( Graphics2D g, int x, int y, int width, int height, int max_font_size ) {

      // Fill area will white

      g.setColor( Color.white );
      g.fillRect( x, y, width, height );

      g.setColor( Color.black );

      int label_width = (int)(0.25 * width);            // each label area is 25% of width
      int label_height = height;
      int label_x = x;
      int label_y = y;

      int axis_width = width - label_width - 1;
      int axis_height = height;
      int axis_x = x + label_width + 1;
      int axis_y = y;

      // Set the initial font size

      int font_size = max_font_size;
      g.setFont( new Font( font_name, font_style, font_size ) );

      FontMetrics current_metrics = g.getFontMetrics();

      g.setColor( Color.black );

      // Draw the long text label for the pressure axis

      int text_x, text_y;
      int mid_y = label_y + label_height/2;
      int mid_x = label_x + label_width/2;
      // Row pitch for the stacked letters. Rows run from -3 to +4 pitches around the vertical
      // middle, eight letters in total.
      int temp_y = current_metrics.getAscent() + current_metrics.getDescent() + 3;
      text_x = mid_x - current_metrics.stringWidth("P")/2;
      text_y = mid_y - (3*temp_y);
      g.drawString( "P", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("R")/2;
      text_y = mid_y - (2*temp_y);
      g.drawString( "R", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("E")/2;
      text_y = mid_y - (temp_y);
      g.drawString( "E", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("S")/2;
      text_y = mid_y;
      g.drawString( "S", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("S")/2;
      text_y = mid_y + (temp_y);
      g.drawString( "S", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("U")/2;
      text_y = mid_y + (2*temp_y);
      g.drawString( "U", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("R")/2;
      text_y = mid_y + (3*temp_y);
      g.drawString( "R", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("E")/2;
      text_y = mid_y + (4*temp_y);
      g.drawString( "E", text_x, text_y );

      // Draw line

      int line_x1 = axis_x + axis_width - 1;
      int line_y1 = axis_y;
      int line_x2 = axis_x + axis_width - 1;
      int line_y2 = axis_y + axis_height;
      g.drawLine( line_x1, line_y1, line_x2, line_y2 );

      // Label the maximum pressure level

      String label_string = "" + (int)max_pressure;
      text_x = axis_x + ((axis_width - 4) - (current_metrics.stringWidth(label_string)));
      int max_y = axis_y + getYPoint(max_pressure, axis_height);
      text_y = max_y + current_metrics.getAscent()/2;
      g.drawString( label_string, text_x, text_y );

      int last_y = max_y - current_metrics.getAscent()/2;

      // Create labels for which ever pressure levels are within the range and which
      // don't have labels that will overlap

      float temp_press;

      int ctr;
      // Starting one entry before the end, labels are placed in array order toward index 0. A
      // level is labelled only if it lies within the pressure range and the bottom of its text is
      // above last_y. Anything that would overlap the previous label or sit below it is skipped.
      for ( ctr = pressure_levels.length - 2; ctr >= 0; ctr-- ) {

         int y_pos = axis_y + getYPoint( pressure_levels[ctr], axis_height );

         // No label to be created if it will overlap or surpass the maximum label

         if ( y_pos + current_metrics.getAscent()/2 < last_y &&
              pressure_levels[ctr] >= min_pressure && pressure_levels[ctr] <= max_pressure) {

            // Format string according to label size

            if ( pressure_levels[ctr] % 1 == 0 )
               label_string = "" + (int)pressure_levels[ctr];
            else {
               temp_press = (int)(pressure_levels[ctr] * 10);
               temp_press = temp_press / 10;
               label_string = "" + pressure_levels[ctr];
            }

            // Right-aligned with a 4-pixel gap, leaving room for the 3-pixel tick drawn just
            // after.
            text_x = axis_x + ((axis_width - 4) - (current_metrics.stringWidth(label_string)));
            text_y = y_pos + (current_metrics.getAscent()/2);


            g.drawString( label_string, text_x, text_y );

            g.drawLine( axis_x + (axis_width-3), y_pos, axis_x + axis_width, y_pos );

            // Moves the overlap boundary to the top of the label just drawn.
            last_y = y_pos - current_metrics.getAscent()/2;
         }
      }
   }

   /**
    * Mirror of drawPressureAxis: the axis line is on the left edge, and the stacked words SAMPLE
    * SIZE sit in the right 25% minus 5 pixels.
    */
   private void drawSampleSizeAxis( Graphics2D g, int x, int y, int width, int height, int max_font_size ) {

      // Fill area will white

      g.setColor( Color.white );
      g.fillRect( x, y, width, height );

      g.setColor( Color.black );

      int label_width = (int)(0.25 * width);            // each label area is 25% of width
      int label_height = height;
      int label_x = x + (width - label_width - 5);
      int label_y = y;

      int axis_width = width - label_width - 5;
      int axis_height = height;
      int axis_x = x;
      int axis_y = y;

      // Set the initial font size

      int font_size = max_font_size;
      g.setFont( new Font( font_name, font_style, font_size ) );

      FontMetrics current_metrics = g.getFontMetrics();

      // Draw the text label for the sample size axis

      int text_x, text_y;
      int mid_y = label_y + label_height/2;
      int mid_x = label_x + label_width/2;
      // Same row pitch as the pressure axis. Letters run from -4 to +6 pitches around the middle,
      // and the blank row separates the two words.
      int temp_y = current_metrics.getAscent() + current_metrics.getDescent() + 3;
      text_x = mid_x - current_metrics.stringWidth("S")/2;
      text_y = mid_y - (4*temp_y);
      g.drawString( "S", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("A")/2;
      text_y = mid_y - (3*temp_y);
      g.drawString( "A", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("M")/2;
      text_y = mid_y - (2*temp_y);
      g.drawString( "M", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("P")/2;
      text_y = mid_y - temp_y;
      g.drawString( "P", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("L")/2;
      text_y = mid_y;
      g.drawString( "L", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("E")/2;
      text_y = mid_y + temp_y;
      g.drawString( "E", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth(" ")/2;
      text_y = mid_y + (2 * temp_y);
      g.drawString( " ", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("S")/2;
      text_y = mid_y + (3*temp_y);
      g.drawString( "S", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("I")/2;
      text_y = mid_y + (4*temp_y);
      g.drawString( "I", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("Z")/2;
      text_y = mid_y + (5*temp_y);
      g.drawString( "Z", text_x, text_y );
      text_x = mid_x - current_metrics.stringWidth("E")/2;
      text_y = mid_y + (6*temp_y);
      g.drawString( "E", text_x, text_y );

      // Draw line

      int line_x1 = axis_x;
      int line_y1 = axis_y;
      int line_x2 = axis_x;
      int line_y2 = axis_y + axis_height;
      g.drawLine( line_x1, line_y1, line_x2, line_y2 );

      // Label the maximum pressure level

      int temp_index = pressure_levels.length-1;
      for ( int ctr = 0; ctr < pressure_levels.length; ctr++ )
         if ( max_pressure == pressure_levels[ctr] )
            temp_index = ctr;

      String label_string = "";
      if ( temp_index != -32768)
         label_string = "" + sample_sizes[temp_index];
      // Every count label on this axis starts 5 pixels right of the axis line.
      text_x = axis_x + 5;
      int max_y = axis_y + getYPoint(max_pressure, axis_height);
      text_y = max_y + current_metrics.getAscent()/2;
      // The count at max_pressure is printed only if it meets the cutoff. last_y is set either
      // way, so the space stays reserved.
      if ( sample_sizes[temp_index] >= cutoff )
         g.drawString( label_string, text_x, text_y );
      int last_y = max_y - current_metrics.getAscent()/2;

      // Create labels for whichever pressure levels are within the range and which
      // don't have labels that will overlap

      for ( int ctr = pressure_levels.length-1; ctr >= 0; ctr-- ) {

         int y_pos = axis_y + getYPoint( pressure_levels[ctr], axis_height );

         // No label to be created if it will overlap or surpass the maximum label

         if ( y_pos + current_metrics.getAscent()/2 < last_y &&
              pressure_levels[ctr] >= min_pressure && pressure_levels[ctr] <= max_pressure) {

            if ( sample_sizes[ctr] >= cutoff ) {

               label_string = "" + sample_sizes[ctr];

               text_y = y_pos + (current_metrics.getAscent()/2);
               g.drawString( label_string, text_x, text_y );
               g.drawLine( axis_x + 1, y_pos, axis_x + 4, y_pos );

            }
            // Updated even when the count is hidden by the cutoff, so a hidden level still blocks
            // overlapping labels near it.
            last_y = y_pos - current_metrics.getAscent()/2;
         }
      }
   }

   /**
    * The top half of the area holds the axis line, ticks and value labels. The bottom half holds
    * the title from x_axis_label.
    */
   private void drawXAxis( Graphics2D g, int x, int y, int width, int height, int max_font_size ) {

      String label_string;

      // Fill area will white

      g.setColor( Color.white );
      g.fillRect( x, y, width, height );

      g.setColor( Color.black );

      int axis_width = width;
      int axis_height = (int)(0.5 * height);

      int label_width = axis_width;
      int label_height = axis_height;
      int label_x = x;
      int label_y = y + (height - label_height);

      int tickmark_width = width;
      int tickmark_height = height - label_height;
      int tick_x = x;
      int tick_y = y;

      // Set the initial font size

      int font_size = max_font_size;
      g.setFont( new Font( font_name, font_style, font_size ) );

      FontMetrics current_metrics = g.getFontMetrics();

      // Draw the text label for the x axis

      int text_x, text_y;
      label_string = x_axis_label;
      text_x = label_x + ((axis_width/2) - (current_metrics.stringWidth(label_string)/2));
      // Baseline one font height into the title half, centred across the axis width.
      text_y = label_y + current_metrics.getHeight();
      g.drawString( label_string, text_x, text_y );

      // Draw the axis line

      int zero_tick_x = tick_x;
      int zero_tick_y = tick_y;

      int line_x1 = zero_tick_x;
      int line_y1 = zero_tick_y;
      int line_x2 = zero_tick_x + tickmark_width;
      int line_y2 = zero_tick_y;
      // The axis line runs along the top edge, directly under the plot.
      g.drawLine( line_x1, line_y1, line_x2, line_y2 );

      // Draw the zero label and tick mark

      text_y = zero_tick_y + (current_metrics.getAscent() + 2);
      // Zero is labelled first, as "0" when labels are integers and "0.0" otherwise. Its tick is
      // drawn two pixels wide.
      label_string = "0.0";
      if ( label_interval >= 5 )
         label_string = "0";
      text_x = tick_x + (getXPoint( 0, tickmark_width ) - (current_metrics.stringWidth( label_string ) / 2) );
      g.drawString( label_string, text_x, text_y );

      int x_mark_pos = zero_tick_x + getXPoint(0, tickmark_width);
      g.drawLine( x_mark_pos, zero_tick_y, x_mark_pos, zero_tick_y + 5 );
      g.drawLine( x_mark_pos-1, zero_tick_y, x_mark_pos-1, zero_tick_y + 5 );

      // Padding that must separate neighbouring labels and each label from the axis ends.
      int mark_width = current_metrics.stringWidth( ".0" );
      // Negative labels are placed walking leftward from zero. Each must end before left_boundary
      // and start after the axis's left edge.
      int left_boundary = text_x;
      int right_boundary = zero_tick_x;
      int max_boundary = zero_tick_x + tickmark_width;

      // Create horizontal axis labels to the left of the zero tick mark
      // (negative values)

      for ( float ctr = 0f - label_interval; ctr >= minimum_value; ctr -= label_interval ) {

         // With label step 0.55, the value -0.55 becomes (int)(-5.5) = -5, then -5 / 10 = "-0.5".
         // The decimal is truncated, not rounded.
         if ( label_interval >= 5 )
            label_string = "" + (int)(ctr);
         else
            label_string = "" + ((int)(ctr*10))/10f;

         int whole_width = current_metrics.stringWidth( label_string );
         text_x = tick_x + (getXPoint( ctr, tickmark_width ) - (whole_width/2) );

         // A label that fails the gap test is skipped, but its 5-pixel tick is still drawn below.
         if (  text_x - mark_width > right_boundary && text_x + whole_width + mark_width < left_boundary ) {
            g.drawString( label_string, text_x, text_y );
            left_boundary = text_x;
         }

         x_mark_pos = tick_x + getXPoint(ctr, tickmark_width);
         g.drawLine( x_mark_pos, zero_tick_y, x_mark_pos, zero_tick_y + 5 );
         g.drawLine( x_mark_pos-1, zero_tick_y, x_mark_pos-1, zero_tick_y + 5 );
      }

      // Create horizontal axis labels to the right of the zero tick mark
      // (positive values)

      right_boundary = tick_x + getXPoint( 0, tickmark_width ) + (current_metrics.stringWidth( "0.0" ) / 2) + mark_width;

      for ( float ctr = label_interval; ctr <= maximum_value; ctr += label_interval ) {

         if ( label_interval >= 5 )
            label_string = "" + (int)(ctr);
         else
            label_string = "" + ((int)(ctr*10))/10f;

         int whole_width = current_metrics.stringWidth( label_string );

         text_x = tick_x + (getXPoint( ctr, tickmark_width ) - (whole_width/2) );

         if (  text_x - mark_width > right_boundary && text_x + whole_width + mark_width < max_boundary  ) {
            g.drawString( label_string, text_x, text_y );
            // Moves the boundary to the right edge of the label just drawn.
            right_boundary = text_x + current_metrics.stringWidth( label_string );
         }

         x_mark_pos = tick_x + getXPoint( ctr, tickmark_width );
         g.drawLine( x_mark_pos, zero_tick_y, x_mark_pos, zero_tick_y + 5 );
         g.drawLine( x_mark_pos-1, zero_tick_y, x_mark_pos-1, zero_tick_y + 5 );
      }

      // Draw smaller, unlabeled tickmarks

      int tick_mark_x, tick_mark_y;
            // Minor ticks are 3 pixels, shorter than the 5-pixel labelled ticks. They step from
            // minimum_value by tick_mark_interval in float arithmetic.
            for ( float ctr = minimum_value; ctr <= maximum_value; ctr += tick_mark_interval ) {
         tick_mark_x = tick_x + getXPoint( ctr, tickmark_width );
         tick_mark_y = tick_y;
         g.drawLine( tick_mark_x, tick_mark_y, tick_mark_x, tick_mark_y + 3 );
      }
   }

   /**
    * Draws in back-to-front order: white fill, gridlines, zero line, then the profiles, so the
    * curves sit on top.
    */
   private void drawGraph( Graphics2D g, int x, int y, int width, int height) {

      // Clip drawing to the graph area

      g.setClip( x, y, width, height );

      // Fill area will white

      g.setColor( Color.white );
      g.fillRect( x, y, width, height );

      // Draw the gridlines

      drawGridLines( g, x, y, width, height );

      // Draw the zero line

      drawZeroLine( g, x, y, width, height );

      // Draw each of the profiles

      if ( show_bias )
      for ( int ctr = 0; ctr < num_profiles; ctr++ )
        drawProfile( profiles[ctr][1], g, x, y, width, height );

      if ( show_stddev )
      for ( int ctr = 0; ctr < num_profiles; ctr++ )
        drawProfile( profiles[ctr][2], g, x, y, width, height );

      if ( show_rms )
      for ( int ctr = 0; ctr < num_profiles; ctr++ )
        drawProfile( profiles[ctr][3], g, x, y, width, height );

      // Draw a line across the top of the graph

      g.setColor( Color.black );
      // Drawn last so curves touching the top edge do not cover the border.
      g.drawLine( x, y, x + width, y );

      // Remove the clipping area

      g.setClip( null );

   }

   /**
    * Points whose level fails the sample-size cutoff, or that hold the -32768 missing-value flag,
    * break the line. Each run of consecutive passing points becomes its own polyline, so no line
    * is drawn across a gap.
    */
   private void drawProfile( Profile profile, Graphics2D g, int x, int y, int width, int height) {

      // Invisible profiles are skipped entirely, without changing the stroke or colour.
      if ( profile.isVisible()) {

         int number_of_points = profile.getNumberOfPoints();
         Color profile_color = profile.getLineColor();
         int dash_option = profile.getLineStyle();

         int line_thick;
         if ( line_thickness == 0 ) {                       // if automatic
            // Automatic width: a 640-pixel plot gives (int)1.6 = 1, and a 2000-pixel plot gives 5.
            line_thick = (int)(0.0025f * width);
         } else {
            line_thick = line_thickness;                    // if from 1 to ...
         }
         line_thick = Math.max( line_thick, 1 );

         Stroke normal_stroke = g.getStroke();              // remember old stroke
         // Round caps and joins are used for solid lines. Dashed styles replace this stroke below.
         BasicStroke broad_stroke = new BasicStroke( line_thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

         // Set the stroke according to the dash style selected

         if ( dash_option > 1 ) {               // everything except thick solid

            // The style picks entry (style - 1), which is scaled by the thickness. Style 2 at
            // thickness 3 turns [2, 1] into [6, 3]: 6 pixels on, 3 off.
            float dash_pattern[] =  (float[])dash_vector.elementAt(dash_option-1);

            float new_pattern[] = new float[dash_pattern.length];
            for ( int ctr = 0; ctr < dash_pattern.length; ctr++ )
               new_pattern[ctr] = dash_pattern[ctr] * (float)line_thick;

            // Butt caps keep each dash at its scaled length. Round caps would stretch every dash
            // by the stroke width.
            broad_stroke = new BasicStroke( line_thick, BasicStroke.CAP_BUTT,
               BasicStroke.JOIN_ROUND, 10f, new_pattern, 0f );

         }

         g.setStroke( broad_stroke );               // pick a stroke of appropriate thickness

         g.setColor( profile_color );

         // Find the radius of the data points

         int radius = Math.max( (int)(line_thick + (line_thick/4f)), 4);

         // Create vector to hold segments of polylines

         int xval, yval;
         Vector xy_vector = new Vector();
         Vector new_vector = new Vector();

         for ( int ctr = 0; ctr < number_of_points; ctr++ ) {

            // -32768 marks a point to skip. It stays set if the level fails the cutoff or the
            // value is the missing-data flag.
            xval = -32768;
            yval = -32768;

            // The pressure is matched to pressure_levels by exact float equality. A pressure not
            // in that array gets index -1 and is always skipped.
            if ( isSampleSizeAboveCutoff(profile.getPressure(ctr)) && profile.getVal(ctr) != -32768.0f ) {

               xval = x + getXPoint( profile.getVal(ctr), width );
               yval = y + getYPoint( profile.getPressure(ctr), height );

            }

            // MISSING DATA CHECK

            if ( xval == -32768 || yval == -32768 ) {
               // A skipped point closes the current run. Consecutive gaps add empty runs, which
               // draw nothing.
               xy_vector.add( new_vector );
               new_vector = new Vector();
            }
            else {

               // Dots are drawn right away, in the profile colour and current stroke, before the
               // connecting lines.
               if ( show_data_points )
                  g.fillOval( xval-radius, yval-radius, radius*2, radius*2 );

               new_vector.add( new Point(xval, yval) );
            }

            // END OF MISSING DATA CHECK

         }

         // Adds the run still open after the last point.
         xy_vector.add( new_vector );

         // Draw each of the connected segments

         for ( int ctr0 = 0; ctr0 < xy_vector.size(); ctr0++ ) {

            Vector temp_vector = (Vector)xy_vector.elementAt( ctr0 );
            int temp_xpoints[] = new int[temp_vector.size()];
            int temp_ypoints[] = new int[temp_vector.size()];

            for ( int ctr = 0; ctr < temp_vector.size(); ctr++ ) {
               Point current_point = (Point)temp_vector.elementAt(ctr);
               temp_xpoints[ctr] = current_point.x;
               temp_ypoints[ctr] = current_point.y;
            }

            g.drawPolyline( temp_xpoints, temp_ypoints, temp_vector.size() );

         }
         // Restores the stroke so later drawing is unaffected.
         g.setStroke( normal_stroke );          // restore previous stroke

      }
   }

   private void drawZeroLine( Graphics2D g, int graph_x, int graph_y, int graph_width, int graph_height) {

      // Vertical line at value 0, spanning the full plot height.
      int start_x = graph_x + getXPoint( 0f, graph_width );
      int start_y = graph_y;
      int end_x = start_x;
      int end_y = graph_y + graph_height;

      // With gridlines off, entry 1 ([2, 1]) is used. With gridlines on, entry 0 ([5, 1]) is used
      // instead, which differs from the gridlines' own entry 1.
      int option = 2;               // draw dashed line by default
      if ( draw_gridlines )
         option = 1;                // dotted line
      // At width 1 the dash pattern is used unscaled.
      int line_thick = 1;           // always width 1 line

      Stroke normal_stroke = g.getStroke();     // remember old stroke

      float dash_pattern[] =  (float[])dash_vector.elementAt(option-1);
      float new_pattern[] = new float[dash_pattern.length];

      for ( int ctr = 0; ctr < dash_pattern.length; ctr++ )
         new_pattern[ctr] = dash_pattern[ctr] * (float)line_thick;

      g.setStroke( new BasicStroke( line_thick, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10f, new_pattern, 0f ) );

      g.setColor( Color.black );
      g.drawLine( start_x, start_y, end_x, end_y );

      g.setStroke( normal_stroke );     // restore previous stroke

   }

   private void drawGridLines( Graphics2D g, int graph_x, int graph_y, int graph_width, int graph_height ) {

      // Horizontal lines are drawn at every pressure level and vertical lines at every minor tick.
      // Lines outside the range are removed by drawGraph's clip.
      if ( draw_gridlines ) {                   // if gridline visibility option is set

         int start_x, start_y, end_x, end_y;

         Stroke normal_stroke = g.getStroke();     // remember old stroke

         // Entry 1, pattern [2, 1], in gray.
         int option = 2;               // draw dashed line
         int line_thick = 1;           // always width 1 line

         float dash_pattern[] =  (float[])dash_vector.elementAt(option-1);
         float new_pattern[] = new float[dash_pattern.length];

         for ( int ctr = 0; ctr < dash_pattern.length; ctr++ )
            new_pattern[ctr] = dash_pattern[ctr] * (float)line_thick;

         g.setStroke( new BasicStroke( line_thick, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10f, new_pattern, 0f ) );

         g.setColor( Color.gray );

         // draw gridlines for pressure levels

         start_x = graph_x;
         end_x = graph_x + graph_width;

         for ( int ctr = 0; ctr < pressure_levels.length; ctr++ ) {

            start_y = graph_y + getYPoint(pressure_levels[ctr], graph_height);
            end_y = start_y;

            g.drawLine( start_x, start_y, end_x, end_y );

         }

         // draw gridlines for x position

         start_y = graph_y;
         end_y = graph_y + graph_height;

         // Uses the same minor-tick stepping as drawXAxis, so the vertical gridlines sit on the
         // minor ticks.
         int tickmark_positions[] = getTickMarkPositions( graph_width );
         for ( int ctr = 0; ctr < tickmark_positions.length; ctr++ ) {

            start_x = graph_x + tickmark_positions[ctr];
            end_x = start_x;

            g.drawLine( start_x, start_y, end_x, end_y );

         }

         g.setStroke( normal_stroke );     // restore previous stroke
         // Leaves black as the current colour for the zero line and profiles that follow.
         g.setColor( Color.black );
      }
   }

   private void drawHeader( Graphics2D g, int x, int y, int width, int height ) {

      // Fill area will white

      g.setColor( Color.white );
      g.fillRect( x, y, width, height );

      // Set the initial font size

      int font_size = 25;
      boolean success = false;
      // The date range is the only header text. Its Serif font is sized here, independent of the
      // axis font.
      String label_string = stat_set.getStartingDate() + "  to  " + stat_set.getEndingDate();

      FontMetrics current_metrics = g.getFontMetrics();

      // The size is decremented before each test, so 24 is tried first. The loop stops once text
      // fits both height and width, or at size 5 even if nothing fits.
      while ( success == false && font_size > 5 ) {

         font_size--;
         g.setFont( new Font( "Serif", Font.PLAIN, font_size ) );
         current_metrics = g.getFontMetrics();

         if ( (current_metrics.getHeight() < height) && (current_metrics.stringWidth(label_string) < width) )
            success = true;
      }

      int text_x = x + ((width/2) - (current_metrics.stringWidth(label_string)/2));
      // The baseline sits one ascent below the top, so the text hangs from the header's top edge.
      int text_y = y + (current_metrics.getAscent());

      g.setColor( Color.black );
      g.drawString( label_string, text_x, text_y );

   }

   /**
    * Row 0 holds the centred baseline description. Profile names follow from row 1, three per row,
    * each in its own colour.
    */
   private void drawLegend( Graphics2D g, int x, int y, int width, int height ) {

      FontMetrics current_metrics;

      String label_string;

      // Fill area will white

      g.setColor( Color.white );
      g.fillRect( x, y, width, height );

      g.setColor( Color.black );
      g.drawLine( x, y, x + width, y );

      // This section calculates the height and positioning of the entries of the legend.

      int line_height = height / (2 + (num_profiles / 3));

      int column_width = width / 3;

      label_string = "Baseline:  " + stat_set.getBaselineSystemDescription( data_type );

      int font_size = 37;                               // starting size for font
      boolean success = false;
      current_metrics = g.getFontMetrics();

      // Starting from 36, the loop shrinks the font until its height is under one row and both the
      // baseline text and every name are narrower than one column, or until size 5 is reached.
      while ( success == false && font_size > 5 ) {
         font_size--;
         g.setFont( new Font( "SansSerif", Font.PLAIN, font_size ) );
         current_metrics = g.getFontMetrics();

         success = true;
         if ( current_metrics.getHeight() >= line_height )
            success = false;

         if ( current_metrics.stringWidth(label_string) >= column_width )
            success = false;

         for ( int ctr = 0; ctr < num_profiles; ctr++ )
            if ( current_metrics.stringWidth(profile_names[ctr]) >= column_width )
               success = false;

      }

      int text_x, text_y;

      text_y = y + (current_metrics.getAscent());
      // The baseline text is centred across the whole legend width, not within one column.
      text_x = x + ((width/2) - (current_metrics.stringWidth(label_string)/2));

      g.setColor( Color.black );
      g.drawString( label_string, text_x, text_y );

      // Draw the remainder of the legend (each row and column)

      int column_ctr = 0;
      int row_ctr = 1;

      for ( int ctr = 0; ctr < num_profiles; ctr++ ) {

         text_y = y + (row_ctr * line_height) + current_metrics.getAscent();
         // Each name is centred in its column. The profile at index 4 lands in row 2, column 1.
         text_x = x + (column_ctr * column_width) + (column_width/2) - (current_metrics.stringWidth(profile_names[ctr])/2);

         g.setColor( profile_colors[ctr] );
         g.drawString( profile_names[ctr], text_x, text_y );

         column_ctr++;
         // Wraps after the third column to start the next row.
         if ( column_ctr > 2 ) {
            column_ctr = 0;
            row_ctr++;
         }

      }
   }

   /**
    * Two passes. The first finds a size at which eight stacked letter rows fit the height and a
    * letter fits the label column. The second shrinks further until "1000.00" fits the remaining
    * width. The result is between 5 and 34.
    */
   private int getMaximumPressureAxisFontSize( Graphics2D g, int width, int height ) {

      int label_width = (int)(0.3 * width);            // each label area is 30% of width
      int label_height = height;

      // Set the initial font size

      int font_size = 35;
      boolean success = false;
      g.setFont( new Font( font_name, font_style, font_size ) );
      FontMetrics current_metrics = g.getFontMetrics();

      // Consider the height of the vertical text label

      while ( success == false && font_size > min_font_size ) {

         font_size--;
         g.setFont( new Font( font_name, font_style, font_size ) );
         current_metrics = g.getFontMetrics();

         if ( (8 * (current_metrics.getAscent() + current_metrics.getDescent() + 3))
                < (label_height - 10) &&
              current_metrics.stringWidth("P") < (label_width - 4) )
            success = true;
      }
      // Undoes the last decrement so the width loop, which also decrements first, starts by
      // retesting the size that passed.
      font_size++;

      // Now consider the width

      label_width = width - label_width - 1;
      label_height = height;

      success = false;
      while ( success == false && font_size > min_font_size ) {

         font_size--;
         g.setFont( new Font( font_name, font_style, font_size ) );
         current_metrics = g.getFontMetrics();

         // Uses "1000.00" as the widest pressure label the axis is expected to need.
         if ( (current_metrics.stringWidth( "1000.00" )) < (label_width) )
            success = true;
      }

      return font_size;
   }

   /**
    * Same two-pass search as the pressure axis. The width pass requires "88888" to fit in 75% of
    * the area, matching five-digit sample counts.
    */
   private int getMaximumSampleSizeAxisFontSize( Graphics2D g, int width, int height  ) {

      int label_width = (int)(0.25 * width);            // each label area is 25% of width
      int label_height = height;

      // Set the initial font size

      int font_size = 35;
      boolean success = false;
      g.setFont( new Font( font_name, font_style, font_size ) );
      FontMetrics current_metrics = g.getFontMetrics();

      // Consider the height of the vertical text label

      while ( success == false && font_size > min_font_size ) {

         font_size--;
         g.setFont( new Font( font_name, font_style, font_size ) );
         current_metrics = g.getFontMetrics();

         if ( (8 * (current_metrics.getAscent() + current_metrics.getDescent() + 3))
                < (label_height - 10) &&
              current_metrics.stringWidth("P") < (label_width - 4) )
            success = true;
      }
      // Restores the size that passed the first loop before the width loop retests it.
      font_size++;

      // Now consider the width

      label_width = (int)(0.75 * width);
      label_height = height;

      success = false;
      while ( success == false && font_size > min_font_size ) {

         font_size--;
         g.setFont( new Font( font_name, font_style, font_size ) );
         current_metrics = g.getFontMetrics();

         if ( (current_metrics.stringWidth( "88888" )) < (label_width) )
            success = true;
      }

      return font_size;
   }

   /**
    * First shrinks from 36 until a line fits the title half. Then it shrinks until
    * number_of_labels labels of "88.8", each with 5 pixels of padding, fit across the width.
    */
   private int getMaximumXAxisFontSize( Graphics2D g,  int width, int height ) {

      int axis_height = (int)(0.5f * height);

      int label_width = width;
      int label_height = axis_height;

      int tickmark_height = height - axis_height;

      // Set the initial font size

      int font_size = 36;
      boolean success = false;

      g.setFont( new Font( font_name, font_style, font_size ) );
      FontMetrics current_metrics = g.getFontMetrics();

      while ( success == false && font_size > min_font_size ) {

         font_size--;
         g.setFont( new Font( font_name, font_style, font_size ) );
         current_metrics = g.getFontMetrics();

         if ( (current_metrics.getHeight()) < (label_height) )
            success = true;
      }
      // Same undo step as the other searches, so the width loop starts at the height-approved
      // size.
      font_size++;

      // Now consider the width

      label_width = width;

      success = false;
      while ( success == false && font_size > min_font_size ) {

         font_size--;
         g.setFont( new Font( font_name, font_style, font_size ) );
                current_metrics = g.getFontMetrics();

         if ( (number_of_labels * (5 + (current_metrics.stringWidth( "88.8" )))) < (label_width) )
            success = true;
      }

      return font_size;
   }

   /**
    * Mode 2 uses range_min and range_max, mode 1 uses the stat set defaults, and mode 0 scans the
    * data. Any other mode keeps the current field values, which are both 0 on the constructor's
    * call.
    */
   private void setDataMinMax( int range_mode, float range_min, float range_max, float default_min, float default_max) {

      float old_minimum_value = minimum_value;
      float old_maximum_value = maximum_value;

      if ( range_mode == 2 ) {

         minimum_value = range_min;
         maximum_value = range_max;


      } else if ( range_mode == 1 ) {

         minimum_value = default_min;
         maximum_value = default_max;


      } else if ( range_mode == 0 ) {

         int number_of_points_bias;
         int number_of_points_stddev;
         int number_of_points_rms;

         // Start values that any real data crosses. If no point qualifies, the swap below turns
         // them into -99999.99 to 99999.99, which then widens by 10%.
         minimum_value = 99999.99f;
         maximum_value = -99999.99f;

         for ( int ctr = 0; ctr < num_profiles; ctr++ ) {

            // Only displayed statistics count, and only points that are not -32768 and whose level
            // passes the cutoff.
            if ( show_bias ) {
               number_of_points_bias = profiles[ctr][1].getNumberOfPoints();
               for ( int ctr0 = 0; ctr0 < number_of_points_bias; ctr0++ ) {
                  float profile_val = profiles[ctr][1].getVal(ctr0);
                  if ( profile_val != -32768.0f && isSampleSizeAboveCutoff(profiles[ctr][1].getPressure(ctr0)) ) {
                     minimum_value = Math.min( minimum_value, profile_val );
                     maximum_value = Math.max( maximum_value, profile_val );
                  }
               }
            }


            if ( show_stddev ) {
               number_of_points_stddev = profiles[ctr][2].getNumberOfPoints();
               for ( int ctr0 = 0; ctr0 < number_of_points_stddev; ctr0++ ) {
                  float profile_val = profiles[ctr][2].getVal(ctr0);
                  if ( profile_val != -32768.0f && isSampleSizeAboveCutoff(profiles[ctr][2].getPressure(ctr0)) ) {
                     minimum_value = Math.min( minimum_value, profile_val );
                     maximum_value = Math.max( maximum_value, profile_val );
                  }
               }
            }


            if ( show_rms ) {
               number_of_points_rms = profiles[ctr][3].getNumberOfPoints();
               for ( int ctr0 = 0; ctr0 < number_of_points_rms; ctr0++ ) {
                  float profile_val = profiles[ctr][3].getVal(ctr0);
                  if ( profile_val != -32768.0f && isSampleSizeAboveCutoff(profiles[ctr][3].getPressure(ctr0)) ) {
                     minimum_value = Math.min( minimum_value, profile_val );
                     maximum_value = Math.max( maximum_value, profile_val );
                  }
               }
            }

         }

      }

      // If mixed up values are passed, swap them.

      if ( minimum_value > maximum_value ) {
         // Guards against an explicit or default range passed in reverse, and handles the
         // empty-scan case above.
         float temp = minimum_value;
         minimum_value = maximum_value;
         maximum_value = temp;
      }

      // ===================================================================
      // Expand range by 10% on either side

      minimum_value = minimum_value - (Math.abs(minimum_value)*0.10f);
      maximum_value = maximum_value + (Math.abs(maximum_value)*0.10f);
   }

   /**
    * The cutoff is 10% of the largest sample size, but at least display_cutoff. If that would hide
    * every level, it drops to 0.
    */
   private void calculateCutoff() {

      int max_size = 0;
      for (int ctr = 0; ctr < sample_sizes.length; ctr++ )
         max_size = Math.max( max_size, sample_sizes[ctr] );

      // Sizes {120, 40, 8} give (int)12.0 = 12, so 120 and 40 pass and 8 is hidden.
      cutoff = (int)(max_size * cutoff_difference);
      cutoff = Math.max( cutoff, display_cutoff );

      int above_zero = 0;
      for (int ctr = 0; ctr < sample_sizes.length; ctr++ )
         if ( sample_sizes[ctr] >= cutoff )
            above_zero++;

      // Must be at least one point above the cutoff

      if ( above_zero == 0 )
         cutoff = 0;
   }

   public boolean isSampleSizeAboveCutoff( int index ) {

      boolean size_above_zero = false;

      // An index outside sample_sizes, including the -1 returned for an unknown pressure, is
      // treated as below the cutoff.
      if ( index >= 0 && index < sample_sizes.length )
         if ( sample_sizes[index] >= cutoff )
            size_above_zero = true;

      return size_above_zero;
   }

   public boolean isSampleSizeAboveCutoff( float pressure  ) {


      int index = -1;

      // Exact float comparison. With duplicate levels, the last matching index wins.
      for ( int index1 = 0; index1 < pressure_levels.length; index1++ )
         if ( pressure == pressure_levels[index1] )
            index = index1;

      return isSampleSizeAboveCutoff( index );
   }

   /**
    * The first loop counts ticks and the second fills them using identical float stepping, so the
    * count matches the array size even when rounding drops the last step.
    */
   public int[] getTickMarkPositions( int graph_width ) {

      int number_of_tickmarks = 0;
      for ( float ctr = minimum_value; ctr <= maximum_value; ctr += tick_mark_interval )
         number_of_tickmarks++;

      int tickmark_positions[] = new int[number_of_tickmarks];
      for ( int ctr = 0; ctr < tickmark_positions.length; ctr++ )
         tickmark_positions[ctr] = 0;

      int ctr0 = -1;
      for ( float ctr = minimum_value; ctr <= maximum_value; ctr += tick_mark_interval ) {
         ctr0++;
         tickmark_positions[ctr0] = getXPoint( ctr, graph_width );
      }

      return tickmark_positions;
   }

   public int getXPoint( float value, int width ) {
      // Linear map truncated toward zero. With range -2.2 to 3.3 and width 640, the value 0 gives
      // (2.2 / 5.5) * 640 = 256. Values outside the range give positions outside 0 to width.
      return (int)( ( value - minimum_value ) / (maximum_value - minimum_value) * width );
   }

   private int getYPoint( float pressure, int height ) {

      float answer;

      // Pressure is raised to the power 1/3.5 before scaling, so equal pressure steps are spaced
      // unevenly down the axis.
      float barometric = 1/3.5f;

      float temp1, temp2;

      temp1 = (float)Math.pow( pressure, barometric );
      temp2 = (float)Math.pow( min_pressure, barometric );
      // Scaled so min_pressure maps to 1 and max_pressure to 100. With range 100 to 1000, 500
      // gives about 99 * (5.904 - 3.728) / (7.197 - 3.728) + 1 = 63.1.
      temp1 = 99f*(temp1-temp2) / ( (float)Math.pow(max_pressure, barometric) - temp2 );
      temp1 += 1;
      // Turns the 1 to 100 scale into pixels: 63.1 on a 400-pixel axis gives y 252. min_pressure
      // sits at 1% of the height, near the top, and max_pressure at the bottom edge.
      answer = (temp1 / 100f) * height;

      return (int)answer;
   }

}
