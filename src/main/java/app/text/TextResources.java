package app.text;

import app.i18n.LanguageManager;

/**
 * The texts the panels show, in the user's language.
 */
public class TextResources {

    private static final TextResources instance = new TextResources();

    public static TextResources getInstance() {
        return instance;
    }

    /** The text in the user's language, as the language manager translates it. */
    public String localize(String text) {
        return LanguageManager.getInstance().translate(text);
    }
}
