package app.diagram8;

/**
 * Menu action that creates a Decision Model Diagram (diagram type "DecisionModelDiagram"), with its icon.
 */
public class DecisionModelDiagramAction extends DiagramAction2 {

	public DecisionModelDiagramAction() {
		super("DecisionModelDiagram", "Decision Model Diagram", "icons/JALTATOR/diagram/decisionmodeldiagram/NewDecisionModelPaper.png");
	}
}
