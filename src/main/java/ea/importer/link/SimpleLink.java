/*
 * Attaches a connector of the type fixed at construction through findConnector, with no relation
 * checks or later steps, and allows the import even when an end shape is missing.
 */
package ea.importer.link;

import app.diagram.importer.EdgeImporter;
import app.diagram.importer.ImportContext;
import app.diagram.Connector;

/**
 * Just attaches connector without any postprocessing.
 */
public class SimpleLink extends EdgeImporter {
	private final String linkType;

	protected SimpleLink(String linkType) {
		this.linkType = linkType;
	}

	@Override
	protected void doImport(ImportContext context) {
		// no implementation
	}

	@Override
	protected Connector createConnector(ImportContext context) {
		return findConnector(this.linkType, this.getDefinition(), context);
	}

	@Override
	protected void finishImport(ImportContext context) {
		// no implementation
	}
	
	@Override
	protected boolean allowsMissingShapes() {
		return true;
	}
}
