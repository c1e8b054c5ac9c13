package app.properties;

import app.settings.ElementPropertyStore;

/**
 * The default values of diagram properties, by owner (a type name or an id) and property name: the
 * one table {@link ElementPropertyStore} keeps, under the name the diagram property handlers use.
 */
public final class PropertyStore {

    private PropertyStore() {
    }

    public static Object getValue(String owner, String name) {
        return ElementPropertyStore.getValue(owner, name);
    }

    public static Object lookup(String owner, String name) {
        return getValue(owner, name);
    }

    public static Object defaultValue(String owner, String name) {
        return getValue(owner, name);
    }

    public static Object get(String owner, String name) {
        return getValue(owner, name);
    }
}
