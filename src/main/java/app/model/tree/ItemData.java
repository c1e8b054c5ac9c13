package app.model.tree;

/**
 * An item listed under a node of the documentation tree: where it is (the id of the element or
 * diagram that holds it, and the id of the item itself), its name, the title shown for it, its
 * model type, its kind (1 a model element, 2 a diagram element, 3 a column) and the property it
 * stands for (its role), with a description such as the name of the diagram that shows it.
 */
public class ItemData {
    private final String key;
    private final String target;
    private final String name;
    private final String title;
    private final String modelType;
    private final int kind;
    private final String propertyName;
    private String description;

    public ItemData(String key, String target, String name, String title, String modelType, int kind, String propertyName) {
        this.key = key;
        this.target = target;
        this.name = name;
        this.title = title;
        this.modelType = modelType;
        this.kind = kind;
        this.propertyName = propertyName;
    }

    /** The id of the element or diagram that holds the item. */
    public String getKey() {
        return key;
    }

    /** The id of the item itself. */
    public String getTarget() {
        return target;
    }

    public String getName() {
        return name;
    }

    /** The name the item sorts by: its name. */
    public String getSortKey() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getModelType() {
        return modelType;
    }

    public int getKind() {
        return kind;
    }

    public String getPropertyName() {
        return propertyName;
    }

    /** The property the item stands for, under the name the comparators and handlers use. */
    public String getRole() {
        return propertyName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The description, which the tree shows as the item's value. */
    public String getValue() {
        return description;
    }
}
