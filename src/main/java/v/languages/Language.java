package v.languages;

import java.util.Locale;

/**
 * A language a user may name the model's elements in: its locale and its name in English.
 */
public class Language {

    private final Locale locale;

    public Language(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return locale.getDisplayLanguage(Locale.ENGLISH);
    }
}
