package app.model;

/**
 * Marks the XMI mappers of requirement relations (derive, refine, trace).
 */
public interface RelationHandler {
}
