package app.model;

/**
 * A relationship element of the model, between a from element and a to element, as the model hands
 * it out; it tells which model types it may connect on each side.
 */
public interface ModelRelationship extends Relationship2 {

    boolean isAllowFrom(String modelType);

    boolean isAllowTo(String modelType);
}
