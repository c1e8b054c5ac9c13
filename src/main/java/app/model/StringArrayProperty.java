package app.model;

/**
 * A property that holds a list of texts, such as an element key's allowed element types; the
 * property pane shows it as a comma-separated list.
 */
public class StringArrayProperty extends ModelProperty {

    public StringArrayProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }

    /** The texts; an empty list when none are held. */
    @Override
    public String[] getValue() {
        Object value = super.getValue();
        return value instanceof String[] ? (String[]) value : new String[0];
    }
}
