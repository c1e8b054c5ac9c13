/*
 * Supplies the renderer steps for activity elements through addSteps, fourteen renderers in all,
 * each taken from the RendererRegistry instance and prepended onto the caller's list.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupActivity extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // The list matches the action group's, except that the activity and activity-details
      // renderers take the first two calls. Since each call prepends, the order of these lines
      // fixes the order of the resulting steps.
      steps.prepend(RendererRegistry.getInstance().getActivityRenderer());
      steps.prepend(RendererRegistry.getInstance().getActivityDetailsRenderer());
      steps.prepend(RendererRegistry.getInstance().getBehaviorRenderer());
      steps.prepend(RendererRegistry.getInstance().getFlowsRenderer());
      steps.prepend(RendererRegistry.getInstance().getInputsRenderer());
      steps.prepend(RendererRegistry.getInstance().getConditionsRenderer());
      steps.prepend(RendererRegistry.getInstance().getOutputsRenderer());
      steps.prepend(RendererRegistry.getInstance().getStereotypesRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
