package app.diagram8;

/**
 * Menu action that creates a Service Interface Diagram (diagram type "SoaMLServiceInterfaceDiagram"), with its icon.
 */
public class ServiceInterfaceDiagramAction extends DiagramAction2 {

	public ServiceInterfaceDiagramAction() {
		super("SoaMLServiceInterfaceDiagram", "Service Interface Diagram", "icons/JALTATOR/diagram/serviceinterfacediagram/NewServiceInterfacePaper.png");
	}
}
