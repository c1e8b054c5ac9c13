package app.model;

/**
 * Marks the XMI handlers of nodes and node instances, which hold deployed components.
 */
public interface NodeComponentHolder {
}
