package app.diagram8;

/**
 * Menu action that creates a Conversation Diagram (diagram type "ConversationDiagram"), with its icon.
 */
public class ConversationDiagramAction extends DiagramAction2 {

	public ConversationDiagramAction() {
		super("ConversationDiagram", "Conversation Diagram", "icons/JALTATOR/diagram/conversationdiagram/NewConversationPaper.png");
	}
}
