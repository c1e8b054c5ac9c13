package v.diagram;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Interface for painter of line ends (arrows and fixed line
 * ends).
 *
 *
 */
public interface LineEndPainter {

  /**
   * Sets the color of the line end.
   *
   * @param newColor the new color.
   */
  public void setColor(Color newColor);


  /**
   * Sets the line width, in case the line end needs to
   * be adjusted to fit the line.
   *
   * @param newWidth the line width.
   */
  public void setLineWidth(float newWidth);


  /**
   * Draws the line end.
   *
   * @param g2 graphics context.
   * @param begin begin point of the line.
   * @param end end point of the line, where the end is drawn.
   */
  public void draw(Graphics2D g2, Point2D begin, Point2D end);


  /**
   * Indicates whether this painter needs the canvas to
   * be rotated according to link angle in order to
   * paint.
   */
  public boolean needsRotation();

} // interface LineEndPainter
