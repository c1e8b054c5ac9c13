package app.diagram8;

/**
 * Menu action that creates a Decision Table, with its icon.
 */
public class DecisionTableDiagramAction extends DiagramAction2 {

	public DecisionTableDiagramAction() {
		super("DecisionTableDiagram", "Decision Table", "icons/JALTATOR/diagram/decisiontablediagram/NewDecisionTablePaper.png");
	}
}
