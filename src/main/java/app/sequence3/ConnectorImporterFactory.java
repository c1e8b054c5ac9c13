/*
 * Creates a new sequence3 ConnectorImporter for the configured type on each request, ignoring the
 * key, so no two builders share type-name state.
 */
package app.sequence3;

import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ViewBuilder;

public class ConnectorImporterFactory implements BuilderFactory {
	private final String connectorType;
	
	public ConnectorImporterFactory(String connectorType) {
		this.connectorType = connectorType;
	}

	public ViewBuilder createBuilder(Object key) {
		return new ConnectorImporter(connectorType);
	}
}
