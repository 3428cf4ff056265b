import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: writes matchup files in the layout AutoVstat.readFileHeader reads, fills group
 * words, and runs AutoVstat as a child process in a folder.
 */
class MatchupFiles {

  static final short MISSING = -32768;

  /** Group lengths in bytes by type, as the record classes read them. */
  static int lengthOf(int type) {
    switch (type) {
      case 1: return 6000;
      case 0: return 4000;
      case 100: case 150: return 1000;
      case 190: return 400;
      case 200: return 800;
      case 300: return 4800;
      case 400: return 4000;
      case 500: return 8000;
      default: throw new IllegalArgumentException("type " + type);
    }
  }

  static short[] blank(int type) {
    short[] words = new short[lengthOf(type) / 2];
    java.util.Arrays.fill(words, MISSING);
    return words;
  }

  /** Header bytes: 7 ints, 68 spare ints, then 38 ints a group. */
  static int headerLength(int num_groups) {
    return 4 * (75 + 38 * num_groups);
  }

  /** Writes the header (7 ints, 68 spare ints, then type, 36 name ints, length per group) and the records. */
  static void write(File file, int[] types, String[] names, List<short[][]> records) throws IOException {
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
      out.writeInt(1);
      out.writeInt(23);
      out.writeInt(headerLength(types.length));
      out.writeInt(types.length);
      out.writeInt(0);
      out.writeInt(0);
      out.writeInt(records.size());
      for (int i = 0; i < 68; i++) out.writeInt(MISSING);
      for (int g = 0; g < types.length; g++) {
        out.writeInt(types[g]);
        for (int c = 0; c < 36; c++) out.writeInt(c < names[g].length() ? names[g].charAt(c) : MISSING);
        out.writeInt(lengthOf(types[g]));
      }
      for (short[][] record : records)
        for (short[] group : record)
          for (short word : group) out.writeShort(word);
    }
  }

  /** A plain temperature profile (K) at pressure p (mb). */
  static float temperature(float p) {
    return (float) Math.max(216.65, 288.15 * Math.pow(p / 1013.25, 0.190263));
  }

  /** A radiosonde group (type 1 or 0): 42 temperatures at 71, 19 dewpoints at 132, word 10 the level flag. */
  static short[] raob(int type, int record, boolean new_levels) {
    short[] w = blank(type);
    float[] p = new PressureLevels().getPressures();
    w[10] = (short) (new_levels ? 1 : 0);
    w[153] = 1000;
    for (int i = 0; i < 40; i++) w[71 + i] = (short) Math.round(64 * (temperature(p[i]) + 0.1f * record));
    for (int i = 0; i < 17; i++) w[132 + i] = (short) Math.round(64 * (temperature(p[i + 23]) - 5 + 0.1f * record));
    return w;
  }

  /** An ATOVS group (type 150 or 100): retrieval and first guess, the baseline plus an offset, surface at level 40. */
  static short[] atovs(int type, int record, float offset, float guess_offset) {
    short[] w = blank(type);
    float[] p = new PressureLevels().getPressures();
    w[324] = 40;
    for (int i = 0; i < 40; i++) {
      w[44 + i] = (short) Math.round(64 * (temperature(p[i]) + 0.1f * record + offset + (record % 2) * 0.5f));
      w[330 + i] = (short) Math.round(64 * (temperature(p[i]) + 0.1f * record + guess_offset));
    }
    for (int i = 0; i < 17; i++) {
      float dewpoint = temperature(p[i + 23]) - 5 + 0.1f * record;
      w[238 + i] = (short) Math.round(1024 * Math.log(EdgeUtils.convertToMixingRatio(p[i + 23], dewpoint + offset)));
      w[372 + i] = (short) Math.round(1024 * Math.log(EdgeUtils.convertToMixingRatio(p[i + 23], dewpoint + guess_offset)));
    }
    return w;
  }

  /** An AIRS version-1 group (type 400): 28 levels (the grid's 30 to 1100 mb), bottom first, surface pressure in word 115. */
  static short[] airs(float surface) {
    short[] w = blank(400);
    float[] p = new PressureLevels().getPressures();
    w[115] = (short) (surface * 10);
    w[122] = 11000;
    w[126] = 0;
    for (int i = 0; i < 28; i++) {
      w[42 + i] = (short) Math.round(10 * p[41 - i]);
      w[128 + i] = (short) Math.round(64 * temperature(p[41 - i]));
    }
    for (int i = 0; i < 14; i++) w[547 + i] = (short) Math.round(1024 * Math.log(5.0));
    return w;
  }

  /** The standard file: group 0 a radiosonde, groups 1 and 2 ATOVS retrievals. */
  static void writeStandard(File file, int num_records) throws IOException {
    List<short[][]> records = new ArrayList<>();
    for (int r = 0; r < num_records; r++)
      records.add(new short[][] { raob(1, r, r % 2 == 0), atovs(150, r, 1.0f, -0.5f), atovs(150, r, -1.5f, 0.8f) });
    write(file, new int[] { 1, 150, 150 }, new String[] { "Radiosonde", "NOAA-19 ATOVS", "MetOp-A ATOVS" }, records);
  }

  static String image(String output, String input, String extra, String profiles) {
    return "<image><output_file_name>" + output + "</output_file_name><input_file_name>" + input
        + "</input_file_name>" + extra + "<profiles>" + profiles + "</profiles></image>";
  }

  static String profile(int group, String name, String extra) {
    return "<profile>" + (name == null ? "" : "<name>" + name + "</name>") + "<group_number>" + group
        + "</group_number>" + extra + "</profile>";
  }

  /** A Matchup holding one record of the given groups, as the program builds it. */
  static Matchup matchup(int[] types, short[]... groups) {
    int[] lengths = new int[types.length];
    String[] names = new String[types.length];
    int total = 0;
    for (int g = 0; g < types.length; g++) {
      lengths[g] = lengthOf(types[g]);
      names[g] = "Group " + g;
      total += groups[g].length;
    }
    short[] words = new short[total];
    for (int g = 0, at = 0; g < types.length; at += groups[g].length, g++)
      System.arraycopy(groups[g], 0, words, at, groups[g].length);
    return new Matchup(words, types.length, lengths, types, names);
  }

  /** Statistics of a file written by write(), computed as AutoVstat asks for them. */
  static VstatStatSet stats(File file, int[] types, int data_type, int num_levels, int[] groups, int[] subgroups) {
    int[] lengths = new int[types.length];
    for (int g = 0; g < types.length; g++) lengths[g] = lengthOf(types[g]);
    String[] names = new String[groups.length];
    java.util.Arrays.fill(names, "Profile");
    return new AutoVstatGenerator().computeStats(file.getPath(), headerLength(types.length), types.length,
        recordsIn(file, types), types, lengths, 20100601, 20100630, data_type, num_levels, "Radiosonde", 0, 0,
        names, groups, subgroups);
  }

  private static int recordsIn(File file, int[] types) {
    int record = 0;
    for (int type : types) record += lengthOf(type);
    return (int) ((file.length() - headerLength(types.length)) / record);
  }

  /** The rows of every table among the data-tab components, cells as strings. */
  static List<List<String>> tableRows(java.util.Vector components) {
    List<List<String>> rows = new ArrayList<>();
    for (Object component : components) collectRows((java.awt.Component) component, rows);
    return rows;
  }

  private static void collectRows(java.awt.Component component, List<List<String>> rows) {
    if (component instanceof javax.swing.JTable) {
      javax.swing.table.TableModel model = ((javax.swing.JTable) component).getModel();
      for (int r = 0; r < model.getRowCount(); r++) {
        List<String> row = new ArrayList<>();
        for (int c = 0; c < model.getColumnCount(); c++) row.add(model.getValueAt(r, c) == null ? null : model.getValueAt(r, c).toString());
        rows.add(row);
      }
    } else if (component instanceof java.awt.Container) {
      for (java.awt.Component child : ((java.awt.Container) component).getComponents()) collectRows(child, rows);
    }
  }

  /** The value cell of the first row whose label is the given one. */
  static String value(List<List<String>> rows, String label) {
    for (List<String> row : rows) if (label.equals(row.get(0))) return row.get(1);
    throw new AssertionError("no row " + label);
  }

  /** True when some pixel in rows y0 to y1 has exactly this colour. */
  static boolean hasColor(java.awt.image.BufferedImage image, java.awt.Color color, int y0, int y1) {
    for (int y = y0; y < y1; y++)
      for (int x = 0; x < image.getWidth(); x++)
        if ((image.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff)) return true;
    return false;
  }

  /** Output and exit status of one run. */
  static class Run {
    int status;
    String output;
  }

  /** Writes parameter.file (unless null) into dir and runs AutoVstat there as a child process. */
  static Run run(Path dir, String parameters, String... args) throws Exception {
    if (parameters != null) Files.writeString(dir.resolve("parameter.file"), "<images>" + parameters + "</images>");
    List<String> command = new ArrayList<>(List.of(
        Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Djava.awt.headless=true",
        "-cp", System.getProperty("java.class.path"), "AutoVstat"));
    command.addAll(List.of(args));
    Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
    Run run = new Run();
    run.output = new String(process.getInputStream().readAllBytes());
    run.status = process.waitFor();
    return run;
  }
}
