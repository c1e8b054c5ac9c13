/*
 * Supplies the steps for an instance specification: its own renderer, slots, classifier, tagged
 * values, relationships, sub-diagrams, comments and item footer. It has no model, children or
 * references step.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class InstanceSpecificationHandler extends AbstractElementHandler {
	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getInstanceSpecificationRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getInstanceSlotsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getInstanceClassifierRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer()); 
	}
}
