package app.graph;

/**
 * Used by LinkedCollection as a filter through getBoolean.
 */
public interface ValueGetter {

    Object getObject(Object target);

    /**
     * Get the boolean value for an object.
     *
     * @param target
     * @return
     */
    boolean getBoolean(Object target);

    /**
     * Get the int value for an object.
     * @param target
     * @return
     */
    int getInt(Object target);

    double getDouble(Object target);

    default Object get(Object target) {
        return getObject(target);
    }

    default Object lookup(Object target) {
        return getObject(target);
    }

    default Object getValue(Object target) {
        return getObject(target);
    }

    default boolean getBool(Object target) {
        return getBoolean(target);
    }

    default boolean isMarked(Object target) {
        return getBoolean(target);
    }
}
