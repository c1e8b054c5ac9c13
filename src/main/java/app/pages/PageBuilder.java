package app.pages;

import java.io.InputStream;
import java.util.Properties;

import app.util.Logger;

/**
 * Formats the integer value of an enumerated property as its label. The labels are read from the
 * resource enum_labels.properties beside this class, keyed "type.property.value"; a value with no
 * label gives null, so that the caller shows its own text.
 */
public class PageBuilder {

    private final Properties labels = new Properties();

    public PageBuilder() {
        try (InputStream in = PageBuilder.class.getResourceAsStream("enum_labels.properties")) {
            if (in != null) {
                labels.load(in);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public String format(String typeName, int value, String propertyName) {
        return labels.getProperty(typeName + "." + propertyName + "." + value);
    }
}
