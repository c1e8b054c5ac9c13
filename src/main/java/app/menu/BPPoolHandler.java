package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

/**
 * Writes a pool: its process and children, with the steps every element has.
 */
public class BPPoolHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getProcessRenderer());
		stepList.prepend(RendererRegistry.getInstance().getChildrenRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
