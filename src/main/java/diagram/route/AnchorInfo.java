package diagram.route;

import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.DiagramElement;

/**
 * Holds the initial source and target anchor values together.
 */
class AnchorInfo
{
  /** The bounds of the anchor element. */
  public final Rectangle bounds;
  /** The center of the anchor element. */
  public final Point position;
  /** The first anchor. */
  public final DiagramElement source;
  /** The second anchor. */
  public final DiagramElement target;

  public AnchorInfo(Point position, Rectangle bounds, DiagramElement source, DiagramElement target)
  {
    this.position = position;
    this.bounds = bounds;
    this.source = source;
    this.target = target;
  }
}
