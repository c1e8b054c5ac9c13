package app.stereotype;

/**
 * One entry of a PropertyMap: the key a stereotype's property is written with, the value it is
 * read as, and the label shown for it.
 */
public class PropertyEntry {

    public final String key;
    public final String value;
    public final String label;

    public PropertyEntry(String key, String value, String label) {
        this.key = key;
        this.value = value;
        this.label = label;
    }
}
