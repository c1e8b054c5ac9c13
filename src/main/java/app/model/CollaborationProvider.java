package app.model;

/**
 * Marks the XMI mapper of collaborations.
 */
public interface CollaborationProvider {
}
