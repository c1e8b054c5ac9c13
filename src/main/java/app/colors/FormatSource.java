/*
 * Supplies a colour and a font for a given DetailBuilder.
 */
package app.colors;

import java.awt.Color;
import java.awt.Font;

interface FormatSource {
  Color getColor(DetailBuilder builder);

  Font getFont(DetailBuilder builder);
}
