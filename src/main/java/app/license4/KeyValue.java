/*
 * Pairs a key string with a value string in public fields, both null until assigned.
 */
package app.license4;

public class KeyValue {
    public String key;
    public String value;
}
