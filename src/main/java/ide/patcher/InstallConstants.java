/*
 * Shared names for the plugin library directory path, the platform line and path separators, and
 * the plugin jar file names the patcher must add.
 */
package ide.patcher;

public interface InstallConstants {
  public static final String PLUGINS_DIR    = "plugins";
  public static final String INTEGRATION_DIR = "vpIntegration";
  public static final String LIB_DIR        = "lib";
  /**
   * Both separators are read from system properties once, when the interface is initialised.
   */
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");
  public static final String PATH_SEPARATOR = System.getProperty("path.separator");

  public static final String[] JAR_NAMES = {"candelete_mercus.jar","dvpuml_mercus.jar"};
}
