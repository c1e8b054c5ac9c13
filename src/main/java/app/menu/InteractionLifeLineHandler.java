/*
 * Supplies the steps for a lifeline: model, lifeline, tagged values, relationships, sub-diagrams,
 * references, comments and item footer; there is no children step.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class InteractionLifeLineHandler extends AbstractElementHandler {
	@Override
    public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getLifeLineRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
    }
}
