package app.model;

/**
 * An element that may be a part held by its parent (an ElementHolder or a CompositeOwner); the XMI
 * export leaves such a part to its owner instead of writing it as a root.
 */
public interface PartElement {
}
