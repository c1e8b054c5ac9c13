/*
 * Supplies the ordered renderer steps for action elements by overriding addSteps. Fourteen
 * renderers, from the action renderer through the comments renderer, are each fetched from the
 * RendererRegistry instance and handed to prepend on the caller's list.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupAction extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // Order matters here: every entry goes through prepend, so if prepend adds at the head, the
      // comments renderer ends up first and the action renderer last.
      steps.prepend(RendererRegistry.getInstance().getActionRenderer());
      steps.prepend(RendererRegistry.getInstance().getActionDetailsRenderer());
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
