package app.i18n;

public class Translator {

    private static final Translator INSTANCE = new Translator();

    /** The one translator, for callers that ask for an instance; its methods are the static ones. */
    public static Translator getInstance() {
        return INSTANCE;
    }

    /**
     * Static shortcuts that forward to the single LanguageManager instance.
     */
    public static String translate(String text) {
        return LanguageManager.getInstance().translate(text);
    }
    
    /** The text translated, with its {0} placeholder filled by the argument. */
    public static String translate(String text, String arg) {
        return format(text, arg);
    }

    public static String format(String text, String... args) {
        return LanguageManager.getInstance().format(text, args);
    }
    
    public static String formatTracked(String text, LanguageListener listener, String... args) {
        return LanguageManager.getInstance().formatTracked(text, args, listener);
    }
}
