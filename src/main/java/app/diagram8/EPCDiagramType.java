/*
 * Passes a fixed name, title and icon path for the EPC diagram to DiagramAction2.
 */
package app.diagram8;

public class EPCDiagramType extends DiagramAction2 {
	public EPCDiagramType() {
		super("EPCDiagram", "EPC Diagram", "icons/JALTATOR/diagram/epcdiagram/NewEPCDiagramPaper.png");
	}
}
