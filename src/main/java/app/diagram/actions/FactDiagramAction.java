/*
 * Supplies DiagramCreateAction with type key "FactDiagram", the factDiagramEnabled flag, mnemonic
 * 'F' and its icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class FactDiagramAction extends DiagramCreateAction {

    public FactDiagramAction(boolean newPrefix) {
            super("FactDiagram", PlatformFlags.factDiagramEnabled, (newPrefix ? "New " : "") + "Fact Diagram", 'F', "icons/JALTATOR/diagram/factdiagram/NewFactPaper.png");
    }
}
