/*
 * Shared comparator ordering SyncElement objects by full name, where any other object or a null
 * full name counts as the empty string and so sorts before every non-empty name.
 */
package app.diff;

import java.util.Comparator;

public class SortKeyComparator implements Comparator {
  private static SortKeyComparator instance;

  private SortKeyComparator() {
    super();
  }

  public static SortKeyComparator getInstance() {
    if (SortKeyComparator.instance == null) {
      SortKeyComparator.instance = new SortKeyComparator();
    }

    return SortKeyComparator.instance;
  }

  public int compare(Object o1, Object o2) {
    String n1 = "";
    String n2 = "";

    if (o1 instanceof SyncElement) {
      n1 = ((SyncElement) o1).getFullName();
    }
    if (o2 instanceof SyncElement) {
      n2 = ((SyncElement) o2).getFullName();
    }

    int compared;

    // E.g. a null name against "a" becomes "".compareTo("a"), a negative value; two null names
    // compare equal.
    if ((n1 != null) && (n2 != null)) {
      compared = n1.compareTo(n2);
    }
    else {
      if (n1 != null) {
        compared = n1.compareTo("");
      }
      else if (n2 != null) {
        compared = "".compareTo(n2);
      }
      else {
        compared = "".compareTo("");
      }
    }

    return compared;
  }
}
