/*
 * Supplies the steps shared by all twenty UI control types in the registry: UI control, children,
 * tagged values, comments and item footer.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class UIControlHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
	    stepList.prepend(RendererRegistry.getInstance().getUIControlRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getChildrenRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
