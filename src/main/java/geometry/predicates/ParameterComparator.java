/*
 * Orders Vertex segments by ascending getParameter(); identical references compare equal without
 * being cast.
 */
package geometry.predicates;

import geometry.Vertex;
import java.util.Comparator;

/**
 * Comparison of segments by means of the free parameter.
 *
 */
class ParameterComparator implements Comparator {

   public int compare(Object a, Object b) {
      if (a == b)
         return 0;
      Vertex ta = (Vertex) a;
      Vertex tb = (Vertex) b;
      // Taking the sign of the difference avoids truncating a small double gap to an int zero.
      double d = ta.getParameter() - tb.getParameter();
      if (d < 0.0)
         return -1;
      if (d > 0.0)
         return +1;
      return 0;
   }

}
