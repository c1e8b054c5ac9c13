/*
 * Supplies eleven renderer steps for package elements: package and package details, child models,
 * literals, constraints and properties, then relationships, diagrams, sub-diagrams, references and
 * comments.
 */
package app.menu;

import app.model.handlers.RendererRegistry;
import v.nodes.NodeList2;

public class ToolbarGroupPackage extends AbstractElementHandler {

   @Override
   public void addSteps(final NodeList2 steps) {
      // The package renderer takes the place of the model renderer that most groups start with.
      // Because every call prepends, the line order is what fixes the step order.
      steps.prepend(RendererRegistry.getInstance().getPackageRenderer());
      steps.prepend(RendererRegistry.getInstance().getPackageDetailsRenderer());
      steps.prepend(RendererRegistry.getInstance().getChildModelsRenderer());
      steps.prepend(RendererRegistry.getInstance().getLiteralsRenderer());
      steps.prepend(RendererRegistry.getInstance().getConstraintsRenderer());
      steps.prepend(RendererRegistry.getInstance().getPropertiesRenderer());
      steps.prepend(RendererRegistry.getInstance().getRelationshipsRenderer());
      steps.prepend(RendererRegistry.getInstance().getDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getSubDiagramsRenderer());
      steps.prepend(RendererRegistry.getInstance().getReferencesRenderer());
      steps.prepend(RendererRegistry.getInstance().getCommentsRenderer());
   }
}
