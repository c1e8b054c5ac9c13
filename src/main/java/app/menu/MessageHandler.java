/*
 * Supplies the steps for a message: message, relationships, sub-diagrams, references, comments and
 * item footer, with no model, children or tagged values step.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class MessageHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
	    stepList.prepend(RendererRegistry.getInstance().getMessageRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer()); 
	}
}
