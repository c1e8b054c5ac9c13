/*
 * Supplies the steps for a frame: model, children, frame, relationships, sub-diagrams, comments
 * and item footer, without tagged values or references.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class FrameHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getChildrenRenderer());
		stepList.prepend(RendererRegistry.getInstance().getFrameRenderer());
		stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer()); 
	}
}
