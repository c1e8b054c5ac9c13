package app.language;

/**
 * The programming language an export writes its data types in, for the run in progress; reset
 * when the run begins and ends.
 */
public final class LanguageContext {

    private static volatile String language;

    private LanguageContext() {
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static void reset() {
        language = null;
    }
}
