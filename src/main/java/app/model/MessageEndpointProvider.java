package app.model;

/**
 * Marks the XMI importers of messages, which join the lifelines at their ends.
 */
public interface MessageEndpointProvider {
}
