/*
 * Holds a 256-entry palette as three parallel byte arrays, with a text label and an optional icon,
 * and builds an IndexColorModel from it. Entries from 240 up are kept apart from the 0–239 ramp:
 * contourColor resamples only 0–239 into a stepped band and copies the upper entries as they are,
 * and setMapColor writes entry 253. Arrays are stored and returned by reference, so callers share
 * them with the instance. Serialization writes a version number and then a map of named fields,
 * and reading dispatches on that number.
 */
import java.awt.image.IndexColorModel;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class ColorRamp implements Externalizable {

  static final long serialVersionUID = 1;

  private int class_version = 2;

  private byte[] red;
  private byte[] green;
  private byte[] blue;
  private String description;
  private ImageIcon ramp_icon;

  /**
   * The default palette is all white, with entry 254 black.
   */
  public ColorRamp() {
    red = new byte[256];
    green = new byte[256];
    blue = new byte[256];
    for (int i=0; i<256; i++) {
      red[i] = (byte) 255;
      green[i] = (byte) 255;
      blue[i] = (byte) 255;
    }
    red[254] = (byte) 0;
    green[254] = (byte) 0;
    blue[254] = (byte) 0;
    description = "Untitled";
    ramp_icon = null;
  }

  public ColorRamp(byte[] red, byte[] green, byte[] blue, String description,
                   ImageIcon ramp_icon) {
    this.red = red;
    this.green = green;
    this.blue = blue;
    if (description != null) {
      this.description = description;
    }
    else {
      this.description = "Untitled";
    }
    this.ramp_icon = ramp_icon;
  }

  public void setColorRamp(byte[] red, byte[] green, byte[] blue,
                   String description) {
    this.red = red;
    this.green = green;
    this.blue = blue;
    if (description != null) {
      this.description = description;
    }
    else {
      this.description = "Untitled";
    }
  }

  /** get IndexColorModel for this ColorRamp */
  public IndexColorModel getColorScale() {
    // Each array needs at least 256 entries, as the model reads 256 of them.
    return new IndexColorModel(8, 256, red, green, blue);
  }

  public int getRed(int index) {
    // Java bytes are signed, so stored values above 127 come back negative; adding 256 restores
    // 0..255, so a stored -56 gives 200.
    int i = red[index];
    if (i < 0) i = 256 + i;
    return i; 
  }

  public int getGreen(int index) {
    int i = green[index];
    if (i < 0) i = 256 + i;
    return i; 
  }

  public int getBlue(int index) {
    int i = blue[index];
    if (i < 0) i = 256 + i;
    return i; 
  }

  public byte[] getReds() {
    return red;
  }

  public byte[] getReds(int bin_samples) {
    return contourColor(red, bin_samples);
  }

  public byte[] getGreens() {
    return green;
  }

  public byte[] getGreens(int bin_samples) {
    return contourColor(green, bin_samples);
  }

  public byte[] getBlues() {
    return blue;
  }
  
  public byte[] getBlues(int bin_samples) {
    return contourColor(blue, bin_samples);
  }
  
  public String getDescription() {
    return description;
  }

  public ImageIcon getRampIcon() {
    return ramp_icon;
  }

  /**
   * Only index 253 changes; values above 127 wrap to negative bytes and read back correctly
   * through getRed and the others.
   */
  public void setMapColor(int r, int g, int b) {
    red[253] = (byte) r;
    green[253] = (byte) g;
    blue[253] = (byte) b;
  }

  /** make contour lines color given by 'channel' and 'bin_samples' */
  private byte[] contourColor(byte[] channel, int bin_samples) {
    byte[] channel_curve = channel;
    // With 240 or more bins the channel is returned unchanged, as the same array; fewer bins need
    // bin_samples of at least 1.
    if (bin_samples < 240) {
      int[] vals = new int[256];
      for (int i=0; i<256; i++) {
        if (channel[i] >= 0) vals[i] = channel[i];
        else vals[i] = 256 + channel[i];
      }
      byte[] bvals = new byte[bin_samples];
      // Picks bin_samples evenly spaced source indices across 0–240, clamped to 239; for example,
      // 4 bins give step 80 and indices 0, 80, 160 and 239.
      float x_step = 240.0f / (float) (bin_samples - 1);
      float x = -x_step;
      for (int i=0; i<bin_samples; i++) {
        x += x_step;
        bvals[i] = (byte) vals[Math.min((int) x, 239)];
      }
      // Each of the 240 ramp entries takes the sample of the bin covering it; with 4 bins the
      // width is 60, so entries 0–59 take the first sample.
      float fbin_samples = 240.0f / (float) bin_samples;
      channel_curve = new byte[256];
      for (int i=0; i<240; i++) {
        channel_curve[i] = bvals[(int) (i / fbin_samples)];
      }
      // Entries 240–255 are copied unchanged, so colors set there, such as the map color, survive.
      for (int i=240; i<256; i++) {
        channel_curve[i] = (byte) vals[i]; // map color
      }
    }
    return channel_curve;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // The version is written first so readExternal can pick the matching reader.
    out.writeInt(class_version);
    HashMap hash = new HashMap();
    hash.put("red", red);
    hash.put("green", green);
    hash.put("blue", blue);
    hash.put("description", description);
    hash.put("ramp_icon", ramp_icon);
    out.writeObject(hash);
  }

  public void readExternal(ObjectInput in)
         throws IOException, ClassNotFoundException {
    int version = in.readInt();
    // Any other version reads nothing further and leaves the fields as they were.
    switch (version) {
      case 1:
        readVersion01(in);
        break;
      case 2:
        readVersion02(in);
        break;
    }
  }

  /** read class version #1 */
  private void readVersion01(ObjectInput in)
                             throws IOException, ClassNotFoundException {
    red = (byte[]) in.readObject();
    green = (byte[]) in.readObject();
    blue = (byte[]) in.readObject();
    description = (String) in.readObject();
    ramp_icon = (ImageIcon) in.readObject();
  }

  /** read class version #2 */
  private void readVersion02(ObjectInput in)
                             throws IOException, ClassNotFoundException {
    // Keys absent from the map leave the current field value, so a stream carrying fewer keys
    // still loads.
    HashMap hash = (HashMap) in.readObject();
    if (hash.containsKey("red"))  red = (byte[]) hash.get("red");
    if (hash.containsKey("green"))  green = (byte[]) hash.get("green");
    if (hash.containsKey("blue"))  blue = (byte[]) hash.get("blue");
    if (hash.containsKey("description")) {
      description = (String) hash.get("description");
    }
    if (hash.containsKey("ramp_icon")) {
      ramp_icon = (ImageIcon) hash.get("ramp_icon");
    }
  }

}
