package app.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * The default values of diagram element (shape) properties, by owner (a type name or an id) and property name. A value that
 * equals its default need not be written; a property with no default has none (null). No file of
 * the tree gives defaults, so the table holds those put into it.
 */
public final class ElementPropertyStore {

    private static final Map<String, Object> DEFAULTS = new HashMap<String, Object>();

    private ElementPropertyStore() {
    }

    public static void put(String owner, String name, Object value) {
        DEFAULTS.put(owner + "\u0000" + name, value);
    }

    public static Object getValue(String owner, String name) {
        return DEFAULTS.get(owner + "\u0000" + name);
    }

    public static Object lookup(String owner, String name) {
        return getValue(owner, name);
    }

    public static Object getProperty(String owner, String name) {
        return getValue(owner, name);
    }

    public static Object defaultValue(String owner, String name) {
        return getValue(owner, name);
    }

    public static Object getDefaultValue(String owner, String name) {
        return getValue(owner, name);
    }

    public static Object get(String owner, String name) {
        return getValue(owner, name);
    }
}
