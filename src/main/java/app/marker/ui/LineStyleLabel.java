/*
 * Paints a sample of a line style as a horizontal line. The line uses a ShapeHandles set up with a
 * preset code, or with code 91 and a custom element. Code -1 shows the text NONE and draws no
 * line.
 */
package app.marker.ui;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.style.LineStyleElement;
import app.shapes.ShapeHandles;

/**
 * displays the rendering of a line style
 * in a JLabel
 */
class LineStyleLabel extends JLabel {
  private ShapeHandles style;
  final LineStyleComboBox combo;

  public LineStyleLabel(LineStyleComboBox combo,
                        LineStyleElement element) {
    super();
	this.combo = combo;
    style = new ShapeHandles();
	style.setStyle(91);
	style.setCustomStyle(element);
    setText(" ");
  }

  public LineStyleLabel(LineStyleComboBox combo,
                        int n) {
    super();
    this.combo = combo;
    if (n == -1) {
      style = null;
      setText("NONE");
      setHorizontalTextPosition(SwingConstants.LEFT);
    } else {
      style = new ShapeHandles();
      style.setStyle(n);
      setText(" ");
    }
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    Dimension d = getPreferredSize();
    if (style != null) {
      // The line is drawn after style.apply(g), at half the preferred height, inset by a scaled 5
      // pixels on each side.
      style.apply(g);
      g.drawLine(LineStyleComboBox.scaled(5), (int)(d.getHeight() / 2),
                 (int)d.getWidth() - LineStyleComboBox.scaled(5),
                 (int)(d.getHeight() / 2));
    }
  }
}
