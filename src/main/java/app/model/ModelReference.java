package app.model;

/**
 * A reference to an element, as the element's referencedByIterator hands them out.
 */
public interface ModelReference {
}
