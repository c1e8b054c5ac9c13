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
}
