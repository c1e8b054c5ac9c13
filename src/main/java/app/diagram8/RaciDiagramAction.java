package app.diagram8;

/**
 * Menu action that creates a RACI Diagram (diagram type "RACIDiagram"), with its icon.
 */
public class RaciDiagramAction extends DiagramAction2 {

	public RaciDiagramAction() {
		super("RACIDiagram", "RACI Diagram", "icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png");
	}
}
