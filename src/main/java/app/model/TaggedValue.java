package app.model;

/**
 * A tagged value element: a named value attached to a model element.
 */
public interface TaggedValue extends ModelElement3 {
}
