package v.orm;

import app.dbsettings.GeneratorSettings;

/**
 * parseName is meant to reverse formatName for the same settings.
 */
public interface NameTranslator {

    /** Formats a name using the given settings. */
    String formatName(String name, GeneratorSettings settings);
    /** Returns the unformatted version of a formatted name. */
    String parseName(GeneratorSettings settings, String name);

    /** Callers' other names for formatName. */
    default String translate(String name, GeneratorSettings settings) {
        return formatName(name, settings);
    }
    default String translateName(GeneratorSettings settings, String name) {
        return formatName(name, settings);
    }
    default String translateType(String name, GeneratorSettings settings) {
        return formatName(name, settings);
    }
    default String qualifyName(String name, GeneratorSettings settings) {
        return formatName(name, settings);
    }
}
