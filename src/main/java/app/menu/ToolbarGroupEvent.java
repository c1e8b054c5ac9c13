/*
 * Supplies nine renderer steps for event elements: model, event details, behavior, stereotypes,
 * properties, relationships, diagrams, references and comments. ToolbarGroupEventVariant inherits
 * this list unchanged, so edits here change both.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupEvent extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // Calls go through prepend one at a time, and their order decides the step order.
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getEventDetailsRenderer());
      steps.prepend(RendererRegistry.getInstance().getBehaviorRenderer());
      steps.prepend(RendererRegistry.getInstance().getStereotypesRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
