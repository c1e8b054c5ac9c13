package app.shapes2;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import app.shape4.BaseArrow;

/**
 * Line end with two prongs meeting at the end point.
 *
 *
 */
public class OpenTip extends TipPainter {


  /**
   * Sets up this arrow.
   *
   * @param owner the owner to delegate drawing line to.
   */
  public OpenTip(BaseArrow owner) {
    super(owner);
  } // OpenTip(BaseArrow)


  /**
   * Draws the open tip.
   *
   * @param g2 graphics context.
   * @param begin begin point of the line.
   * @param end the vertex of the tip.
   * @param w the width of the tip.
   * @param h the height of the tip.
   */
  public void drawTip(Graphics2D g2,
          Point2D begin, Point2D end,
          double w, double h) {

    // The tip vertex is at end and both prongs run to the points h below it, half the width either
    // side.
    double x = end.getX();
    double y = end.getY();

    // With w 6 and h 12 at (0, 0), the left prong runs from (-3, 12) to (0, 0).
    Line2D.Double left = new Line2D.Double(x - w / 2,
      y + h, x, y);

    Line2D.Double right = new Line2D.Double(
      x + w / 2, y + h, x, y);


    // Stroke and color come from the owner, replacing any stroke set on g2 by the caller.
    g2.setStroke(new BasicStroke(owner.getStrokeWidth()));
    g2.setColor(owner.getColor());

    // Each prong is drawn on its own so a failure on one does not stop the other.
    try {
      g2.draw(left);
    } catch (Exception e) {
      // Drawing failures are ignored.
    } // try

    try {
      g2.draw(right);
    } catch (Exception e) {
      // Drawing failures are ignored.
    } // try


  } // drawTip(Graphics2D, Point2D, Point2D, double, double)



  /**
   * Gets the anchor. Not used by open tip.
   *
   * @return null.
   */
  public Point getAnchor() {
    // This tip has no anchor, so callers must handle null.
    return null;
  } // getAnchor()


} // class OpenTip
