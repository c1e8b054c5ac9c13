package app.resources;

/**
 * What the installer hands the program at its first start.
 */
public class InstallInfo {

    /** The start switch (-DPostInstall=true) that the installer sets for the start it makes when it is done. */
    public static final String POST_INSTALL_KEY = "PostInstall";

    public static boolean isPostInstall() {
        return Boolean.getBoolean(POST_INSTALL_KEY);
    }
}
