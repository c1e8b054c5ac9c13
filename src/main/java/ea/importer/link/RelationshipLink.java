/*
 * Chooses Extend, Include or Association from the mapped relation's model type, with any other
 * type falling to Association, and attaches the matching connector with no further steps.
 */
package ea.importer.link;

import app.diagram.importer.EdgeImporter;
import app.diagram.importer.ImportContext;
import app.model.ModelElement3;
import app2.model.RelationshipProvider;
import app.diagram.Connector;

/**
 * Handles extend, include and association connectors.
 */
public class RelationshipLink extends EdgeImporter implements RelationshipProvider {
	@Override
	protected void doImport(ImportContext context) {
		// no implementation
	}

	@Override
	protected Connector createConnector(ImportContext context) {
		app.model14.Connector definition = this.getDefinition();
		String type = null;
		ModelElement3 relation = context.getModelElement(definition.getNode());
		// A missing or deleted relation leaves the type null for findConnector.
		if (relation != null && !relation.isDeleted()) {
			String modelType = relation.getModelType();
			if ("Extend".equals(modelType)) {
				type = "Extend";
			} else if ("Include".equals(modelType)) {
				type = "Include";
			} else {
				type = "Association";
			}
		}
		return findConnector(type, definition, context);
	}

	@Override
	protected void finishImport(ImportContext context) {
		// no implementation
	}
}
