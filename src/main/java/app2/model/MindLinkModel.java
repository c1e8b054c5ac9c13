package app2.model;

import app.model.ModelRelationship;

/**
 * A link between two topics of a mind map (model type "MindLink").
 */
public interface MindLinkModel extends ModelRelationship {
}
