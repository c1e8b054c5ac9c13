package v.export;

import java.awt.Color;

/** Colours as the six hex digits Word writes, such as "FF0000" for red. */
public class ColorCodec {
  public static String toHex(Color color) {
    if (color == null) {
      return null;
    }
    return String.format("%06X", color.getRGB() & 0xFFFFFF);
  }
}
