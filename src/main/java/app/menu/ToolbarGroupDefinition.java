/*
 * Supplies seven renderer steps for definition elements: model and definition, followed by
 * relationships, diagrams, sub-diagrams, references and comments. Each is obtained from the
 * RendererRegistry instance and prepended in the order written.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupDefinition extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getDefinitionRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
