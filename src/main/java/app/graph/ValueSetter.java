package app.graph;

public interface ValueSetter {

    /**
     * The setter side of MapAccessor.
     */
    void setObject(Object target, Object value);

    void setInt(Object target, int value);

    void setDouble(Object target, double value);

    void setBoolean(Object target, boolean value);

}
