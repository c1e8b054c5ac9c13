/*
 * Supplies eight renderer steps for actor elements: model and actor details, then properties,
 * relationships, diagrams, sub-diagrams, references and comments.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupActor extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // Each registry renderer is prepended in turn, so the line order alone decides the step
      // order.
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getActorDetailsRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
