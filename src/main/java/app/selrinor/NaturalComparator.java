/*
 * Orders values by casting the first to Comparable and calling its compareTo with the second.
 */
package app.selrinor;

import java.util.Comparator;

final class NaturalComparator implements Comparator {
   public int compare(Object one, Object another) {
      Comparable oneC = (Comparable) one;
      return oneC.compareTo(another);
   }
}
