package app.model;

/**
 * A property that holds a collection of elements, such as the stereotypes of an element; the XMI
 * export pulls in each element of the collection.
 */
public interface ElementCollectionProperty {

    /** The elements the property holds. */
    ModelElementCollection getValue();
}
