package app.diagram8;

/**
 * Menu action that creates a Data Flow Diagram (diagram type "DataFlowDiagram"), with its icon.
 */
public class DataFlowDiagramAction extends DiagramAction2 {

	public DataFlowDiagramAction() {
		super("DataFlowDiagram", "Data Flow Diagram", "icons/JALTATOR/diagram/dfdiagram/NewDFDPaper.png");
	}
}
