/*
 * Orders two SyncElement objects by full name, or two Namespace2 objects by label, using
 * case-sensitive String ordering; NameMatcher creates one and passes itself in as the owner.
 */
package app.diff;

import app.model3.Namespace2;
import java.util.Comparator;

public class ElementNameComparator implements Comparator {
  final NameMatcher owner;

  public ElementNameComparator(final NameMatcher owner) {
    super();

    this.owner = owner;
  }

  public int compare(Object o1, Object o2) {
    String n1 = null;
    String n2 = null;

    if (o1 instanceof SyncElement && o2 instanceof SyncElement) {
      n1 = ((SyncElement) o1).getFullName();
      n2 = ((SyncElement) o2).getFullName();
    }
    else if (o1 instanceof Namespace2 && o2 instanceof Namespace2) {
      n1 = ((Namespace2) o1).getLabel();
      n2 = ((Namespace2) o2).getLabel();
    }

    int compared = n1.compareTo(n2);

    return compared;
  }
}
