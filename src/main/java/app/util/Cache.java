package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawn images kept by key (a layer's rendering, a diagram's pictures) until flushed.
 */
public class Cache {

    private final Map entries = new HashMap();

    public Object get(Object key) {
        return entries.get(key);
    }

    public void put(Object key, Object value) {
        entries.put(key, value);
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /** Drops every entry, so the next paint draws afresh. */
    public void flush() {
        entries.clear();
    }
}
