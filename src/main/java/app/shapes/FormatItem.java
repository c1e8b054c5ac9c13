package app.shapes;

/**
 * The root of the formats a shape editor gives its new shapes, by name.
 */
public class FormatItem {

    private final String name;

    public FormatItem(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
