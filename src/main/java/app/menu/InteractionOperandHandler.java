/*
 * Supplies the steps for an interaction operand, led by its own renderer instead of the model
 * step, then children, tagged values, relationships, sub-diagrams, references, comments and item
 * footer.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class InteractionOperandHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
	    stepList.prepend(RendererRegistry.getInstance().getInteractionOperandRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getChildrenRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer()); 
		}
}
