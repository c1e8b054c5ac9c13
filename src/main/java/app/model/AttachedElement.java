package app.model;

/**
 * An element that is attached to another element, such as a note's anchor; the XMI export counts
 * it as valid only when the element it is attached to is.
 */
public interface AttachedElement {

    /** The element this one is attached to, or null. */
    ModelElement3 getAttachedTo();
}
