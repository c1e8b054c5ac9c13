package app.orm;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import v.orm.CodeWriter;

/**
 * The case of the names the ORM code generators write: a class or accessor name starts upper case,
 * a variable lower case, and a name that starts with an acronym ("URLValue") keeps its case. The
 * code writer's helpers do the work.
 */
public final class NameUtils {

    private NameUtils() {
    }

    public static String capitalize(String name) {
        return CodeWriter.capitalize(name);
    }

    public static String uncapitalize(String name) {
        return CodeWriter.uncapitalize(name);
    }

    /** The name capitalized, unless its second letter is upper case too, as in an acronym. */
    public static String capitalizeIfNotAcronym(String name) {
        return CodeWriter.capitalizeIfNotAcronym(name);
    }

    /** The name of an attribute's property in the generated class. */
    public static String getAttributeName(GeneratorSettings settings, DocElement element) {
        return CodeWriter.getAttributeName(settings, element);
    }
}
