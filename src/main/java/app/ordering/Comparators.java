package app.ordering;

/**
 * Comparators is a host for handy Comparators.
 */
public class Comparators {

  /** a Comparator that compares two points by Y value, then X value */
  public static final java.util.Comparator pointYX = new PointYXComparator();

  /** a Comparator that compares two points by X value, then Y value */
  public static final java.util.Comparator pointXY = new PointXYComparator();

  /** a Comparator that compares two DiagramElements by top-left corner */
  public static final java.util.Comparator elementYX = new ElementYXComparator();

  /**
   * a Comparator that compares two DiagramElements by top-left corner
   * (co-ordinates inverted)
   */
  public static final java.util.Comparator elementXY = new ElementXYComparator();

  
  /**
   * a Comparator that compares two Connectors by start point
   */
  public static final java.util.Comparator edgeStartYX = new EdgeStartYXComparator();

  /**
   * a Comparator that compares two Connectors by start point
   * (co-ordinates inverted)
   */
  public static final java.util.Comparator edgeStartXY = new EdgeStartXYComparator();

  /**
   * a Comparator that compares two Connectors by end point
   */
  public static final java.util.Comparator edgeEndYX = new EdgeEndYXComparator();

  /**
   * a Comparator that compares two Connectors by end point
   * (co-ordinates inverted)
   */
  public static final java.util.Comparator edgeEndXY = new EdgeEndXYComparator();
}
