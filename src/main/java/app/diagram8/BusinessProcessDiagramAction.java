package app.diagram8;

/**
 * Menu action that creates a Business Process Diagram (diagram type "BusinessProcessDiagram"), with its icon.
 */
public class BusinessProcessDiagramAction extends DiagramAction2 {

	public BusinessProcessDiagramAction() {
		super("BusinessProcessDiagram", "Business Process Diagram", "icons/JALTATOR/diagram/bpmn/NewBPMNPaper.png");
	}
}
