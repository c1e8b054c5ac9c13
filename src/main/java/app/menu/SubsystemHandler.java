/*
 * Supplies the steps for a subsystem: model, interfaces, children, tagged values, relationships,
 * sub-diagrams, references, comments and item footer. Interfaces come before children here, the
 * reverse of ComponentHandler's order.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class SubsystemHandler extends AbstractElementHandler {

	public SubsystemHandler() { }

	@Override
	public void addSteps(NodeList2 stepList) {
	    stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getInterfacesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getChildrenRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
    }
}
