/*
 * Builds access exporters for relationship elements. The export name is read once from the
 * relationship type settings and shared by every exporter made.
 */
package app.exchange;

import app.alvotor.importer.RelationshipTypes;
import app.model.ModelElement3;
import app.model.ModelRelationship;

public class AccessFactory implements ExporterFactory {

	private final String exporterName;

	public AccessFactory(RelationshipTypes settings) {
		this.exporterName = settings.getAccessExporterName();
	}

	public Exporter create(ModelElement3 element) {
		// The element must be a ModelRelationship, or this cast throws ClassCastException.
		return new AccessExporter((ModelRelationship) element, exporterName);
	}
}
