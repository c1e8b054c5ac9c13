package jaltator.installer;

/**
 * Shared names and separators for the installer; the jar path is built as
 * plugins/jaltatorIntegration/lib/jar.
 */
public class InstallConstants {

    static String pluginsDir = "plugins";
    private static String integrationName = "jaltatorIntegration";
    static String libDir = "lib";
    /**
     * Taken from the running JVM, so the separators used are those of the installing platform.
     */
    static String lineSeparator = System.getProperty("line.separator");
    static String pathSeparator = System.getProperty("path.separator");

    public static String getIntegrationName() {
        return integrationName;
    }
}
