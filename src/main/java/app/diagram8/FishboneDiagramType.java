/*
 * Passes a fixed name, title and icon path for the cause and effect diagram to DiagramAction2.
 */
package app.diagram8;

public class FishboneDiagramType extends DiagramAction2 {
	public FishboneDiagramType() {
		super("FishboneDiagram", "Cause and Effect Diagram", "icons/JALTATOR/diagram/fishbonediagram/NewFishboneDiagramPaper.png");
	}
}
