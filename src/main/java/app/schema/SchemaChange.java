package app.schema;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A change of a project's model schema, handed to the project's listeners with the project it
 * happened in. The project's own one holds the id generation settings of its model types.
 */
public class SchemaChange {

    private final Map<String, GeneratedIdSetting> settings = new LinkedHashMap<String, GeneratedIdSetting>();

    /** The id generation setting of the model type, or null. */
    public GeneratedIdSetting getSetting(String modelType) {
        return settings.get(modelType);
    }

    public GeneratedIdSetting addSetting(String modelType, String prefix, String suffix, int digits, boolean guid, int lastNumericValue) {
        GeneratedIdSetting setting = new GeneratedIdSetting(modelType, prefix, suffix, digits, guid, lastNumericValue);
        settings.put(modelType, setting);
        return setting;
    }
}
