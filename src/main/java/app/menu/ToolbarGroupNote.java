/*
 * Supplies three renderer steps for note elements: the note renderer, then references and
 * comments, each prepended onto the caller's list.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupNote extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      steps.prepend(RendererRegistry.getInstance().getNoteRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }
}
