/*
 * Read-only boolean flags for the publisher, taken from a publisher.properties file in the JVM
 * working directory. The file is loaded once in the constructor; getBoolean then answers from that
 * copy, using the caller's default for a key that is missing or empty.
 */
package app.publish;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import app.util.Logger;

class PublisherProperties {

    // Property keys
    public static final String KEY_JUMP_TO = "Display_jump_to";
    public static final String KEY_DIAGRAM_PAGE_TITLE = "Display_diagram_page_title";
    public static final String KEY_MODEL_ELEMENT_PAGE_TITLE = "Display_model_element_page_title";
    public static final String KEY_ERASE_PACKAGE_HIERARCHY = "erase_package_hierarchy";
    public static final String KEY_BREAD_CRUMB_SUPPRESS = "BreadCrumbSuppressView";
    public static final String KEY_LINK = "Display_link";
    public static final String KEY_DIAGRAM_PAGE_DOCUMENTATION = "Display_diagram_page_documentation";
    public static final String KEY_IMAGE_SIZE_UNLIMITED = "PublisherImageNoSizeLimit";

    // Properties
    private Properties properties;

    private final String fileName = "publisher.properties";

    public PublisherProperties() {

        properties = new Properties();

        // check for file in the working directory
        String locTemplatePropertiesFileName = new StringBuilder()
                .append(System.getProperty("user.dir").toString()).append(
                        "/").append(fileName).toString();
        // When the file does not exist, nothing is loaded and every key reads as its default.
        File fileTemplateProperties = new File(locTemplatePropertiesFileName);
        if (fileTemplateProperties.exists()) {
            try {
                FileInputStream fis = new FileInputStream(fileTemplateProperties);
                try {
                    properties.load(fis);
                } finally {
                    // Closed in finally, so the stream is released even when load throws; the
                    // exception then reaches the catch below.
                    fis.close();
                }
                // Any failure is logged and all keys then use their defaults.
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {

        String value = properties.getProperty(key);

        if (null == value || value.length() == 0) {
            return defaultValue;
        } else {
            // Boolean.valueOf is true only for "true" in any case, so a value that is set but
            // different, such as "yes" or "1", reads as false rather than as the default, while
            // "TRUE" reads as true.
            Boolean bValue = Boolean.valueOf(value);
            return null == bValue ? defaultValue : bValue.booleanValue();
        }
    }
}
