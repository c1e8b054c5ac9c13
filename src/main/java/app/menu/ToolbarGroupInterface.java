/*
 * Supplies twelve renderer steps for interface elements. After the model renderer come child
 * models, attributes, operations, properties, interfaces and generalizations, then the common
 * relationships, diagrams, sub-diagrams, references and comments renderers.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupInterface extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // Renderers are prepended one by one; if prepend inserts at the head, the comments renderer
      // added last becomes the first step.
      steps.prepend(RendererRegistry.getInstance().getModelRenderer());
      steps.prepend(RendererRegistry.getInstance().getChildModelsRenderer());
      steps.prepend(RendererRegistry.getInstance().getAttributesRenderer());
      steps.prepend(RendererRegistry.getInstance().getOperationsRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getInterfacesRenderer());
      steps.prepend(RendererRegistry.getInstance().getGeneralizationsRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }

}
