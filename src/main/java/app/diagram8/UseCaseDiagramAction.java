package app.diagram8;

/**
 * Menu action that creates a Use Case Diagram (diagram type "UseCaseDiagram"), with its icon.
 */
public class UseCaseDiagramAction extends DiagramAction2 {

	public UseCaseDiagramAction() {
		super("UseCaseDiagram", "Use Case Diagram", "icons/JALTATOR/diagram/usecasediagram/NewUseCasePaper.png");
	}
}
