package app.util;

import app.graph.ValueGetter;

/**
 * Base of the value getters that compute one kind of value: a subclass
 * overrides the getter it serves, and the others refuse.
 */
public abstract class ValueGetterBase implements ValueGetter {

    /** Whether icons are taken from the diagram's view (the report's icon export turns it off while it caches an icon). */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** The same flag, as the Excel import turns it off while its compare dialog is open. */
    public static boolean isResolving() {
        return isEnabled();
    }

    public static void setResolving(boolean value) {
        setEnabled(value);
    }

    public Object getObject(Object target) {
        throw new UnsupportedOperationException("getObject");
    }

    public boolean getBoolean(Object target) {
        throw new UnsupportedOperationException("getBoolean");
    }

    public int getInt(Object target) {
        throw new UnsupportedOperationException("getInt");
    }

    public double getDouble(Object target) {
        throw new UnsupportedOperationException("getDouble");
    }

    public boolean isUnassigned(Object target) {
        throw new UnsupportedOperationException("isUnassigned");
    }
}
