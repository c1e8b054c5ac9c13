package app.diagram.actions;

import app.config2.PlatformFlags;

public class AlvoTorDiagramAction extends DiagramCreateAction {

    public AlvoTorDiagramAction(boolean newPrefix) {
            // Creates an "AlvoTorDiagram" with lowercase mnemonic 'a', gated by its own platform
            // flag.
            super("AlvoTorDiagram", PlatformFlags.alvoTorDiagramEnabled, (newPrefix ? "New " : "") + "AlvoTor Diagram", 'a', "icons/JALTATOR/diagram/archimatediagram/NewAlvotorPaper.png");
    }
}
