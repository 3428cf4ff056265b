/*
 * Writes small matchup files with MatchupFiles, computes statistics the way AutoVstat requests
 * them, and checks sample sizes, mean differences at 500 mb, pressure grids and the reading of
 * cut-off statistic set files. Each test writes its own file into the temporary folder.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Statistics runs over matchup files, as AutoVstat asks for them. */
class AutoVstatGeneratorTest {

  @TempDir File dir;

  private static final int[] STANDARD = { 1, 150, 150 };

  private VstatStatSet standard(int records, int data_type) throws Exception {
    File file = new File(dir, "m.bin");
    MatchupFiles.writeStandard(file, records);
    // Profiles are groups 1 and 2, each with subgroup 0; data type 0 is expected to give 42
    // temperature levels and data type 1 the 19 moisture levels.
    return MatchupFiles.stats(file, STANDARD, data_type, 0, new int[] { 1, 2 }, new int[] { 0, 0 });
  }

  @Test
  void everyRecordEntersTheSampleSizes() throws Exception {
    // Over 4 records the group 1 offsets are 1.0, 1.5, 1.0, 1.5, which average 1.25 K; the 0.1 K
    // per record added to both the radiosonde and the retrieval cancels out.
    VstatStatSet stats = standard(4, 0);
    int[] sizes = stats.getSampleSizes(0);
    assertEquals(42, sizes.length);
    assertEquals(4, sizes[0]);
    assertEquals(4, sizes[39]);
    // The helpers fill only the first 40 levels, so level 42 (1100 mb) has no samples while levels
    // 1 and 40 have all four.
    assertEquals(0, sizes[41]);
    // Group 1 is 1.0 K warmer than the radiosonde, and 0.5 K more on odd records.
    assertEquals(1.25f, stats.getProfiles(0)[0][1].getVal(500f), 0.02f);
    assertEquals(19, standard(4, 1).getSampleSizes(0).length);
  }

  @Test
  void aRunDoesNotChangeTheGridOfTheNextRun() throws Exception {
    // Radiosonde word 182 (top temperature pressure, tenths) blanks the levels above 100 mb in the grid it gets.
    List<short[][]> records = new ArrayList<>();
    for (int r = 0; r < 2; r++) {
      short[] raob = MatchupFiles.raob(1, r, true);
      raob[182] = 1000;
      records.add(new short[][] { raob, MatchupFiles.atovs(150, r, 1f, 0f) });
    }
    File file = new File(dir, "top.bin");
    MatchupFiles.write(file, new int[] { 1, 150 }, new String[] { "R", "A" }, records);
    VstatStatSet first = MatchupFiles.stats(file, new int[] { 1, 150 }, 0, 0, new int[] { 1 }, new int[] { 0 });
    VstatStatSet second = MatchupFiles.stats(file, new int[] { 1, 150 }, 0, 0, new int[] { 1 }, new int[] { 0 });
    // Word 182 = 1000 is 100 mb, so the 0.1 mb level gets no samples in the first run.
    assertEquals(0, first.getSampleSizes(0)[0]);
    assertEquals(0.1f, second.getPressureLevels(0)[0], 1e-6f);
    // Both runs read one file, so their grids must match, and the second must still be the full
    // 42-level grid rather than one cut at 100 mb.
    assertArrayEquals(first.getPressureLevels(0), second.getPressureLevels(0));
    assertArrayEquals(new PressureLevels().getPressures(), second.getPressureLevels(0), 1e-3f);
  }

  @Test
  void typeHundredAtovsGroupGivesTheStatisticsOfTypeHundredFifty() throws Exception {
    List<short[][]> records = new ArrayList<>();
    for (int r = 0; r < 3; r++) records.add(new short[][] { MatchupFiles.raob(1, r, false), MatchupFiles.atovs(100, r, 1f, 0f) });
    File file = new File(dir, "t100.bin");
    MatchupFiles.write(file, new int[] { 1, 100 }, new String[] { "R", "A" }, records);
    VstatStatSet stats = MatchupFiles.stats(file, new int[] { 1, 100 }, 0, 0, new int[] { 1 }, new int[] { 0 });
    // Index 30 is the 500 mb level; the three offsets 1.0, 1.5 and 1.0 average 1.1667 K.
    assertEquals(3, stats.getSampleSizes(0)[30]);
    assertEquals(1.1667f, stats.getProfiles(0)[0][1].getVal(500f), 0.02f);
  }

  private File statSetFile(String name, int... ints) throws Exception {
    File file = new File(dir, name);
    try (java.io.DataOutputStream out = new java.io.DataOutputStream(new java.io.FileOutputStream(file))) {
      for (int value : ints) out.writeInt(value);
    }
    return file;
  }

  @Test
  void truncatedStatSetFilesHoldOnlyTheGroupsReadWhole() throws Exception {
    // Block id, length, set code, 50 name ints, one group; 46 more ints end the 100-int header.
    int[] header = new int[100];
    header[0] = 83836984;
    header[53] = 1;
    // By the layout above, index 53 holds the group count; 54 ints end inside the 100-int header,
    // so no group is listed.
    VstatStatSet cut_in_header = new VstatStatSet(statSetFile("header.bin", java.util.Arrays.copyOf(header, 54)).getPath());
    assertEquals(0, cut_in_header.getDataGroupList().length);
    // The data group block starts (id, length, code), then the file ends.
    int[] group_start = java.util.Arrays.copyOf(header, 103);
    group_start[100] = 0x04188EC8;
    group_start[102] = 5;
    VstatStatSet cut_in_group = new VstatStatSet(statSetFile("group.bin", group_start).getPath());
    // A group block cut off after its first three ints adds no data types and no statistic names.
    assertEquals(0, cut_in_group.getNumberOfDataTypes());
    assertEquals(0, cut_in_group.getStatNameList().length);
  }

  @Test
  void airsVersionOneProfileHasStatisticsOnlyAboveItsSurface() throws Exception {
    List<short[][]> records = new ArrayList<>();
    // The AIRS helper covers the grid from 1100 mb up to 30 mb, with the surface at 850 mb.
    for (int r = 0; r < 2; r++) records.add(new short[][] { MatchupFiles.raob(1, r, false), MatchupFiles.airs(850) });
    File file = new File(dir, "airs.bin");
    MatchupFiles.write(file, new int[] { 1, 400 }, new String[] { "R", "AIRS" }, records);
    int[] sizes = MatchupFiles.stats(file, new int[] { 1, 400 }, 0, 0, new int[] { 1 }, new int[] { 0 }).getSampleSizes(0);
    float[] grid = new PressureLevels().getPressures();
    // Index 15 is 50 mb, just below the top AIRS level; 920, 950 and 1000 mb lie beneath the
    // surface, so they must stay empty.
    for (int level = 15; level < 40; level++)
      assertEquals(grid[level] <= 850f ? 2 : 0, sizes[level], "level " + grid[level]);
    // Index 36 is 850 mb, so the surface level itself counts.
    assertTrue(sizes[36] > 0);
  }
}
