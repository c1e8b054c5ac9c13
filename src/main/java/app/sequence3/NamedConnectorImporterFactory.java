/*
 * Creates a new NamedConnectorImporter for the configured type on each request, ignoring the key
 * passed in.
 */
package app.sequence3;

import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ViewBuilder;

public class NamedConnectorImporterFactory implements BuilderFactory {
	private final String connectorType;
	
	public NamedConnectorImporterFactory(String connectorType) {
		this.connectorType = connectorType;
	}

	public ViewBuilder createBuilder(Object key) {
		return new NamedConnectorImporter(connectorType);
	}
}
