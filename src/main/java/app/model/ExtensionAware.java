package app.model;

/**
 * Marks the XMI mappers of use case extensions and their extension points.
 */
public interface ExtensionAware {
}
