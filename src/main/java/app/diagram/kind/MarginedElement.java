package app.diagram.kind;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import app.diagram.base.AbstractElement;
import app.util.Logger;

/**
 * This is abstract base for all diagram element. This assumes that diagram space + margin defines
 * zero point of new diagram.
 * 
 */
public abstract class MarginedElement extends AbstractElement  {
//------------------------------------------------ DATA ------------------------------//

  /** This point should be added to origin position. */
  private Point margin = null;
//------------------------------------------------- CODE -----------------------------//

  /**
   * Recalculate the point using diagram margin. This method adds margin to the diagram position of
   * the object held in the parameter.
   */
  public final void offsetBy(Rectangle trg) {
    Point margin = getMargin();
    trg.x += margin.x;
    trg.y += margin.y;
  }

  /**
   * Recalculate the point using diagram margin. This method adds margin to the diagram position of
   * the object held in the parameter.
   */
  public final void offsetBy(Point trg) {
    Point margin = getMargin();
    trg.x += margin.x;
    trg.y += margin.y;
  }

  /** Get total margin for elements in currently proceessed diagram. */
  private final Point getMargin() {
    // Load margin lazily on first use.
    if (margin == null) {
      try {
        String allMarks = getXmlNode().getRequiredAttribute("SADgmRMargin");
        // Four numbers are expected; only the first two are used.
        StringTokenizer st = new StringTokenizer(allMarks, " ");
        // Any count other than four falls back to a zero margin instead of failing.
        if (st.countTokens() != 4) {
          margin = new Point();
        } else {
          // For example, "10 20 30 40" gives a margin of (10, 20).
          margin = new Point(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
        }
      } catch (Exception e) {
        // A missing attribute or a number that will not parse is logged and treated as a zero
        // margin, so it is never retried.
        Logger.logException(e);
        margin = new Point();
      }
    }
    return margin;
  }
}
