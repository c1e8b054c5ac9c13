/*
 * Creates CommunicationDiagram diagrams; the label key "Communication Diagram" gains a "New "
 * prefix when isNew, and communicationDiagramEnabled gates availability.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class CommunicationDiagramAction extends DiagramCreateAction {
    public CommunicationDiagramAction(boolean isNew) {
        super("CommunicationDiagram", PlatformFlags.communicationDiagramEnabled, (isNew ? "New " : "") + "Communication Diagram", 'O', "icons/JALTATOR/diagram/communicationdiagram/NewCommunicationPaper.png");
    }
}
