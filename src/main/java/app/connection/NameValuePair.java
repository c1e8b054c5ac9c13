/*
 * Immutable pairing of a name and a value, both stored as given.
 */
package app.connection;

public class NameValuePair {
    public final String name;
    public final String value;
    
    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
