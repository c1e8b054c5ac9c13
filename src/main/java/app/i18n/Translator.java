package app.i18n;

public class Translator {

    /**
     * Static shortcuts that forward to the single LanguageManager instance.
     */
    public static String translate(String text) {
        return LanguageManager.getInstance().translate(text);
    }
    
    public static String format(String text, String... args) {
        return LanguageManager.getInstance().format(text, args);
    }
    
    public static String formatTracked(String text, LanguageListener listener, String... args) {
        return LanguageManager.getInstance().formatTracked(text, args, listener);
    }
}
