/*
 * Sorts stereotype menu items with a list of preferred names ranked ahead of everything else. When
 * neither item is preferred, the superclass's natural-order result decides, based on each item's
 * stereotype nickname.
 */
package app.dependents;

import app.dialog5.NaturalOrderComparator;

class ProjectMenuItemComparator extends NaturalOrderComparator {
  private final String[] preferredNames;

  public ProjectMenuItemComparator(String[] names) {
    this.preferredNames = names;
  }

  protected String getItemName(ProjectMenuItem item) {
    return item.getProject().getNickname();
  }

  // items named in preferredNames come first, in that order; the rest keep the natural order
  public int compareItems(ProjectMenuItem o1, ProjectMenuItem o2) {
    // The natural order is computed first and survives only when both items share a preferred
    // index, for example both unlisted at -1.
    int result = super.compare(o1, o2);
    int i1 = preferredIndex(o1);
    int i2 = preferredIndex(o2);
    if (i1 != i2) {
      if (i1 >= 0) {
        if (i2 >= 0) {
          // With preferred names {"B","A"}, item A gets 1 and B gets 0, so comparing A to B yields
          // 1 and B sorts first.
          result = i1 < i2 ? -1 : 1;
        } else {
          result = -1;
        }
      } else if (i2 >= 0) {
        result = 1;
      }
    }
    return result;
  }

  private int preferredIndex(ProjectMenuItem item) {
    int found = -1;
    // A null or empty list makes every index -1, leaving pure natural order.
    if (preferredNames != null && preferredNames.length > 0) {
      String itemName = item.getText();
      if (itemName != null && itemName.length() > 0) {
        for (int idx = 0, len = preferredNames.length; found == -1 && idx < len; idx++) {
          if (itemName.equals(preferredNames[idx])) {
            found = idx;
            // Side effect: every comparison flags a matching item as linked.
            item.markLinked();
          }
        }
      }
    }
    return found;
  }

  @Override
  protected String getString(Object o) {
    return getItemName((ProjectMenuItem) o);
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareItems((ProjectMenuItem) o1, (ProjectMenuItem) o2);
  }


}
