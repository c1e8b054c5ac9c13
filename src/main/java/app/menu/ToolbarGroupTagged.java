/*
 * Supplies ten renderer steps for tagged elements: model, tagged values, attributes, operations,
 * properties, relationships, diagrams, sub-diagrams, references and comments.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupTagged extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // The tagged-values renderer is prepended straight after the model renderer. Every renderer
      // comes from the same registry instance, and the call order sets the step order.
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getTaggedValuesRenderer());
      steps.prepend(RendererRegistry.getInstance().getAttributesRenderer());
      steps.prepend(RendererRegistry.getInstance().getOperationsRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }
}
