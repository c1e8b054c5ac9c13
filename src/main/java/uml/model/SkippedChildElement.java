package uml.model;

/** A child element that the XMI export of a class does not write among its owned members. */
public interface SkippedChildElement {
}
