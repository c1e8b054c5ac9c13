package app.model;

/**
 * A fragment of an interaction (a combined fragment's part) that a lifeline covers.
 */
public interface MetaModelElement extends ModelElement3 {
}
