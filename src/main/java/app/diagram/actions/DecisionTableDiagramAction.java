/*
 * Creates the DTBDecisionTableEditorDiagram kind, though its label key is "Decision Table" (or
 * "New Decision Table"); decisionTableEnabled gates availability.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class DecisionTableDiagramAction extends DiagramCreateAction {
    public DecisionTableDiagramAction(boolean isNew) {
        super("DTBDecisionTableEditorDiagram", PlatformFlags.decisionTableEnabled, (isNew ? "New " : "") + "Decision Table", 'D', "icons/JALTATOR/diagram/decisiontablediagram/NewDecisionTablePaper.png");
    }
}
