package app2.model;

/** The relationship from an action to its exception handler. */
public interface HandlerRelationship {
}
