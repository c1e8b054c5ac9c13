package app.diff;

import app.model3.Namespace2;

public abstract class SyncElement {
  public abstract String getFullName();

  public abstract void assign(Namespace2 item);

  /**
   * Returns the simple name, without namespace, of a fully qualified name.
   * 
   * @param fqName
   *                     A fully qualified Java class name.
   * @return null if the parameter is null; the same String if it does not have
   *         any successful attempt to separate fully qualified names; the
   *         simple name (without namespace) otherwise.
   */
  protected static final String getSimpleName(String fqName) {
    String simpleName = null;

    if (fqName != null) {
      int separatorPosition = fqName.lastIndexOf(".");

      if (separatorPosition > 0) {
        simpleName = fqName.substring(separatorPosition + 1);
      }
      else {
        simpleName = fqName;
      }
    }

    return simpleName;
  }
}
