/*
 * Creates ConversationDiagram diagrams under label key "Conversation Diagram", or "New
 * Conversation Diagram" when isNew, gated by conversationDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ConversationDiagramAction extends DiagramCreateAction {
    public ConversationDiagramAction(boolean isNew) {
        super("ConversationDiagram", PlatformFlags.conversationDiagramEnabled, (isNew ? "New " : "") + "Conversation Diagram", 'C', "icons/JALTATOR/diagram/conversationdiagram/NewConversationPaper.png");
    }
}
