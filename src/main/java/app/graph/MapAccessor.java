package app.graph;

/**
 * Getters and setters for all basic types on objects associated with a map.
 */
public interface MapAccessor extends ValueSetter, ValueGetter  {

    /**
     * Accessors may grow the target's storage on access, so a read can have that side effect.
     */
    void setObject(Object target, Object value);

    Object getObject(Object target);

    /**
     * Set the boolean value for an object.
     *
     * @param target
     * @param value
     */
    void setBoolean(Object target, boolean value);

    /**
     * Get the boolean value for an object.
     *
     * @param target
     * @return
     */
    boolean getBoolean(Object target);

    /**
     * Set the int value for an object.
     *
     * @param target
     * @param value
     */
    void setInt(Object target, int value);

    /**
     * Get the int value for an object.
     * @param target
     * @return
     */
    int getInt(Object target);

    void setDouble(Object target, double value);

    double getDouble(Object target);

}
