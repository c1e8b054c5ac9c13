package app.util;

import app.graph.ValueGetter;

/**
 * A ValueGetter that a subclass fills by overriding the getters it answers: the number and truth
 * getters read the object getObject gives (a Number, a Boolean); getObject gives null.
 */
public abstract class ValueMapper implements ValueGetter {

    public Object getObject(Object key) {
        return null;
    }

    public boolean getBoolean(Object key) {
        return Boolean.TRUE.equals(getObject(key));
    }

    public int getInt(Object key) {
        Object value = getObject(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(Object key) {
        Object value = getObject(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
