package app.diagram8;

/**
 * Menu action that creates a Service Categorization Diagram (diagram type "SoaMLServiceCategorizationDiagram"), with its icon.
 */
public class ServiceCategorizationDiagramAction extends DiagramAction2 {

	public ServiceCategorizationDiagramAction() {
		super("SoaMLServiceCategorizationDiagram", "Service Categorization Diagram", "icons/JALTATOR/diagram/categorizationdiagram/NewCategorizationPaper.png");
	}
}
