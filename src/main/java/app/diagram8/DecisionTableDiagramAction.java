package app.diagram8;

/**
 * Menu action that creates a Decision Table (diagram type "DTBDecisionTableEditorDiagram"), with its icon.
 */
public class DecisionTableDiagramAction extends DiagramAction2 {

	public DecisionTableDiagramAction() {
		super("DTBDecisionTableEditorDiagram", "Decision Table", "icons/JALTATOR/diagram/decisiontablediagram/NewDecisionTablePaper.png");
	}
}
