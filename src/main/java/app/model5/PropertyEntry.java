package app.model5;

/**
 * One property of a {@link ModelElement2}: its key (also read as its name) and its value text.
 */
public class PropertyEntry {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return getKey();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
