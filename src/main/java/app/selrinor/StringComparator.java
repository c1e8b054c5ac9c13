/*
 * Orders any two non-null values by comparing the strings their toString methods return.
 */
package app.selrinor;

import java.util.Comparator;

final class StringComparator implements Comparator {
   public int compare(Object one, Object another) {
      String oneS = one.toString();
      return oneS.compareTo(another.toString());
   }
}
