/*
 * Text field that can be marked invalid. While invalid, it paints a translucent red diagonal line
 * from lower left to upper right over its normal content.
 */
package app.conflict;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JTextField;

public class ValidityTextField extends JTextField {
  private boolean valid = true;

  public void setValid(boolean b) {
    valid = b;
  }

  public boolean isValid() {
    return valid;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (!isValid()) {
      int w = getWidth();
      int h = getHeight();

      // An alpha of 64 out of 255 keeps the text readable under the line.
      g.setColor(new Color(0xC0, 0x00, 0x00, 64));

      Graphics2D g2 = (Graphics2D) g;
      Stroke oldStroke = g2.getStroke();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);

      // The line is inset from the edges; on a 100×20 field it runs from (2,15) to (96,5).
      g.drawLine(2, h - 5, w - 4, 5);

      g2.setStroke(oldStroke);
    }
  }
}
