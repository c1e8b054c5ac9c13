package app.model;

/**
 * An element that refers to another, as the referenced element lists it.
 */
public interface ReferencingElement extends ModelElement3 {
}
