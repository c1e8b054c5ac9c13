package app.data.model;

/**
 * A named value with a display index.
 */
public class Attribute2 {

    /**
     * Plain mutable bean with no validation, so name and value may be null and the index starts at
     * 0 until set.
     */
    private String name;
    private String value;
    private int index;

    /**
     * Sets the attributes name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the attribute name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the attribute's value.
     *
     * @param value the value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the attribute value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the display index.
     *
     * @param index the index
     */
    public void setIndex(int index) {
        // Any int is stored as given, including negative values; nothing here checks ordering or
        // uniqueness.
        this.index = index;
    }

    /**
     * Returns the display index.
     */
    public int getIndex() {
        return index;
    }
}
