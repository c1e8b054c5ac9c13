/*
 * Orders Point2 values by ascending y only; an equal y, or a NaN coordinate, makes two points
 * compare equal.
 */
package geometry.predicates;

import geometry.Point2;
import java.util.Comparator;

/**
 * Comparison by the y-coordinate.
 *
 */
class YComparator implements Comparator {

   public int compare(Object a, Object b) {
      if (a == b)
         return 0;
      Point2 pa = (Point2) a;
      Point2 pb = (Point2) b;
      if (pa.getYCoord() < pb.getYCoord())
         return -1;
      else if (pa.getYCoord() > pb.getYCoord())
         return +1;
      return 0;
   }

}
