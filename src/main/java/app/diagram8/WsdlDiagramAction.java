package app.diagram8;

/**
 * Menu action that creates a WSDL Diagram (diagram type "WSDLDiagram"), with its icon.
 */
public class WsdlDiagramAction extends DiagramAction2 {

	public WsdlDiagramAction() {
		super("WSDLDiagram", "WSDL Diagram", "icons/JALTATOR/diagram/wsdldiagram/NewWSDLPaper.png");
	}
}
