/*
 * Supplies the steps for a submachine state: model, entry, exit, do-activity, internal
 * transitions, tagged values, relationships, sub-diagrams, references, comments and item footer.
 * Unlike State2Handler it has no regions step.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class SubmachineState2Handler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
	    stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateEntryRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateExitRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateDoActivityRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateInternalTransitionsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
