package app.visio.events;

import app.visio.model.Path2;

/** A parser that gives the connector it read. */
public interface RelationshipSupplier {
	Path2 getRelationship();
}
