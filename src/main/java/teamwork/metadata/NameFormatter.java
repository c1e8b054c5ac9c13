package teamwork.metadata;

import app.project.IconProvider;

/**
 * Display names of the model properties that the change views list.
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    /**
     * The property name split into words, as type names are, with its first letter in capitals:
     * "statePointerLastModified" is "State Pointer Last Modified". Null stays null.
     */
    public static String toDisplayName(String name) {
        String words = IconProvider.getInstance().getDisplayName(name);
        if (words == null || words.length() == 0) {
            return words;
        }
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
