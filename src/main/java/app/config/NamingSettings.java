package app.config;

import app.config2.AppConfig;

/**
 * The naming options of the ORM synchronization: the prefix, suffix and case option of class,
 * table, column and property names, read from the application settings ("naming.*"). A case
 * option is the number that ConfigurableNamingStrategy.toStyleIndex maps; 4 leaves names as they
 * are.
 */
public class NamingSettings {

    private final AppConfig config;

    public NamingSettings(AppConfig config) {
        this.config = config;
    }

    private String text(String key) {
        return config.getProperty("naming." + key, "");
    }

    private char caseOption(String key) {
        try {
            return (char) Integer.parseInt(config.getProperty("naming." + key + "_case", "4").trim());
        } catch (NumberFormatException e) {
            return 4;
        }
    }

    public String getClassPrefix() {
        return text("class_prefix");
    }

    public String getClassSuffix() {
        return text("class_suffix");
    }

    public char getClassCase() {
        return caseOption("class");
    }

    public String getTablePrefix() {
        return text("table_prefix");
    }

    public String getTableSuffix() {
        return text("table_suffix");
    }

    public char getTableCase() {
        return caseOption("table");
    }

    public String getColumnPrefix() {
        return text("column_prefix");
    }

    public String getColumnSuffix() {
        return text("column_suffix");
    }

    public char getColumnCase() {
        return caseOption("column");
    }

    public String getPropertyPrefix() {
        return text("property_prefix");
    }

    public String getPropertySuffix() {
        return text("property_suffix");
    }

    public char getPropertyCase() {
        return caseOption("property");
    }
}
