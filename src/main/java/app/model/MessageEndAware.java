package app.model;

/**
 * Marks the XMI mappers of messages and their ends.
 */
public interface MessageEndAware {
}
