package app.model;

/**
 * A property that holds a list of elements of the model types it allows, such as the partitions
 * of a swimlane or the columns of an index.
 */
public class ChildFilter extends ModelProperty
        implements MultiReferenceProperty, ElementCollectionProperty, ModelElementListProperty {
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

    /** The list of elements as a list; null when there is none and create is false. */
    public ModelElementList getValue(boolean create) {
        if (super.getValue() == null && !create) {
            return null;
        }
        ModelElementCollection value = getValue();
        if (value instanceof ModelElementList) {
            return (ModelElementList) value;
        }
        ModelElementList list = new ModelElementList();
        for (ModelElement3 element : value.toMetaModelElementArray()) {
            list.addMetaModelElement(element);
        }
        return list;
    }

    /** The kind of the property: 2, a list of child elements. */
    @Override
    public int getPropertyType() {
        return 2;
    }
}
