/*
 * Supplies nine renderer steps for state elements: model, state details, behavior, stereotypes,
 * properties, relationships, diagrams, references and comments.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupState extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // Apart from the details renderer, this list has the same shape as the event and transition
      // groups. Each line prepends one renderer, so line order sets step order.
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getStateDetailsRenderer());
      steps.prepend(RendererRegistry.getInstance().getBehaviorRenderer());
      steps.prepend(RendererRegistry.getInstance().getStereotypesRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
