/*
 * Builds a plain RelationshipExporter for each element, using the relationship type name fixed
 * when the factory was made.
 */
package app.exchange;

import app.model.ModelElement3;
import app.model.ModelRelationship;

public class RelationshipFactory implements ExporterFactory {

	private final String relationshipName;

	public RelationshipFactory(String relationshipName) {
		this.relationshipName = relationshipName;
	}

	public Exporter create(ModelElement3 element) {
		// The element must be a ModelRelationship, or this cast throws ClassCastException.
		return new RelationshipExporter((ModelRelationship) element, relationshipName);
	}
}
