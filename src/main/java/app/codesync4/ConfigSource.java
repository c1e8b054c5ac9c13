package app.codesync4;

import codegen.style.CodeStyle;
import model.convert.NameProvider;
import app.preferences.CodeGenPreference;
import app.preferences.CodeGenPreferences7;
import cpp.settings.GeneratorSettings;

/**
 * The helper class registers settings sources
 *
 */
public class ConfigSource {

    /**
     * Registers the preferences with the code style and the name provider.
     */
    public static void register(CodeGenPreferences7 ordinary) {
        // The first overload feeds the shared code style and ordinary names.
        CodeStyle.getInstance().loadFrom(ordinary);
        NameProvider.setOrdinaryNames(ordinary);
    }

    public static void register(CodeGenPreference options) {
        // The second overload feeds generator settings and alternate names.
        GeneratorSettings.getInstance().loadFromOptions(options);
        NameProvider.setAlternateNames(options);
    }
}
