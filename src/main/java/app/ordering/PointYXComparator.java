package app.ordering;

import java.awt.Point;

/**
 * PointYXComparator is a Comparator that compares two Points by their Y and X
 * values.
 */

final class PointYXComparator implements java.util.Comparator {

  /**
   * Creates a new Comparator.
   */
  public PointYXComparator() {

  }

  // implementation of the Comparator interface

  /**
   * Compares two objects, returning a negative, positive, or zero value based
   * on whether o1 is less-than, greater-than, or equal to o2 respectively.
   */
  public int compare(Object o1, Object o2) {
    // Non-Point arguments compare as equal rather than throwing, so mixed arrays keep those items'
    // relative order under a stable sort.
    if (o1 instanceof Point && o2 instanceof Point) {
      int dy = (((Point) o1).y - ((Point) o2).y);
      if (dy == 0) {
        // The subtraction can overflow for coordinates far apart in sign, e.g. y values near
        // Integer.MIN_VALUE and MAX_VALUE.
        return ((Point) o1).x - ((Point) o2).x;
      } else {
        return dy;
      }
    } else {
      return 0;
    }
  }
}
