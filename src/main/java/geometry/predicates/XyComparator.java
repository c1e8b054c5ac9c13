/*
 * Lexicographic order on Point2: x first, with y breaking ties; e.g. (1,5) precedes (2,0), and
 * (1,2) precedes (1,5).
 */
package geometry.predicates;

import geometry.Point2;
import java.util.Comparator;

/**
 * Comparison in the Xy-order.
 *
 */
class XyComparator implements Comparator {

   public int compare(Object a, Object b) {
      if (a == b)
         return 0;
      Point2 pa = (Point2) a;
      Point2 pb = (Point2) b;
      if (pa.getXCoord() < pb.getXCoord())
         return -1;
      else if (pa.getXCoord() > pb.getXCoord())
         return +1;
      else if (pa.getYCoord() < pb.getYCoord())
         return -1;
      else if (pa.getYCoord() > pb.getYCoord())
         return +1;
      return 0;
   }

}
