/*
 * Something that carries a BaseArrow and can draw it between two points.
 */
package app.shape4;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public interface Arrow {

  public BaseArrow getArrow();

  public void setArrow(BaseArrow arrow);

  public void draw(Graphics2D g, Point2D start, Point2D end);
}
