/*
 * Supplies four steps for a procedure container: model, procedure container, comments and item
 * footer.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ProcedureContainerHandler extends AbstractElementHandler {
    @Override
    public void addSteps(NodeList2 stepList) {
        stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
        stepList.prepend(RendererRegistry.getInstance().getProcedureContainerRenderer());
        stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
        stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
    }
}
