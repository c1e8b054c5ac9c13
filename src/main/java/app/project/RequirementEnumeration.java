package app.project;

/**
 * A list of values that a requirement's property may take (its kind, its risk, ...), with the
 * values deleted from it, which the XMI export writes and its import reads back.
 */
public class RequirementEnumeration {
    private final String id;
    private String name;
    private String[] items;
    private String[] deletedItems;

    public RequirementEnumeration(String id, String name, String[] items) {
        this.id = id;
        this.name = name;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getItems() {
        return items;
    }

    public String[] getDeletedItems() {
        return deletedItems;
    }

    public void setItems(String[] items, String[] deletedItems) {
        this.items = items;
        this.deletedItems = deletedItems;
    }
}
