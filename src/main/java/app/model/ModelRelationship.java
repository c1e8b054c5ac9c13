package app.model;

/**
 * A relationship element of the model, between a from element and a to element, as the model hands
 * it out; it tells which model types it may connect on each side.
 */
public interface ModelRelationship extends Relationship2 {

    /** Nothing in the tree limits which element types a relationship joins, so every type is allowed. */
    default boolean isAllowFrom(String modelType) {
        return true;
    }

    default boolean isAllowTo(String modelType) {
        return true;
    }
}
