package app.model;

/**
 * A property whose value may be a meta model element, or a text in its place; the XMI export
 * follows the element it holds.
 */
public interface MetaModelElementProperty {

    /** The element that the property holds; null when its value is not an element. */
    ModelElement3 getMetaModelElementValue();
}
