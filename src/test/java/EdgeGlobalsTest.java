/*
 * Round-trips EdgeGlobals settings in memory through writeExternal and readExternal. The tests
 * check which shortcuts and profile colours come back, and what the first colour ramp holds.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Saved settings and the default colour ramp. */
class EdgeGlobalsTest {

  @TempDir File dir;

  /**
   * Writes the settings and reads them back into the same object, so the caller sees whatever
   * readExternal restores.
   */
  private static void saveAndRestore(EdgeGlobals globals) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) { globals.writeExternal(out); }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) { globals.readExternal(in); }
  }

  @Test
  void savedShortcutsAreKeptOnlyWhileTheirFileExists() throws Exception {
    File kept = new File(dir, "kept.bin");
    kept.createNewFile();
    Vector shortcuts = new Vector();
    shortcuts.add(new Shortcut(kept.getPath()));
    // gone.bin is never created, so its shortcut must be dropped on reading.
    shortcuts.add(new Shortcut(new File(dir, "gone.bin").getPath()));
    EdgeGlobals globals = new EdgeGlobals();
    globals.setShortcuts(shortcuts);
    saveAndRestore(globals);
    assertEquals(1, globals.getShortcuts().size());
    assertEquals(kept.getPath(), ((Shortcut) globals.getShortcuts().elementAt(0)).getPath());
  }

  @Test
  void changedProfileColoursSurviveSaving() throws Exception {
    EdgeGlobals globals = new EdgeGlobals();
    Color[][][] original = globals.getProfileColors();
    // Only one entry is set; the rest of the 20 by 20 by 5 array stays null.
    Color[][][] changed = new Color[20][20][5];
    changed[1][0][0] = new Color(1, 2, 3);
    globals.setProfileColors(changed);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) { globals.writeExternal(out); }
    // Putting the defaults back before reading means the assertion passes only if readExternal
    // restores the saved colour.
    globals.setProfileColors(original);
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) { globals.readExternal(in); }
    try {
      assertEquals(new Color(1, 2, 3), globals.getProfileColors()[1][0][0]);
    } finally {
      // Leaves the globals with their starting colours even when the assertion fails.
      globals.setProfileColors(original);
    }
  }

  @Test
  void theDefaultColourRampIsTheRainbow() {
    ColorRamp ramp = new EdgeGlobals().getColorRamp(0);
    assertEquals("Rainbow", ramp.getDescription());
    // Index 0 is expected to be full blue and index 239 full red, with red gone again by index
    // 254.
    assertEquals(255, ramp.getRed(239));
    assertEquals(255, ramp.getBlue(0));
    assertEquals(0, ramp.getRed(254));
  }
}
