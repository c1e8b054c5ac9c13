/*
 * Builds strength exporters for relationships. The export name is read once from the relationship
 * type settings.
 */
package app.exchange;

import app.alvotor.importer.RelationshipTypes;
import app.model.ModelElement3;
import app.model.ModelRelationship;

public class StrengthFactory implements ExporterFactory {

	private final String strengthName;

	public StrengthFactory(RelationshipTypes settings) {
		this.strengthName = settings.getStrengthExporterName();
	}

	public Exporter create(ModelElement3 element) {
		// The cast needs a ModelRelationship; StrengthExporter later casts it again, to
		// StrengthRelationship.
		return new StrengthExporter((ModelRelationship) element, strengthName);
	}
}
