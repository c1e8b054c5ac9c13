package app.model;

/**
 * A group of elements that a report walks into: the elements it holds.
 */
public interface ElementGroup extends ModelElement3 {

    ModelElement2[] getChildren();
}
