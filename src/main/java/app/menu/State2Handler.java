/*
 * Supplies the steps for a State2 element: model, entry, exit, do-activity, regions, internal
 * transitions, tagged values, relationships, sub-diagrams, references and item footer.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class State2Handler extends AbstractElementHandler {

	/**
	 * Unlike SubmachineState2Handler, this list includes a regions step; the base class runs the
	 * steps in the sequence of the prepend calls.
	 */
	@Override
	public void addSteps(NodeList2 stepList) {
	    stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateEntryRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateExitRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateDoActivityRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateRegionsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStateInternalTransitionsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    RendererRegistry.getInstance().getCommentsRenderer();
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());   
	}
}
