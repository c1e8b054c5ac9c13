/*
 * Paints a horizontal black line across the label's preferred size, inset 10 pixels on each side.
 * ArrowType.drawArrow then draws the arrow for the label's number between the two end points. The
 * blank text gives the label its height.
 */
package app.marker.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;

import geometry.Point2;
import app.arrow.ArrowType;

class LineSampleLabel extends JLabel {
  final IntegerComboBox owner;
  private final int weight;

  public LineSampleLabel(IntegerComboBox owner, int weight) {
    super();
    this.owner = owner;
    this.weight = weight;
    setText(" ");
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    // The geometry comes from the preferred size, not the actual bounds: a width of 60 and a
    // height of 16 give a line from (10,8) to (50,8).
    Dimension d = getPreferredSize();
    int x0 = 10;
    int y0 = (int)(d.getHeight() / 2);
    int x1 = (int)(d.getWidth() - 10);
    int y1 = (int)(d.getHeight() / 2);
      Point2 start = new Point2(x0, y0);
      Point2 end = new Point2(x1, y1);
      g.setColor(Color.BLACK);
      g.drawLine(x0, y0, x1 - 1, y1);
      ArrowType.drawArrow(weight, 1f, start, end,
             g, Color.BLACK, 1);
  }
}
