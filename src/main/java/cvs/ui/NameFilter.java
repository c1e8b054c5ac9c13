/*
 * Accepts only BranchEntry statuses whose location host equals the filter's name, and shows that
 * name as its text. Two filters are equal when both names are equal and non-null, so a filter with
 * a null name equals only itself.
 */
package cvs.ui;

import app.checkout.ProjectFilter2;
import app.checkout.ProjectStatus;
import cvs.entry.BranchEntry;

public class NameFilter implements ProjectFilter2 {
  private final String name;

  public NameFilter(String name) {
    this.name = name;
  }

  public boolean accept(ProjectStatus status) {
    if (status instanceof BranchEntry) {
      String host = ((BranchEntry) status).getLocation().getHost();
      if (host != null && host.equals(name)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true; 
    }
    if (o instanceof NameFilter) {
      return name != null && name.equals(((NameFilter) o).name);
    }
    return false;
  }
}
