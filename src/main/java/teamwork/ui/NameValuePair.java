package teamwork.ui;

/**
 * The display label of an element and its model type, as the change trees show it.
 */
public class NameValuePair {
    public final String label;
    public final String type;
    /** The same label and type, under the names the change table reads them by. */
    public final String name;
    public final String value;

    /**
     * Both parts are final and may be null.
     */
    public NameValuePair(String label, String type) {
        this.label = label;
        this.type = type;
        this.name = label;
        this.value = type;
    }
}
