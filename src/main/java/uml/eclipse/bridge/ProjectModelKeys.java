/*
 * Constant string keys for project model, Eclipse model and directory, UML project, source and
 * name entries; implementing classes can use them unqualified.
 */
package uml.eclipse.bridge;

public interface ProjectModelKeys {

  public static final String PROJECT_MODEL = "projectmodel";

  public static final String ECLIPSE_MODEL = "eclipsemodel";

  public static final String ECLIPSE_DIR = "eclipsedir";

  public static final String VP_UML_PROJECT = "vpumlproject";

  public static final String ECLIPSE_PROJECT = "ecliseproject";

  public static final String DIR = "dir";

  public static final String SRC = "src";

  public static final String NAME = "name";

}
