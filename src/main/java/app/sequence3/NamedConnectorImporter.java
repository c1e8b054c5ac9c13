/*
 * Looks up a relationship of a fixed type for the definition and returns it as is. Unlike the
 * sequence3 base, it registers no handlers, maps no end properties and has no settable type.
 */
package app.sequence3;

import app.diagram.importer.ImportContext;
import app.model.Relationship2;

public class NamedConnectorImporter extends app.diagram.importer.ConnectorImporter {
	private final String connectorType;
	
	public NamedConnectorImporter(String connectorType) {
		this.connectorType = connectorType;
	}
	
	@Override
	protected void doImport(ImportContext context) {
		// Nothing to do
	}

	@Override
	protected Relationship2 createElement(ImportContext context) {
		return lookupElement(connectorType, getDefinition(), context);
	}

	@Override
	protected void finishImport(ImportContext context) {
		// Nothing to do
	}
}
