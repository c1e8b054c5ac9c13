package app.util;

import java.io.File;

/**
 * Where the shape editor keeps its files and settings: a setting is read from the system property
 * of its name; a file named by key lies in the settings folder (the system property
 * "shapeeditor.home", else the folder ".shapeeditor" in the user's folder that AppPaths gives).
 */
public final class Preferences {

    private static final Preferences INSTANCE = new Preferences();

    private Preferences() {
    }

    public static Preferences getInstance() {
        return INSTANCE;
    }

    /** The setting of that name, or null. */
    public String get(String key) {
        return System.getProperty(key);
    }

    /** The settings folder, made when missing. */
    public File getHome() {
        String home = System.getProperty("shapeeditor.home");
        File dir = home != null ? new File(home) : new File(AppPaths.getUserHome(), ".shapeeditor");
        dir.mkdirs();
        return dir;
    }

    /** The path of the file kept under that key: the setting of that name, else in the folder. */
    public String getPath(String key) {
        String set = get(key);
        return set != null ? set : new File(getHome(), key).getPath();
    }

    public String getFilePath(String key) {
        return getPath(key);
    }
}
