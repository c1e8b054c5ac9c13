package app.model;

/**
 * The anchor that ties a note to the element it tells of (model type "Anchor").
 */
public interface AnchorRelationship extends ModelRelationship {
}
