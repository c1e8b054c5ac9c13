package app.model;

/**
 * Marks the XMI importers of messages and their action descriptions.
 */
public interface MessageDescriptor {
}
