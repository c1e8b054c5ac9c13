package app2.model;

import app.model.ModelRelationship;

/**
 * A generic connector edge of a diagram: the model tree counts it as a relationship only while one
 * of its ends is a model element.
 */
public interface ConnectorEdge extends ModelRelationship {
}
