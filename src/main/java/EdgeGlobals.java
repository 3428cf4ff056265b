/*
 * Holds the program's user preferences (directories, units, fonts, plot display flags, shortcuts,
 * color ramps, and per-profile line colors, thicknesses and styles) in static fields, so every
 * EdgeGlobals instance reads and writes one shared set of settings. The first construction fills
 * in defaults through initialize and initializeProfileSettings, and later constructions only
 * refresh the file separator and fill a missing look-and-feel. The settings persist through Java
 * Externalizable serialization: writeExternal writes a version number and then a HashMap keyed by
 * field name, and readExternal dispatches on the stored version to a reader for one of the older
 * flat layouts or for the map. Deserialization runs the public no-arg constructor before
 * readExternal, so any value absent from the stream keeps whatever the constructor or earlier use
 * left in place.
 */
import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.UIManager;

public class EdgeGlobals implements Externalizable {

	/**
	 * Only checked by Java serialization for class compatibility; changes to the stream layout are
	 * tracked by class_version instead.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * Written first by writeExternal and read back first by readExternal to choose a layout; 5
	 * selects the HashMap reader. It is an instance field, so it is not part of the shared
	 * settings.
	 */
	private int class_version = 5;

	/**
	 * Guards initialize so that defaults are applied only once while the class stays loaded. It is
	 * also restored from the stream, so reading a stored false makes the next construction reset
	 * every setting to its defaults.
	 */
	private static boolean variables_initialized;
	private static String program_version;

	private static String default_directory;
	private static String data_directory;
	private static String image_directory;

	private static String most_recent_data_file;

	/**
	 * Refreshed from the system property on every construction and never serialized.
	 */
	private static String file_separator;

	private static int temperature_unit;
	private static int pressure_unit;

	private static int date_label;

	private static String look_and_feel;
	private static String font_name;
	private static int font_style;
	private static int minimum_font_size;

	private static int parameter_group;
	private static int profile_plot_type;
	private static boolean show_grid_lines;
	private static boolean show_data_points;
	private static boolean show_cloud_data;

	/**
	 * Held only in memory: writeExternal does not store the ramps or num_default_ramps, so they
	 * are empty again after a restart until they are re-added.
	 */
	private static Vector color_ramps;
	private static int num_default_ramps;

	private static Vector shortcuts;

	/**
	 * Indexed [first index][profile][group]; initializeProfileSettings sizes all three arrays as
	 * 20 by 20 by 5, but readVersion04 and readVersion05 install whatever dimensions were stored.
	 */
	private static Color profile_colors[][][];
	private static int profile_thicknesses[][][];
	private static int profile_styles[][][];

	private static int profile_plotting_option;

	private static int last_image_type;
	/**
	 * Instance fields rather than static ones; initialize can still read PNG because field
	 * initializers run before the constructor body calls it.
	 */
	public int PNG = 0;
	public int JPG = 1;

	public EdgeGlobals() {
		// Defaults are set only on the first construction, so settings changed through any
		// instance survive later constructions.
		if (!variables_initialized) initialize();

		file_separator = System.getProperty("file.separator");

		// Filled only when null, so a look-and-feel that was set earlier is kept. A null restored
		// by readVersion05, which runs after this constructor, stays null until the next
		// construction.
		if (look_and_feel == null) {
			look_and_feel = UIManager.getSystemLookAndFeelClassName();
		}
	}

	private void initialize() {
		// System.getProperty can throw a SecurityException. If it does, the directories keep their
		// previous values, which are null on first load; only dataDirectory has a fallback for
		// null.
		try {
			default_directory = System.getProperty("user.dir");
			data_directory = System.getProperty("user.dir");
			image_directory = System.getProperty("user.dir");
		} catch (Exception e) { }

		parameter_group = 0;
		profile_plot_type = 1;
		show_grid_lines = true;
		show_data_points = false;
		show_cloud_data = false;

		color_ramps = new Vector();

		font_name = "Sans-Serif";
		font_style = Font.PLAIN;
		// This is the value returned by getMinimumFontSize until a setter or a stream overrides
		// it.
		minimum_font_size = 5;

		profile_colors = null;
		profile_thicknesses = null;
		profile_styles = null;

		profile_plotting_option = 0;

		// Replaces the null arrays just assigned with fully populated default tables.
		initializeProfileSettings();

		variables_initialized = true;

		// PNG is 0, so the default last image type is 0.
		last_image_type = PNG;
	}

	/** Set the default directory. */
	public boolean setDefaultDirectory(String directory) {
		// Accepts the path only if it names an existing directory. For a missing path or a plain
		// file it returns false and keeps the previous value. A null argument makes the File
		// constructor throw NullPointerException.
		boolean result = true;

		File directory_file = new File(directory);
		if (directory_file.isDirectory()) default_directory = directory;
		else result = false;

		return result;
	}

	/** Set the default directory for loading data. */
	public boolean setDataDirectory(String directory) {
		// Same validation as setDefaultDirectory, applied to the data directory.
		boolean result = true;

		File directory_file = new File(directory);
		if (directory_file.isDirectory()) data_directory = directory;
		else result = false;

		return result;
	}

	/** Set the default directory for loading and saving images. */
	public boolean setImageDirectory(String directory) {
		// Same validation as setDefaultDirectory, applied to the image directory.
		boolean result = true;

		File directory_file = new File(directory);
		if (directory_file.isDirectory()) image_directory = directory;
		else result = false;

		return result;
	}

	/** Set the most recent data file opened. */
	public void setMostRecentFile(String file) {
		most_recent_data_file = file;
	}

	/** Set the temperature unit. */
	public void setTemperatureUnit(int unit) {
		temperature_unit = unit;
	}

	/** Set the pressure unit. */
	public void setPressureUnit(int unit) {
		pressure_unit = unit;
	}

	/** Set the date label option. */
	public void setDateLabelOption(int option) {
		date_label = option;
	}

	/** Set the shortcuts. */
	public void setShortcuts(Vector shortcuts) {
		// Stores the caller's Vector itself, so later changes to it show in getShortcuts and in
		// what writeExternal saves.
		EdgeGlobals.shortcuts = shortcuts;
	}

	/** Set the default profile group. */
	public void setParameterGroup(int group) {
		parameter_group = group;
	}

	/** Set the profile plot type. */
	public void setProfilePlotType(int type) {
		profile_plot_type = type;
	}

	/** Set the status of whether grid lines are shown in plots. */
	public void setShowGridLines(boolean show) {
		show_grid_lines = show;
	}

	/** Set the status of whether data points are shown in plots. */
	public void setShowDataPoints(boolean show) {
		show_data_points = show;
	}

	/** Set whether cloud data will be shown in plots. */
	public void setShowCloudData(boolean show) {
		show_cloud_data = show;
	}

	/** Set the program version. */
	public void setProgramVersion(String version) {
		program_version = version;
	}

	public String getProgramVersion() { return program_version; }

	/** Get the default directory. */
	public String defaultDirectory() { return default_directory; }

	/** Get the default data directory. */
	public String dataDirectory() {
		// Falls back to the current working directory while no data directory is known, for
		// example when the property lookup in initialize failed.
		if (data_directory != null) return data_directory;
		else return System.getProperty("user.dir");
	}

	/** Get the default image directory. */
	public String imageDirectory() { return image_directory; }

	/** Get the most recent data file. */
	public String mostRecentFile() { return most_recent_data_file; }

	/** Get the temperature unit. */
	public int getTemperatureUnit() { return temperature_unit; }

	/** Get the pressure unit. */
	public int getPressureUnit() { return pressure_unit; }

	/** Get the date label option. */
	public int getDateLabelOption() { return date_label; }

	/** Get the shortcuts. */
	public Vector getShortcuts() { return shortcuts; }

	/** Get the default profile group. */
	public int getParameterGroup() { return parameter_group; }

	/** Get the profile plot type. */
	public int getProfilePlotType() { return profile_plot_type; }

	/** Get the status of whether grid lines are shown in plots. */
	public boolean getShowGridLines() { return show_grid_lines; }

	/** Get the status of whether data points are shown in plots. */
	public boolean getShowDataPoints() { return show_data_points; }

	/** Get whether cloud data will be shown in plots. */
	public boolean getShowCloudData() { return show_cloud_data; }

	/** Set the look and feel. */
	public void setLookAndFeel(String name) {
		look_and_feel = name;
	}

	/** Get the look and feel. */
	public String getLookAndFeel() {
		return look_and_feel;
	}

	/** Set the font name for graphics. */
	public void setFontName(String name) {
		font_name = name;
	}

	/** Get the font name for graphics. */
	public String getFontName() {
		return font_name;
	}

	/** Set the font style. */
	public void setFontStyle(int style) {
		font_style = style;
	}

	/** Get the font style. */
	public int getFontStyle() {
		return font_style;
	}

	/** Set the minimum font size. */
	public void setMinimumFontSize(int size) {
		minimum_font_size = size;
	}

	/** Get the minimum font size. */
	public int getMinimumFontSize() {
		return minimum_font_size;
	}

	/** Add a color ramp object. */
	public void addColorRamp(ColorRamp ramp) {
		// Appends without checking for duplicates, so a ramp's number for getColorRamp is its
		// position in the order of addition.
		color_ramps.addElement(ramp);
	}

	/** Get the number of color ramps. */
	public int getNumberOfColorRamps() {
		return color_ramps.size();
	}

	/** Set the number of default color ramps. */
	public void setNumberOfDefaultRamps(int number) {
		num_default_ramps = number;
	}

	/** Get the number of default color ramps. */
	public int getNumberOfDefaultRamps() {
		return num_default_ramps;
	}

	/** Get a color ramp object. */
	public ColorRamp getColorRamp(int ramp_number) {
		// Out-of-range numbers are clamped to the first ramp instead of failing. With 3 ramps, a
		// request for 7 or -1 both return element 0.
		int index = ramp_number;
		ColorRamp ramp = null;

		if (color_ramps.size() > 0) {
			if (index < 0 || index >= color_ramps.size()) index = 0;
			ramp = (ColorRamp)color_ramps.elementAt(index);
		}

		else {
			try {
				// When no ramps have been added, a serialized ramp is read from a resource path
				// relative to this class's package. If the resource is missing,
				// getResourceAsStream returns null and the ObjectInputStream constructor throws;
				// that exception and any read failure are swallowed, so the result is null. The
				// loaded ramp is not added to color_ramps, so each call on an empty list reads the
				// resource again.
				InputStream is = getClass().getResourceAsStream("default_ramps/rainbow");
				ObjectInputStream ois = new ObjectInputStream(is);
				ramp = (ColorRamp)ois.readObject();
				ois.close();
			} catch (Exception e) { }
		}

		return ramp;
	}

	/** Get the file separator used by this systems operating system. */
	public String fileSeparator() {
		return file_separator;
	}

	/** Sets the array of colors used by profiles. */
	public void setProfileColors(Color colors[][][]) {
		// Stores the array reference. The getters return the same live arrays, so writing into
		// them changes the global settings and what writeExternal saves.
		profile_colors = colors;
	}

	/** Get the color used by profiles. */
	public Color[][][] getProfileColors() {
		return profile_colors;
	}

	/** Sets the array of thicknesses used by profiles. */
	public void setProfileThicknesses(int thicknesses[][][]) {
		profile_thicknesses = thicknesses;
	}

	/** Get the thicknesses used by profiles. */
	public int[][][] getProfileThicknesses() {
		return profile_thicknesses;
	}

	/** Sets the array of line styles used by profiles. */
	public void setProfileStyles(int styles[][][]) {
		profile_styles = styles;
	}

	/** Get the line styles used by profiles. */
	public int[][][] getProfileStyles() {
		return profile_styles;
	}

	/** Set the profile plotting option. */
	public void setProfilePlottingOption(int option) {
		profile_plotting_option = option;
	}

	/** Get the profile plotting option. */
	public int getProfilePlottingOption() {
		return profile_plotting_option;
	}

	/** Sets the most recent image type. */
	public void setLastImageType(int image_type) {
		last_image_type = image_type;
	}

	/** Get the most recent image type. */
	public int getLastImageType() {
		return last_image_type;
	}

	/**
	 * Builds the default 20 by 20 by 5 tables: every cell starts black with thickness 3, then
	 * explicit colors are set for group 0 of first indices 0 to 14 and profiles 0 to 9, and
	 * finally group 0 colors are copied into group 1.
	 */
	private void initializeProfileSettings() {
		int number_params = 20;
		int max_profiles = 20;
		int num_groups = 5;

		profile_colors = new Color[number_params][max_profiles][num_groups];
		profile_thicknesses = new int[number_params][max_profiles][num_groups];
		profile_styles = new int[number_params][max_profiles][num_groups];

		// define default colors, thicknesses and line styles for parameters
		for (int pg = 0; pg < number_params; pg++) {
			for (int p = 0; p < max_profiles; p++) {
				for (int gp = 0; gp < num_groups; gp++) {
					profile_colors[pg][p][gp] = Color.black;
					profile_thicknesses[pg][p][gp] = 3;
					profile_styles[pg][p][gp] = 1;
					// Group index 1 gets style 2 and every other group gets style 1; thickness is
					// 3 everywhere.
					if (gp==1) profile_styles[pg][p][gp] = 2;
				}
			}
		}

		// Only group 0 receives explicit colors here. First indices 15 to 19 and profiles 10 to 19
		// keep the black default, and several rows set profiles 5 to 9 explicitly to (0, 0, 0),
		// which is also black.
		profile_colors[0][0][0] = new Color(255, 0,  0);
		profile_colors[0][1][0] = new Color(200, 0, 0);
		profile_colors[0][2][0] = new Color(255, 128, 0);
		profile_colors[0][3][0] = new Color(255, 128, 128);
		profile_colors[0][4][0] = new Color(250, 190, 190);
		profile_colors[0][5][0] = new Color(255,  0,  85);
		profile_colors[0][6][0] = new Color(217, 0, 72);
		profile_colors[0][7][0] = new Color(153, 0, 51);
		profile_colors[0][8][0] = new Color(255, 128, 170);
		profile_colors[0][9][0] = new Color(255, 191, 213);

		profile_colors[1][0][0] = new Color(0, 0, 255);
		profile_colors[1][1][0] = new Color(128, 128, 255);
		profile_colors[1][2][0] = new Color(0, 0, 153);
		profile_colors[1][3][0] = new Color(190, 190, 255);
		profile_colors[1][4][0] = new Color(0, 0, 217);
		profile_colors[1][5][0] = new Color(0, 85, 255);
		profile_colors[1][6][0] = new Color(0, 72, 217);
		profile_colors[1][7][0] = new Color(0, 51, 153);
		profile_colors[1][8][0] = new Color(128, 170, 255);
		profile_colors[1][9][0] = new Color(191, 213, 255);

		profile_colors[2][0][0] = new Color(0, 130, 0);
		profile_colors[2][1][0] = new Color(64, 128, 64);
		profile_colors[2][2][0] = new Color(0, 85, 0);
		profile_colors[2][3][0] = new Color(96, 128, 96);
		profile_colors[2][4][0] = new Color(0, 60, 0);
		profile_colors[2][5][0] = new Color(0, 0,  0);
		profile_colors[2][6][0] = new Color(0, 0,  0);
		profile_colors[2][7][0] = new Color(0, 0,  0);
		profile_colors[2][8][0] = new Color(0, 0,  0);
		profile_colors[2][9][0] = new Color(0, 0,  0);

		profile_colors[3][0][0] = new Color(255, 127, 0);
		profile_colors[3][1][0] = new Color(217, 105, 0);
		profile_colors[3][2][0] = new Color(153, 74, 0);
		profile_colors[3][3][0] = new Color(255, 189, 128);
		profile_colors[3][4][0] = new Color(255, 222, 191);
		profile_colors[3][5][0] = new Color(0, 0,  0);
		profile_colors[3][6][0] = new Color(0, 0,  0);
		profile_colors[3][7][0] = new Color(0, 0,  0);
		profile_colors[3][8][0] = new Color(0, 0,  0);
		profile_colors[3][9][0] = new Color(0, 0,  0);

		profile_colors[4][0][0] = new Color(255, 0, 255);
		profile_colors[4][1][0] = new Color(255, 128, 255);
		profile_colors[4][2][0] = new Color(128, 0, 128);
		profile_colors[4][3][0] = new Color(255, 191, 255);
		profile_colors[4][4][0] = new Color(217, 0, 217);
		profile_colors[4][5][0] = new Color(0, 0,  0);
		profile_colors[4][6][0] = new Color(0, 0,  0);
		profile_colors[4][7][0] = new Color(0, 0,  0);
		profile_colors[4][8][0] = new Color(0, 0,  0);
		profile_colors[4][9][0] = new Color(0, 0,  0);

		profile_colors[5][0][0] = new Color(0, 255, 255);
		profile_colors[5][1][0] = new Color(128, 255, 255);
		profile_colors[5][2][0] = new Color(0, 128, 128);
		profile_colors[5][3][0] = new Color(191, 255, 255);
		profile_colors[5][4][0] = new Color(0, 217, 217);
		profile_colors[5][5][0] = new Color(0, 255, 175);
		profile_colors[5][6][0] = new Color(0, 153, 105);
		profile_colors[5][7][0] = new Color(128, 255, 215);
		profile_colors[5][8][0] = new Color(0, 217, 148);
		profile_colors[5][9][0] = new Color(191, 255, 235);

		profile_colors[6][0][0] = new Color(0, 0, 0);
		profile_colors[6][1][0] = new Color(191, 191, 191);
		profile_colors[6][2][0] = new Color(64, 64, 64);
		profile_colors[6][3][0] = new Color(128, 128, 128);
		profile_colors[6][4][0] = new Color(217, 217, 217);
		profile_colors[6][5][0] = new Color(40, 40, 40);
		profile_colors[6][6][0] = new Color(166, 166, 166);
		profile_colors[6][7][0] = new Color(89, 89, 89);
		profile_colors[6][8][0] = new Color(148, 148, 148);
		profile_colors[6][9][0] = new Color(107, 107, 107);

		profile_colors[7][0][0] = new Color(215, 215, 0);
		profile_colors[7][1][0] = new Color(191, 191, 76);
		profile_colors[7][2][0] = new Color(175, 175, 0);
		profile_colors[7][3][0] = new Color(128, 128, 51);
		profile_colors[7][4][0] = new Color(255, 255, 0);
		profile_colors[7][5][0] = new Color(0, 0,  0);
		profile_colors[7][6][0] = new Color(0, 0,  0);
		profile_colors[7][7][0] = new Color(0, 0,  0);
		profile_colors[7][8][0] = new Color(0, 0,  0);
		profile_colors[7][9][0] = new Color(0, 0,  0);

		profile_colors[8][0][0] = new Color(0, 255, 0);
		profile_colors[8][1][0] = new Color(128, 255, 128);
		profile_colors[8][2][0] = new Color(0, 200, 0);
		profile_colors[8][3][0] = new Color(191, 255, 191);
		profile_colors[8][4][0] = new Color(0, 153, 0);
		profile_colors[8][5][0] = new Color(0, 0,  0);
		profile_colors[8][6][0] = new Color(0, 0,  0);
		profile_colors[8][7][0] = new Color(0, 0,  0);
		profile_colors[8][8][0] = new Color(0, 0,  0);
		profile_colors[8][9][0] = new Color(0, 0,  0);

		profile_colors[9][0][0] = new Color(128, 85, 35);
		profile_colors[9][1][0] = new Color(128, 85, 35);
		profile_colors[9][2][0] = new Color(128, 85, 35);
		profile_colors[9][3][0] = new Color(128, 85, 35);
		profile_colors[9][4][0] = new Color(128, 85, 35);
		profile_colors[9][5][0] = new Color(0, 0,  0);
		profile_colors[9][6][0] = new Color(0, 0,  0);
		profile_colors[9][7][0] = new Color(0, 0,  0);
		profile_colors[9][8][0] = new Color(0, 0,  0);
		profile_colors[9][9][0] = new Color(0, 0,  0);

		profile_colors[10][0][0] = new Color(40, 128, 110);
		profile_colors[10][1][0] = new Color(40, 128, 110);
		profile_colors[10][2][0] = new Color(40, 128, 110);
		profile_colors[10][3][0] = new Color(40, 128, 110);
		profile_colors[10][4][0] = new Color(40, 128, 110);
		profile_colors[10][5][0] = new Color(0, 0,  0);
		profile_colors[10][6][0] = new Color(0, 0,  0);
		profile_colors[10][7][0] = new Color(0, 0,  0);
		profile_colors[10][8][0] = new Color(0, 0,  0);
		profile_colors[10][9][0] = new Color(0, 0,  0);

		profile_colors[11][0][0] = new Color(191, 59, 101);
		profile_colors[11][1][0] = new Color(191, 94, 124);
		profile_colors[11][2][0] = new Color(191, 136, 151);
		profile_colors[11][3][0] = new Color(191, 136, 151);
		profile_colors[11][4][0] = new Color(191, 136, 151);
		profile_colors[11][5][0] = new Color(0, 0,  0);
		profile_colors[11][6][0] = new Color(0, 0,  0);
		profile_colors[11][7][0] = new Color(0, 0,  0);
		profile_colors[11][8][0] = new Color(0, 0,  0);
		profile_colors[11][9][0] = new Color(0, 0,  0);

		profile_colors[12][0][0] = new Color(255, 170, 0);
		profile_colors[12][1][0] = new Color(217, 141, 0);
		profile_colors[12][2][0] = new Color(153, 99, 0);
		profile_colors[12][3][0] = new Color(255, 210, 128);
		profile_colors[12][4][0] = new Color(255, 233, 191);
		profile_colors[12][5][0] = new Color(0, 0,  0);
		profile_colors[12][6][0] = new Color(0, 0,  0);
		profile_colors[12][7][0] = new Color(0, 0,  0);
		profile_colors[12][8][0] = new Color(0, 0,  0);
		profile_colors[12][9][0] = new Color(0, 0,  0);

		profile_colors[13][0][0] = new Color(128,  0, 255);
		profile_colors[13][1][0] = new Color(64,  0, 128);
		profile_colors[13][2][0] = new Color(191, 128, 255);
		profile_colors[13][3][0] = new Color(108, 0, 217);
		profile_colors[13][4][0] = new Color(225, 191, 255);
		profile_colors[13][5][0] = new Color(0, 0,  0);
		profile_colors[13][6][0] = new Color(0, 0,  0);
		profile_colors[13][7][0] = new Color(0, 0,  0);
		profile_colors[13][8][0] = new Color(0, 0,  0);
		profile_colors[13][9][0] = new Color(0, 0,  0);

		profile_colors[14][0][0] = new Color(255, 128, 128);
		profile_colors[14][1][0] = new Color(255, 191, 191);
		profile_colors[14][2][0] = new Color(153, 77, 77);
		profile_colors[14][3][0] = new Color(90, 45, 45);
		profile_colors[14][4][0] = new Color(255, 77, 77);
		profile_colors[14][5][0] = new Color(0, 0,  0);
		profile_colors[14][6][0] = new Color(0, 0,  0);
		profile_colors[14][7][0] = new Color(0, 0,  0);
		profile_colors[14][8][0] = new Color(0, 0,  0);
		profile_colors[14][9][0] = new Color(0, 0,  0);

		// copy group 0 colors into group 1 for all parameters
		for (int pg=0; pg<number_params; pg++) for (int p=0; p<max_profiles; p++) {
			profile_colors[pg][p][1] = profile_colors[pg][p][0];
		}
	}

	@Override public void writeExternal(ObjectOutput out) throws IOException {
		// The version goes first so that readExternal can choose a reader before touching the rest
		// of the stream.
		out.writeInt(class_version);

		// Each key must match the string tested in readVersion05, because that is the only link
		// between writer and reader. Primitives are boxed, so they are never null, while null
		// strings, shortcuts or arrays are stored as null values.
		HashMap map = new HashMap();
		map.put("variables_initialized", new Boolean(variables_initialized));
		map.put("program_version", program_version);
		map.put("default_directory", default_directory);
		map.put("data_directory", data_directory);
		map.put("image_directory", image_directory);
		map.put("most_recent_data_file", most_recent_data_file);
		map.put("temperature_unit", new Integer(temperature_unit));
		map.put("pressure_unit", new Integer(pressure_unit));
		map.put("date_label", new Integer(date_label));
		map.put("look_and_feel", look_and_feel);
		map.put("font_name", font_name);
		map.put("font_style", new Integer(font_style));
		map.put("minimum_font_size", new Integer(minimum_font_size));
		map.put("parameter_group", new Integer(parameter_group));
		map.put("profile_plot_type", new Integer(profile_plot_type));
		map.put("show_grid_lines", new Boolean(show_grid_lines));
		map.put("show_data_points", new Boolean(show_data_points));
		map.put("shortcuts", shortcuts);
		map.put("profile_colors", profile_colors);
		map.put("profile_thicknesses", profile_thicknesses);
		map.put("profile_styles", profile_styles);
		map.put("profile_plotting_option", new Integer(profile_plotting_option));
		map.put("show_cloud_data", new Boolean(show_cloud_data));
		map.put("last_image_type", new Integer(last_image_type));

		// The whole map, including the Shortcut objects and the Color arrays, goes through Java
		// object serialization in one writeObject call.
		out.writeObject(map);
	}

	@Override public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		int version = in.readInt();

		// An unrecognized version matches no case, so nothing more is read and all settings keep
		// their current values.
		switch (version) {
			case 1: { // version 1
				readVersion01(in);
				break;
			}

			case 2: { // version 2
				// Versions 1 to 3 are cumulative: each stream holds the earlier blocks in order,
				// followed by its own block, so the readers must run in this sequence.
				readVersion01(in);
				readVersion02(in);
				break;
			}

			case 3: { // version 3
				readVersion01(in);
				readVersion02(in);
				readVersion03(in);
				break;
			}

			case 4: { // version 4
				// Version 4 is one flat layout that holds the version 1 fields, the full profile
				// arrays and the version 3 tail, so it has its own reader.
				readVersion04(in);
				break;
			}

			case 5: { // version 5 (used HashMap)
				readVersion05(in);
				break;
			}
		}
	}

	/**
	 * Reads the fields in the fixed order of the version 1 layout; reading any field out of order
	 * would misalign every later read.
	 */
	private void readVersion01(ObjectInput in) throws IOException, ClassNotFoundException {
			variables_initialized = in.readBoolean();
			program_version = (String)in.readObject();

			// stored directories and most recent file are read but not restored
			String stored_default_directory = (String)in.readObject();
			String stored_data_directory = (String)in.readObject();
			String stored_image_directory = (String)in.readObject();
			String stored_most_recent_data_file = (String)in.readObject();
			String stored_extra = (String)in.readObject();

			temperature_unit = in.readInt();
			pressure_unit = in.readInt();

			date_label = in.readInt();

			look_and_feel = (String)in.readObject();
			font_name = (String)in.readObject();
			font_style = in.readInt();
			minimum_font_size = in.readInt();

			parameter_group = in.readInt();
			profile_plot_type = in.readInt();
			show_grid_lines = in.readBoolean();
			show_data_points = in.readBoolean();

			// Rebuilds the shortcut list, keeping only shortcuts whose path still exists on disk.
			// A stored null gives an empty list, and three stored shortcuts, one of them deleted,
			// leave two.
			Vector temp_shortcuts = (Vector)in.readObject();
			shortcuts = new Vector();
			if (temp_shortcuts != null) for (int i=0; i<temp_shortcuts.size(); i++) {
				Shortcut shortcut = (Shortcut)temp_shortcuts.elementAt(i);
				String path = shortcut.getPath();
				if (new File(path).exists()) shortcuts.addElement(shortcut);
			}
	}

	private void readVersion02(ObjectInput in) throws IOException, ClassNotFoundException {
			// The old one-dimensional profile arrays are read and discarded, so the
			// three-dimensional defaults from initializeProfileSettings stay in effect.
			Color temp_colors[] = (Color [])in.readObject();
			int temp_thicknesses[] = (int [])in.readObject();
			int temp_styles[] = (int [])in.readObject();
	}

	private void readVersion03(ObjectInput in) throws IOException, ClassNotFoundException {
			// Restores the cloud-data flag and the last image type; the other values in this block
			// are read only to keep the stream position correct.
			show_cloud_data = in.readBoolean();

			// unused stored flags
			in.readBoolean();
			in.readBoolean();
			in.readBoolean();
			in.readBoolean();

			last_image_type = in.readInt();

			// unused stored values
			in.readInt();
			in.readInt();
			in.readInt();
			in.readInt();
	}

	/**
	 * Same field order as readVersion01, followed by the profile arrays and the version 3 tail.
	 * The directories are again skipped rather than restored.
	 */
	private void readVersion04(ObjectInput in) throws IOException, ClassNotFoundException {
			variables_initialized = in.readBoolean();
			program_version = (String)in.readObject();

			// stored directories and most recent file are read but not restored
			String stored_default_directory = (String)in.readObject();
			String stored_data_directory = (String)in.readObject();
			String stored_image_directory = (String)in.readObject();
			String stored_most_recent_data_file = (String)in.readObject();
			String stored_extra = (String)in.readObject();

			temperature_unit = in.readInt();
			pressure_unit = in.readInt();

			date_label = in.readInt();

			look_and_feel = (String)in.readObject();
			font_name = (String)in.readObject();
			font_style = in.readInt();
			minimum_font_size = in.readInt();

			parameter_group = in.readInt();
			profile_plot_type = in.readInt();
			show_grid_lines = in.readBoolean();
			show_data_points = in.readBoolean();

			Vector temp_shortcuts = (Vector)in.readObject();
			shortcuts = new Vector();
			if (temp_shortcuts != null) for (int i=0; i<temp_shortcuts.size(); i++) {
				Shortcut shortcut = (Shortcut)temp_shortcuts.elementAt(i);
				String path = shortcut.getPath();
				if (new File(path).exists()) shortcuts.addElement(shortcut);
			}

			// The stored arrays replace the defaults wholesale, with whatever dimensions they were
			// written with.
			profile_colors = (Color [][][])in.readObject();
			profile_thicknesses = (int [][][])in.readObject();
			profile_styles = (int [][][])in.readObject();

			show_cloud_data = in.readBoolean();

			// unused stored flags
			in.readBoolean();
			in.readBoolean();
			in.readBoolean();
			in.readBoolean();

			last_image_type = in.readInt();

			// unused stored values
			in.readInt();
			in.readInt();
			in.readInt();
			in.readInt();
	}

	/**
	 * Each key that is present overwrites its setting and a missing key leaves the current value,
	 * so a map written without a field still reads. A present key with a null value sets a string
	 * or array field to null, while a null Boolean or Integer would throw on unboxing;
	 * writeExternal never produces such a null.
	 */
	private void readVersion05(ObjectInput in) throws IOException, ClassNotFoundException {
		HashMap map = (HashMap)in.readObject();

		if (map.containsKey("variables_initialized"))
			variables_initialized = ((Boolean)map.get("variables_initialized")).booleanValue();

		if (map.containsKey("program_version"))
			program_version = (String)map.get("program_version");

		// Unlike the flat layouts, this reader restores the directories and the most recent file,
		// and it does not apply the isDirectory check used by the setters.
		if (map.containsKey("default_directory"))
			default_directory = (String)map.get("default_directory");

		if (map.containsKey("data_directory"))
			data_directory = (String)map.get("data_directory");

		if (map.containsKey("image_directory"))
			image_directory = (String)map.get("image_directory");

		if (map.containsKey("most_recent_data_file"))
			most_recent_data_file = (String)map.get("most_recent_data_file");

		if (map.containsKey("temperature_unit"))
			temperature_unit = ((Integer)map.get("temperature_unit")).intValue();

		if (map.containsKey("pressure_unit"))
			pressure_unit = ((Integer)map.get("pressure_unit")).intValue();

		if (map.containsKey("date_label"))
		date_label = ((Integer)map.get("date_label")).intValue();

		if (map.containsKey("look_and_feel"))
			look_and_feel = (String)map.get("look_and_feel");

		if (map.containsKey("font_name"))
			font_name = (String)map.get("font_name");

		if (map.containsKey("font_style"))
			font_style = ((Integer)map.get("font_style")).intValue();

		if (map.containsKey("minimum_font_size"))
			minimum_font_size = ((Integer)map.get("minimum_font_size")).intValue();

		if (map.containsKey("parameter_group"))
			parameter_group = ((Integer)map.get("parameter_group")).intValue();

		if (map.containsKey("profile_plot_type"))
			profile_plot_type = ((Integer)map.get("profile_plot_type")).intValue();

		if (map.containsKey("show_grid_lines"))
			show_grid_lines = ((Boolean)map.get("show_grid_lines")).booleanValue();

		if (map.containsKey("show_data_points"))
			show_data_points = ((Boolean)map.get("show_data_points")).booleanValue();

		// Uses the same existence filter as the flat readers. It runs only when the key is
		// present, so a map without shortcuts keeps the current list.
		if (map.containsKey("shortcuts")) {
			Vector temp_shortcuts = (Vector)map.get("shortcuts");
			shortcuts = new Vector();
			if (temp_shortcuts != null) for (int i=0; i<temp_shortcuts.size(); i++) {
				Shortcut shortcut = (Shortcut)temp_shortcuts.elementAt(i);
				String path = shortcut.getPath();
				if (new File(path).exists()) shortcuts.addElement(shortcut);
			}
		}

		// Cast directly to the expected types; a value of another type under one of these keys
		// makes readExternal throw ClassCastException.
		if (map.containsKey("profile_colors"))
			profile_colors = (Color [][][])map.get("profile_colors");

		if (map.containsKey("profile_thicknesses"))
			profile_thicknesses = (int [][][])map.get("profile_thicknesses");

		if (map.containsKey("profile_styles"))
			profile_styles = (int [][][])map.get("profile_styles");

		if (map.containsKey("profile_plotting_option"))
			profile_plotting_option = ((Integer)map.get("profile_plotting_option")).intValue();

		if (map.containsKey("show_cloud_data"))
			show_cloud_data = ((Boolean)map.get("show_cloud_data")).booleanValue();

		if (map.containsKey("last_image_type"))
			last_image_type = ((Integer)map.get("last_image_type")).intValue();

	}
}
