package app.model;

/**
 * An element that holds child elements (the pins of an action), as an array.
 */
public interface ChildrenOwner extends ModelElement3 {
}
