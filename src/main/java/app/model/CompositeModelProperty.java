package app.model;

/**
 * A property that owns the list of elements it holds (a composite list), where a plain
 * ChildFilter only refers to them, such as the attributes of a class; callers tell the two apart
 * with instanceof, composite first.
 */
public class CompositeModelProperty extends ChildFilter {

    public CompositeModelProperty(ModelPropertyOwner owner, String name, String[] allowModelTypes) {
        super(owner, name, allowModelTypes);
    }

    /** The kind of the property: 3, a list of composite elements. */
    @Override
    public int getPropertyType() {
        return 3;
    }
}
