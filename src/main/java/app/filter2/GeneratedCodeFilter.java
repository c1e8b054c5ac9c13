/*
 * Decides which model elements and source files code synchronization leaves alone. An element is
 * skipped when it has one of five ORM stereotypes and is not also an entity bean, or when its id
 * is in the project's ignored-id list, which is read once when the filter is built. A static check
 * flags file content that contains the modeler's do-not-modify marker.
 */
package app.filter2;

import app.codesync4.IgnoredModels;
import app.model.PackageElement;
import app.model.StereotypeSet;
import app.project.Project2;

public class GeneratedCodeFilter {

  public GeneratedCodeFilter(Project2 project) {
    IgnoredModels store = new IgnoredModels(project);
    // The ids are cached with their count, so later lookups never go back to the store.
    ignoredArray = store.getIgnoredIds();
    ignoredCount = ignoredArray.length;
  }

  public boolean isExcluded(String id) {
    // A null id counts as excluded, so elements without an id are always skipped.
    if (id == null) {
      return true;
    }
    for (int i = 0; i < ignoredCount; i++) {
      if (id.equals(ignoredArray[i])) {
        return true;
      }
    }

    return false;
  }

  /**
   * After clearing, the count is zero, so the loop never reads the null array and any non-null id
   * is reported as not excluded.
   */
  public void clear() {
    ignoredArray = null;
    ignoredCount = 0;
  }

  public static boolean isGeneratedFile(String content) {
    return hasGeneratedMarker(content);
  }

  public boolean isSkipped(PackageElement element) {
    return isPersistent(element) || isExcluded(element.getId());
  }

  private boolean isPersistent(PackageElement element) {
    StereotypeSet stereotypes = element.getStereotypes();
    boolean ret = stereotypes.hasStereotype("ORM Persistable") ||
        stereotypes.hasStereotype("ORM Component") ||
        stereotypes.hasStereotype("ORM Parameterized Type") ||
        stereotypes.hasStereotype("ORM User Type") ||
        stereotypes.
        hasStereotype("ORM Abstract Persistable");
    // The "Entity Bean" stereotype overrides every ORM stereotype, so such elements are not
    // treated as persistent.
    if (ret && stereotypes.hasStereotype("Entity Bean")) {
      ret = false;
    }
    return ret;
  }

  private static boolean hasGeneratedMarker(String content) {
    if (content != null && content.indexOf(
        "Acme Modeler: DO NOT MODIFY THIS FILE!") >= 0) {
      return true;
    }
    else {
      return false;
    }
  }

  private String[] ignoredArray;
  private int ignoredCount;
}
