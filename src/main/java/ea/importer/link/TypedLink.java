package ea.importer.link;

import app.diagram.importer.EdgeImporter;
import app.diagram.importer.ImportContext;
import app.model.ModelElement3;
import app.diagram.Connector;

/**
 * Links edge definition to the connector of the configured type in the
 * native diagram. Skips deleted relations.
 */
public class TypedLink extends EdgeImporter {
	private String connectorType;
	
	protected TypedLink(String connectorType) {
		// The type can be replaced later by subclasses through setConnectorType before
		// createConnector runs.
		this.connectorType = connectorType;
	}
	
	protected void setConnectorType(String connectorType) {
		this.connectorType = connectorType;
	}
	
	@Override
	protected void doImport(ImportContext context) {
		// no implementation
	}
	
	@Override
	protected Connector createConnector(ImportContext context) {
		app.model14.Connector definition = this.getDefinition();
		ModelElement3 relation = context.getModelElement(definition.getNode());
		// A relation without a model element is still looked up; only one marked deleted is
		// skipped.
		if (relation != null && relation.isDeleted()) {
			// skip deleted edges
			return null;
		}
		return findConnector(this.connectorType, definition, context);
	}

	@Override
	protected void finishImport(ImportContext context) {
		// no implementation
	}
}
