package app.model;

/**
 * A model element that holds a list of elements of its own, as an operation holds the exceptions
 * it raises.
 */
public interface ListOwner extends ModelElement3 {

    ElementList getElements();
}
