package app.model;

/**
 * A property that refers to a single element, such as the type of an attribute; the XMI export
 * follows it to the element it depends on.
 */
public interface ModelElementProperty {

    /** The element the property refers to, or null. */
    ModelElement3 getValue();
}
