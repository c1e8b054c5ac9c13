/*
 * Passes a fixed name, title and icon path for the fact diagram to DiagramAction2.
 */
package app.diagram8;

public class FactDiagramType extends DiagramAction2 {

	public FactDiagramType() {
		super("FactDiagram", "Fact Diagram", "icons/JALTATOR/diagram/factdiagram/NewFactPaper.png");
	}
}
