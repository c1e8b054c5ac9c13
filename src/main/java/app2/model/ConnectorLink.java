package app2.model;

import app.model.ModelRelationship;

/**
 * A link drawn between two shapes (an anchor, a containment) rather than between two model
 * elements: the model tree counts it as a relationship only while one of its ends is a model
 * element.
 */
public interface ConnectorLink extends ModelRelationship {
}
