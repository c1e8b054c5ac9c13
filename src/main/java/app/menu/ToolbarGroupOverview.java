/*
 * Supplies seven renderer steps for overview elements. It opens with the model-overview renderer
 * instead of the plain model renderer, then adds properties, relationships, diagrams,
 * sub-diagrams, references and comments, each prepended in this order.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupOverview extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      steps.prepend(RendererRegistry.getInstance().getModelOverviewRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }
}
