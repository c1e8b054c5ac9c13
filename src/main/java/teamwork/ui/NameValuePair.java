package teamwork.ui;

/**
 * Trivial (name, value) pair.
 */
public class NameValuePair {
    public final String name;
    public final String value;

    /**
     * Both parts are final and may be null.
     */
    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
