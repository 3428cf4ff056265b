/*
 * Runs AutoVstat as a separate Java process in a temporary folder with a freshly written
 * parameter.file. Each test then checks the exit status, the printed output and the pixels of the
 * PNG files the run writes. Graph pixels are looked for in rows 60 to 479, and legend pixels from
 * row 545 down.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program's jobs, run as a user runs them: AutoVstat in a folder with a parameter.file. */
class AutoVstatTest {

  @TempDir Path dir;

  /**
   * Profile 1 sets red explicitly; profile 2 gives no colour, so the program has to choose one for
   * group 2.
   */
  private static final String TWO_PROFILES = MatchupFiles.profile(1, "NOAA-19", "<red>255</red><green>0</green><blue>0</blue>")
      + MatchupFiles.profile(2, "MetOp-A", "");

  private BufferedImage image(String name) throws Exception {
    File file = dir.resolve(name).toFile();
    assertTrue(file.exists(), name + " written");
    return ImageIO.read(file);
  }

  @Test
  void temperatureImageShowsBothProfilesAndTheLegend() throws Exception {
    MatchupFiles.writeStandard(dir.resolve("m.bin").toFile(), 4);
    MatchupFiles.Run run = MatchupFiles.run(dir, MatchupFiles.image("t.png", "m.bin",
        "<start_date>20100601</start_date><end_date>20100630</end_date>", TWO_PROFILES));
    assertEquals(0, run.status, run.output);
    assertTrue(run.output.contains("Image saved:  t.png"), run.output);
    BufferedImage image = image("t.png");
    assertTrue(MatchupFiles.hasColor(image, Color.red, 60, 480), "explicit colour in the graph");
    // Group 2, which has no colour of its own, is expected to draw in (0, 130, 0).
    assertTrue(MatchupFiles.hasColor(image, new Color(0, 130, 0), 60, 480), "group 2 colour in the graph");
    assertTrue(MatchupFiles.hasColor(image, Color.red, 545, 600), "legend");
  }

  @Test
  void waterVaporAndMirsLevelImagesFromOneFile() throws Exception {
    MatchupFiles.writeStandard(dir.resolve("m.bin").toFile(), 3);
    MatchupFiles.Run run = MatchupFiles.run(dir,
        MatchupFiles.image("wv.png", "m.bin", "<data_type>water vapor</data_type>", TWO_PROFILES)
        + MatchupFiles.image("mirs.png", "m.bin", "<num_levels>100/46</num_levels>", TWO_PROFILES));
    assertEquals(0, run.status, run.output);
    assertTrue(MatchupFiles.hasColor(image("wv.png"), Color.red, 60, 480));
    assertTrue(MatchupFiles.hasColor(image("mirs.png"), Color.red, 60, 480));
  }

  @Test
  void dateArgumentsReplaceTheImageDates() throws Exception {
    MatchupFiles.writeStandard(dir.resolve("m.bin").toFile(), 2);
    String dates = "<start_date>20100601</start_date><end_date>20100615</end_date>";
    MatchupFiles.run(dir, MatchupFiles.image("expected.png", "m.bin", dates, TWO_PROFILES));
    String other = "<start_date>20090101</start_date><end_date>20090131</end_date>";
    MatchupFiles.run(dir, MatchupFiles.image("other.png", "m.bin", other, TWO_PROFILES));
    // The third run's parameter file carries the other dates, but the two command-line dates are
    // those of expected.png. Its image must therefore match expected.png byte for byte and differ
    // from other.png.
    MatchupFiles.Run run = MatchupFiles.run(dir, MatchupFiles.image("t.png", "m.bin", other, TWO_PROFILES), "20100601", "20100615");
    assertEquals(0, run.status, run.output);
    assertArrayEquals(Files.readAllBytes(dir.resolve("expected.png")), Files.readAllBytes(dir.resolve("t.png")));
    assertFalse(java.util.Arrays.equals(Files.readAllBytes(dir.resolve("other.png")), Files.readAllBytes(dir.resolve("t.png"))));
  }

  @Test
  void showFileInfoPrintsTheHeader() throws Exception {
    MatchupFiles.writeStandard(dir.resolve("m.bin").toFile(), 3);
    MatchupFiles.Run run = MatchupFiles.run(dir, "<image><show_file_info>yes</show_file_info><input_file_name>m.bin</input_file_name></image>"
        + MatchupFiles.image("t.png", "m.bin", "", TWO_PROFILES));
    assertEquals(0, run.status, run.output);
    // Version 2.3 comes from the 23 that write() stores. The header length is 4 * (75 + 38 * 3) =
    // 756 bytes, and the group length 6000 belongs to the radiosonde group.
    for (String line : new String[] { "File Type:          1", "File Version:       2.3", "Header Length:      " + MatchupFiles.headerLength(3),
        "Num Data Groups:    3", "Num Records:        3", "  Group Type:    150", "  Group Length:  6000", "  Group Name:    MetOp-A ATOVS" })
      assertTrue(run.output.contains(line), line);
    // The info image comes first, so t.png is never reached once the program exits after printing
    // the header.
    assertFalse(dir.resolve("t.png").toFile().exists(), "show_file_info ends the program");
  }

  @Test
  void badParameterFilesAndImagesWithoutAnInputFile() throws Exception {
    // With no parameter.file at all, the program exits with status 1; a file cut off inside an
    // element fails the same way.
    MatchupFiles.Run run = MatchupFiles.run(dir, null);
    assertEquals(1, run.status);
    assertTrue(run.output.contains("The input parameter file could not be parsed."), run.output);
    Files.writeString(dir.resolve("parameter.file"), "<images><image>");
    assertEquals(1, MatchupFiles.run(dir, null).status);

    MatchupFiles.writeStandard(dir.resolve("m.bin").toFile(), 2);
    run = MatchupFiles.run(dir, "<image><output_file_name>x.png</output_file_name></image>"
        + MatchupFiles.image("t.png", "m.bin", "", TWO_PROFILES));
    // An image without an input file is reported and skipped, yet the run still exits with 0 and
    // writes the next image.
    assertEquals(0, run.status, run.output);
    assertTrue(run.output.contains("The input file name was not included"), run.output);
    assertTrue(dir.resolve("t.png").toFile().exists());
  }

  @Test
  void profilesOfOneGroupWithoutColoursTakeTheGroupsNextColours() throws Exception {
    MatchupFiles.writeStandard(dir.resolve("m.bin").toFile(), 2);
    // Both profiles use group 1 with no name or colour; the second asks for the first guess
    // subgroup.
    MatchupFiles.run(dir, MatchupFiles.image("t.png", "m.bin", "",
        MatchupFiles.profile(1, null, "") + MatchupFiles.profile(1, null, "<subgroup_type>first guess</subgroup_type>")));
    BufferedImage image = image("t.png");
    // The two profiles are expected to take (0, 0, 255) and (128, 128, 255) in the legend.
    assertTrue(MatchupFiles.hasColor(image, new Color(0, 0, 255), 545, 600));
    assertTrue(MatchupFiles.hasColor(image, new Color(128, 128, 255), 545, 600));
  }
}
