/*
 * Supplies the steps that write a database table: table, columns, indexes, triggers, constraints,
 * tagged values, comments and item footer; unlike the default steps it has no model, children,
 * relationships or references step.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class DBTableHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getDBTableRenderer());
		stepList.prepend(RendererRegistry.getInstance().getDBColumnsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getDBIndexesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getDBTriggersRenderer());
		stepList.prepend(RendererRegistry.getInstance().getDBConstraintsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
    }
}
