package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

/**
 * Writes a gateway: its gates, with the steps every element has.
 */
public class BPGatewayHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getGatewayRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
