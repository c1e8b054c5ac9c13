/*
 * Builds raw-type exporters for relationships. The export name is read once from the relationship
 * type settings and shared by all of them.
 */
package app.exchange;

import app.alvotor.importer.RelationshipTypes;
import app.model.ModelElement3;
import app.model.ModelRelationship;

public class RawTypeFactory implements ExporterFactory {

	private final String rawTypeName;

	public RawTypeFactory(RelationshipTypes settings) {
		this.rawTypeName = settings.getRawTypeExporterName();
	}

	public Exporter create(ModelElement3 element) {
		// A non-relationship element throws ClassCastException here.
		return new RawTypeExporter((ModelRelationship) element, rawTypeName);
	}
}
