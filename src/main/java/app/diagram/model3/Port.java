package app.diagram.model3;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A figure attached to a container edge; it links an owner figure to a peer figure.
 */
public interface Port extends Figure {

  public Figure getOwnerFigure();
  public Figure getPeerFigure();

  /** The owner figure, under the name the connector routers read it by. */
  default Figure getOwner() {
    return getOwnerFigure();
  }

  /** The peer figure, the one the port's connection leads to. */
  default Figure getTarget() {
    return getPeerFigure();
  }

  /**
   * Route points of the port's connection, in the order they are drawn.
   */
  public Point[] getPoints();
  public void setPoints(Point[] points);

  public int getSide();
  public void setSide(int value);

  public Rectangle getBounds();
  public Rectangle getHandleBounds();

  public void setAnchorPoint(Point value);

  public Rectangle getLabelBounds();
  public void setLabelPoint(Point value);
  public Rectangle getIconBounds();
  public void setIconPoint(Point value);
  public Rectangle getDecorationBounds();
  public void setDecorationPoint(Point value);
  public Rectangle getNameBounds();
  public void setNamePoint(Point value);
  public Rectangle getTextBounds();
  public void setTextPoint(Point value);

  public Point getLocation();
  public void setLocation(Point value);

  public int getWidthHint();
  public int getHeightHint();

  public int getMinWidth();
  public int getMinHeight();

  /** The figure its connection starts at (the owner) and the one it ends at (the peer). */
  default Figure getSource() {
    return getOwnerFigure();
  }

  default Figure getSourceFigure() {
    return getOwnerFigure();
  }

  default Figure getTargetFigure() {
    return getPeerFigure();
  }

  /** The first and the last point of its route. */
  default int getX() {
    return getPoints()[0].x;
  }

  default int getY() {
    return getPoints()[0].y;
  }

  default int getEndX() {
    Point[] points = getPoints();
    return points[points.length - 1].x;
  }

  default int getEndY() {
    Point[] points = getPoints();
    return points[points.length - 1].y;
  }

  /** The figure it leaves, as the layouts name it. */
  default Figure getSourceNode() {
    return getOwnerFigure();
  }

  /** The figure it arrives at, as the layouts name it. */
  default Figure getTargetNode() {
    return getPeerFigure();
  }

  /*
   * The layouts read and place a connector's labels as seven numbered labels: the label, the
   * icon, the decoration, the name, the text, the handle, and a seventh that a connector has not.
   */
  default Rectangle getLabel1Bounds() { return getLabelBounds(); }
  default void setLabel1Point(Point p) { setLabelPoint(p); }
  default Rectangle getLabel2Bounds() { return getIconBounds(); }
  default void setLabel2Point(Point p) { setIconPoint(p); }
  default Rectangle getLabel3Bounds() { return getDecorationBounds(); }
  default void setLabel3Point(Point p) { setDecorationPoint(p); }
  default Rectangle getLabel4Bounds() { return getNameBounds(); }
  default void setLabel4Point(Point p) { setNamePoint(p); }
  default Rectangle getLabel5Bounds() { return getTextBounds(); }
  default void setLabel5Point(Point p) { setTextPoint(p); }
  default Rectangle getLabel6Bounds() { return getHandleBounds(); }
  default void setLabel6Point(Point p) { setAnchorPoint(p); }
  default Rectangle getLabel7Bounds() { return null; }
  default void setLabel7Point(Point p) { throw new UnsupportedOperationException("a connector has six labels"); }

  /** The figures drawn along it (the messages of a communication link). */
  default Container2[] getLabels() {
    return getContainers();
  }

  /** The route points of its connection, as the sequence layouts name them. */
  default Point[] getBendpoints() {
    return getPoints();
  }

  default void setBendpoints(Point[] points) {
    setPoints(points);
  }

  default void setLabelLocation(Point location) {
    setLabelPoint(location);
  }

  /** The highest and the lowest y of its route. */
  default int getTop() {
    int top = Integer.MAX_VALUE;
    for (Point p : getPoints()) {
      top = Math.min(top, p.y);
    }
    return top;
  }

  default int getBottom() {
    int bottom = Integer.MIN_VALUE;
    for (Point p : getPoints()) {
      bottom = Math.max(bottom, p.y);
    }
    return bottom;
  }

  default int getUpperY() {
    return getTop();
  }

  default int getLowerY() {
    return getBottom();
  }
}
