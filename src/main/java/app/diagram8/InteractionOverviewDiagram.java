/*
 * Hands DiagramAction2 a fixed key, display label and icon path for interaction overview diagrams.
 */
package app.diagram8;

public class InteractionOverviewDiagram extends DiagramAction2 {

   public InteractionOverviewDiagram() {
     super("InteractionOverviewDiagram", "Interaction Overview Diagram", "icons/JALTATOR/diagram/interactionoverviewdiagram/NewInteractionOverviewPaper.png");
   }
}
