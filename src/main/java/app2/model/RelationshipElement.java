package app2.model;

import app.model.ModelRelation;

/**
 * A relationship model element, which the model explorer gives the relationship menu.
 */
public interface RelationshipElement extends ModelRelation {
}
