package app.shapes;

/**
 * An item of a named item container: its id, name and value.
 */
public class NamedItem {

    private final NamedItemContainer container;
    private String id;
    private String name;
    private String value;

    public NamedItem(NamedItemContainer container) {
        this.container = container;
    }

    public NamedItemContainer getContainer() {
        return container;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
