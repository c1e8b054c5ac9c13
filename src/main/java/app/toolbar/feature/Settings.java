package app.toolbar.feature;

import java.util.Properties;

/**
 * Named settings that a shape editor hands its shapes.
 */
public class Settings {

    /** The file trees list the files of their folders; nothing in the tree turns it off. */
    public static boolean showFiles = true;

    private final Properties properties = new Properties();

    public Properties getProperties() {
        return properties;
    }
}
