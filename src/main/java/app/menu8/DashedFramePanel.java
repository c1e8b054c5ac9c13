/*
 * Panel with a scaled fixed preferred size, painted as a filled background with a dashed rectangle
 * outline in the foreground color. The dash stroke and foreground color are package-visible so
 * other code can draw the same outline. Painting happens only on a Graphics2D, and the caller's
 * color and stroke are restored even if painting throws.
 */
package app.menu8;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import app.util.UiScale;

public class DashedFramePanel extends BasePanel {

  public DashedFramePanel() {
    setPreferredSize(new Dimension(PREFERRED_SIZE, PREFERRED_SIZE));
    setBackground(BACKGROUND_COLOR);
    setForeground(FOREGROUND_COLOR);
  }

  private static int scale(int i) {
    return UiScale.instance().scale(i);
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    // A plain Graphics leaves the panel unpainted.
    if (graphics instanceof Graphics2D) {
      Graphics2D g = (Graphics2D) graphics;
      Color savedColor = g.getColor();
      Stroke savedStroke = g.getStroke();
      try {
        paintFrame(g);
      } finally {
        g.setColor(savedColor);
        g.setStroke(savedStroke);
      }
    }
  }

  private void paintFrame(Graphics2D g) {
    int w = getWidth();
    int h = getHeight();
    g.setColor(getBackground());
    g.fillRect(0, 0, w, h);
    g.setColor(getForeground());
    g.setStroke(DASH_STROKE);
    // A stroke is centred on its path, so the rectangle is inset by half the border width. With a
    // width of 1 it starts at 0.5 and is w - 1 wide, putting the outer stroke edges at 0 and w.
    frame.setFrame(
      (float) BORDER_WIDTH / 2F,
      (float) BORDER_WIDTH / 2F,
      w - BORDER_WIDTH,
      h - BORDER_WIDTH);
    g.draw(frame);
  }

  private static final int PREFERRED_SIZE = scale(55);
  private static final Color BACKGROUND_COLOR;
  static final Color FOREGROUND_COLOR;
  private static final int BORDER_WIDTH = scale(1);
  /**
   * A single dash entry gives equal dash and gap lengths of scale(3). The scale calls run once,
   * when the class loads.
   */
  static final BasicStroke DASH_STROKE = new BasicStroke(BORDER_WIDTH, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, scale(10), new float[] {
    scale(3)
  }, 0.0F);
  /**
   * One rectangle is shared by all instances and reset before each draw.
   */
  private static final Rectangle2D frame = new Rectangle2D.Float();

  static {
    BACKGROUND_COLOR = Color.WHITE;
    FOREGROUND_COLOR = Color.BLACK;
  }
}
