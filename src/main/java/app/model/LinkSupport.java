package app.model;

/**
 * Marks the XMI importer of links between instances.
 */
public interface LinkSupport {
}
