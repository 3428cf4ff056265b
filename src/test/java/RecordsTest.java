/*
 * Builds matchups from synthetic word arrays, one group per record type, and checks the data tab
 * rows, profiles and values at a pressure that each record class yields. Each test gets words from
 * a MatchupFiles helper, overwrites the words its case needs, then reads back through Matchup:
 * getDataGroupData for the tab (flattened by tableRows and searched by label with value),
 * getDataGroup for getDataValue, and getProfileData for Profile objects. The type number passed to
 * matchup picks which record class decodes the words. In these assertions -32768 is what
 * getDataValue returns when no value can be given.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The record classes' public calls (data tab, profiles, values at a pressure), reached through Matchup. */
class RecordsTest {

  /**
   * Shorthand for the missing-word marker, written into any word a test wants absent.
   */
  private static final short M = MatchupFiles.MISSING;

  /**
   * Wraps the words in a one-group matchup of the given type and returns its data tab as string
   * rows, so tests can look cells up by label or by column.
   */
  private static List<List<String>> dataTab(int type, short[] words) {
    return MatchupFiles.tableRows(MatchupFiles.matchup(new int[] { type }, words).getDataGroupData(0));
  }

  /**
   * Counts rows whose first cell equals the label, so a test can tell a row that appears once from
   * one that is repeated.
   */
  private static long rowsNamed(List<List<String>> rows, String label) {
    return rows.stream().filter(row -> label.equals(row.get(0))).count();
  }

  @Test
  void radiosondeDataTabsDescribeTheWmoCodes() {
    short[] raob = MatchupFiles.raob(1, 0, false);
    raob[43] = 80;
    raob[2745] = 6;
    // A code with no description still shows its number, so 42 becomes "42:  Unknown".
    raob[2744] = 42;
    List<List<String>> rows = dataTab(1, raob);
    assertEquals("80:  Vaisala RS92/Digicora III", MatchupFiles.value(rows, "Instrument Type"));
    assertEquals("6:  Stratocumulus (Sc)", MatchupFiles.value(rows, "Cloud Type"));
    assertEquals("42:  Unknown", MatchupFiles.value(rows, "Cloud Amount"));

    short[] old = MatchupFiles.raob(0, 0, false);
    old[43] = 123;
    // The type 0 record decodes word 43 the same way, here with a code the type 1 check does not
    // use.
    assertEquals("123:  Vaisala RS41/DigiCORA MW41", MatchupFiles.value(dataTab(0, old), "Instrument Type"));
  }

  @Test
  void radiosondeDataTabShowsTheWordsItTests() {
    short[] raob = MatchupFiles.raob(1, 0, false);
    raob[44] = 1;
    raob[42] = 12;
    // Cloud fraction is stored in thousandths: 750 reads back as 0.75.
    raob[2746] = 750;
    List<List<String>> rows = dataTab(1, raob);
    assertEquals("Land", MatchupFiles.value(rows, "Station Terrain"));
    assertEquals("12", MatchupFiles.value(rows, "Report Type"));
    assertEquals("0.75", MatchupFiles.value(rows, "Cloud Fraction"));
    // The tropopause V wind row must be listed exactly once.
    assertEquals(1, rowsNamed(rows, "Tropopause V-component Wind"));
  }

  @Test
  void radiosondeStandardLevelRowsAfterALevelWithoutDriftTime() {
    for (int type : new int[] { 1, 0 }) {
      short[] raob = MatchupFiles.raob(type, 0, false);
      // Standard levels 2 and 3 (925 and 850 mb) have a drift time and an observed temperature; level 1 has neither.
      raob[302 + 1] = 5;
      raob[302 + 2] = 10;
      raob[194 + 1] = 150;
      raob[194 + 2] = 100;
      List<List<String>> rows = dataTab(type, raob);
      // Column 1 holds the pressure; no row may carry 1000.0, because level 1 has no data and is
      // left out.
      assertEquals(0, rows.stream().filter(row -> row.size() > 2 && "1000.0".equals(row.get(1))).count(), "type " + type);
      List<String> level_850 = rows.stream().filter(row -> row.size() > 2 && "850.0".equals(row.get(1))).findFirst().get();
      // The 850 mb row keeps its own level number 3 and the drift time 10 from word 302 + 2, so a
      // skipped level does not shift the rows after it.
      assertEquals("3", level_850.get(0));
      assertEquals("10.0", level_850.get(2));
    }
  }

  @Test
  void radiosondeValueWithoutASurfacePressure() {
    for (int type : new int[] { 1, 0 }) {
      short[] raob = MatchupFiles.raob(type, 0, false);
      // With the surface pressure word missing, the 500 mb value must still come from word 71 +
      // 30, stored in 64ths.
      raob[153] = M;
      DataGroup group = MatchupFiles.matchup(new int[] { type }, raob).getDataGroup(0);
      assertEquals(raob[71 + 30] / 64f, group.getDataValue(0, 500f), 0.02f, "type " + type);
    }
  }

  @Test
  void oldRadiosondeDataTabFillsEveryRow() {
    // Every type 0 row must have a second cell, so no label is left without a value.
    for (List<String> row : dataTab(0, MatchupFiles.raob(0, 0, false))) assertNotNull(row.get(1), row.toString());
  }

  @Test
  void atovsLevelTableAndSurfaceData() {
    short[] atovs = MatchupFiles.atovs(150, 0, 1f, 0f);
    Matchup matchup = MatchupFiles.matchup(new int[] { 150 }, atovs);
    List<List<String>> rows = MatchupFiles.tableRows(matchup.getDataGroupData(0));
    List<String> level_500 = rows.stream().filter(row -> "500.0".equals(row.get(0))).findFirst().get();
    // Columns 1 and 2 of the 500 mb row come from words 44 + 30 and 330 + 30, divided by 64 and
    // cut to two digits by EdgeUtils.twoDigits.
    assertEquals("" + EdgeUtils.twoDigits(atovs[44 + 30] / 64f), level_500.get(1));
    assertEquals("" + EdgeUtils.twoDigits(atovs[330 + 30] / 64f), level_500.get(2));
    // Surface level 40 (1000 mb) is word 44 + 39.
    assertEquals(atovs[44 + 39] / 64f, (Float) matchup.getSurfaceData()[0].elementAt(2), 1e-4f);
  }

  @Test
  void atovsWithoutASurfaceLevelKeepsItsData() {
    short[] atovs = MatchupFiles.atovs(150, 0, 1f, 0f);
    // Marking word 324 missing must not drop the profile: the 500 mb value and all 40 points
    // survive.
    atovs[324] = M;
    Matchup matchup = MatchupFiles.matchup(new int[] { 150 }, atovs);
    assertEquals(atovs[44 + 30] / 64f, matchup.getDataGroup(0).getDataValue(0, 500f), 0.02f);
    assertEquals(40, ((Profile) matchup.getProfileData(0)[0].elementAt(2)).getNumberOfPoints());
  }

  @Test
  void euAtovsValuesAndDataTab() {
    short[] eu = MatchupFiles.blank(190);
    float[] p = new PressureLevels().getPressures();
    // Temperatures go one per standard pressure into words 29 to 68, in 64ths; words 69 to 83 get
    // round(1024 · ln(2 + i)).
    for (int i = 0; i < 40; i++) eu[29 + i] = (short) Math.round(64 * MatchupFiles.temperature(p[i]));
    for (int i = 0; i < 15; i++) eu[69 + i] = (short) Math.round(1024 * Math.log(2 + i));
    eu[11] = 5;
    eu[13] = 7;
    // Words 16 to 22 hold 100 to 700 in steps of 100; the tab shows them divided by 10, giving
    // solar zenith 10.0 and sat azimuth 40.0.
    for (int i = 16; i < 23; i++) eu[i] = (short) (100 * (i - 15));
    DataGroup group = MatchupFiles.matchup(new int[] { 190 }, eu).getDataGroup(0);
    assertEquals(MatchupFiles.temperature(1000f), group.getDataValue(0, 1000f), 0.02f);
    // 1020 mb lies past the 1000 mb level, so nothing is interpolated and -32768 comes back.
    assertEquals(-32768f, group.getDataValue(0, 1020f));
    // Moisture value 5 of 15 lies at 500 mb (the moisture levels from 300 mb).
    assertEquals(7f, group.getDataValue(1, 500f), 0.1f);
    List<List<String>> rows = MatchupFiles.tableRows(group.getDataGroupData());
    assertEquals("5", MatchupFiles.value(rows, "File Number"));
    // Items this record does not carry read "not available" rather than a number.
    assertEquals("not available", MatchupFiles.value(rows, "Data Frame"));
    assertEquals("7", MatchupFiles.value(rows, "Scan Line"));
    assertEquals("not available", MatchupFiles.value(rows, "Field of View"));
    assertEquals("10.0", MatchupFiles.value(rows, "Solar Zenith Angle"));
    assertEquals("40.0", MatchupFiles.value(rows, "Sat Azimuth Angle"));
  }

  @Test
  void cosmicTemperatureRequestOfAnUnsupportedModeIsMissing() {
    short[] cosmic = MatchupFiles.blank(500);
    // Pressures are in tenths of a millibar, so 8500 is 850 mb; temperatures are in 64ths and
    // words 3260 on hold round(1024 · ln 6).
    short[] pressures = { 10000, 8500, 7000 };
    for (int i = 0; i < 3; i++) {
      cosmic[1260 + i] = pressures[i];
      cosmic[460 + i] = (short) Math.round(64 * MatchupFiles.temperature(pressures[i] / 10f));
      cosmic[3260 + i] = (short) Math.round(1024 * Math.log(6));
    }
    DataGroup group = MatchupFiles.matchup(new int[] { 500 }, cosmic).getDataGroup(0);
    assertEquals(MatchupFiles.temperature(850f), group.getDataValue(0, 850f), 0.02f);
    // Modes 3 through 8 are not supported for this record, and each returns -32768.
    for (int mode = 3; mode <= 8; mode++) assertEquals(-32768f, group.getDataValue(mode, 850f), "mode " + mode);
  }

  private static short[] goes() {
    short[] goes = MatchupFiles.blank(200);
    for (int i = 0; i < 40; i++) {
      // Forty levels from 1000 mb upward in 20 mb steps (tenths), temperatures in hundredths, and
      // words 321 on falling from 280.00 K by 1 K a level, so index 5 is 900 mb at 275 K.
      goes[116 + i] = (short) (10000 - 200 * i);
      goes[157 + i] = (short) Math.round(100 * MatchupFiles.temperature(1000 - 20 * i));
      goes[321 + i] = (short) (28000 - 100 * i);
    }
    return goes;
  }

  @Test
  void goesGuessDewpointValue() {
    DataGroup group = MatchupFiles.matchup(new int[] { 200 }, goes()).getDataGroup(0);
    // Level 5 is 900 mb with a 1st guess dewpoint of 275 K.
    assertEquals(EdgeUtils.convertToMixingRatio(900f, 275f), group.getDataValue(4, 900f), 1e-4f);
    assertEquals(275f, group.getDataValue(5, 900f), 1e-4f);
  }

  @Test
  void goesLevelTableHasARowPerLevel() {
    // Level rows are the ones with six cells, one for each of the 40 levels.
    assertEquals(40, dataTab(200, goes()).stream().filter(row -> row.size() == 6).count());
  }

  @Test
  void goesProfilesWithAMissingPressure() {
    short[] goes = goes();
    // The point with a missing pressure is dropped, leaving 39; the 1000 mb point from word 116
    // ends up last at index 38, so the profile runs top first.
    goes[116 + 10] = M;
    Vector[] profiles = MatchupFiles.matchup(new int[] { 200 }, goes).getProfileData(0);
    Profile temperature = (Profile) profiles[0].elementAt(2);
    assertEquals(39, temperature.getNumberOfPoints());
    assertEquals(1000f, temperature.getPressure(38));
  }

  @Test
  void airsVersionOneWaterVaporProfileStopsAtTheSurface() {
    // Element 4 of the profile data is the water vapour profile; none of its points may lie at a
    // pressure above 850 mb.
    Profile wv = (Profile) MatchupFiles.matchup(new int[] { 400 }, MatchupFiles.airs(850)).getProfileData(0)[0].elementAt(4);
    assertTrue(wv.getNumberOfPoints() > 0);
    for (int i = 0; i < wv.getNumberOfPoints(); i++) assertTrue(wv.getPressure(i) <= 850f, "" + wv.getPressure(i));
  }

  @Test
  void airsVersionOneTemperatureProfilesStopAtTheSurfaceWithLevelsTopFirst() {
    short[] bottom_first = MatchupFiles.airs(850);
    short[] airs = bottom_first.clone();
    // Reverses the 28 levels in words 42 to 69 and 128 to 155 and copies the second block to word
    // 494 on, turning the bottom_first order around; every temperature profile must still stop at
    // 850 mb.
    for (int i = 0; i < 28; i++) {
      airs[42 + i] = bottom_first[42 + 27 - i];
      airs[128 + i] = bottom_first[128 + 27 - i];
      airs[494 + i] = airs[128 + i];
    }
    Vector[] profiles = MatchupFiles.matchup(new int[] { 400 }, airs).getProfileData(0);
    for (Vector profile_data : profiles) {
      Profile temperature = (Profile) profile_data.elementAt(2);
      assertTrue(temperature.getNumberOfPoints() > 0);
      for (int i = 0; i < temperature.getNumberOfPoints(); i++) assertTrue(temperature.getPressure(i) <= 850f, "" + temperature.getPressure(i));
    }
  }

  @Test
  void mirsSurfacePressureInTenths() {
    short[] mirs = MatchupFiles.blank(300);
    // 10132 tenths reads back as 1013.2.
    mirs[1052] = 10132;
    assertEquals("1013.2", MatchupFiles.value(dataTab(300, mirs), "Surface Pressure"));
  }

  @Test
  void bytesGoOnlyToTheRequestedGroups() throws Exception {
    short[] atovs = MatchupFiles.atovs(150, 0, 0f, 0f);
    java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
    java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
    // Writes two copies of the record back to back; the boolean array given to addDataBuffer picks
    // which groups take their bytes, so only group 1 reports data.
    for (int g = 0; g < 2; g++) for (short word : atovs) out.writeShort(word);
    Matchup matchup = new Matchup(2, new int[] { 1000, 1000 }, new int[] { 150, 150 }, new String[] { "A", "B" });
    matchup.addDataBuffer(bytes.toByteArray(), new boolean[] { false, true });
    assertFalse(matchup.groupContainsData(0));
    assertTrue(matchup.groupContainsData(1));
  }
}
