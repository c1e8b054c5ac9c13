package app.diagram8;

/**
 * Menu action that creates a Service Contract Diagram (diagram type "SoaMLServiceContractDiagram"), with its icon.
 */
public class ServiceContractDiagramAction extends DiagramAction2 {

	public ServiceContractDiagramAction() {
		super("SoaMLServiceContractDiagram", "Service Contract Diagram", "icons/JALTATOR/diagram/servicecontractdiagram/NewServiceContractPaper.png");
	}
}
