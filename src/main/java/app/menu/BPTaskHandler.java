package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

/**
 * Writes a task: its kind, loop, input and output sets, rules, properties and assignments, with the steps every element has.
 */
public class BPTaskHandler extends AbstractElementHandler {

	@Override
	public void addSteps(NodeList2 stepList) {
		stepList.prepend(RendererRegistry.getInstance().getModelRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTaskRenderer());
		stepList.prepend(RendererRegistry.getInstance().getLoopTypeRenderer());
		stepList.prepend(RendererRegistry.getInstance().getInputSetsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getOutputSetsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getIoRulesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getAssignmentRenderer());
		stepList.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getReferencesRenderer());
		stepList.prepend(RendererRegistry.getInstance().getCommentsRenderer());
		stepList.prepend(RendererRegistry.getInstance().getItemFooterRenderer());
	}
}
