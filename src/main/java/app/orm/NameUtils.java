package app.orm;

/**
 * The case of the names the ORM code generators write: a class or accessor name starts upper case,
 * a variable lower case, and a name that starts with an acronym ("URLValue") keeps its case.
 */
public final class NameUtils {

    private NameUtils() {
    }

    public static String capitalize(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public static String uncapitalize(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The name capitalized, unless its second letter is upper case too, as in an acronym. */
    public static String capitalizeIfNotAcronym(String name) {
        if (name != null && name.length() > 1 && Character.isUpperCase(name.charAt(1))) {
            return name;
        }
        return capitalize(name);
    }
}
