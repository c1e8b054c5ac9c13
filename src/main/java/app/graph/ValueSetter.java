/*
 * The writing half of typed value access, joined with ValueGetter in MapAccessor; each default
 * method is another name passing straight to setObject or setBoolean.
 */
package app.graph;

public interface ValueSetter {

    void setObject(Object target, Object value);

    void setInt(Object target, int value);

    void setDouble(Object target, double value);

    void setBoolean(Object target, boolean value);


    default void set(Object target, Object value) {
        setObject(target, value);
    }

    default void put(Object target, Object value) {
        setObject(target, value);
    }

    /**
     * A boolean argument picks this overload without boxing, so the value goes through setBoolean
     * rather than setObject.
     */
    default void set(Object target, boolean value) {
        setBoolean(target, value);
    }

    default void setBool(Object target, boolean value) {
        setBoolean(target, value);
    }

    default void setMarked(Object target, boolean value) {
        setBoolean(target, value);
    }
}
