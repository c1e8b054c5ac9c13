package app.model;

/**
 * A property that refers to one element of the model types it allows, such as the type of an
 * attribute.
 */
public class ModelPropertyReference extends ModelProperty implements ModelElementProperty {
    private final String[] allowModelTypes;

    public ModelPropertyReference(ModelPropertyOwner owner, String name, String[] allowModelTypes) {
        super(owner, name);
        this.allowModelTypes = allowModelTypes;
    }

    /** The model types that the property may refer to; null allows any. */
    public String[] getAllowModelTypes() {
        return allowModelTypes;
    }

    /** The element the property refers to, or null. */
    @Override
    public ModelElement3 getValue() {
        return (ModelElement3) super.getValue();
    }

    /** True when the property refers to no element, its default. */
    public boolean isValueEqualsDefault() {
        return getValue() == null;
    }

    /** The kind of the property: 4, a reference to another element. */
    @Override
    public int getPropertyType() {
        return 4;
    }
}
