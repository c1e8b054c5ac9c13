package app.stereotype;

/**
 * A property of one value: the name a stereotype resolves to and the label shown for it. Like a
 * PropertyMap of a single entry, it holds a value when that value is its name.
 */
public class PropertyBase {

    private final String name;
    private final String label;

    public PropertyBase(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    /** Whether the value is this property's name. */
    public boolean containsValue(String value) {
        return name != null && name.equals(value);
    }
}
