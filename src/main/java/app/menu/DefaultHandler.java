/*
 * Supplies the generic steps used for every element type that ElementHandlerRegistry does not map,
 * ActivityPartition aside: model, children, tagged values, relationships, sub-diagrams,
 * references, comments and item footer.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class DefaultHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
	    stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getChildrenRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());   
	}
}
