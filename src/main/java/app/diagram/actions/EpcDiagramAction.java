/*
 * Supplies DiagramCreateAction with type key "EPCDiagram", the epcDiagramEnabled flag, mnemonic
 * 'E' and its icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class EpcDiagramAction extends DiagramCreateAction {

    public EpcDiagramAction(boolean newPrefix) {
            super("EPCDiagram", PlatformFlags.epcDiagramEnabled, (newPrefix ? "New " : "") + "EPC Diagram", 'E', "icons/JALTATOR/diagram/epcdiagram/NewEPCDiagramPaper.png");
    }
}
