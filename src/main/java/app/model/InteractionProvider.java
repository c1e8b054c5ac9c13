package app.model;

/**
 * Marks the XMI mapper of interactions.
 */
public interface InteractionProvider {
}
