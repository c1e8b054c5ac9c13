package app.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts shown to the user, looked up by their English wording in the "messages" resource
 * bundle; a text the bundle lacks, or every text when there is no bundle, shows as written.
 */
public final class Messages {

    private static final Messages INSTANCE = new Messages();

    private final ResourceBundle bundle;

    private Messages() {
        ResourceBundle found;
        try {
            found = ResourceBundle.getBundle("messages");
        } catch (MissingResourceException e) {
            found = null;
        }
        bundle = found;
    }

    public static Messages getInstance() {
        return INSTANCE;
    }

    public String get(String text) {
        if (bundle != null && text != null && bundle.containsKey(text)) {
            return bundle.getString(text);
        }
        return text;
    }
}
