package teamwork.ui;

import java.util.Comparator;

/**
 * Compares values by their {@code toString()} representation; nulls sort first.
 */
public class NullSafeToStringComparator implements Comparator {

  /**
   * Two nulls are equal; otherwise the toString texts are compared with case-sensitive ordering.
   */
  public int compare(Object o1, Object o2) {
    if (o1 == null) {
      return o2 == null ? 0 : -1;
    }
    if (o2 == null) {
      return 1;
    }
    String str1 = o1.toString();
    String str2 = o2.toString();
    return str1.compareTo(str2);
  }

}
