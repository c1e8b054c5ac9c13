/*
 * Holds one key string and one value string, both fixed at construction.
 */
package app.diagram.props;

public class KeyPair {
    public final String key, value;


    public KeyPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
