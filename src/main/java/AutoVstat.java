import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** This class reads the user's input parameter XML file and uses
  * the data in the input file to create Vstat images. The output
  * image files will be saved in whatever location that was 
  * specified in the parameter XML file.
  *<br><br>
  *This class assumes that the input parameter XML file will be
  * named "parameter.file".
  */
public class AutoVstat
{
  private String output_file_name;

  private String input_file_name;

  private String image_type;
  private int image_width, image_height;

  private int global_start_date, global_end_date;

  private int header_length;
  private int num_data_groups;
  private int num_records;
  private String data_group_name[];
  private int data_group_type[];
  private int data_group_length[];

  private int start_date, end_date;

  private int data_type, num_levels;
  private boolean show_bias, show_stddev, show_rms;
  private float top_pressure, bottom_pressure;
  private int min_max_option;
  private float data_min, data_max;
  private int line_thickness;
  private boolean show_data_points;
  private boolean draw_gridlines;

  private String baseline_name;
  private int baseline_group;
  private int baseline_subgroup;

  private String profile_names[];
  private int profile_group_numbers[];
  private int profile_subgroup_types[];
  private int profile_reds[];
  private int profile_greens[];
  private int profile_blues[];

  private float version = 1.00f;
  private String version_date = "July 3, 2010";

  private final int TEMPERATURE = 0;
  private final int WATER_VAPOR = 1;
  private final int VIRTUAL_TEMP = 2;

  private final int LEVELS_42_19 = 0;
  private final int LEVELS_100_46 = 1;

  /**
    * Main routine for the AutoVstat module.
    */
  public static void main( String args[] )
  {
    // Simply construct the object and exit.

    new AutoVstat( args );
    // The constructor does all the work, and the explicit exit ends the program even if AWT
    // threads started by the drawing are still alive.
    System.exit( 0 );
  }

  /**
    * Constructor for the AutoVstat object. All the work is done
    * here.
    */
  public AutoVstat( String args[] )
  {
    XMLTree xml_tree;
    Object tree_value;

    System.out.println( "====================================================================" );
    System.out.print( "Starting AutoVstat " + version + " at " );
    printTime();
    System.out.println( "" );

    // If a global date range was passed in as command line
    // arguments, start_date and end_date will be affected
    // in the image parameters.

    if ( args.length == 2 )
    {
      readGlobalDateRange( args );
    }

    // Read in the XML parameter file. If the XML parameter file
    // is not read and/or parsed correctly, the user will be shown
    // an error message and the program will exit. If this would
    // happen, it means somthing is wrong with the parameter file.

    try
    {
      xml_tree = new XMLParser().parseFile( "parameter.file" );

      // A null tree and a tree whose top value is not a list both mean no images could be read, so
      // the program exits with status 1.
      if ( xml_tree != null )
      {
        tree_value = xml_tree.getValue();

        // An XML parameter file should always have one or more
        // images listed. This is why we do a check on the tree_value
        // object. If tree_value is a Vector, the Vector will be an 
        // array or XMLTree objects. Each of the XMLTree objects will
        // contain parameter information for creating an image.

        if ( tree_value instanceof Vector )
        {
          Vector v = (Vector)tree_value;

          int num_images = v.size();

          for ( int i = 0; i < num_images; i++ )
          {
            // Images are produced one at a time, in the order they appear in the parameter file.
            this.processImage( v.elementAt( i ) );
          }
        }
        else
        {
          System.out.println( "\nThe input parameter file could not be parsed." );
          System.out.println( "The structure of the XML data is probably not correct." );
          System.out.println( "Please check the file and try again.\n" );
          System.exit( 1 );
        }
      }
      else
      {
        System.out.println( "\nThe input parameter file could not be parsed." );
        System.out.println( "The structure of the XML data is probably not correct." );
        System.out.println( "Please check the file and try again.\n" );
        System.exit( 1 );
      }
    }
    catch ( XMLParserException e )
    {
      System.out.println( "\nThe input parameter file could not be parsed." );
      System.out.println( "The structure of the XML data is probably not correct." );
      System.out.println( "Please check the file and try again.\n" );
      System.exit( 1 );
    }

    System.out.print( "\nEnding AutoVstat at " );
    printTime();

    System.out.println( "\n" );
  }

  /**
    * Read in a global start and end date.
    */
  private void readGlobalDateRange( String args[] )
  {
    int sd, ed;

    global_start_date = 0;
    global_end_date = 0;

    try
    {
      sd = Integer.parseInt( args[0] );
      ed = Integer.parseInt( args[1] );

      // Both fields are assigned only after both arguments parse, so either both take effect or
      // neither does.
      global_start_date = sd;
      global_end_date = ed;
    }
    catch ( NumberFormatException e )
    {
    }
  }

  /**
    * Create and save one image from a single set of image parameters.
    */
  private void processImage( Object image_object )
  {
    XMLTree xml_tree;
    Object tree_value;
    EdgeGlobals eg;

    // Grab a few of the parameters from the XML parameter file.

    if ( image_object instanceof XMLTree )
    {
      xml_tree = (XMLTree)image_object;

      // If show_files_info is set to yes, we are just going to
      // show the user information about a file. This must be a
      // special case that the user is using to determine what
      // files might be suitable for statistics. So we will print
      // information about the file and exit.

      tree_value = xml_tree.getValue( "show_file_info" );

      if ( tree_value != null )
      {
        if ( tree_value instanceof String )
        {
          if ( ((String)tree_value).equals( "yes" ) )
          {
            tree_value = xml_tree.getValue( "input_file_name" );

            if ( ( tree_value != null ) && ( tree_value instanceof String ) )
            {
              input_file_name = (String)tree_value;

              this.readFileHeader( true );
            }
            else
            {
              System.out.println( "The show_file_info flag is set to yes but the input file name" );
              System.out.println( "could not be read from the parameter.  Please check the parameter" );
              System.out.println( "file and make sure the the input_file_name tag is included.\n\n" );
            }

            // show_file_info ends the whole program after printing the header, so any later images
            // in the parameter file are not processed.
            System.exit( 0 );
          }
        }
      }

      // Initialize the variables and read in the image parameters
      // from the parameter file.

      this.initializeImageParameters();
      // Defaults must be reset before this image's parameters are read, so that values from a
      // previous image in the same file do not carry over.
      this.processImageParameters( xml_tree );

      // Check to see if both a valid input file and output file were read
      // from the parameter file.

      if ( ( input_file_name != null ) && ( output_file_name != null ) )
      {
        // Read in some of the file header information. This will tell us
        // what kind of data is in the input file and what data groups are
        // contained within that file.

        this.readFileHeader( false );

        // Get the colors that can be used when drawing the selected profiles. Also
        // alloate memory for the Color objects.

        eg = new EdgeGlobals();

        Color profile_colors[][][] = eg.getProfileColors();
        Color colors[] = new Color[profile_names.length];

        int color_index[] = new int[profile_colors.length];
        Arrays.fill( color_index, 0 );

        for ( int i = 0; i < profile_names.length; i++ )
        {
          // A given colour is used only when all three components are set. Any component that is
          // missing or outside 0..255 was left as -32768, so the profile falls back to a group
          // colour.
          if ( ( profile_reds[i] != -32768 ) && ( profile_greens[i] != -32768 ) && ( profile_blues[i] != -32768 ) )
          {
            colors[i] = new Color( profile_reds[i], profile_greens[i], profile_blues[i] );
          }
          else
          {
            // The first index is the profile's group number. color_index holds one counter per
            // group, so each fallback profile takes the next of its group's colours.
            colors[i] = profile_colors[profile_group_numbers[i]][ color_index[profile_group_numbers[i]] ][0];
            color_index[profile_group_numbers[i]]++;
          }
        }

        // Check to see if there are any profiles that did not have
        // names in the parameter file.

        for ( int i = 0; i < profile_names.length; i++ )
        {
          if ( profile_names[i] == null )
          {
            // Unnamed profiles are named from the header's group name plus the subgroup type, for
            // example "GroupA Retrieval". This has to run after readFileHeader has filled
            // data_group_name.
            profile_names[i] = data_group_name[ profile_group_numbers[i] ] + " " + this.getProfileTypeString( i );
          }
        }

        // Create the image and its Graphics2D context.

        BufferedImage image = new BufferedImage( image_width, image_height, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = image.createGraphics();

        // Decide where the title and graph parts of the image will be positioned.

        int title_height = (int)( ( (float)image_height ) * 0.05f );
        int graph_height = image_height - title_height;

        // Draw the title.

        this.drawTitle( g2, 0, 0, image_width, title_height );

        // Create the AutoVstatGenerator and tell it to compute some new
        // statistics. 

        VstatStatSet vstat_stats;
        AutoVstatGenerator avg = new AutoVstatGenerator();

        // The header fields passed here come from the readFileHeader call above, so that call must
        // happen first.
        vstat_stats = avg.computeStats( input_file_name, header_length, 
                                        num_data_groups, num_records,
                                        data_group_type, data_group_length,
                                        start_date, end_date,
                                        data_type, num_levels,
                                        baseline_name, baseline_group, baseline_subgroup,
                                        profile_names, profile_group_numbers, profile_subgroup_types );

        // If the statistics were computed, we should generate the graph.

        if ( vstat_stats != null )
        {
          AutoVstatGraph avs = new AutoVstatGraph( vstat_stats,
                                                    top_pressure, bottom_pressure, min_max_option, data_min, data_max,
                                                    show_bias, show_stddev, show_rms, line_thickness,
                                                    show_data_points, draw_gridlines,
                                                    profile_names, colors );

          // The graph is drawn directly below the title band and fills the remaining height.
          avs.drawImage( g2, 0, title_height, image_width, graph_height );
        }
        else
        {
          System.out.println( "*** An error occurred while generating the statistics.\n" );
          System.out.println( "    AutoVstatGenerator returned a VstatStatSet that was set to null." );
          System.out.println( "    This means that there was a problem when creating the stats. So it" );
          System.out.println( "    will be necessary to track down the problem before an image can be" );
          System.out.println( "    created.\n\n" );
        }

        // Save the image.

        if ( this.saveImage( image ) )
        {
          System.out.println( "Image saved:  " + output_file_name );
        }
      }
      else
      {
        if ( input_file_name == null )
        {
          System.out.println( "\nThe input file name was not included in the paramter XML file." );
          System.out.println( "This image will be skipped.\n" );
        }

        if ( output_file_name == null )
        {
          System.out.println( "\nThe output file name was not included in the paramter XML file." );
          System.out.println( "This image will be skipped.\n" );
        }
      }
    }
    else
    {
      System.out.println( "\nThere was a problem trying to create an image." );
      System.out.println( "The structure of the XML data is probably not correct." );
      System.out.println( "This image will be skipped.\n" );
    }
  }

  /**
    * This routine reads some information from the input file header.
    * We want to find out what data groups are contained within the file.
    */
  private void readFileHeader( boolean show_info )
  {
    try
    {
      DataInputStream dis;

      FileInputStream file_in = new FileInputStream( input_file_name );
      dis = new DataInputStream( file_in );

      if ( input_file_name.endsWith( ".gz" ) )
      {
        // A compressed file is read through decompression from the start, so every header field
        // below is read from the decompressed bytes and not from the raw gzip data.
        dis = new DataInputStream( new GZIPInputStream( file_in ) );
      }

      // Grab some general file information.

      int file_type = dis.readInt();
      int version_int = dis.readInt();
      // The version is stored as an int in tenths, so a stored 23 prints as 2.3.
      float file_version = ( (float)version_int ) / 10.0f;
      header_length = dis.readInt();
      num_data_groups = dis.readInt();
      int integer_record_length = dis.readInt();
      int float_record_length = dis.readInt();
      num_records = dis.readInt();

      if ( show_info == true )
      {
        System.out.println( "File Name:          " + this.input_file_name + "\n" );
        System.out.println( "File Type:          " + file_type );
        System.out.println( "File Version:       " + file_version );
        System.out.println( "Header Length:      " + header_length );
        System.out.println( "Num Data Groups:    " + num_data_groups );
        System.out.println( "Num Records:        " + num_records + "\n" );
      }

      // Skip the next 68 header values.

      for ( int i = 0; i < 68; i++ )
      {
        // The header begins with 7 ints and these 68 are skipped, so the group table starts 75
        // ints (300 bytes) into the stream. This only holds if the file layout matches that count
        // exactly.
        dis.readInt();
      }

      // Read each data group type, name and record length.

      this.data_group_type = new int[ num_data_groups ];
      this.data_group_length = new int[ num_data_groups ];
      this.data_group_name = new String[ num_data_groups ];

      for ( int i = 0; i < num_data_groups; i++ )
      {
        this.data_group_type[i] = dis.readInt();

        this.data_group_name[i] = "";

        // Each group name takes 36 ints, one character per int. Values of -32768 are padding and
        // are dropped, and the result is then trimmed.
        for ( int j = 0; j < 36; j++ )
        {
          int ch = dis.readInt();

          if ( ch != -32768 )
          {
            this.data_group_name[i] += (char)ch;
          }
        }

        this.data_group_name[i] = this.data_group_name[i].trim();

        this.data_group_length[i] = dis.readInt();

        if ( show_info == true )
        {
          System.out.println( "Data Group " + i );
          System.out.println( "  Group Type:    " + this.data_group_type[i] );
          System.out.println( "  Group Length:  " + this.data_group_length[i] );
          System.out.println( "  Group Name:    " + this.data_group_name[i] + "\n" );
        }
      }

      dis.close();
    }
    catch ( IOException e )
    {
      // A read error in the header exits the whole program rather than skipping only this image.
      e.printStackTrace();
      System.exit( 1 );
    }
  }

  /**
    * Draw the title area of the image with the NOAA logo.
    */
  public void drawTitle( Graphics2D g2, int x, int y, int width, int height )
  {
    Font font;
    FontMetrics fm;

    int text_x, text_y;

    boolean size_ok = false;
    int max_font_size = 25;
    int font_size;
    String title = "NOAA/NESDIS/STAR NPROVS Vertical Accuracy Statistics";

    int max_icon_size = height;

    // Set the background color to white.

    g2.setColor( Color.white );
    g2.fillRect( x, y, width, height );

    // First thing to do is figure out what the largest font
    // we can display the title with is.

    fm = g2.getFontMetrics();

    font_size = max_font_size;

    // The size is decremented before each try, so the largest size tried is 24. The loop stops at
    // 5 even if the title still does not fit, and that last font is kept.
    while ( ( size_ok == false ) && ( font_size > 5 ) )
    {
      font_size--;

      font = new Font( "Serif", Font.PLAIN, font_size );
      g2.setFont( font );
      fm = g2.getFontMetrics();

      if ( fm.getHeight() < height )
      {
        // The text must fit inside the width minus two icon widths, where the icon is a square the
        // size of the title height. At width 800 and height 30 the title must be narrower than
        // 740, which keeps centred text clear of the logo on the left.
        if ( fm.stringWidth( title ) < ( width - ( max_icon_size * 2 ) ) )
        {
          size_ok = true;
        }
      }
    }

    // Figure out center point of the title.

    text_x = x + ( ( width / 2 ) - ( fm.stringWidth( title ) / 2 ) );
    // The baseline sits one font height below the top, so the text fits inside the title band.
    text_y = y + fm.getHeight();

    // Now that we've sized the text, we can draw it.

    g2.setColor( Color.black );
    g2.drawString( title, text_x, text_y );

    // Set up a graphics icon that we'll use to get the
    // graphic for the NOAA logo.

    Toolkit tk = Toolkit.getDefaultToolkit();
    Image image = tk.getImage( getClass().getResource( "images/faded_noaa.gif" ) );

    ImageIcon icon = new ImageIcon( image );

    // Show the image on the top left corner of the window.

    JPanel panel = new JPanel();

    // The logo is scaled to a square as tall as the title band and placed at the top-left corner.
    g2.drawImage( icon.getImage(), x, y, max_icon_size, max_icon_size, panel );
  }

  /**
    * Save the image to disk as an image file. The output file 
    * name should be defined as a field. Returns false when the image
    * could not be saved.
    */
  private boolean saveImage( BufferedImage img )
  {
    try
    {
      File f = new File( output_file_name );

      // ImageIO chooses the writer from the format name in image_type, "png" by default. It
      // returns false when it has no writer for that name.
      if ( !ImageIO.write( img, image_type, f ) )
      {
        throw new IOException( "No writer for " + image_type );
      }

      return true;
    }
    catch( Exception e )
    {
      System.out.println( "Could not save the image: " + output_file_name );
      return false;
    }
  }

  /**
    * Initialize the various parameters needed to create the image. The
    * reason this method exists is because the AutoVstat object could be 
    * reading several image parameter sets from the XML parameter file and
    * we want to be sure that there are no values left over from previous
    * parameter sets.
    */
  private void initializeImageParameters()
  {
    // General information.

    output_file_name = null;
    image_type = "png";
    image_width = 800;
    image_height = 600;

    input_file_name = null;

    // Parameters for reading the data (i.e. start date, end date, etc.)

    start_date = -32768;
    end_date = -32768;
    data_type = TEMPERATURE;
    num_levels = LEVELS_42_19;
    show_bias = true;
    show_stddev = true;
    show_rms = false;
    top_pressure = -32768f;
    bottom_pressure = -32768f;
    min_max_option = 1;
    data_min = -1.0f;
    data_max = 4.5f;
    line_thickness = 0;
    show_data_points = false;
    draw_gridlines = false;

    // Parameters for the baseline stat set.

    baseline_name = "Baseline";
    baseline_group = 0;
    baseline_subgroup = DataGroup.RETRIEVAL;

    // Parameters for the profile stat sets.

    profile_names = new String[ 1 ];
    profile_group_numbers = new int[ 1 ];
    profile_subgroup_types = new int[ 1 ];
    profile_reds = new int[ 1 ];
    profile_greens = new int[ 1 ];
    profile_blues = new int[ 1 ];

    // Initialize the single default profile.

    profile_names[0] = null;
    profile_group_numbers[0] = 1;
    profile_subgroup_types[0] = DataGroup.RETRIEVAL;
    profile_reds[0] = -32768;
    profile_greens[0] = -32768;
    profile_blues[0] = -32768;
  }

  /**
    * Read the image parameters out of the XML file.
    */
  private void processImageParameters( XMLTree xml_tree )
  {
    Object tree_value;
    XMLTree profile_tree;

    tree_value = xml_tree.getValue( "output_file_name" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.output_file_name = (String)tree_value;
      }
    }

    tree_value = xml_tree.getValue( "file_type" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.image_type = (String)tree_value;
      }
    }

    tree_value = xml_tree.getValue( "image_height" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        // Integer.parseInt throws NumberFormatException on a non-numeric value. The same applies
        // to every numeric tag below.
        this.image_height = Integer.parseInt( (String)tree_value );
      }
    }

    tree_value = xml_tree.getValue( "image_width" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.image_width = Integer.parseInt( (String)tree_value );
      }
    }

    tree_value = xml_tree.getValue( "input_file_name" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.input_file_name = (String)tree_value;
      }
    }

    // Grab the start_date and end_date parameters.

    tree_value = xml_tree.getValue( "start_date" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.start_date = Integer.parseInt( (String)tree_value );
      }
    }

    tree_value = xml_tree.getValue( "end_date" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.end_date = Integer.parseInt( (String)tree_value );
      }
    }

    // If the user passed in a global date range, use that date range for this
    // image instead of the date range read from this image's parameter file.

    if ( ( global_start_date != 0 ) && ( global_end_date != 0 ) )
    {
      this.start_date = global_start_date;
      this.end_date = global_end_date;
    }

    // Check to see if this image uses temperature or water vapor.

    tree_value = xml_tree.getValue( "data_type" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        if ( ((String)tree_value).equals( "water vapor" ) )
        {
          this.data_type = WATER_VAPOR;
        }
      }
    }

    tree_value = xml_tree.getValue( "data_type" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        if ( ((String)tree_value).equals( "water vapor" ) )
        {
          this.data_type = WATER_VAPOR;
        }
      }
    }

    tree_value = xml_tree.getValue( "num_levels" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        if ( ((String)tree_value).equals( "100/46" ) )
        {
          this.num_levels = LEVELS_100_46;
        }
      }
    }

    tree_value = xml_tree.getValue( "show_bias" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        String val = (String)tree_value;

        // Any value other than "yes" or "true" turns this flag off. The same applies to
        // show_stddev and show_rms.
        if ( val.equals( "yes" ) || val.equals( "true" ) )
        {
          this.show_bias = true;
        }
        else
        {
          this.show_bias = false;
        }
      }
    }

    tree_value = xml_tree.getValue( "show_stddev" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        String val = (String)tree_value;

        if ( val.equals( "yes" ) || val.equals( "true" ) )
        {
          this.show_stddev = true;
        }
        else
        {
          this.show_stddev = false;
        }
      }
    }

    tree_value = xml_tree.getValue( "show_rms" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        String val = (String)tree_value;

        if ( val.equals( "yes" ) || val.equals( "true" ) )
        {
          this.show_rms = true;
        }
        else
        {
          this.show_rms = false;
        }
      }
    }

    tree_value = xml_tree.getValue( "top_pressure" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.top_pressure = Float.parseFloat( (String)tree_value );
      }
    }

    tree_value = xml_tree.getValue( "bottom_pressure" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.bottom_pressure = Float.parseFloat( (String)tree_value );
      }
    }

    tree_value = xml_tree.getValue( "min_max_option" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.min_max_option = Integer.parseInt( (String)tree_value );

        // Only 0, 1 and 2 are accepted; any other number falls back to the default of 1.
        if ( ( this.min_max_option < 0 ) || ( this.min_max_option > 2 ) )
        {
          this.min_max_option = 1;
        }
      }
    }

    tree_value = xml_tree.getValue( "data_min" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.data_min = Float.parseFloat( (String)tree_value );
      }
    }

    tree_value = xml_tree.getValue( "data_max" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.data_max = Float.parseFloat( (String)tree_value );
      }
    }

    tree_value = xml_tree.getValue( "line_thickness" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.line_thickness = Integer.parseInt( (String)tree_value );

        // Negative thicknesses are clamped to 0.
        this.line_thickness = Math.max( this.line_thickness, 0 );
      }
    }

    tree_value = xml_tree.getValue( "show_data_points" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        String val = (String)tree_value;

        // This flag and draw_gridlines can only be switched on here. Any other value leaves the
        // per-image default of false.
        if ( ( val.equals( "yes" ) ) || ( val.equals( "true" ) ) )
        {
          this.show_data_points = true;
        }
      }
    }

    tree_value = xml_tree.getValue( "draw_gridlines" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        String val = (String)tree_value;

        if ( ( val.equals( "yes" ) ) || ( val.equals( "true" ) ) )
        {
          this.draw_gridlines = true;
        }
      }
    }

    tree_value = xml_tree.getValue( "baseline_name" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.baseline_name = (String)tree_value;
      }
    }

    tree_value = xml_tree.getValue( "baseline_group" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        this.baseline_group = Integer.parseInt( (String)tree_value );
      }
    }

    tree_value = xml_tree.getValue( "baseline_subgroup" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof String )
      {
        String val = (String)tree_value;

        // An unrecognised string leaves the baseline subgroup at its default of 0. The numbers 1
        // to 3 match the names returned by getProfileTypeString.
        if ( val.equals( "first guess" ) )
        {
          this.baseline_subgroup = DataGroup.FIRST_GUESS;
        }
        else if ( val.equals( "forecast" ) )
        {
          this.baseline_subgroup = DataGroup.FORECAST;
        }
        else if ( val.equals( "analysis" ) )
        {
          this.baseline_subgroup = DataGroup.ANALYSIS;
        }
      }
    }

    // Now read the profile information out of the parameter file.
    // The multiple profiles are stored as a vector and each profile
    // name is stored as a sub-sub tree.

    tree_value = xml_tree.getValue( "profiles" );

    if ( tree_value != null )
    {
      if ( tree_value instanceof Vector )
      {
        Vector profile_vector = (Vector)tree_value;

        int num_profiles = profile_vector.size();

        // Allocate arrays for each of the profile parameters.

        profile_names = new String[ num_profiles ];
        profile_group_numbers = new int[ num_profiles ];
        profile_subgroup_types = new int[ num_profiles ];
        profile_reds = new int[ num_profiles ];
        profile_greens = new int[ num_profiles ];
        profile_blues = new int[ num_profiles ];

        // Initialize each of the arrays.

        for ( int i = 0; i < num_profiles; i++ )
        {
          profile_names[i] = null;
          profile_group_numbers[i] = 1;
          profile_subgroup_types[i] = DataGroup.RETRIEVAL;
          profile_reds[i] = -32768;
          profile_greens[i] = -32768;
          profile_blues[i] = -32768;

          // Grab the name of a profile.

          tree_value = profile_vector.elementAt( i );

          // An element that is not an XMLTree keeps the defaults just set: no name, group 1,
          // subgroup 0 and no fixed colour.
          if ( tree_value instanceof XMLTree )
          {
            profile_tree = (XMLTree)tree_value;

            Object o = profile_tree.getValue( "name" );

            if ( o != null )
            {
              if ( o instanceof String )
              {
                this.profile_names[i] = (String)o;
              }
            }

            o = profile_tree.getValue( "group_number" );

            if ( o != null )
            {
              if ( o instanceof String )
              {
                this.profile_group_numbers[i] = Integer.parseInt( (String)o );
              }
            }

            o = profile_tree.getValue( "subgroup_type" );

            if ( o != null )
            {
              if ( o instanceof String )
              {
                String val = (String)o;

                if ( val.equals( "first guess" ) )
                {
                  this.profile_subgroup_types[i] = DataGroup.FIRST_GUESS;
                }
                else if ( val.equals( "forecast" ) )
                {
                  this.profile_subgroup_types[i] = DataGroup.FORECAST;
                }
                else if ( val.equals( "analysis" ) )
                {
                  this.profile_subgroup_types[i] = DataGroup.ANALYSIS;
                }
              }
            }

            // We next read in the RGB color for the profile.

            o = profile_tree.getValue( "red" );

            if ( o != null )
            {
              if ( o instanceof String )
              {
                this.profile_reds[i] = Integer.parseInt( (String)o );

                // An out-of-range component is reset to -32768, which makes processImage pick a
                // group colour instead.
                if ( ( this.profile_reds[i] < 0 ) || ( this.profile_reds[i] > 255 ) )
                {
                  this.profile_reds[i] = -32768;
                }
              }
            }

            o = profile_tree.getValue( "green" );

            if ( o != null )
            {
              if ( o instanceof String )
              {
                this.profile_greens[i] = Integer.parseInt( (String)o );

                if ( ( this.profile_greens[i] < 0 ) || ( this.profile_greens[i] > 255 ) )
                {
                  this.profile_greens[i] = -32768;
                }
              }
            }

            o = profile_tree.getValue( "blue" );

            if ( o != null )
            {
              if ( o instanceof String )
              {
                this.profile_blues[i] = Integer.parseInt( (String)o );

                if ( ( this.profile_blues[i] < 0 ) || ( this.profile_blues[i] > 255 ) )
                {
                  this.profile_blues[i] = -32768;
                }
              }
            }
          }
        }
      }
    }
  }

  /**
    * Get a String name for the type of profile contained in a data group.
    * Only one name can be returned.
    */
  private String getProfileTypeString( int index )
  {
    String s = "";

    // Codes 0 to 3 are the only ones the parameter file can set here. Any code not listed returns
    // an empty string.
    switch( this.profile_subgroup_types[index] )
    {
      case DataGroup.RETRIEVAL:    s = "Retrieval"; break;
      case DataGroup.FIRST_GUESS:  s = "First Guess"; break;
      case DataGroup.FORECAST:     s = "Forecast"; break;
      case DataGroup.ANALYSIS:     s = "Analysis"; break;
      case DataGroup.STD_OBSERVED: s = "Std Observed"; break;
      case DataGroup.STD_RADCOR:   s = "Std Radcor"; break;
      case DataGroup.SIG_OBSERVED: s = "Sig Observed"; break;
      case DataGroup.SIG_RADCOR:   s = "Sig Radcor"; break;
      case DataGroup.MIT:          s = "MIT"; break;
      case DataGroup.RAW_DRY:      s = "Raw Dry"; break;
      case DataGroup.MW_ONLY:      s = "MW Only"; break;
    }

    return s;
  }

  /**
    * Print out the time (currently using the local computer's
    * time settings).
    */
  private void printTime()
  {
    Calendar cal = Calendar.getInstance();

    // Calendar.HOUR is the 12-hour field, so 3 PM prints as 3.
    int hours = cal.get( Calendar.HOUR );
    int minutes = cal.get( Calendar.MINUTE );
    int seconds = cal.get( Calendar.SECOND );

    String time = "";

    time = time + "" + hours + ":";

    // Minutes and seconds are zero-padded, so 3:07:05 prints rather than 3:7:5.
    if ( minutes < 10 )
    {
      time = time + "0";
    }

    time = time + "" + minutes + ":";

    if ( seconds < 10 )
    {
      time = time + "0";
    }

    time = time + "" + seconds + "\t";

    System.out.println( time );
  }
}
