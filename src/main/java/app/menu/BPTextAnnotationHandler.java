package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

/**
 * Writes a text annotation, with the steps every element has.
 */
public class BPTextAnnotationHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
