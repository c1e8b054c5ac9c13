package app.launcher2;

/**
 * This class defines the shared paths/file names with regard to the IDEA launcher.
 */
// How it works...
//        <IDEA_HOME>
//          plugins                           pluginsDir
//              sdeIJ                         pluginFolder
//                  resources
//                      bitmaps
//                  lib                       libDir
//                      vpsdeij.jar           jarNames [0]
public class PathConstants {


   /* Dir name containing plugins */
    static String pluginsDir = "plugins";

    /* Folder within pluginsDir folder */
    private static String pluginFolder = "sdeIJ";

    /* Folder with pluginFolder folder that has jars */
    static String libDir = "lib";


    /**
     * Read once when the class loads; used when joining classpath entries and appending .bat
     * lines.
     */
    static String lineSeparator = System.getProperty("line.separator");
    static String pathSeparator = System.getProperty("path.separator");


    /**
     * Gives access to the private plugin folder name; ClasspathEntry builds paths through this
     * method.
     */
    public static String getPluginFolder() {
        return pluginFolder;
    }

}
