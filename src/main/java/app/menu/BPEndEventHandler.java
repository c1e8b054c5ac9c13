package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

/**
 * Writes an end event: its result and assignments, with the steps every element has.
 */
public class BPEndEventHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getResultRenderer());
		stepList.prepend(RendererRegistry.getInstance().getAssignmentRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
