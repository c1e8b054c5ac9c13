package app.model;

/**
 * A relationship element of the model, between a from end and a to end, as the model hands it out.
 */
public interface ModelRelationship extends ModelElement3 {
}
