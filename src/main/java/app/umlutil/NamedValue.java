/*
 * Pairs a ${name} placeholder with the replacement text that formatMessage substitutes.
 */
package app.umlutil;

class NamedValue {

    public final String name;

    public final String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
