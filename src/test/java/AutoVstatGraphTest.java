/*
 * Draws graphs from the statistics of a four-record standard file, then checks the sample size
 * cutoff and the colours found in the legend rows.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The graph drawn from a statistics run. */
class AutoVstatGraphTest {

  @TempDir File dir;

  private AutoVstatGraph graph(int[] groups, int[] subgroups, String[] names, Color[] colors) throws Exception {
    File file = new File(dir, "m.bin");
    MatchupFiles.writeStandard(file, 4);
    VstatStatSet stats = MatchupFiles.stats(file, new int[] { 1, 150, 150 }, 0, 0, groups, subgroups);
    // Only the groups, subgroups, names and colours change between tests; the other constructor
    // arguments stay fixed.
    return new AutoVstatGraph(stats, -32768f, -32768f, 0, -1f, 4.5f, true, true, false, 0, false, false, names, colors);
  }

  @Test
  void theTopLevelPassesTheSampleSizeCutoff() throws Exception {
    AutoVstatGraph graph = graph(new int[] { 1 }, new int[] { 0 }, new String[] { "A" }, new Color[] { Color.red });
    // With 4 records, both the 0.1 mb top level and the 1000 mb level are expected to pass the
    // cutoff.
    assertTrue(graph.isSampleSizeAboveCutoff(0.1f));
    assertTrue(graph.isSampleSizeAboveCutoff(1000f));
  }

  @Test
  void sixProfilesAllAppearInTheLegend() throws Exception {
    Color[] colors = { Color.red, Color.blue, Color.magenta, Color.orange, Color.cyan, Color.pink };
    // The profiles repeat group and subgroup pairs, so the legend must list all six profiles
    // rather than one per pair.
    AutoVstatGraph graph = graph(new int[] { 1, 1, 1, 2, 2, 2 }, new int[] { 0, 1, 0, 0, 1, 0 },
        new String[] { "One", "Two", "Three", "Four", "Five", "Six" }, colors);
    BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    graph.drawImage(g, 0, 0, 800, 600);
    // Rows 541 to 599 of the 800 by 600 image hold the legend.
    for (Color color : colors) assertTrue(MatchupFiles.hasColor(image, color, 541, 600), color.toString());
  }
}
