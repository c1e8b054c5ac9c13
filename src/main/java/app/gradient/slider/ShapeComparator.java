/*
 * Compares shape markers by scale, giving ascending scale order when sorting; any pair that is not
 * two markers compares as equal.
 */
package app.gradient.slider;

import java.util.Comparator;

class ShapeComparator implements Comparator {
  final ShapeList list;
  
  ShapeComparator(ShapeList list) {
    this.list = list;
  }
  
  public int compare(Object first, Object second) {
    if (first instanceof ShapeMarker && second instanceof ShapeMarker) {
      ShapeMarker left = (ShapeMarker)first;
      ShapeMarker  right = (ShapeMarker)second;
      double y = (left.getScale() - right.getScale());
      // The difference is clamped before the cast: 0.3 would cast to 0 and look equal, so it
      // becomes 1, and -0.3 becomes -1.
      if (y > -1 && y < 0) {
        y = -1;
      } else if (y > 0 && y < 1) {
        y = 1;
      }
      return (int)y;
    }
    return 0;
  }
}
