package app.model;

/**
 * The tagged values of an element (model type "TaggedValueContainer"), which the element owns
 * through its composite property "taggedValues"; each tagged value is one of its children.
 */
public interface TaggedValueContainer extends ModelElement3 {

    /** Whether the container holds no tagged value. */
    default boolean isEmpty() {
        return toChildrenArray().length == 0;
    }
}
