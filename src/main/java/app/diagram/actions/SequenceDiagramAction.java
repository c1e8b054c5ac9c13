/*
 * Labelled "Sequence Diagram" yet passes type key "InteractionDiagram" with the
 * sequenceDiagramEnabled flag and mnemonic 'S' to DiagramCreateAction.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class SequenceDiagramAction extends DiagramCreateAction {

    public SequenceDiagramAction(boolean newPrefix) {
            super("InteractionDiagram", PlatformFlags.sequenceDiagramEnabled, (newPrefix ? "New " : "") + "Sequence Diagram", 'S', "icons/JALTATOR/diagram/sequencediagram/NewSequencePaper.png");
    }
}
