package app.diagram8;

/**
 * Menu action that creates a AlvoTor Diagram (diagram type "AlvoTorDiagram"), with its icon.
 */
public class AlvoTorDiagramAction extends DiagramAction2 {

	public AlvoTorDiagramAction() {
		super("AlvoTorDiagram", "AlvoTor Diagram", "icons/JALTATOR/diagram/archimatediagram/NewAlvotorPaper.png");
	}
}
