package app.docs.table;

/**
 * Immutable pair of strings.
 */
class KeyValue {
    public final String key;
    public final String value;
    /** The key, as the viewpoint table reads it. */
    public final String label;

    public KeyValue(String k, String v){  key = k;  value = v;  label = k;  }
}
