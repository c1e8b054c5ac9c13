package app.model;

/**
 * A reference to a model element from another one (toReferencedByArray): a property that holds
 * the element (ModelPropertyReference, ModelProperty2) or a child filter that names it.
 */
public interface ElementReference {
}
