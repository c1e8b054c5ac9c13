package app.support;

/**
 * A human resource the project knows: a person by name, with the picture resolved for it.
 */
public class ResourceItem {

    private final String name;
    private Object picture;

    public ResourceItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getPicture() {
        return picture;
    }

    /** Takes what the settings resolved for the item (its picture). */
    public void apply(Object picture) {
        this.picture = picture;
    }
}
