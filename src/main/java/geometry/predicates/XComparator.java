/*
 * Orders Point2 values by ascending x only; points sharing x compare equal, as do NaN coordinates,
 * since neither comparison holds for them.
 */
package geometry.predicates;

import geometry.Point2;
import java.util.Comparator;

/**
 * Comparison by the x-coordinate.
 *
 */
class XComparator implements Comparator {

   public int compare(Object a, Object b) {
      if (a == b)
         return 0;
      Point2 pa = (Point2) a;
      Point2 pb = (Point2) b;
      if (pa.getXCoord() < pb.getXCoord())
         return -1;
      else if (pa.getXCoord() > pb.getXCoord())
         return +1;
      return 0;
   }

}
