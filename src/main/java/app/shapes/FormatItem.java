package app.shapes;

/**
 * The root of the formats a shape editor gives its new shapes, by name.
 */
public class FormatItem implements Cloneable {

    private final String name;

    public FormatItem(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /** A copy of the format, for a format list's deep copy. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
