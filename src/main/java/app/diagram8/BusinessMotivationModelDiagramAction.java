package app.diagram8;

/**
 * Menu action that creates a Business Motivation Model Diagram (diagram type "BusinessMotivationModelDiagram"), with its icon.
 */
public class BusinessMotivationModelDiagramAction extends DiagramAction2 {

	public BusinessMotivationModelDiagramAction() {
		super("BusinessMotivationModelDiagram", "Business Motivation Model Diagram", "icons/JALTATOR/diagram/bmm/NewBMMPaper.png");
	}
}
