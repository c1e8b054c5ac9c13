package app.text;

import java.util.Locale;

/**
 * Helpers on plain texts: emptiness, capitals and the plural of an English noun.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** True when the text is null or holds only white space. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The text with its first letter in capitals; null and "" as given. */
    public static String capitalize(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }

    /**
     * The plural of an English noun: "class" gives "classes", "entity" gives "entities",
     * "package" gives "packages".
     */
    public static String pluralize(String noun) {
        if (isEmpty(noun)) {
            return noun;
        }
        String lower = noun.toLowerCase(Locale.ROOT);
        if (lower.endsWith("s") || lower.endsWith("x") || lower.endsWith("z") || lower.endsWith("ch") || lower.endsWith("sh")) {
            return noun + "es";
        }
        if (lower.endsWith("y") && lower.length() > 1 && "aeiou".indexOf(lower.charAt(lower.length() - 2)) < 0) {
            return noun.substring(0, noun.length() - 1) + "ies";
        }
        return noun + "s";
    }
}
