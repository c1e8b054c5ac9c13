/*
 * Supplies the steps that write a component: model, children, component, interfaces, tagged
 * values, ports, artifacts, relationships, sub-diagrams, references, comments and item footer,
 * each fetched from the shared RendererRegistry.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ComponentHandler extends AbstractElementHandler {

	/**
	 * Called on each handle with an empty list; reordering these calls reorders the sections
	 * written for the element.
	 */
	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getChildrenRenderer());
		stepList.prepend(RendererRegistry.getInstance().getComponentRenderer());
		stepList.prepend(RendererRegistry.getInstance().getInterfacesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getComponentPortsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getComponentArtifactsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
	    stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
    }
}
