/*
 * Supplies the steps for structured activity nodes, starting with the structured node model step
 * rather than the plain model step, then children, the node itself, tagged values, relationships,
 * sub-diagrams, references, comments and item footer. ExpansionRegionHandler and LoopNodeHandler
 * inherit this list, so edits here change them too.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class StructuredActivityNodeHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {	    
	    stepList.prepend(RendererRegistry.getInstance().getStructuredNodeModelRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getChildrenRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getStructuredActivityNodeRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());    
	}
}
