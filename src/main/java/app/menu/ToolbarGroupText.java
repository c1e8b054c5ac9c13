/*
 * Supplies seven renderer steps for text elements, beginning with the text-value renderer, then
 * stereotypes, properties, relationships, diagrams, references and comments. Each is fetched from
 * the RendererRegistry instance and prepended in order.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupText extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      steps.prepend(RendererRegistry.getInstance().getTextValueRenderer());
      steps.prepend(RendererRegistry.getInstance().getStereotypesRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }
}
