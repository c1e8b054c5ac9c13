package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

/**
 * Writes a class: its template parameters, attributes, operations, ORM details and EJB code, with the steps every element has.
 */
public class ClassHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTemplateParametersRenderer());
		stepList.prepend(RendererRegistry.getInstance().getAttributeRenderer());
		stepList.prepend(RendererRegistry.getInstance().getOperationRenderer());
		stepList.prepend(RendererRegistry.getInstance().getDetailBuilderRenderer());
		stepList.prepend(RendererRegistry.getInstance().getEjbCodeRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
