/*
 * A single shared registry mapping names to property handlers in a Hashtable. register ignores a
 * null or empty name or a null handler and replaces any handler already under that name; lookup
 * returns null for a null or unknown name.
 */
package app.modelprop;

import java.util.Hashtable;

public class PropertyHandlerRegistry {
    private static PropertyHandlerRegistry instance = new PropertyHandlerRegistry();

    private Hashtable handlers = new Hashtable();

    private PropertyHandlerRegistry() {
    }

    public static PropertyHandlerRegistry getInstance() {
        return instance;
    }

    public void register(String name, PropertyHandler handler) {
        if (name == null || name.length() <= 0 || handler == null)
            return;
        handlers.put(name, handler);
    }

    public PropertyHandler lookup(String name) {
        if (name == null)
            return null;
        PropertyHandler handler = (PropertyHandler) handlers.get(name);
        if (handler != null)
            return handler;
        return null;
    }
}
