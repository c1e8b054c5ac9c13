package app.diagram8;

/**
 * Menu action that creates a Services Architecture Diagram (diagram type "SoaMLServicesArchitectureDiagram"), with its icon.
 */
public class ServicesArchitectureDiagramAction extends DiagramAction2 {

	public ServicesArchitectureDiagramAction() {
		super("SoaMLServicesArchitectureDiagram", "Services Architecture Diagram", "icons/JALTATOR/diagram/servicesarchitecturediagram/NewServicesArchitecturePaper.png");
	}
}
