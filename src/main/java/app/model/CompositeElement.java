package app.model;

/**
 * A model element whose children belong to it.
 */
public interface CompositeElement extends ModelElement3 {
}
