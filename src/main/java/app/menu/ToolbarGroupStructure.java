/*
 * Supplies nine renderer steps for structure elements: model, attributes, operations, properties,
 * relationships, diagrams, sub-diagrams, references and comments.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupStructure extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // Shares the class group's attribute and operation steps but has no child-model,
      // generalization or realization steps. Each renderer is prepended in turn.
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getAttributesRenderer());
      steps.prepend(RendererRegistry.getInstance().getOperationsRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
