package app.model;

/**
 * The tagged values of an element (model type "TaggedValueContainer"), which the element owns
 * through its composite property "taggedValues"; each tagged value is one of its children.
 */
public interface TaggedValueContainer extends ModelElement3 {
}
