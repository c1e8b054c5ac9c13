/*
 * Base for the differs: holds the repository and an ElementLookup for one container type, and
 * offers static addDiff helpers that turn old and new values into ChangeProperty entries.
 */
package db.diff;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ModelDiffer {
  private ElementLookup finder;
  private ModelRepository2 root;
  private String containerType;
  
  public ModelDiffer(ModelRepository2 repository, String containerType) {
    this.root = repository;
    this.containerType = containerType;
    finder = new ElementLookup(repository, containerType);
  }
  
  protected ModelRepository2 getRoot() {
    return root;
  }
  
  protected ModelElement3 findElement(String typeName, String name, boolean exactCase) {
    return finder.findElement(typeName, name, exactCase);
  }
  
  /** The table or view differs' name for findElement: the element of that schema and name. */
  protected ModelElement3 findExistingElement(String schema, String name, boolean fallBackToEmptySchemaNames) {
    return findElement(schema, name, fallBackToEmptySchemaNames);
  }

  public ModelElement3 findChild(ModelElement3 parent, String path) {
    return finder.resolvePackagePath(parent, path);
  }
  
  /**
   * Booleans and ints are compared as their string forms, so true against true or 3 against 3
   * records nothing.
   */
  public static void addDiff(ChangeNode change, String property, boolean oldValue, boolean newValue) {
    addDiff(change, property, String.valueOf(oldValue), String.valueOf(newValue));
  }

  public static void addDiff(ChangeNode change, String property, int oldValue, int newValue) {
    addDiff(change, property, String.valueOf(oldValue), String.valueOf(newValue));
  }

  /**
   * Null on either side reads as the empty string, so null and "" are equal; a property is added
   * only when the two differ, and ChangeNode.addProperty may merge it with an earlier change of
   * the same name.
   */
  public static void addDiff(ChangeNode change, String property, String oldValue, String newValue) {
    if (oldValue == null) {
      oldValue = "";
    }
    if (newValue == null) {
      newValue = "";
    }
    if (!oldValue.equals(newValue)) {
      change.addProperty(new ChangeProperty(property, oldValue, newValue));
    }
  }
}
