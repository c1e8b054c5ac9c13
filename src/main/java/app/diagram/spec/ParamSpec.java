package app.diagram.spec;

import app.diagram.model3.Port;

/**
 * A port parameter linking two actions.
 */
public interface ParamSpec extends Port {

  public Action2 getFrom();
  public void setFrom(Action2 value);
  public Action2 getTo();
  public void setTo(Action2 value);
  public String getParamName();
  public void setName(String value);
  public void setIndex(int index);

  /** The steps that show its name and its label, or null where it has none. */
  public Action2 getNameLabel();
  public Action2 getLabel();

  /** Puts its route on the lane at the offset: every point at that y. */
  public default void setOffset(int offset) {
    java.awt.Point[] points = getPoints();
    for (java.awt.Point p : points) {
      p.y = offset;
    }
    setPoints(points);
  }
}
