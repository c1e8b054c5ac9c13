/*
 * Supplies thirteen renderer steps for class elements. It starts with the abstract-check renderer
 * rather than the model renderer, then adds child models, attributes, operations, properties,
 * generalizations, template parameters and realizations, followed by the common relationships,
 * diagrams, sub-diagrams, references and comments steps.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupClass extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // Each call prepends, so moving a line changes where that section falls in the step list.
      steps.prepend(RendererRegistry.getInstance().getAbstractCheckRenderer());
      steps.prepend(RendererRegistry.getInstance().getChildModelsRenderer());
      steps.prepend(RendererRegistry.getInstance().getAttributesRenderer());
      steps.prepend(RendererRegistry.getInstance().getOperationsRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getGeneralizationsRenderer());
      steps.prepend(RendererRegistry.getInstance().getTemplateParametersRenderer());
      steps.prepend(RendererRegistry.getInstance().getRealizationsRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }
}
