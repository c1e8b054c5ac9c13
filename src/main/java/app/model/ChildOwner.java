package app.model;

/**
 * Marks the XMI readers of elements that own child elements (components, component instances).
 */
public interface ChildOwner {
}
