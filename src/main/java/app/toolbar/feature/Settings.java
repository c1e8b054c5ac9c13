package app.toolbar.feature;

import java.util.Properties;

/**
 * Named settings that a shape editor hands its shapes.
 */
public class Settings {

    private final Properties properties = new Properties();

    public Properties getProperties() {
        return properties;
    }
}
