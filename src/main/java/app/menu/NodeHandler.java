/*
 * Supplies the steps for a node: model, node, node deployment, tagged values, relationships,
 * sub-diagrams, references, comments and item footer, fetched from RendererRegistry on each call.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class NodeHandler extends AbstractElementHandler {

    @Override
    public void addSteps(NodeList2 stepList) {
    	stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getNodeRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getNodeDeploymentRenderer());
    	stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
    }
}
