package app.model;

import java.util.Map;
import java.util.WeakHashMap;

import app.dbsettings.GeneratorOptions;

/**
 * The data type settings of a model repository: the options its column types are shown with, such
 * as the longest length a type shows. One per repository, kept while the repository lives.
 */
public class DataTypeSettings {

    private static final Map<ModelRepository2, DataTypeSettings> SETTINGS = new WeakHashMap<ModelRepository2, DataTypeSettings>();

    private GeneratorOptions typeSettings;

    /** The settings of the repository, made on first use. */
    public static synchronized DataTypeSettings of(ModelRepository2 repository) {
        DataTypeSettings settings = SETTINGS.get(repository);
        if (settings == null) {
            settings = new DataTypeSettings();
            SETTINGS.put(repository, settings);
        }
        return settings;
    }

    /** The type options; with create, made with their defaults where there are none yet, else null. */
    public synchronized GeneratorOptions getTypeSettings(boolean create) {
        if (typeSettings == null && create) {
            typeSettings = new GeneratorOptions();
        }
        return typeSettings;
    }
}
