/*
 * Supplies three renderer steps for CRC card elements: the model renderer, then the CRC attribute
 * and CRC responsibility renderers, each prepended in turn.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupCrcCard extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getCrcAttributeRenderer());
      steps.prepend(RendererRegistry.getInstance().getCrcResponsibilityRenderer());
   }
}
