package app.model;

/**
 * A property that refers to several elements without owning them; the XMI export pulls in each
 * element it refers to.
 */
public interface MultiReferenceProperty {

    /** The elements referred to. */
    ModelElementCollection getValue();
}
