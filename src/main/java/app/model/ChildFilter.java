package app.model;

/**
 * A property that holds a list of elements of the model types it allows, such as the partitions
 * of a swimlane or the columns of an index.
 */
public class ChildFilter extends ModelProperty {
    private final String[] allowModelTypes;

    public ChildFilter(ModelPropertyOwner owner, String name, String[] allowModelTypes) {
        super(owner, name);
        this.allowModelTypes = allowModelTypes;
    }

    /** The model types that the list may hold; null allows any. */
    public String[] getAllowModelTypes() {
        return allowModelTypes;
    }

    /** The list of elements, made empty the first time it is asked for. */
    @Override
    public ModelElementCollection getValue() {
        if (super.getValue() == null) {
            super.setValue(new ModelElementList());
        }
        return (ModelElementCollection) super.getValue();
    }
}
