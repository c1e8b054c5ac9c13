/*
 * Key and replacement text for one ${key} placeholder in the memory warning message.
 */
package app.mitatec;

class Placeholder {
    public final String key;
    public final String value;

    public Placeholder(String k, String v) {
        this.key = k;
        this.value = v;
    }
}
