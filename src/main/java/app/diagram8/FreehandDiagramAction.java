package app.diagram8;

/**
 * Menu action that creates a Business Work Flow Diagram, with its icon.
 */
public class FreehandDiagramAction extends DiagramAction2 {

	public FreehandDiagramAction() {
		super("FreehandDiagram", "Business Work Flow Diagram", "icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png");
	}
}
