package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The default values of model properties, by model type and property name, as the options that
 * set them register them.
 */
public final class ModelDefaults {

    private static final Map<String, Object> DEFAULTS = new HashMap<String, Object>();

    private ModelDefaults() {
    }

    /** The default of the property for the model type, or null when none is registered. */
    public static synchronized Object getDefault(String modelType, String property) {
        return DEFAULTS.get(modelType + '.' + property);
    }

    public static synchronized void setDefault(String modelType, String property, Object value) {
        DEFAULTS.put(modelType + '.' + property, value);
    }
}
