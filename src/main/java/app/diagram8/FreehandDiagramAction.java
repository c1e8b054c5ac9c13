package app.diagram8;

/**
 * Menu action that creates a Basic Diagram (diagram type "FreehandDiagram"), with its icon.
 */
public class FreehandDiagramAction extends DiagramAction2 {

	public FreehandDiagramAction() {
		super("FreehandDiagram", "Basic Diagram", "icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png");
	}
}
