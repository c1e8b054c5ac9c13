package app.ordering;

import java.awt.Point;

/**
 * PointXYComparator is a Comparator that compares two Points by their X and Y
 * values.
 */

final class PointXYComparator implements java.util.Comparator {

  /**
   * Creates a new Comparator.
   */
  public PointXYComparator() {

  }

  // implementation of the Comparator interface

  /**
   * Compares two objects, returning a negative, positive, or zero value based
   * on whether o1 is less-than, greater-than, or equal to o2 respectively.
   */
  public int compare(Object o1, Object o2) {
    // Non-Point arguments compare as equal, leaving their relative order to the sort's stability.
    if (o1 instanceof Point && o2 instanceof Point) {
      int dx = (((Point) o1).x - ((Point) o2).x);
      if (dx == 0) {
        // Plain subtraction; coordinates whose difference exceeds the int range would give the
        // wrong sign.
        return ((Point) o1).y - ((Point) o2).y;
      } else {
        return dx;
      }
    } else {
      return 0;
    }
  }
}
