package app.diagram8;

/**
 * Menu action that creates a EJB Diagram (diagram type "EJBDiagram"), with its icon.
 */
public class EjbDiagramAction extends DiagramAction2 {

	public EjbDiagramAction() {
		super("EJBDiagram", "EJB Diagram", "icons/JALTATOR/diagram/ejbdiagram/NewEJBPaper.png");
	}
}
