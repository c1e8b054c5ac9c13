package app.schema;

/** A column of a reversed full-text index, with its option value (such as its language). */
public class FullTextColumn {

    private final String name;
    private final String value;

    public FullTextColumn(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
