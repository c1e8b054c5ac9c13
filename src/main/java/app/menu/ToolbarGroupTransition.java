/*
 * Supplies nine renderer steps for transition elements: model, transition details, behavior,
 * stereotypes, properties, relationships, diagrams, references and comments.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupTransition extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // Apart from the details renderer, the list equals the state and event groups' lists. Since
      // each call prepends, reordering these lines reorders the steps.
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getTransitionDetailsRenderer());
      steps.prepend(RendererRegistry.getInstance().getBehaviorRenderer());
      steps.prepend(RendererRegistry.getInstance().getStereotypesRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
