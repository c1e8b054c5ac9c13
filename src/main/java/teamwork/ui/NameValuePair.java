package teamwork.ui;

/**
 * The display label of an element and its model type, as the change trees show it.
 */
public class NameValuePair {
    public final String label;
    public final String type;

    /**
     * Both parts are final and may be null.
     */
    public NameValuePair(String label, String type) {
        this.label = label;
        this.type = type;
    }
}
