/*
 * Draws the outline of a shape supplied by a subclass in a fixed red colour, and draws nothing
 * when getShape returns null. The paint and stroke are saved first and restored in a finally
 * block, so the caller's graphics state survives even if drawing throws.
 */
package app.quality;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;

public abstract class Highlight
{
  public static final float STROKE_WIDTH = 1.6f;
  public static final float STROKE_WIDTH_MAX = 4f;
  public static final Paint HIGHLIGHT_COLOR = new Color( 255, 0, 0);
  public static final double MIN_SCALE = 2.5;
  public static final double MAX_SCALE = 3.6;

  public void paint( Graphics2D g2)
  {
    // get client area
    Shape shape = getShape();

    if (shape != null)
    {
      // protect state
      Paint oldPaint = g2.getPaint();
      Stroke oldStroke = g2.getStroke();

      try
      {
        // change state
        g2.setPaint( HIGHLIGHT_COLOR);

        // With the default scale of 1 the width is 1.6; a subclass whose getStrokeScale returns 2
        // gets 3.2.
        float width = Highlight.STROKE_WIDTH * getStrokeScale();

        g2.setStroke(new BasicStroke(width));

        g2.draw( shape);
      } finally
      {
        // restore state
        g2.setPaint( oldPaint);
        g2.setStroke( oldStroke);
      }
    }
  }

  protected float getStrokeScale()
  {
    return 1f;
  }

  protected abstract Shape getShape();

}
