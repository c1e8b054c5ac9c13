package app.docs.table;

/**
 * Immutable pair of strings.
 */
class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String k, String v){  key = k;  value = v;  }
}
