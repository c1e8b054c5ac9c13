package app.model;

/** A child element that holds a collection of other elements, which its parent's node hides. */
public interface ModelChildElement extends ModelElement3 {

    /** The collection it holds; null when it holds none. */
    ModelElementCollection getCollection();
}
