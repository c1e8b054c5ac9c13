package v.languages;

import java.util.Locale;
import java.util.TreeMap;

/**
 * The languages a user language may be: each language the Java runtime knows a locale of, once,
 * ordered by name.
 */
public final class Languages {

    public static final Language[] SUPPORTED = supported();

    private Languages() {
    }

    private static Language[] supported() {
        TreeMap<String, Language> languages = new TreeMap<String, Language>();
        for (Locale locale : Locale.getAvailableLocales()) {
            Language language = new Language(new Locale(locale.getLanguage()));
            if (language.getName().length() > 0 && !languages.containsKey(language.getName())) {
                languages.put(language.getName(), language);
            }
        }
        return languages.values().toArray(new Language[languages.size()]);
    }
}
