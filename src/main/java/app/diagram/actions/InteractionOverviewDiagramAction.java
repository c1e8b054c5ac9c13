/*
 * Supplies DiagramCreateAction with type key "InteractionOverviewDiagram", the
 * interactionOverviewDiagramEnabled flag, mnemonic 'I' and an optionally "New "-prefixed label
 * plus icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class InteractionOverviewDiagramAction extends DiagramCreateAction {

    public InteractionOverviewDiagramAction(boolean newPrefix) {
            super("InteractionOverviewDiagram", PlatformFlags.interactionOverviewDiagramEnabled, (newPrefix ? "New " : "") + "Interaction Overview Diagram", 'I', "icons/JALTATOR/diagram/interactionoverviewdiagram/NewInteractionOverviewPaper.png");
    }
}
