/*
 * Type key "RACIDiagram" with the raciDiagramEnabled flag and mnemonic 'r'; its icon path points
 * into the chartdiagram folder.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class RaciDiagramAction extends DiagramCreateAction {

    public RaciDiagramAction(boolean newPrefix) {
            super("RACIDiagram", PlatformFlags.raciDiagramEnabled, (newPrefix ? "New " : "") + "RACI Diagram", 'r', "icons/JALTATOR/diagram/chartdiagram/NewChartPaper.png");
    }
}
