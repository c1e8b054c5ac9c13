package app.shape4;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Paints line ends. Used for both begin and end
 * of lines.
 *
 *
 */
public interface LineEnd {


  /**
   * Paints the line end at the given point, using the
   * current color and stroke.
   *
   * @param g2 graphics context.
   * @param begin begin point of line. Used to compute
   * angle for heads and arrows.
   * @param end end point of line.
   */
  public void draw(Graphics2D g2, Point2D begin,
             Point2D end);

} // interface LineEnd
