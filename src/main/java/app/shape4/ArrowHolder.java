/*
 * Holds one optional arrow and draws it turned to match the line direction.
 */
package app.shape4;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class ArrowHolder implements Arrow {

  private BaseArrow arrow;

  public BaseArrow getArrow() {

    return arrow;
  }

  public void setArrow(BaseArrow arrow) {
    this.arrow = arrow;
  }

  public void draw(Graphics2D g, Point2D start, Point2D end) {

    // Rotates about the end point, draws, then rotates back; with no arrow nothing is drawn, and
    // if draw throws, the turn back is skipped.
    if (this.arrow != null) {

      double angle = BaseArrow.angle(start, end);
      g.rotate(angle, end.getX(), end.getY());

      this.arrow.draw(g, start, end);

      g.rotate(-angle, end.getX(), end.getY());
    }

  }

}
