package app2.model;

import app.model.ModelElement3;

/**
 * A link model element between two elements, which the model explorer gives the relationship menu.
 */
public interface RelationshipLink extends ModelElement3 {
}
