/*
 * Supplies five renderer steps for connector elements: model, connection and connector ends, then
 * references and comments. Each is prepended onto the caller's list, so the call order sets the
 * list order.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupConnector extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getConnectionRenderer());
      steps.prepend(RendererRegistry.getInstance().getConnectorEndsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
