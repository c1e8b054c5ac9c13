package app.model;

/**
 * A property that owns the element it refers to (a composite property), where a plain
 * ModelPropertyReference only refers to it; callers tell the two apart with instanceof.
 */
public class CompositeModelProperty2 extends ModelPropertyReference {

    public CompositeModelProperty2(ModelPropertyOwner owner, String name, String[] allowModelTypes) {
        super(owner, name, allowModelTypes);
    }

    /** The kind of the property: 5, a composite element. */
    @Override
    public int getPropertyType() {
        return 5;
    }
}
