package ea.importer.link;

import app.diagram.importer.ImportContext;
import v.diagram.MindLinkConnector;
import app2.model.MindLinkModel;
import app.diagram.Connector;

/**
 * Specialization of the TypedLink with custom 
 * finishImport() and createConnector implementations.
 */
public class RealizationLink extends TypedLink {
	public RealizationLink() {
		super("Realization");
	}

	@Override
	protected Connector createConnector(ImportContext context) {
		// check if we need to create mind link or generic realization for model element
		if (context.getModelElement(this.getDefinition().getNode()) instanceof MindLinkModel) {
			this.setConnectorType("MindLink");
		}
		return super.createConnector(context);
	}

	@Override
	protected void finishImport(ImportContext context) {
		// Runs the base step first, then adjusts only connectors that turned out to be mind links.
		super.finishImport(context);
		Connector connector = this.getConnector();
		if ((Object)connector instanceof MindLinkConnector) {
			MindLinkConnector mindlinkConnector = (MindLinkConnector)(Object)connector;
			mindlinkConnector.setKind(2);
		}
	}
}
