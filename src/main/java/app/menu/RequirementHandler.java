/*
 * Supplies the steps for a requirement: model, requirement, tagged values, references, comments
 * and item footer, with no relationships or sub-diagrams step.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class RequirementHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRequirementRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
