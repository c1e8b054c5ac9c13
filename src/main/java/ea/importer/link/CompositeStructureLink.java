/*
 * Turns an assembly relation into three diagram elements instead of one connector: a
 * StructuredInterface node plus Realization and Usage connectors from it. createConnector builds
 * all three and keeps them in fields while returning null. finishImport later wires the two
 * connectors to the realization and usage target nodes, centres the interface over those nodes and
 * makes everything visible. If the targets cannot be found, it empties all three instead.
 */
package ea.importer.link;

import java.awt.Rectangle;

import app.util.Logger;
import app.diagram.importer.EdgeImporter;
import app.diagram.importer.ImportCollector;
import app.diagram.importer.ImportContext;
import app.sequence3.AssemblyImporter;
import diagram.util.DiagramHelper;
import app.model.CollaborationOccurrenceProvider;
import app.model.ModelElement3;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;

/**
 * Handles assembly connector if representation as 
 * composite structure diagram elements is possible.
 */
public class CompositeStructureLink extends EdgeImporter implements CollaborationOccurrenceProvider {
	/**
	 * These three fields are set together by createConnector and read by finishImport and
	 * isSkippable.
	 */
	private DiagramNode compositeElement;
	private Connector realizationLink;
	private Connector usageLink;
	
	@Override
	protected void doImport(ImportContext context) {
		// no implementation
	}
	
	@Override
	protected Connector createConnector(ImportContext context) {
		AssemblyImporter assemblyMapping = (AssemblyImporter)context.getBuilder(this.getDefinition().getNode());
		// Without an AssemblyImporter builder, the fields stay null.
		if (assemblyMapping != null) {
			Diagram2 diagram = this.getDiagram();
			// structured interface placed between both linked elements
			DiagramNode composite = (DiagramNode)diagram.createElement("StructuredInterface");
			DiagramHelper.attachEdge(this.getDefinition(), composite, assemblyMapping.getAssemblyClass(), context);
			// realization link from the structured interface
			Connector realizationLink = (Connector)diagram.createElement("Realization");
			DiagramHelper.attachEdge(this.getDefinition(), realizationLink, assemblyMapping.getRealization(), context);
			// usage link from the structured interface
			Connector usageLink = (Connector)diagram.createElement("Usage");
			DiagramHelper.attachEdge(this.getDefinition(), usageLink, assemblyMapping.getUsage(), context);
			this.compositeElement = composite;
			this.realizationLink = realizationLink;
			this.usageLink = usageLink;
		}
		// No single connector is returned; the created elements are reached through the fields.
		return null;
	}

	@Override
	protected void finishImport(ImportContext context) {
		boolean finished = false;
		AssemblyImporter assemblyMapping = (AssemblyImporter)context.getBuilder(this.getDefinition().getNode());
		if (assemblyMapping == null) {
			return;
		}
		ModelElement3 less = context.getModelElement(assemblyMapping.getHandlers()); // realization target
		ModelElement3 more = context.getModelElement(assemblyMapping.getFromInterface()); // usage target
		// Both model targets, and both of their nodes on this diagram, must be found. Otherwise
		// finished stays false and the created elements are emptied.
		if (less != null && more != null) {
			Diagram2 diagram = this.getDiagram();
			DiagramNode lessNode = (DiagramNode)DiagramHelper.findDiagramElement(less, diagram);
			DiagramNode moreNode = (DiagramNode)DiagramHelper.findDiagramElement(more, diagram);
			if (lessNode != null && moreNode != null) {
				this.realizationLink.setSource(this.compositeElement);
				this.realizationLink.setTarget(lessNode);
				
				this.usageLink.setSource(this.compositeElement);
				this.usageLink.setTarget(moreNode);
				
				// The interface is centred on the rectangle from computeOverlapRect. For example,
				// a rectangle at x 100 with width 80 and an interface of width 40 give x = 100 +
				// 40 - 20 = 120; y is found the same way.
				Rectangle rct = DiagramHelper.computeOverlapRect(lessNode, moreNode);
				this.compositeElement.setX(rct.x + (rct.width / 2) - (this.compositeElement.getWidth() / 2));
				this.compositeElement.setY(rct.y + (rct.height / 2) - (this.compositeElement.getHeight() / 2));
				
				// The elements become visible and take the composite structure diagram type only
				// once they are fully wired.
				this.compositeElement.setVisible(true);
				this.realizationLink.setVisible(true);
				this.usageLink.setVisible(true);
				this.realizationLink.setDiagramType("CompositeStructureDiagram");
				this.usageLink.setDiagramType("CompositeStructureDiagram");
				
				finished = true;
			}
		}
		// delete shapes if we have no valid definition
		if (!finished) {
			// clear content of already created elements
			Logger.log("[EA Importer] delete assembly ui model");
			this.compositeElement.setContent(new ImportCollector()); // delete composite 
			this.realizationLink.setContent(new ImportCollector()); // delete realization link
			this.usageLink.setContent(new ImportCollector()); // delete usage link
		}
	}
	
	@Override
	protected boolean allowsMissingShapes() {
		return true;
	}
	
	@Override
	protected boolean isSkippable() {
		// Reports skippable only when createConnector has created all three elements.
		return this.compositeElement != null
			&& this.realizationLink != null
			&& this.usageLink != null;
	}
}
