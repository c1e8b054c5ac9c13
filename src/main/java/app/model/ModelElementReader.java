package app.model;

/**
 * Marks the XMI readers that read a model element's common properties.
 */
public interface ModelElementReader {
}
