package app.model;

/**
 * A model element that stands for another (a CMMN case file item for its definition): the element
 * it refers to, or null.
 */
public interface ElementReference extends ModelElement3 {

    ReferencedElement getReferenced();
}
